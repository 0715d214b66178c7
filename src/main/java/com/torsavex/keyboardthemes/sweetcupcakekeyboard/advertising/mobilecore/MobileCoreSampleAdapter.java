package com.torsavex.keyboardthemes.sweetcupcakekeyboard.advertising.mobilecore;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Plain text rows that MobileCore's native ads adapter puts its ad rows between.
 */
public class MobileCoreSampleAdapter extends ArrayAdapter<String> {

    public MobileCoreSampleAdapter(Context context, ArrayList<String> items) {
        super(context, android.R.layout.simple_list_item_1, items);
    }
}
