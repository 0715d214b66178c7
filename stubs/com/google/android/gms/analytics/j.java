/* Stand-in for Google Analytics' GoogleAnalytics (shrunk name j): a(Context) instance, a(id) new tracker. */
package com.google.android.gms.analytics;

import android.content.Context;

public class j {

    private static j sInstance;

    public static synchronized j a(Context context) {
        if (sInstance == null) {
            sInstance = new j();
        }
        return sInstance;
    }

    public q a(String trackingId) {
        return new q(trackingId);
    }
}
