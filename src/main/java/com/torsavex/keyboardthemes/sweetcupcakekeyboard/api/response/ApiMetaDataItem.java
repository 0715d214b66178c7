/*
 * Model of one metadata entry: a type string paired with a value.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.api.response;

public class ApiMetaDataItem {

	public String type;
	public String value;
}
