/*
 * Opens the theme maker activity by explicit class name in the package DynamicPackageName gives;
 * if starting it throws, such as when that activity cannot be found, ApplyUtils.updateApp is
 * called instead.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.fragments;

import android.content.Intent;

import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.ApplyUtils;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.DynamicPackageName;

public class CustomBackgroundPage extends BaseCustomBackgroundPage {
    @Override
    protected void openBackgrounds() {
        // Catching every Exception sends any launch failure to the same updateApp path.
        try {
            final Intent intent = new Intent();
            intent.setClassName(DynamicPackageName.getInstance().getPackageName(),
                    "com.jb.gokeyboard.theme.twamericankeyboard.application.main.thememaker.ThemeMakerActivity");
            getActivity().startActivity(intent);
        } catch (Exception e) {
            ApplyUtils.updateApp(getActivity());
        }
    }
}
