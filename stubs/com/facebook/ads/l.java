/* Stand-in for the Audience Network's banner AdView (shrunk name l): an "Ad" box; a() loads, b() destroys. */
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public class l extends TextView implements a_2 {

    private final String mPlacementId;
    private i mListener;

    public l(Context context, String placementId, k size) {
        super(context);
        mPlacementId = placementId;
        AdPlaceholders.box(this, size.height);
        setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onAdClicked(this);
            }
        });
    }

    public void setAdListener(i listener) {
        mListener = listener;
    }

    public void a() {
        AdPlaceholders.load(this, mPlacementId, () -> mListener);
    }

    public void b() {
        mListener = null;
    }
}
