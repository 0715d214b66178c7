/*
 * Shows the "open" interstitial the first time the loader dialog is dismissed, then sets the
 * activity's isLoaderDismissed flag so later dismissals do nothing.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard;

import android.content.DialogInterface;

class MainActivityLoaderDismissListener implements DialogInterface.OnDismissListener {

    final MainActivity activity;

    MainActivityLoaderDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!activity.isLoaderDismissed) {
            activity.displayInterstitial("open");
            activity.isLoaderDismissed = true;
        }
    }
}
