/* Stand-in for Google Analytics' ScreenViewBuilder (shrunk name n): a() builds a screen-view hit. */
package com.google.android.gms.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class n {

    public Map<String, String> a() {
        Map<String, String> hit = new LinkedHashMap<>();
        hit.put("type", "screenview");
        return hit;
    }
}
