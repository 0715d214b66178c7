package com.torsavex.keyboardthemes.sweetcupcakekeyboard.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

/**
 * Network check and store links.
 */
public class Utils {

    /**
     * Request code of the input method settings screen (ApplyUtils.goToEnableKeyboard).
     */
    public static final int ENABLE_GO_REQUEST = 101;

    public static boolean haveNetworkConnection(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Opens the url; a market:// url falls back to the same page on the store's web site when no
     * store app handles it.
     */
    public static void openGooglePlay(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            String webUrl = url.replace("market://details", "https://play.google.com/store/apps/details")
                    .replace("market://search", "https://play.google.com/store/search");
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)));
        }
    }

    /**
     * The developer's apps: a store search for this app's package namespace, which all of the
     * developer's themes share (e.g. "com.example.keyboardthemes").
     */
    public static void moreApps(Activity activity) {
        String packageName = activity.getPackageName();
        openGooglePlay(activity, "market://search?q=" + packageName.substring(0, packageName.lastIndexOf('.')));
    }

    /**
     * This app's store page.
     */
    public static void rateUs(Activity activity) {
        openGooglePlay(activity, "market://details?id=" + activity.getPackageName());
    }
}
