/*
 * Feeds the promoted themes from the activity's cached server response into a list of thumbnails.
 * The constructor copies serverResponse.promoted into promotedThemesResponses once, so items added
 * to or removed from that response list afterwards do not show. onCreateViewHolder makes a
 * ThemeImageHolder for each row, and onBindViewHolder pushes that row's preview image, screenshots
 * and package name into it. refreshImages only reorders the copied list, so the caller must notify
 * the list of the change afterwards.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.store;

import android.app.Activity;
import android.support.v7.widget.co;
import android.support.v7.widget.dn;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsavex.keyboardthemes.sweetcupcakekeyboard.MainActivity;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.R;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.api.response.PromotedThemesResponse;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.api.response.ServerResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ThemesRecyclerAdapter extends co<dn> {

    private ServerResponse serverResponse;
    private List<PromotedThemesResponse> promotedThemesResponses = new ArrayList<>();
    private Activity activity;

    public ThemesRecyclerAdapter(Activity activity) {
        this.activity = activity;
        // The activity must be a MainActivity. A null response or a null promoted list leaves the
        // list empty, and getItemCount then returns 0.
        serverResponse = ((MainActivity) activity).getServerResponse();
        populateThemesList();
    }

    @Override
    public dn onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.theme_image, parent, false);

        return new ThemeImageHolder(itemView, activity);
    }

    @Override
    public void onBindViewHolder(dn holder, int position) {

        ((ThemeImageHolder) holder).loadImage(promotedThemesResponses.get(position).preview_image);
        ((ThemeImageHolder) holder).setFullResImage(promotedThemesResponses.get(position).screenshots);
        ((ThemeImageHolder) holder).setPackageForTheme(promotedThemesResponses.get(position).package_name);
    }

    @Override
    public int getItemCount() {

        if (promotedThemesResponses == null) return 0;

        return promotedThemesResponses.size();
    }

    public void refreshImages() {
        // The shuffle reorders the list in place, so [A, B, C] may become [C, A, B], and the item
        // count stays the same.
        Collections.addAll(promotedThemesResponses);
        Collections.shuffle(promotedThemesResponses);
    }

    private void populateThemesList() {

        if (serverResponse != null) {
            if (serverResponse.promoted != null) {
                for (PromotedThemesResponse data : serverResponse.promoted) {
                    promotedThemesResponses.add(data);
                }
            }
        }
    }
}
