/* Stand-in for Google Analytics' EventBuilder (shrunk name l): a category, b action, c label, a() build. */
package com.google.android.gms.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class l {

    private final Map<String, String> mHit = new LinkedHashMap<>();

    public l() {
        mHit.put("type", "event");
    }

    public l a(String category) {
        mHit.put("category", category);
        return this;
    }

    public l b(String action) {
        mHit.put("action", action);
        return this;
    }

    public l c(String label) {
        mHit.put("label", label);
        return this;
    }

    public Map<String, String> a() {
        return new LinkedHashMap<>(mHit);
    }
}
