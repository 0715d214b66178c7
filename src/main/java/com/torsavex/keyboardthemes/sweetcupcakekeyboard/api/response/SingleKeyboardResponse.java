/*
 * Model of one keyboard entry: name, package and three flags (available, forced and installed).
 * toString prints every field.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.api.response;

public class SingleKeyboardResponse {
	
	public String name;
	public String pkg;	
	public boolean available;
	public boolean forced;
	public boolean installed;
	
	public SingleKeyboardResponse() {
		
	}

	@Override
	public String toString() {
		return "SingleKeyboardResponse [name=" + name + ", pkg=" + pkg
				+ ", available=" + available + ", forced=" + forced
				+ ", installed=" + installed + "]";
	}
	
}
