package com.torsavex.keyboardthemes.sweetcupcakekeyboard.advertising.mobilecore;

/**
 * Hears the MobileCore stickee unit's load answer (set on TMEMobilecoreInit.getListener()).
 */
public abstract class MobilecoreStickeeListener {

    public abstract void onAdLoaded();

    public abstract void onAdFailed();
}
