/*
 * Fills an ad row from the ad object it is given. It sends a show event to analytics, takes a
 * description string and two ac values from the ad, and passes those values to w.a together with
 * the icon and media image views. It then puts the description in the social-context text view,
 * passes the square layout to nativeAd.a, and attaches a callback whose click handler sends a
 * click event to analytics.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.wallpapers;

import android.content.Context;
import android.support.v7.widget.dn;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsavex.keyboardthemes.sweetcupcakekeyboard.R;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.AnalyticsUtil;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.views.SquareLinearLayout;
import com.facebook.ads.a_2;
import com.facebook.ads.ac;
import com.facebook.ads.h;
import com.facebook.ads.i;
import com.facebook.ads.w;

public class NativeAdHolder extends dn{

    private View adParent;
    /**
     * Used to build the analytics helper and the views created in showNativeAd.
     */
    Context mContext;

    public NativeAdHolder(View itemView, Context context) {
        super(itemView);
        adParent = itemView;
        mContext = context;
    }

    public void showNativeAd(final w nativeAd) {
        // Sent on every call, so a row that is bound again counts as another show.
        new AnalyticsUtil(mContext).sendEvent("Show_NativeAd_Wallpapers_Screen", "Open", "Wallpapers_Screen");
        String desc = nativeAd.h();
        ac img = nativeAd.f();
        ac icon = nativeAd.e();
        LinearLayout ll = new LinearLayout(mContext);
        ll.setOrientation(LinearLayout.VERTICAL);
        TextView adSocialContext = new TextView(mContext);
        adSocialContext.setText(desc);



        // These views are looked up in the inflated ad layout each time showNativeAd runs; the
        // layout must contain all four ids, or the casts or later calls fail.
        ImageView adIconView     = (ImageView)       adParent.findViewById(R.id.native_ad_icon);
        ImageView adImageView    = (ImageView)       adParent.findViewById(R.id.native_ad_media);
        TextView adSocialContextView = (TextView)       adParent.findViewById(R.id.native_ad_social_context);
        SquareLinearLayout nativeADLayout   = (SquareLinearLayout)   adParent.findViewById(R.id.layoutNativeAdParent);
        nativeADLayout.setBackgroundDrawable(null);

        // Each ac value is passed to the static w.a together with the image view it goes with.
        w.a(icon, adIconView);
            w.a(img, adImageView);
            adSocialContextView.setText(desc);
        nativeAd.a(nativeADLayout);

        // Only onAdClicked does anything: it sends one analytics click event each time it fires.
        nativeAd.a(new i() {
            @Override
            public void onError(a_2 ad, h error) {

            }

            @Override
            public void onAdLoaded(a_2 ad) {

            }

            @Override
            public void onAdClicked(a_2 ad) {
                new AnalyticsUtil(mContext).sendEvent("Click_NativeAd_Wallpapers_Screen", "Click", "Wallpapers_Screen");
            }
        });
    }
}
