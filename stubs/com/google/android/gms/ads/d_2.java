/* Stand-in for AdMob's AdRequest (shrunk name d_2); built by f_2. */
package com.google.android.gms.ads;

import com.facebook.ads.AdPlaceholders;

import java.util.function.Supplier;

public class d_2 {

    public static final int ERROR_CODE_NO_FILL = 3;

    d_2() {
    }

    /** Answers the load on the main looper to the listener the ad has by then. */
    void answer(String unitId, Supplier<a_2> listener) {
        AdPlaceholders.post(() -> {
            a_2 current = listener.get();
            if (current != null && AdPlaceholders.filled(unitId)) {
                current.onAdLoaded();
            } else if (current != null) {
                current.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }
}
