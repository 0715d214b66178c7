package com.torsavex.keyboardthemes.sweetcupcakekeyboard.advertising;

/**
 * 	Strings that are used as names of the advertisers
 */
public interface AdvertisingConsts {
	/**
	 * Passing this name to the show and ready checks lets any registered provider be used.
	 */
	public static final String ADS_ANY_NAME = "any";
	public static final String ADS_FACEBOOK_NAME = "facebook";
	public static final String ADS_ADMOB_NAME = "admob";
	public static final String ADS_MOBILECORE_NAME = "mobilecore";
	public static final String ADS_TME_NAME = "t-me";
	
}
