/*
 * Declares an empty public class with no fields or methods.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.advertising;

public class TMEAds {
	
}
