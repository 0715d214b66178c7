/*
 * Runs MainActivity's startup steps in a fixed order: it disables the interstitial named "open" in
 * the server response, then applies the interstitial overrides, the hyperpush data and the
 * incoming intent, and only then initialises ads.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard;

import com.torsavex.keyboardthemes.sweetcupcakekeyboard.api.response.InterstitialToogleResponse;

class MainActivityInitRunnable implements Runnable {

    final MainActivity activity;

    MainActivityInitRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Every entry named "open" is disabled, duplicates included, not just the first match.
        for (InterstitialToogleResponse interstitialToogleResponse : activity.serverResponse.advertising.interstitialsOn) {
            if (interstitialToogleResponse.name.equals("open")) {
                interstitialToogleResponse.enabled = false;
            }
        }
        activity.overrideInterstitialBehaviour();
        activity.overrideWithHyperpushData();
        activity.resolveIncomingIntent();
        activity.initAds();
    }
}
