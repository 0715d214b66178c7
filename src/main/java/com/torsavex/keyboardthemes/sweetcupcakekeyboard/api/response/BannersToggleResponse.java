/*
 * Model that pairs a banner name with an on or off flag.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.api.response;

public class BannersToggleResponse {
	
	public String name;
	public boolean enabled;
}
