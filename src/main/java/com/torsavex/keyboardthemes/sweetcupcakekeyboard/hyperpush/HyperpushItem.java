/*
 * Plain data holder for one push entry, with public fields filled from the push response list and
 * read directly when choosing, scheduling and showing a push.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.hyperpush;

import com.torsavex.keyboardthemes.sweetcupcakekeyboard.api.response.BannersEnabledResponse;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.api.response.BannersToggleResponse;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.api.response.InterstitialToogleResponse;

import java.util.ArrayList;
import java.util.List;

public class HyperpushItem {

	/**
	 * Compared with the stored seen ids so a push is chosen only once.
	 */
	public String id;
	/**
	 * One of the HyperpushConsts TYPE_ values; also the key for the clicked flag.
	 */
	public String type;
	public String title;
	public String text;
	public boolean vibrate;
	public boolean sound;
	/**
	 * Format yyyy-MM-dd; null or unparsable makes the item count as expired.
	 */
	public String expiration;
	public ArrayList<HyperpushItemData> items;
	/**
	 * Stays -1 until a value is assigned.
	 */
	public int delay = -1;
	public int swype_freq;
	public String app_name;
	public ArrayList<String> check_packages;
	public String package_name;
	public String facebook_interstitial_id;
	public String facebook_banner_id;
	public String facebook_native_id;
	public String admob_interstitial_id;
	public String admob_banner_id;
	public String banner;
	public List<BannersToggleResponse> banners_on;
	public List<BannersEnabledResponse> banners_enabled;
	public List<InterstitialToogleResponse> interstitials_on;
	
	@Override
	public String toString() {
		// Lists only the core fields, leaving out the package, banner and ad ids.
		return "HyperpushItem [id=" + id + ", type=" + type + ", title="
				+ title + ", text=" + text + ", vibrate=" + vibrate
				+ ", sound=" + sound + ", expiration=" + expiration
				+ ", items=" + items + ", delay=" + delay + ", swype_freq="
				+ swype_freq + ", app_name=" + app_name + "]";
	}
}
