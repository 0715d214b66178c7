/*
 * Shows one wallpaper image and sets it as the device wallpaper on a button tap. setImageUrl
 * stores the address, and onCreateView hands it to Picasso, which fills the ImageView. The apply
 * button asks MainActivity for an interstitial and logs the tap. It then calls setWallpaper, which
 * reads whatever bitmap the ImageView holds at that moment. The host activity must be a
 * MainActivity, because both the screen report and the click handler cast to it.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.fragments;

import android.app.WallpaperManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.MainActivity;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.R;

import java.io.IOException;

/**
 * Full-size wallpaper with a button that sets it as the device wallpaper. setImageUrl must run
 * before the view is created.
 */
public class WallpapersPreviewFragment extends Fragment {

    /**
     * Read only in onCreateView, so a later setImageUrl call does not change an image that is
     * already shown.
     */
    private String imageUrl;
    private ImageView imageView;

    public WallpapersPreviewFragment() {
    }

    public void setImageUrl(String url) {
        imageUrl = url;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallpapers_preview, container, false);
        ((MainActivity) getActivity()).sendScreenWrapper("Wallpaper_Preview_Screen");

        imageView = (ImageView) view.findViewById(R.id.wallpaper_preview_image);
        // Picasso loads asynchronously, so the image may still be missing when the button is
        // tapped.
        Picasso.with(getActivity()).load(imageUrl).into(imageView);

        Button apply = (Button) view.findViewById(R.id.wallpaper_preview_apply);
        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity activity = (MainActivity) getActivity();
                // The interstitial request, the analytics event and the wallpaper change all
                // happen in the same tap, in this order.
                activity.displayInterstitial("btn_applywp");
                activity.sendEventWrapper("Click_SetWallpaper_Button_Wallpapers_Screen", "Click", "Wallpapers_Screen");
                setWallpaper();
            }
        });
        return view;
    }

    /**
     * Sets the loaded image as the device wallpaper; does nothing while the image is not loaded.
     */
    void setWallpaper() {
        Drawable drawable = imageView.getDrawable();
        // A null or non-bitmap drawable, such as before the image arrives, makes the tap do
        // nothing here.
        if (!(drawable instanceof BitmapDrawable)) return;
        try {
            WallpaperManager.getInstance(getActivity()).setBitmap(((BitmapDrawable) drawable).getBitmap());
            Toast.makeText(getActivity(), R.string.txt_wallpaper_set, Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            // When setBitmap throws, the stack trace is printed and no toast is shown.
            e.printStackTrace();
        }
    }
}
