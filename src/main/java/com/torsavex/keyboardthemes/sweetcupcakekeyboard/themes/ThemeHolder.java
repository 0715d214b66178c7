/*
 * Shows one theme card with a preview image, a name and a colored footer. A tap opens the theme's
 * store listing and asks ThemesActivity to show an interstitial. loadTheme fills the views and
 * stores themePackage, and the click handler reads themePackage only when the card is tapped. A
 * tap does nothing unless the activity passed in is a ThemesActivity.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.themes;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.dn;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsavex.keyboardthemes.sweetcupcakekeyboard.R;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.hyperpush.HyperpushItemData;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.Utils;
import com.squareup.picasso.Picasso;

public class ThemeHolder extends dn {

    Activity themesActivity;

    CardView cardView;
    RelativeLayout bottomLayout;

    String themePackage;
    private Context mContext;

    private ImageView themeImage;
    private String themeTitle;
    private TextView themeText;

    public ThemeHolder(View view, Activity themesActivity) {
        super(view);

        this.themesActivity = themesActivity;
        mContext = themesActivity.getApplicationContext();

        bottomLayout = (RelativeLayout) view.findViewById(R.id.bottom);
        cardView = (CardView) view.findViewById(R.id.theme_card_view);
        themeImage = (ImageView) view.findViewById(R.id.theme_image);
        themeText = (TextView) view.findViewById(R.id.theme_text);

        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (ThemeHolder.this.themesActivity instanceof ThemesActivity) {
                    // themePackage is set by loadTheme. A tap before binding passes null, which gives
                    // "id=null". Without a store app the store's web page opens.
                    Utils.openGooglePlay(ThemeHolder.this.themesActivity, buildMarketIntent(themePackage).getDataString());
                    ((ThemesActivity) ThemeHolder.this.themesActivity).displayInterstitial("hyperpush_click_theme");
                }

            }
        });
    }

    /**
     * The click handler uses only this intent's data string, which it passes to
     * Utils.openGooglePlay.
     */
    final Intent buildMarketIntent(String themePackage) {
        try {
            return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + themePackage));
        } catch (ActivityNotFoundException e) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + themePackage));
        }
    }

    public void loadTheme(HyperpushItemData data) {
        Log.d("ImageHolder", data.preview);
        themeImage.setImageBitmap(null);

        // This is set on every bind, so a recycled card opens the theme it currently shows.
        themePackage = data.res;
        themeText.setText(data.name);

        // A null color gives the card's own colorPrimary back. A malformed string makes
        // Color.parseColor throw IllegalArgumentException.
        if (data.color != null) {
            // Accepted forms include #RRGGBB and #AARRGGBB.
            int color = Color.parseColor(data.color);
            bottomLayout.setBackgroundColor(color);
        } else {
            // This branch matters for recycled cards: without it, a card bound earlier with a
            // color would keep that color.
            bottomLayout.setBackgroundResource(R.color.colorPrimary);
        }

        // fit() waits for the view's measured size and scales the image to it, and centerCrop
        // fills those bounds by cropping the overflow. The placeholder shows while the image
        // loads, and the error drawable shows if the load fails.
        Picasso.with(mContext)
                .load(data.preview)
                .config(Bitmap.Config.RGB_565)
                .placeholder(R.drawable.placeholder_list_theme)
                .error(R.drawable.error_list_theme)
                .fit()
                .centerCrop()
                .into(themeImage);
    }
}
