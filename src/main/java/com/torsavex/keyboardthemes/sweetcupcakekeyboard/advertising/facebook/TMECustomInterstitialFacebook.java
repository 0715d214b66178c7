/*
 * Builds an interstitial in code around a native ad. load drops the previous ad, creates a w for
 * the placement and passes its events to TMEInterstitialFacebook.Events with this object as the
 * target. show builds a fullscreen dialog on a white column, with a Close button above an ad
 * column: a label, the cover image, two texts and a button. Only that ad column is registered with
 * the ad. Dismissing the dialog, by Close or any other way, reports adClosed, or is stored in
 * mStateInPause while paused. destroy calls b() on the current ad.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.advertising.facebook;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.w;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.advertising.AdvertisingConsts;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.advertising.TMEInterstitial;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.advertising.TMEInterstitialCallbacks;

/**
 * Our own interstitial ("t-me"): a Facebook native ad shown in a full-screen dialog marked "Ad"
 * with a close button. Events that arrive while paused are kept for restore().
 */
public class TMECustomInterstitialFacebook extends TMEInterstitial {

    private final String mPlacementId;
    private w mNativeAd;

    public TMECustomInterstitialFacebook(int priority, TMEInterstitialCallbacks irc,
            Activity delegate, String placementId) {
        super(AdvertisingConsts.ADS_TME_NAME, priority, irc, delegate);
        mPlacementId = placementId;
    }

    @Override
    public void load() {
        // The loading state is set before the old ad is destroyed and the new one is requested.
        mState = States.loading;
        destroy();
        mNativeAd = new w(mDelegate, mPlacementId);
        mNativeAd.a(new TMEInterstitialFacebook.Events(this));
        mNativeAd.a();
    }

    @Override
    public void show(String action) {
        super.show(action);
        final Dialog dialog = new Dialog(mDelegate, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout root = column();
        root.setBackgroundColor(Color.WHITE); // the texts take the activity's dark colour
        // Close only dismisses the dialog; the dismiss listener below then reports the close.
        add(root, new Button(mDelegate), "Close").setOnClickListener(v -> dialog.dismiss());

        // The ad part: only it is registered for clicks.
        LinearLayout adView = column();
        add(adView, new TextView(mDelegate), "Ad");
        ImageView cover = new ImageView(mDelegate);
        w.a(mNativeAd.f(), cover);
        // A height of 0 with weight 1 lets the cover take whatever height the other views in the
        // ad column leave free.
        adView.addView(cover, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        add(adView, new TextView(mDelegate), mNativeAd.h());
        add(adView, new TextView(mDelegate), mNativeAd.i());
        add(adView, new Button(mDelegate), mNativeAd.k());
        // Only the ad column is passed to the ad, so the Close button above it is not part of the
        // registered view.
        mNativeAd.a(adView);
        // The same weighting makes the ad column fill the screen below the Close button.
        root.addView(adView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        dialog.setContentView(root);
        // This listener covers every way the dialog can close, including the back key, which
        // cancels and therefore dismisses a Dialog.
        dialog.setOnDismissListener(d -> {
            if (mPaused) mStateInPause = StateInPause.ad_closed; else adClosed();
        });
        dialog.show();
    }

    private LinearLayout column() {
        LinearLayout column = new LinearLayout(mDelegate);
        column.setOrientation(LinearLayout.VERTICAL);
        return column;
    }

    /**
     * Buttons go through here too, since Button extends TextView; the view is returned so the
     * caller can attach a click listener.
     */
    private TextView add(LinearLayout parent, TextView view, String text) {
        view.setText(text);
        parent.addView(view);
        return view;
    }

    @Override
    public void destroy() {
        if (mNativeAd != null) {
            mNativeAd.b();
        }
    }
}
