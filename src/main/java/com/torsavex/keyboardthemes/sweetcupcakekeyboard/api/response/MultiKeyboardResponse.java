/*
 * Gives a concrete list type for an array of SingleKeyboardResponse entries.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.api.response;

import java.util.ArrayList;

public class MultiKeyboardResponse extends ArrayList<SingleKeyboardResponse> {
	
}
