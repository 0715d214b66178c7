package com.torsavex.keyboardthemes.sweetcupcakekeyboard.advertising.mobilecore;

import com.ironsource.mobilcore.MobileCore;

/**
 * Hears the MobileCore native ads unit's load answer (set on TMEMobilecoreInit.getListener()).
 */
public abstract class MobilecoreNativeListener {

    public abstract void onAdLoaded(MobileCore.AD_UNIT_TRIGGER... adUnitTrigger);

    public abstract void onAdFailed(MobileCore.AD_UNIT_TRIGGER... adUnitTrigger);
}
