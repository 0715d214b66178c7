// Stand-in for material-dialogs' runnable that shows the soft keyboard for the dialog's input field.
package com.afollestad.materialdialogs.c;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.afollestad.materialdialogs.f;
import com.afollestad.materialdialogs.k;

public class b_2 implements Runnable {
    private final f dialog;

    public b_2(f dialog, k builder) { this.dialog = dialog; }

    @Override
    public void run() {
        dialog.f().requestFocus();
        ((InputMethodManager) dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(dialog.f(), InputMethodManager.SHOW_IMPLICIT);
    }
}
