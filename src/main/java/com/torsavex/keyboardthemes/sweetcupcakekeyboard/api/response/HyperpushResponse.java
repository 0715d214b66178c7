/*
 * Model that holds a frequency and a list of HyperpushItem entries.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.api.response;

import com.torsavex.keyboardthemes.sweetcupcakekeyboard.hyperpush.HyperpushItem;

import java.util.ArrayList;

public class HyperpushResponse {
	public int frequency;
	public ArrayList<HyperpushItem> list;
	
	@Override
	public String toString() {
		// The list is concatenated through its own toString, so a null list prints as null.
		return "HyperpushResponse [frequency=" + frequency + ", list=" + list
				+ "]";
	}
	
	
}
