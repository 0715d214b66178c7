package com.torsavex.keyboardthemes.sweetcupcakekeyboard.advertising.mobilecore;

import android.content.Context;

import com.ironsource.mobilcore.MobileCore;

/**
 * Starts MobileCore and hands its one ad-unit listener's answers on to the stickee, native and
 * interstitial listeners set on getListener().
 */
public class TMEMobilecoreInit {

    private static final Listener sListener = new Listener();

    static {
        MobileCore.setAdUnitEventListener(sListener);
    }

    /**
     * Starts MobileCore with the developer hash. Returns false when there is no context to start
     * it with (e.g. a detached fragment's activity).
     */
    public static boolean init(Context context, String devHash) {
        if (context == null) {
            return false;
        }
        MobileCore.init(context, devHash);
        return true;
    }

    public static Listener getListener() {
        return sListener;
    }

    /**
     * MobileCore's ad-unit listener: each unit's answer goes to the listener set for it.
     */
    public static class Listener implements MobileCore.AdUnitEventListener {

        private MobilecoreStickeeListener mStickeeListener;
        private MobilecoreNativeListener mNativeListener;
        private TMEInterstitialMobilecore mInterstitial;

        public void setStickeeListener(MobilecoreStickeeListener listener) {
            mStickeeListener = listener;
        }

        public void setNativeListener(MobilecoreNativeListener listener) {
            mNativeListener = listener;
        }

        void setInterstitial(TMEInterstitialMobilecore interstitial) {
            mInterstitial = interstitial;
        }

        @Override
        public void onAdUnitEvent(MobileCore.AD_UNITS unit, MobileCore.EVENT_TYPE event,
                MobileCore.AD_UNIT_TRIGGER... triggers) {
            boolean ready = event == MobileCore.EVENT_TYPE.AD_UNIT_READY;
            if (unit == MobileCore.AD_UNITS.STICKEEZ && mStickeeListener != null) {
                if (ready) mStickeeListener.onAdLoaded(); else mStickeeListener.onAdFailed();
            } else if (unit == MobileCore.AD_UNITS.NATIVE_ADS && mNativeListener != null) {
                if (ready) mNativeListener.onAdLoaded(triggers); else mNativeListener.onAdFailed(triggers);
            } else if (unit == MobileCore.AD_UNITS.INTERSTITIAL && mInterstitial != null) {
                mInterstitial.onLoadAnswer(ready);
            }
        }
    }
}
