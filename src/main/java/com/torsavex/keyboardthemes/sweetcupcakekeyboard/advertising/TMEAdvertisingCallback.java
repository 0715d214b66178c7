package com.torsavex.keyboardthemes.sweetcupcakekeyboard.advertising;

public interface TMEAdvertisingCallback {

	/**
	 * Interstitial seen callbacks comming from TMEAdvertising to the target activity.
	 * 
	 * @param provider
	 */
	public void onShow(String provider);

	/**
	 * This receives the last show action, not the provider name.
	 */
	public void oneClosed(String provider);

	public void oneReady(String provider);

}
