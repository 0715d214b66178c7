/*
 * Binds one wallpaper thumbnail. loadImage fetches a preview URL into the square image view with
 * Picasso. setFullResURL stores the full-size URL, and a tap hands that URL to MainActivity to
 * open the preview screen and sends an analytics click event. Because the same holder is rebound
 * for different rows, both setters should be called on every bind.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.wallpapers;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.dn;
import android.view.View;

import com.torsavex.keyboardthemes.sweetcupcakekeyboard.MainActivity;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.R;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.AnalyticsUtil;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.BaseConstants.fragmentType;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.views.SquareImageView;
import com.squareup.picasso.Picasso;

public class ImageHolder extends dn {

    Context mContext;
    private SquareImageView mImageView;
    private String previewURL;
    /**
     * The click listener reads this when the tap happens, not when the listener is created, so it
     * uses the latest setFullResURL value; it is null until that is first called.
     */
    String fullResURL;

    public ImageHolder(View itemView, final Activity activity) {
        super(itemView);
        mImageView = (SquareImageView) itemView.findViewById(R.id.wallpaperImage);
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity)activity).swapToFragment(fragmentType.WALLPAPER_PREVIEW_FRAGMENT, fullResURL, null);
                new AnalyticsUtil(mContext).sendEvent("Click_Wallpaper_Wallpapers_Screen", "Click", "Wallpapers_Screen");
            }
        });
        // The listener reads mContext only when clicked, so setting it here, after registration,
        // still supplies it in time; the application context is kept, not the activity.
        mContext = activity.getApplicationContext();
    }

    public void loadImage(String url){
        // Clears the picture left from an earlier bind before the new request starts.
        mImageView.setImageBitmap(null);
        previewURL = url;
        // RGB_565 uses two bytes per pixel instead of four, and fit plus centerInside scale the
        // image to lie within the view's measured bounds without cropping; a failed load shows
        // default_background_icon.
        Picasso.with(mContext)
                .load(previewURL)
                .config(Bitmap.Config.RGB_565)
                .placeholder(R.drawable.ic_filter)
                .error(R.drawable.default_background_icon)
                .fit()
                .centerInside()
                .into(mImageView);
    }

    public void setFullResURL(String url){
       this.fullResURL = url;
    }
}
