/*
 * Holds app-wide settings: an enum of fragment screens, fixed IDs and a store name that
 * Global.buildSettingsRequest sends to the server, base URLs that Global.initCoreConfig puts into
 * the Core config, ad and analytics IDs, key strings, fragment tags, mutable screen flags and a
 * default settings JSON. Every field is static except DEFAULT_SETTINGS_JSON, so that one can only
 * be read through an instance. Fields without final can be reassigned at runtime from anywhere in
 * the process, so the values written here are only their starting values.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.util;

public class BaseConstants {
    /**
     * One constant per fragment screen; the *_FRAGMENT_TAG strings further down are separate and
     * not linked to these values by any code here.
     */
    public enum fragmentType {
        MAIN_FRAGMENT, WALLPAPER_LIST_FRAGMENT, WALLPAPER_PREVIEW_FRAGMENT, TEST_KEYBOARD_FRAGMENT, TOP_THEMES_LIST_FRAGMENT, TOP_THEMES_PREVIEW_FRAGMENT
    }

    public static final String STORE = "googleplay";
    /**
     * THEME_ID and EXPORT_ID, together with STORE, are passed unchanged into the SettingsRequest
     * that Global.buildSettingsRequest builds and caches.
     */
    public static final int THEME_ID = 7367;
    public static final int EXPORT_ID = 11872;

    // URL
    public static final String CDN_URL = "http://themecdn.keyboard-vendor.example/";
    /**
     * Global.initCoreConfig copies CDN_URL, DIRECT_URL and DIRECT_URL_NEWSLETTER into the Core
     * config once, so changing them at runtime after that first call has no effect on the Core.
     */
    public static final String DIRECT_URL = "http://api.keyboard-vendor.example/";
    public static final String DIRECT_URL_NEWSLETTER = "https://reg-api.keyboard-vendor.example/";

    // Constants for GCM.
    public static final String GCM_SENDER_ID = "YOUR_GCM_SENDER_ID";

    //Facebook ads
    public static String FACEBOOK_APP_ID = "YOUR_FACEBOOK_APP_ID";
    /**
     * These ID fields are not final, so any code can replace them before the ad or analytics code
     * reads them.
     */
    public static String FACEBOOK_NATIVE_AD_WALLPAPERS = "YOUR_FACEBOOK_NATIVE_AD_WALLPAPERS_ID";
    public static String FACEBOOK_NATIVE_AD_ACTIVITY = "YOUR_FACEBOOK_NATIVE_AD_ACTIVITY_ID";
    public static String FACEBOOK_INTERSTITIAL_ID = "YOUR_FACEBOOK_INTERSTITIAL_ID";
    public static String FACEBOOK_BANNER_ID = "YOUR_FACEBOOK_BANNER_ID";

    //IDs
    public static String GOOGLE_ANALYTICS_ID = "YOUR_GOOGLE_ANALYTICS_ID";
    public static String ADMOB_INTERSTITIAL_ID = "YOUR_ADMOB_INTERSTITIAL_ID";
    public static String ADMOB_BANNER_ID = "YOUR_ADMOB_BANNER_ID";
    public static String MOBILECORE_DEV_HASH = "YOUR_MOBILECORE_DEV_HASH";


    // Receiver tag.
    public static final String BRING_TO_FRONT_INTENT_FILTER = "bring.to.front.main.app";

    /**
     * Same string as Constants.GO_KEYBOARD_PACKAGE_NAME; the two constants must be changed
     * together or callers of each will disagree.
     */
    public final static String GO_KEYBOARD_PACKAGE_NAME = "com.jb.emoji.gokeyboard";
    /**
     * Each constant is used as a lookup key. Renaming a constant is harmless, but changing its
     * string value changes the key it names, and data stored under the old string will no longer
     * be found.
     */
    public final static String IS_ZOMBIE_EFFECT = "zombieeffect";
    public final static String IS_ZOMBIE_SERVICE_CANCELED = "zombieservicecanceled";
    public final static String IS_FIRST_NOTIFICATION_SHOW = "activateNotificationShown";
    public final static String IS_NOTIFY_INSTALL_SHOW = "notifyInstallServiceShown";
    public final static String IS_FIRST_INSTALL_GO_NOTIFICATION_SHOW = "activateGoNotificationShown";
    public final static String IS_FIRST_RATE_NOTIFICATION_SHOW = "rateNotificationShown";
    public final static String IS_BACK_FROM_WIFI = "backfromwifi";
    public final static String IS_GO_KEYBOARD_INSTALLED = "isRequiredAppInstalled";
    public final static String START_ACTIVATE_SERVICE_ELAPSED_TIME = "startActivateNotification";
    public final static String IS_BACK_IN_APP = "activateNotificationBackInApp";
    public final static String IS_ADS_IDENTIFIER_FIRST_SHOW = "firstAdsIdentifierShow";

    //Fragment tags
    public static String MAIN_FRAGMENT_TAG = "main_fragment_tag";
    public static String WALLPAPERS_FRAGMENT_TAG = "wallpapers_fragment_tag";
    public static String WALLPAPERS_PREVIEW_FRAGMENT_TAG = "wallpapers_preview_fragment_tag";
    public static String TEST_KEYBOARD_FRAGMENT_TAG = "test_keyboard_fragment_tag";

    public static String TOP_THEMES_FRAGMENT_TAG = "top_themes_fragment_tag";
    public static String TOP_THEMES_PREVIEW_FRAGMENT_TAG = "top_themes_preview_fragment_tag";

    //Screen flags
    public static boolean isWelcomeScreen = false;
    public static boolean isFontScreen = false;
    public static boolean isSoundScreen = false;
    public static boolean isBackgroundScreen = false;
    public static boolean isApplyThemeScreen = false;
    public static boolean isSetActiveScreen = false;
    public static boolean isMoreThemesScreen = false;

    public static boolean isClickWallpapersButtonScreen = false;
    public static boolean isClickWallpaperScreen = false;
    public static boolean isClickBackFromWallpapersPreviewScreen = false;
    public static boolean isClickBackFromWallpaperScreen = false;


    /**
     * The advertising section holds banners_on and interstitials_on entries, each with a name and
     * an enabled flag and some with a preferred provider. Under providers, each entry has start
     * and change priorities and an optional extra block.
     */
    public String DEFAULT_SETTINGS_JSON = "{\"rateThemeButton\": true, \"moreThemesButton\": true, \"custom_fonts\": true, \"advertising\": {\"banners_on\": [{\"enabled\": true, \"name\": \"admob\"}, {\"enabled\": true, \"name\": \"t-me\"}], \"interstitials_on\": [{\"enabled\": true, \"name\": \"open\", \"preferred\": \"mobilecore\"}, {\"enabled\": false, \"name\": \"exit\"}, {\"enabled\": true, \"name\": \"btn_set\"}, {\"enabled\": true, \"name\": \"btn_rate\"}, {\"enabled\": true, \"name\": \"btn_moreth\"}, {\"enabled\": true, \"name\": \"btn_seewp\"}, {\"enabled\": false, \"name\": \"btn_remote1\"}, {\"enabled\": false, \"name\": \"btn_remote2\"}, {\"enabled\": false, \"name\": \"btn_remote_3\"}, {\"enabled\": true, \"name\": \"btn_applywp\"}, {\"enabled\": true, \"name\": \"back_wp\"}, {\"enabled\": true, \"name\": \"btn_customize\", \"preferred\": \"admob\"}, {\"enabled\": true, \"name\": \"back_ct\", \"preferred\": \"admob\"}, {\"enabled\": true, \"name\": \"btn_customize\", \"preferred\": \"admob\"}, {\"enabled\": true, \"name\": \"btn_customize_pre\", \"preferred\": \"admob\"}, {\"enabled\": true, \"name\": \"back_ta\", \"preferred\": \"admob\"}, {\"enabled\": true, \"name\": \"btn_applytm\", \"preferred\": \"admob\"}], \"providers\": [{\"priority\": {\"start\": 0, \"change\": 1}, \"name\": \"admob\"}, {\"priority\": {\"start\": 0, \"change\": 5}, \"name\": \"mobilecore\", \"extra\": {\"showStickee\": false}}, {\"priority\": {\"start\": -1, \"change\": -1}, \"name\": \"t-me\"}, {\"priority\": {\"start\": -10, \"change\": -10}, \"name\": \"facebook\"}]}}";
}
