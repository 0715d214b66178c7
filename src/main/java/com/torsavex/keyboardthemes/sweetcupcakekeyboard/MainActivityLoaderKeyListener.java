/*
 * Sends analytics when the back key reaches the loader dialog: the time since the activity's
 * lastTime is logged and sent as a timing event, followed by a back-button click event.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard;

import android.content.DialogInterface;
import android.util.Log;
import android.view.KeyEvent;

class MainActivityLoaderKeyListener implements DialogInterface.OnKeyListener {

    final MainActivity activity;

    /*******************************************************************************
     * Loader key listener
     ******************************************************************************/
    MainActivityLoaderKeyListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Every key, the back key included, ends by returning false, so the dialog still handles
        // the key itself after the events are sent.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: lastTime 1000 and a current time of 4500 give 3500 ms spent on the loader.
            long spent_time = System.currentTimeMillis() - activity.lastTime;
            Log.v("Time_after ", "" + (spent_time));
            activity.sendTimeEventWrapper("TimeSpentIn_Loading_Screen", spent_time, "Entry_Loader_Screen__Exit_Loader_Screen", "Loader_Screen");
            activity.sendEventWrapper("BackPhone_Button_Loader_Screen", "Click", "Loader_Screen");
        }
        return false;
    }
}
