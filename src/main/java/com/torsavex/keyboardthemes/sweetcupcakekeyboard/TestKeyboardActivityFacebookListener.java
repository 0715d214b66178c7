/*
 * Listener for the Facebook banner. A load puts the banner into bannerLayout in place of any
 * existing view and sends a show event, and a click sends a click event. On error, the AdMob
 * banner is loaded instead, but only when Global reports the admob small banner as enabled.
 * Otherwise no banner appears.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard;

import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.Global;
import com.facebook.ads.a_2;
import com.facebook.ads.h;
import com.facebook.ads.i;

class TestKeyboardActivityFacebookListener implements i {

    final TestKeyboardActivity activity;

    TestKeyboardActivityFacebookListener(TestKeyboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(a_2 ad, h adError) {

        // Check if admob is enabled
        if (Global.isSmallBannerEnabled("admob")) {

            // Load admob banner
            activity.loadAdMobBanner();
        }
    }

    @Override
    public void onAdLoaded(a_2 ad) {
        // Removing existing views first means a banner already in the layout is replaced rather
        // than stacked.
        activity.bannerLayout.removeAllViews();
        activity.bannerLayout.addView(activity.bannerFacebook);

        // Send analytic event
        activity.analyticsUtil.sendEvent("Show_Banner_Customize_Keyboard", "Show", "Customize_Keyboard");
    }

    @Override
    public void onAdClicked(a_2 ad) {

        // Send analytic event
        activity.analyticsUtil.sendEvent("Click_Banner_Customize_Keyboard", "Click", "Customize_Keyboard");
    }
}
