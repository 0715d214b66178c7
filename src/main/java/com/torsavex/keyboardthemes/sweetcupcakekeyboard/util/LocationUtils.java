/*
 * Checks whether the device's SIM country appears in a fixed list of two-letter country codes.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.ArrayList;

public class LocationUtils {
    /**
     * ISO 3166 two-letter codes compared against the upper-cased SIM country ISO code.
     */
    public static ArrayList<String> UECountries = new ArrayList<String>() {{
        add("BE");
        add("BG");
        add("CZ");
        add("DK");
        add("DE");
        add("EE");
        add("IE");
        add("GR");
        add("ES");
        add("FR");
        add("HR");
        add("IT");
        add("CY");
        add("LV");
        add("LT");
        add("LU");
        add("HU");
        add("MT");
        add("NL");
        add("AT");
        add("PL");
        add("PT");
        add("RO");
        add("SI");
        add("SK");
        add("FI");
        add("SE");
        add("GB");
    }};

    /**
     * Uses only the SIM country, not the network or the locale. For example, a SIM reporting "de"
     * is upper-cased to "DE" and returns true. No telephony service or an empty code returns
     * false.
     */
    public static boolean isEurope(Context ctx) {
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) return false;

        String simCountryIso = tm.getSimCountryIso().toUpperCase();
        if (simCountryIso.isEmpty()) return false;

        return UECountries.contains(simCountryIso);
    }
}
