/*
 * Loads and shows an Audience Network interstitial for the shared TMEInterstitial flow. load()
 * marks the state as loading and releases any earlier ad. It then builds a new ad for the
 * placement and starts it loading, with an Events listener bound to this owner. Events passes
 * load, failure and dismissal to the base class, or only records them in mStateInPause while
 * mPaused is set; clicks are passed on at once. show() lets the base class handle the action first
 * and then shows the ad, so it needs a prior load().
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.advertising.facebook;

import android.app.Activity;

import com.facebook.ads.Interstitial;
import com.facebook.ads.a_2;
import com.facebook.ads.h;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.advertising.AdvertisingConsts;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.advertising.AdvertisingError;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.advertising.TMEInterstitial;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.advertising.TMEInterstitialCallbacks;

/**
 * Facebook Audience Network interstitial ("facebook"). Events that arrive while paused are kept
 * for restore().
 */
public class TMEInterstitialFacebook extends TMEInterstitial {

    private final String mPlacementId;
    private Interstitial mInterstitial;

    public TMEInterstitialFacebook(int priority, TMEInterstitialCallbacks irc, Activity delegate,
            String placementId) {
        super(AdvertisingConsts.ADS_FACEBOOK_NAME, priority, irc, delegate);
        mPlacementId = placementId;
    }

    @Override
    public void load() {
        mState = States.loading;
        // Releases the previous ad before its reference is replaced; on the first load the field
        // is still null and nothing happens.
        destroy();
        mInterstitial = new Interstitial(mDelegate, mPlacementId);
        mInterstitial.setAdListener(new Events(this));
        mInterstitial.loadAd();
    }

    @Override
    public void show(String action) {
        super.show(action);
        // mInterstitial is only created in load(), so show() must follow a load.
        mInterstitial.show();
    }

    @Override
    public void destroy() {
        if (mInterstitial != null) {
            mInterstitial.destroy();
        }
    }

    /**
     * The Audience Network's answers for an interstitial of ours; kept for restore() while paused.
     */
    static class Events implements Interstitial.Listener {

        /**
         * Typed as the base class, so the listener reaches only TMEInterstitial's shared state and
         * callbacks.
         */
        private final TMEInterstitial mOwner;

        Events(TMEInterstitial owner) {
            mOwner = owner;
        }

        @Override
        public void onAdLoaded(a_2 ad) {
            // Only the latest event survives a pause: a load followed by a dismissal while paused
            // leaves ad_closed.
            if (mOwner.mPaused) mOwner.mStateInPause = StateInPause.ad_loaded; else mOwner.adLoaded();
        }

        @Override
        public void onError(a_2 ad, h error) {
            // The error's code and message are copied into an AdvertisingError for the base class.
            if (mOwner.mPaused) mOwner.mStateInPause = StateInPause.ad_failed;
            else mOwner.adFailed(new AdvertisingError(error.getErrorCode(), error.getErrorMessage()));
        }

        @Override
        public void onAdClicked(a_2 ad) {
            // Clicks are never deferred, even while paused.
            mOwner.adClicked();
        }

        @Override
        public void onInterstitialDismissed(a_2 ad) {
            if (mOwner.mPaused) mOwner.mStateInPause = StateInPause.ad_closed; else mOwner.adClosed();
        }
    }
}
