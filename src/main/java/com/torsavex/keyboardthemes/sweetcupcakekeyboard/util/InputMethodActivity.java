package com.torsavex.keyboardthemes.sweetcupcakekeyboard.util;

import android.support.v7.a.s;
import android.view.inputmethod.InputMethodManager;

/**
 * Activity that can open the system input method picker and learn when the user is back from it:
 * the picker takes the window focus, so the first focus gain after pickInput ends the pick.
 */
public class InputMethodActivity extends s {

    private boolean pickerShown;

    /**
     * Shows the system input method picker and waits for the window to get its focus back.
     */
    public void pickInput() {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showInputMethodPicker();
        pickerShown = true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && pickerShown) {
            pickerShown = false;
            onInputMethodPicked();
        }
    }

    /**
     * Called once the picker opened by pickInput has closed. Empty by default.
     */
    protected void onInputMethodPicked() {
    }
}
