/*
 * Drives a MobileCore interstitial through the shared TMEInterstitial flow. load() first registers
 * this instance on the single TMEMobilecoreInit listener, then asks MobileCore to load. The
 * listener routes the INTERSTITIAL answer back to onLoadAnswer, which either records it for a
 * paused screen or reports loaded or failed. The listener holds one interstitial, so the most
 * recent load() decides which instance gets the answer.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.advertising.mobilecore;

import android.app.Activity;
import android.util.Log;

import com.ironsource.mobilcore.MobileCore;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.advertising.AdvertisingConsts;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.advertising.AdvertisingError;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.advertising.TMEInterstitial;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.advertising.TMEInterstitialCallbacks;

/**
 * MobileCore interstitial ("mobilecore"). MobileCore must be started with TMEMobilecoreInit.init;
 * its load answer arrives through TMEMobilecoreInit's listener. Events that arrive while paused
 * are kept for restore().
 */
public class TMEInterstitialMobilecore extends TMEInterstitial {

    private final boolean mDebug;

    public TMEInterstitialMobilecore(int priority, TMEInterstitialCallbacks irc, Activity delegate,
            boolean isDebug) {
        super(AdvertisingConsts.ADS_MOBILECORE_NAME, priority, irc, delegate);
        mDebug = isDebug;
    }

    @Override
    public void load() {
        mState = States.loading;
        // Registering before loadAdUnit lets an answer that arrives during the call reach this
        // instance.
        TMEMobilecoreInit.getListener().setInterstitial(this);
        MobileCore.loadAdUnit(MobileCore.AD_UNITS.INTERSTITIAL, MobileCore.AD_UNIT_TRIGGER.APP_START);
    }

    /** MobileCore's answer to load(). */
    void onLoadAnswer(boolean ready) {
        if (mDebug) {
            Log.d("TME", "MobileCore interstitial ready: " + ready);
        }
        if (mPaused) {
            // While paused the answer is only kept, and a later event overwrites it.
            mStateInPause = ready ? StateInPause.ad_loaded : StateInPause.ad_failed;
        } else if (ready) {
            adLoaded();
        } else {
            // MobileCore answers only ready or not ready, so the error carries code 0 and a fixed
            // message.
            adFailed(new AdvertisingError(0, "MobileCore interstitial not loaded"));
        }
    }

    @Override
    public void show(String action) {
        super.show(action);
        // A fresh listener is made for each show; closing is deferred while paused, clicking is
        // not.
        MobileCore.showInterstitial(mDelegate, new MobileCore.InterstitialListener() {
            @Override
            public void onClicked() {
                adClicked();
            }

            @Override
            public void onClosed() {
                if (mPaused) mStateInPause = StateInPause.ad_closed; else adClosed();
            }
        });
    }
}
