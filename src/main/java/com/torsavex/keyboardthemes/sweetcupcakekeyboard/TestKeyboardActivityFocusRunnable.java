/*
 * Runs after the delay posted by onResume. It asks the input method manager to show the soft
 * keyboard for the test field with SHOW_IMPLICIT, then calls initBanners, which skips loading when
 * a banner field is already set.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class TestKeyboardActivityFocusRunnable implements Runnable {

    final TestKeyboardActivity activity;

    TestKeyboardActivityFocusRunnable(TestKeyboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        InputMethodManager mgr = (InputMethodManager) activity.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        mgr.showSoftInput(activity.test, InputMethodManager.SHOW_IMPLICIT);

        // Init banner
        activity.initBanners();
    }
}
