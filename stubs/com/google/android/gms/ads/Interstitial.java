/* Stand-in for AdMob's InterstitialAd: show() is the full-screen "Ad" dialog. */
package com.google.android.gms.ads;

import android.content.Context;

import com.facebook.ads.AdPlaceholders;

/**
 * show() opens the dialog even before a successful load; tapping it reports onAdLeftApplication.
 */
public class Interstitial {

    private final Context mContext;
    private String mUnitId;
    private a_2 mListener;

    public Interstitial(Context context) {
        mContext = context;
    }

    public void setAdUnitId(String unitId) {
        mUnitId = unitId;
    }

    public void setAdListener(a_2 listener) {
        mListener = listener;
    }

    public void loadAd(d_2 request) {
        request.answer(mUnitId, () -> mListener);
    }

    public void show() {
        if (mListener != null) {
            mListener.onAdOpened();
        }
        AdPlaceholders.showFullScreen(mContext, null, () -> {
            if (mListener != null) {
                mListener.onAdLeftApplication();
            }
        }, () -> {
            if (mListener != null) {
                mListener.onAdClosed();
            }
        });
    }
}
