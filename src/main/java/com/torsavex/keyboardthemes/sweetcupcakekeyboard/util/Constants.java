/*
 * Fixed package names, display names, a store link, and intent action and extra-key strings for
 * talking to other keyboard apps. It also holds the mutable STEP strings and PACKAGE_PREFIX, which
 * PackageNameComparator strips from names before it ranks them.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.util;

public class Constants {
    /**
     * DEFAULT_PACKAGE_NAME and NEW_EMOJI_PACKAGE_NAME hold the same string, and DEFAULT_URL embeds
     * it as its id parameter.
     */
    public static final String DEFAULT_PACKAGE_NAME = "com.newapp.emoji.keyboard";
    public static final String DEFAULT_NAME = "Emoji Keyboard";
    public static final String DEFAULT_URL = "market://details?id=com.newapp.emoji.keyboard";

    public static final String GINGER_PACKAGE_NAME = "com.gingersoftware.android.keyboard";
    public static final String GINGER_NAME = "Ginger Keyboard";
    public static final String GO_KEYBOARD_PACKAGE_NAME = "com.jb.emoji.gokeyboard";
    public static final String AMERICAN_PACKAGE_NAME = "com.jb.gokeyboard.theme.twamericankeyboard";
    public static final String NEW_EMOJI_PACKAGE_NAME = "com.newapp.emoji.keyboard";
    public static final String AMERICAN_THEME_STORE_CLASS = "com.jb.gokeyboard.theme.twamericankeyboard.setup.MoreThemesActivity";
    /**
     * Intent action strings and extra keys; both sides of the broadcast must use exactly these
     * strings, so they cannot be changed on one side alone.
     */
    public static final String GINGER_REC_THEME_INTENT = "com.gingersoftware.android.keyboard.TME_THEME_APPLIED";
    public static final String GINGER_SEND_THEME_INTENT = "com.gingersoftware.android.keyboard.TME_THEME_RECEIVED";
    public static final String GINGER_THEME_ID_EXTRA = "TmeThemeId";
    public static final String GINGER_THEME_APPLIED_EXTRA = "TmeThemeApplied";
    public static final String GINGER_THEME_APPLIED_ERROR_EXTRA = "TmeThemeAppliedError";

    /**
     * Mutable static strings that start empty; anything that reads them before they are assigned
     * gets an empty string, not null.
     */
    public static String STEP1 = "";
    public static String STEP2 = "";
    public static String STEP3 = "";

    /**
     * Both prefixes end in a dot, so once the comparator removes them the remaining name starts at
     * the next segment.
     */
    public static final String[] PACKAGE_PREFIX = new String[]{"com.newapp.emoji.keyboard.", "com.torsavex.keyboardthemes."};
}
