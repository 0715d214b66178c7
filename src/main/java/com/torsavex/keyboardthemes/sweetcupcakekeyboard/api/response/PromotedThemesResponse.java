/*
 * Model of one promoted theme: store link, preview image, name, theme id, screenshot list and
 * package name. Each annotation names the same key as its field.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PromotedThemesResponse {

	@SerializedName("googleplay_url")
	public String googleplay_url;

	@SerializedName("preview_image")
	public String preview_image;
	
	@SerializedName("name")
	public String name;
	
	@SerializedName("theme_id")
	public String theme_id;
	
	@SerializedName("screenshots")
	public List<String> screenshots;
	
	@SerializedName("package_name")
	public String package_name;
	
}
