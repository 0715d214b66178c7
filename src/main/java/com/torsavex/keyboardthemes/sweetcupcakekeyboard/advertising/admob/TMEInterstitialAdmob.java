/*
 * Adapts an AdMob Interstitial to the TMEInterstitial base class. load builds a fresh Interstitial
 * for the unit id, attaches a listener and requests an ad; show lets the base class record the
 * action, then displays the ad. The listener forwards load, failure and close events to adLoaded,
 * adFailed and adClosed, or stores them in mStateInPause while mPaused is set. Clicks are reported
 * at once.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.advertising.admob;

import android.app.Activity;

import com.google.android.gms.ads.Interstitial;
import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.f_2;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.advertising.AdvertisingConsts;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.advertising.AdvertisingError;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.advertising.TMEInterstitial;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.advertising.TMEInterstitialCallbacks;

/**
 * AdMob interstitial ("admob"). Events that arrive while paused are kept for restore().
 */
public class TMEInterstitialAdmob extends TMEInterstitial {

    private final String mUnitId;
    private Interstitial mInterstitial;

    public TMEInterstitialAdmob(int priority, TMEInterstitialCallbacks irc, Activity delegate,
            String unitId) {
        super(AdvertisingConsts.ADS_ADMOB_NAME, priority, irc, delegate);
        mUnitId = unitId;
    }

    @Override
    public void load() {
        // The loading state is set before the old ad is detached and the new one is requested.
        mState = States.loading;
        // The previous listener is removed first, so a replaced ad's late events no longer reach
        // this object.
        destroy();
        mInterstitial = new Interstitial(mDelegate);
        mInterstitial.setAdUnitId(mUnitId);
        mInterstitial.setAdListener(new a_2() {
            @Override
            public void onAdLoaded() {
                // Only the last event received while paused is kept; a close that follows a load
                // overwrites ad_loaded.
                if (mPaused) mStateInPause = StateInPause.ad_loaded; else adLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (mPaused) mStateInPause = StateInPause.ad_failed;
                else adFailed(new AdvertisingError(errorCode, "AdMob interstitial not loaded"));
            }

            @Override
            public void onAdClosed() {
                if (mPaused) mStateInPause = StateInPause.ad_closed; else adClosed();
            }

            @Override
            public void onAdLeftApplication() {
                // Clicks are not deferred while paused, unlike the other three events.
                adClicked();
            }
        });
        mInterstitial.loadAd(new f_2().a());
    }

    @Override
    public void show(String action) {
        super.show(action);
        mInterstitial.show();
    }

    /** Stops the current ad's callbacks. */
    @Override
    public void destroy() {
        if (mInterstitial != null) {
            // Only the listener is removed; the Interstitial object itself stays referenced until
            // the next load replaces it.
            mInterstitial.setAdListener(null);
        }
    }
}
