package com.torsavex.keyboardthemes.sweetcupcakekeyboard.util;

import android.content.Context;

import com.google.android.gms.analytics.j;
import com.google.android.gms.analytics.l;
import com.google.android.gms.analytics.n;
import com.google.android.gms.analytics.o;
import com.google.android.gms.analytics.q;

/**
 * Holds one tracker built from the analytics ID in BaseConstants; every send method goes through
 * that same instance.
 */
public class AnalyticsUtil {
    private q mTracker;

    public AnalyticsUtil(Context context) {
        mTracker = j.a(context).a(BaseConstants.GOOGLE_ANALYTICS_ID);
    }

    public void sendEvent(String category, String action, String lable) {
        mTracker.a(new l().a(category).b(action).c(lable).a());
    }

    public void sendTimeEvent(String category, long value, String name, String label) {
        mTracker.a(new o().b(category).a(value).a(name).c(label).a());
    }

    public void sendScreen(String screenName) {
        // The screen name goes to the tracker first, then the built hit is sent, in that order.
        mTracker.a(screenName);
        mTracker.a(new n().a());
    }

    public q getTracker() {
        return mTracker;
    }
}
