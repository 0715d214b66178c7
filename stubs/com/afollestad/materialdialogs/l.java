// Stand-in for material-dialogs' button callback: callers override one or both, so both do nothing here.
package com.afollestad.materialdialogs;

public abstract class l {
    public void onPositive(f dialog) {}

    public void onNegative(f dialog) {}
}
