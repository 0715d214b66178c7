/*
 * Model of one named banner switch with its frequency.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.api.response;

public class BannersEnabledResponse {

	public String name;
	public boolean enabled;
	public int frequency;
}
