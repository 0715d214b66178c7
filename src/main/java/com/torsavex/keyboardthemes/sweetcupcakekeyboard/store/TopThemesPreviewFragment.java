/*
 * Shows a theme's full-size screenshots as a swipeable card deck, with an install button that
 * opens the theme's store listing. setFullResImages and setPackageForTheme are expected to be
 * called before onCreateView. The adapter is built there around the same fullRes list, so both the
 * fragment and SwipeDeckAdapter read and grow that one list. Each card's image is loaded into
 * whichever view getView last stored in the fragment's imageView field.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.store;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.torsavex.keyboardthemes.sweetcupcakekeyboard.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class TopThemesPreviewFragment extends Fragment {

    ImageView imageView;
    /**
     * This list is also SwipeDeckAdapter's data, so the deck's count is this list's size at any
     * moment.
     */
    List<String> fullRes = new ArrayList();
    String pkg;

    private SwipeDeck cardStack;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fm_top_themes_preview, container, false);
        cardStack = (SwipeDeck) rootView.findViewById(R.id.swipe_deck);
        SwipeDeckAdapter adapter = new SwipeDeckAdapter(this, fullRes, getActivity());
        cardStack.setAdapter(adapter);


        final Button install = (Button) rootView.findViewById(R.id.install_keyboard);
        install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // pkg is read at tap time, so it holds the last value given to setPackageForTheme,
                // or null.
                openStore(pkg);
            }
        });
        return rootView;
    }

    public void setFullResImages(List<String> fullResImages) {

        // This appends rather than replaces: calling it with [a, b] and then with [c] leaves [a,
        // b, c].
        for (String data : fullResImages) {
            fullRes.add(data);
        }
    }

    public void setPackageForTheme(String pkg) {
        this.pkg = pkg;
    }

    final void openStore(String packageName) {
        try {
            // If no activity handles the market scheme, startActivity throws
            // ActivityNotFoundException, and the same listing opens as a web page instead.
            getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName +
                    "&referrer=utm_campaign%3DTeddy")));
        } catch (ActivityNotFoundException e) {
            getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" +
                    packageName +
                    "&referrer=utm_campaign%3DTeddy")));
        }

    }

    public static class SwipeDeckAdapter extends BaseAdapter {

        private List<String> data;
        private Context context;
        final TopThemesPreviewFragment fragment;

        public SwipeDeckAdapter(TopThemesPreviewFragment fragment, List data, Context context) {
            this.fragment = fragment;
            this.data = data;
            this.context = context;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            if (v == null) {
                LayoutInflater inflater = fragment.getActivity().getLayoutInflater();
                // normally use a viewholder
                v = inflater.inflate(R.layout.theme_image_full_res_card, parent, false);
            }

            // loadImage fills the view stored here, so the load must come after this assignment in
            // the same call.
            fragment.imageView = (ImageView) v.findViewById(R.id.imageView);
             loadImage(fragment.fullRes.get(position));
            // re-append the shown image so the deck keeps cycling
            fragment.fullRes.add(fragment.fullRes.get(position));

            // By the time this returns, the list has one more item: with [a, b, c], showing
            // position 0 leaves [a, b, c, a], and getCount now gives 4.
            return v;
        }

        public void loadImage(String url) {
            fragment.imageView.setImageBitmap(null);
            Picasso
                    .with(context)
                    .load(url)
                    .config(Bitmap.Config.RGB_565)
                    .into(fragment.imageView);
        }
    }

}
