/* Stand-in for the Audience Network's NativeAdsManager (shrunk name aq): loads `count` native ads. */
package com.facebook.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads ignore the cache flag and, given a non-empty placement id, always yield exactly count ads;
 * b() hands them out cyclically.
 */
public class aq {

    private final Context mContext;
    private final String mPlacementId;
    private final int mCount;
    final List<w> ads = new ArrayList<>();
    private int mNext;
    private at mListener;

    public aq(Context context, String placementId, int count) {
        mContext = context;
        mPlacementId = placementId;
        mCount = count;
    }

    public void a(at listener) {
        mListener = listener;
    }

    public void a(ad cacheFlag) {
        AdPlaceholders.post(() -> {
            if (!AdPlaceholders.filled(mPlacementId)) {
                if (mListener != null) {
                    mListener.onAdError(h.NO_FILL);
                }
                return;
            }
            ads.clear();
            for (int n = 0; n < mCount; n++) {
                ads.add(new w(mContext, mPlacementId));
            }
            mNext = 0;
            if (mListener != null) {
                mListener.onAdsLoaded();
            }
        });
    }

    public boolean c() {
        return !ads.isEmpty();
    }

    public w b() {
        if (ads.isEmpty()) {
            return null;
        }
        w ad = ads.get(mNext);
        mNext = (mNext + 1) % ads.size();
        return ad;
    }
}
