/*
 * Maps integer codes onto settings kinds, with none as the fallback for unknown codes.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.api;

public enum TypeOfSettings {
	none(-1),
	settings(100),
	update(200);
	
	private final int value;
	
	private TypeOfSettings(int value) {
		this.value = value;
	}
	
	public int getValue() {
		return value;
	}
	
	public static boolean isValidType(int value) {
		return value == settings.getValue() || value == update.getValue();
	}
	
	public static TypeOfSettings int2type(int value) {
		// Example: 100 gives settings, 200 gives update, and any other code, such as -1, gives
		// none.
		return value == settings.getValue() ? settings : (value == update.getValue() ? update : none);
	}
}
