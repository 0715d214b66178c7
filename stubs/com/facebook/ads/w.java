/* Stand-in for the Audience Network's NativeAd (shrunk name w): sample texts, colour images; a() loads, b() destroys. */
package com.facebook.ads;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Texts and images are fixed samples; a(View) sets a click listener reporting onAdClicked on the
 * view and each descendant, replacing any it had.
 */
public class w implements a_2 {

    private final String mPlacementId;
    private i mListener;

    public w(Context context, String placementId) {
        mPlacementId = placementId;
    }

    public void a(i listener) {
        mListener = listener;
    }

    public void a() {
        AdPlaceholders.load(this, mPlacementId, () -> mListener);
    }

    public void b() {
        mListener = null;
    }

    public String h() {
        return "Sample ad";
    }

    public String i() {
        return "A plain placeholder ad.";
    }

    public String k() {
        return "Install";
    }

    public String l() {
        return "Sponsored";
    }

    public ac e() {
        return new ac(0xFF3F51B5);
    }

    public ac f() {
        return new ac(0xFF9E9E9E);
    }

    public static void a(ac image, ImageView view) {
        view.setImageDrawable(new ColorDrawable(image.color));
    }

    public void a(View view) {
        view.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onAdClicked(this);
            }
        });
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int n = 0; n < group.getChildCount(); n++) {
                a(group.getChildAt(n));
            }
        }
    }
}
