/*
 * Lists the themes of a HyperpushItem, with one ThemeHolder row per entry in data.items, and binds
 * each row through loadTheme. The count is zero when data.items is null, but data itself must not
 * be null.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.themes;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.co;
import android.support.v7.widget.dn;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsavex.keyboardthemes.sweetcupcakekeyboard.R;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.hyperpush.HyperpushItem;

public class RecyclerAdapter extends co<dn> {

    private Context mContext;
    private Activity themesActivity;
    HyperpushItem data;

    public RecyclerAdapter(Activity themesActivity, HyperpushItem data) {
        super();
        mContext = themesActivity.getApplicationContext();

        this.themesActivity = themesActivity;
        this.data = data;
    }

    @Override
    public dn onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;


        itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.image_list_item, parent, false);

        return new ThemeHolder(itemView, themesActivity);
    }

    @Override
    public void onBindViewHolder(dn holder, int position) {

        if (holder instanceof ThemeHolder)
            ((ThemeHolder) holder).loadTheme(data.items.get(position));
    }

    @Override
    public int getItemCount() {

        if (data.items == null) return 0;

        return data.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position reports its own type value, so rows 0 and 1 give types 0 and 1.
        // onCreateViewHolder ignores the type and always inflates the same layout.
        return position;
    }
}
