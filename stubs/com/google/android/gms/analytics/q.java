/* Stand-in for Google Analytics' Tracker (shrunk name q): writes each hit to the log (tag "Analytics"). */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class q {

    private final String mTrackingId;
    private String mScreenName;

    q(String trackingId) {
        mTrackingId = trackingId;
    }

    public void a(String screenName) {
        mScreenName = screenName;
    }

    public void a(Map<String, String> hit) {
        Map<String, String> sent = new LinkedHashMap<>(hit);
        if (mScreenName != null) {
            sent.put("screen", mScreenName);
        }
        Log.i("Analytics", mTrackingId + " " + sent);
    }
}
