/*
 * Shows one promoted-theme thumbnail in a list and opens that theme's preview when the thumbnail
 * is tapped. The adapter calls loadImage, setFullResImage and setPackageForTheme on each bind. The
 * tap handler reads pkg and fullResImages only when it fires, so it passes on whatever the latest
 * bind stored.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.store;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.dn;
import android.view.View;
import android.widget.ImageView;

import com.torsavex.keyboardthemes.sweetcupcakekeyboard.MainActivity;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.R;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.BaseConstants;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ThemeImageHolder extends dn {

    List<String> fullResImages;
    String pkg;
    private Context context;
    private ImageView mPreviewImageView;

    public ThemeImageHolder(View view, final Activity activity) {
        super(view);
        mPreviewImageView = (ImageView) view.findViewById(R.id.theme_image);
        // The activity passed in must be a MainActivity, or the cast fails on tap.
        mPreviewImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((MainActivity) activity).
                        swapToFragment(BaseConstants.fragmentType.TOP_THEMES_PREVIEW_FRAGMENT,
                                pkg, fullResImages);
            }
        });

        context = activity.getApplicationContext();
    }

    public void loadImage(String url) {
        // Clearing first keeps a reused row from showing the previous theme's picture until the
        // download finishes. RGB_565 uses two bytes per pixel and has no alpha.
        mPreviewImageView.setImageBitmap(null);
        Picasso
                .with(context)
                .load(url)
                .config(Bitmap.Config.RGB_565)
                .into(mPreviewImageView);
    }

    public void setFullResImage(List<String> fullResImages) {
        this.fullResImages = fullResImages;
    }

    public void setPackageForTheme(String pkg) {
        this.pkg = pkg;
    }
}
