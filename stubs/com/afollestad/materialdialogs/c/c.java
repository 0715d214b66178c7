// Stand-in for material-dialogs' runnable that hides the soft keyboard of the dialog's input field.
package com.afollestad.materialdialogs.c;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.afollestad.materialdialogs.f;
import com.afollestad.materialdialogs.k;

public class c implements Runnable {
    private final f dialog;

    public c(f dialog, k builder) { this.dialog = dialog; }

    @Override
    public void run() {
        ((InputMethodManager) dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(dialog.f().getWindowToken(), 0);
    }
}
