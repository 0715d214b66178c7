/*
 * Opens the fonts and sounds activity by explicit class name in the package DynamicPackageName
 * gives; if starting it throws, such as when that activity cannot be found, ApplyUtils.updateApp
 * is called instead.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.fragments;

import android.content.Intent;

import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.ApplyUtils;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.DynamicPackageName;

public class CustomFontsSoundPage extends BaseCustomFontsSoundPage {
    @Override
    protected void openFontsSounds() {
        // Catching every Exception sends any launch failure to the same updateApp path.
        try {
            final Intent intent = new Intent();
            intent.setClassName(DynamicPackageName.getInstance().getPackageName(),
                    "com.jb.gokeyboard.theme.twamericankeyboard.application.main.FontsSoundsActivity");
            getActivity().startActivity(intent);
        } catch (Exception e) {
            ApplyUtils.updateApp(getActivity());
        }
    }
}
