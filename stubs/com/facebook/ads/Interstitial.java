/* Stand-in for the Audience Network's InterstitialAd: show() is the full-screen "Ad" dialog. */
package com.facebook.ads;

import android.content.Context;

/**
 * show() opens the dialog even without a successful load, unlike the SDK, which shows only loaded
 * ads.
 */
public class Interstitial implements a_2 {

    /** The ad listener's callbacks plus the dismissal. */
    public interface Listener extends i {
        void onInterstitialDismissed(a_2 ad);
    }

    private final Context mContext;
    private final String mPlacementId;
    private Listener mListener;

    public Interstitial(Context context, String placementId) {
        mContext = context;
        mPlacementId = placementId;
    }

    public void setAdListener(Listener listener) {
        mListener = listener;
    }

    public void loadAd() {
        AdPlaceholders.load(this, mPlacementId, () -> mListener);
    }

    public void show() {
        AdPlaceholders.showFullScreen(mContext, null, () -> {
            if (mListener != null) {
                mListener.onAdClicked(this);
            }
        }, () -> {
            if (mListener != null) {
                mListener.onInterstitialDismissed(this);
            }
        });
    }

    public void destroy() {
        mListener = null;
    }
}
