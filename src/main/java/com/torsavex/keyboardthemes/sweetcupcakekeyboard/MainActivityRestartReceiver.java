/*
 * Broadcast receiver that reopens MainActivity with the extra keyboardIsInstalled set to true. The
 * API level passed to the constructor picks the launch flags. At KitKat or below, the task is
 * cleared, a new task is started and "api_19" is added. Otherwise, an existing instance is brought
 * to the front.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

class MainActivityRestartReceiver extends BroadcastReceiver {

    final MainActivity activity;
    /**
     * Compared with Build.VERSION_CODES.KITKAT (19), so a value of 19 takes the clear-task branch
     * and 20 takes the reorder branch.
     */
    final int apiVersion;

    MainActivityRestartReceiver(MainActivity activity, int apiVersion) {
        this.activity = activity;
        this.apiVersion = apiVersion;
    }

    @Override
    public void onReceive(Context context, Intent broadcast) {
        // Create intent to restart main activity
        Intent intent = new Intent(context, MainActivity.class);

        // Check api version
        if (apiVersion <= Build.VERSION_CODES.KITKAT) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("api_19", true);
        } else {
            // setFlags replaces all flags on the intent, unlike the addFlags calls in the other
            // branch.
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        }

        intent.putExtra("keyboardIsInstalled", true);
        activity.startActivity(intent);
    }
}
