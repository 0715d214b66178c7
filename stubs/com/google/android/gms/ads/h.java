/* Stand-in for AdMob's banner AdView (shrunk name h): an "Ad" box; a(d_2) loads (no fill on an empty unit id). */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.TextView;

import com.facebook.ads.AdPlaceholders;

public class h extends TextView {

    private String mUnitId;
    private a_2 mListener;

    public h(Context context) {
        super(context);
        setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onAdOpened();
                mListener.onAdLeftApplication();
            }
        });
    }

    public void setAdUnitId(String unitId) {
        mUnitId = unitId;
    }

    public void setAdSize(g size) {
        AdPlaceholders.box(this, size.height);
    }

    public void setAdListener(a_2 listener) {
        mListener = listener;
    }

    public void a(d_2 request) {
        request.answer(mUnitId, () -> mListener);
    }
}
