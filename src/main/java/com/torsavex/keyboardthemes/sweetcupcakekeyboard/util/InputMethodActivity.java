package com.torsavex.keyboardthemes.sweetcupcakekeyboard.util;

import android.provider.Settings;
import android.support.v7.a.s;
import android.view.inputmethod.InputMethodManager;

/**
 * Activity that can open the system input method picker and learn when the user picked another
 * input method: the picker takes the window focus, so the first focus gain after pickInput with a
 * changed input method ends the pick.
 */
public class InputMethodActivity extends s {

    /* The input method when pickInput opened the picker; null when no pick is pending */
    private String inputBeforePick;

    /**
     * Shows the system input method picker and waits for the window to get its focus back.
     */
    public void pickInput() {
        inputBeforePick = currentInput();
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showInputMethodPicker();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && inputBeforePick != null && !inputBeforePick.equals(currentInput())) {
            inputBeforePick = null;
            onInputMethodPicked();
        }
    }

    private String currentInput() {
        return String.valueOf(Settings.Secure.getString(getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD));
    }

    /**
     * Called once another input method was picked in the picker opened by pickInput. Empty by
     * default.
     */
    protected void onInputMethodPicked() {
    }
}
