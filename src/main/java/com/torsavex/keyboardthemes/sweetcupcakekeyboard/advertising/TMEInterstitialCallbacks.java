package com.torsavex.keyboardthemes.sweetcupcakekeyboard.advertising;

/**
 * 
 * Hyperpush ads callbacks.
 * 
 */

public interface TMEInterstitialCallbacks {
	
	/**
	 * Traced callback - the interstitial ready for showing so know what is the advertising provider of this interstitial
	 */
	public void onReady(String provider);

	/**
	 * Callback for an event representing the interstitial is being shown
	 */
	public void onShow(String provider);
	
	/**
	 * Callback for the event representing the interstitial is being hidden
	 */
	public void onClosed(String provider);	

}
