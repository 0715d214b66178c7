/*
 * Model of one named interstitial switch with a preferred value.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.api.response;

public class InterstitialToogleResponse {
	public String name;
	public boolean enabled;
	public String preferred;
}
