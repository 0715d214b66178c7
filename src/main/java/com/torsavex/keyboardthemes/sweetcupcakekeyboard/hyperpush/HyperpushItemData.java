/*
 * Plain data holder for one entry in a push item's items list.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.hyperpush;

public class HyperpushItemData {

	public String id;
	public String preview;
	public String res;
	public boolean free;
	public String tracking;
	public String name;
	public String color;
	
	@Override
	public String toString() {
		// Leaves out name and color.
		return "ItemData [id=" + id + ", preview=" + preview + ", res=" + res + ", free="
				+ free + ", tracking=" + tracking + "]";
	}
}
