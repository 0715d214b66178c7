/*
 * Binds a thumbnail in the same way as the wallpaper image holder, with three differences: a tap
 * only opens the preview screen with the stored full-size URL, no analytics event is sent, and
 * each preview URL is logged. A failed load shows error_background instead.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.wallpapers;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.dn;
import android.util.Log;
import android.view.View;

import com.torsavex.keyboardthemes.sweetcupcakekeyboard.MainActivity;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.R;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.BaseConstants.fragmentType;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.views.SquareImageView;
import com.squareup.picasso.Picasso;

public class KeyboardHolder extends dn {

    private Context mContext;
    private SquareImageView mImageView;
    private String previewURL;
    /**
     * Read when the tap happens, so the preview receives the most recent value passed to
     * setFullResURL.
     */
    String fullResURL;

    public KeyboardHolder(View itemView, final Activity activity) {
        super(itemView);
        mImageView = (SquareImageView) itemView.findViewById(R.id.wallpaperImage);
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity)activity).swapToFragment(fragmentType.WALLPAPER_PREVIEW_FRAGMENT, fullResURL, null);
            }
        });
        mContext = activity.getApplicationContext();
    }

    public void loadImage(String url){
        // Removes any image from a previous bind so the reused view starts empty.
        mImageView.setImageBitmap(null);
        previewURL = url;
        Log.d("ImageHolder", previewURL);
        // Decoded at two bytes per pixel and scaled to fit inside the measured view without
        // cropping.
        Picasso.with(mContext)
                .load(previewURL)
                .config(Bitmap.Config.RGB_565)
                .placeholder(R.drawable.ic_filter)
                .error(R.drawable.error_background)
                .fit()
                .centerInside()
                .into(mImageView);
    }

    public void setFullResURL(String url){
       this.fullResURL = url;
    }
}
