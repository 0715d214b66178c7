/*
 * Top-level model of the server's settings payload. It bundles feature flags, frequencies,
 * promoted content, setup images, buttons, wallpapers and the advertising block.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.api.response;

import java.util.List;

public class ServerResponse {

	// zombie
	public int zombie_frequency;
	public int marketVersion;
	public int zombie_customize_time;

	// Stickee approach + gpp button
	public boolean mobileCoreStickee;
	public boolean rateThemeButton;
	public boolean moreThemesButton;

	// custom setup images
	public List<SetupImages> package_setup_images;

	public List<PromotedThemesResponse> promoted;
	public List<ApiMetaDataItem> metadata;
	public List<ButtonResponse> buttons;
	public List<WallpaperResponse> wallpapers;

	public String apply_to_package;
	public String apply_to_package_install_url;
	public String apply_to_name;
	public boolean showAdvertisingInfo;

	public boolean entrySwypeHand;
    /**
     * Unlike the primitive flags, these boxed Booleans stay null unless they are set, so readers
     * can tell a missing value from false.
     */
    public Boolean newsletterButton;
	public Boolean newsletterFromApply;
	public List<String> prefferedPackages;
	public List<String> apply_support_packages;

	public int hyperpush_frequency;
	public AdvertisingResponse advertising;

}
