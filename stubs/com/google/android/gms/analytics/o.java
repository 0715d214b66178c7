/* Stand-in for Google Analytics' TimingBuilder (shrunk name o): b category, a(long) value, a(String) name, c label, a() build. */
package com.google.android.gms.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class o {

    private final Map<String, String> mHit = new LinkedHashMap<>();

    public o() {
        mHit.put("type", "timing");
    }

    public o b(String category) {
        mHit.put("category", category);
        return this;
    }

    public o a(long value) {
        mHit.put("value", String.valueOf(value));
        return this;
    }

    public o a(String name) {
        mHit.put("name", name);
        return this;
    }

    public o c(String label) {
        mHit.put("label", label);
        return this;
    }

    public Map<String, String> a() {
        return new LinkedHashMap<>(mHit);
    }
}
