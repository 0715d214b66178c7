/*
 * Listener for the AdMob banner. Once it loads, the banner replaces whatever bannerLayout holds
 * and a show event is sent; opening the ad sends a click event under the Customize_Keyboard_Banner
 * label.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard;

import com.google.android.gms.ads.a_2;

class TestKeyboardActivityAdMobListener extends a_2 {

    final TestKeyboardActivity activity;

    TestKeyboardActivityAdMobListener(TestKeyboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        // Clearing first keeps a single banner view in the layout, even if a Facebook banner was
        // added before.
        activity.bannerLayout.removeAllViews();
        activity.bannerLayout.addView(activity.bannerAdmob);

        // Send analytic event
        activity.analyticsUtil.sendEvent("Show_Banner_Customize_Keyboard", "Show", "Customize_Keyboard_Banner");
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();

        // Send analytic event
        activity.analyticsUtil.sendEvent("Click_Banner_Customize_Keyboard", "Click", "Customize_Keyboard_Banner");
    }
}
