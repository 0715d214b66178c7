/* Stand-in for the Audience Network's MediaView: shows the native ad's cover image. */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MediaView extends ImageView {

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(w ad) {
        w.a(ad.f(), this);
    }
}
