/*
 * Process-wide static holder for the Core client, the last ServerResponse and a cached
 * SettingsRequest. initCoreConfig sets up Core once with the BaseConstants URLs, and
 * buildSettingsRequest builds the device request once and reuses it. setServerResponse stores the
 * response and also hands it to DynamicPackageName. The feature and ad getters all read that one
 * shared response: feature flags default to true until a response is set, and lookups that meet a
 * missing response or missing field return null or false because they catch the
 * NullPointerException.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.torsavex.keyboardthemes.sweetcupcakekeyboard.api.Core;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.api.request.SettingsRequest;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.api.response.BannersEnabledResponse;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.api.response.BannersToggleResponse;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.api.response.ButtonResponse;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.api.response.InterstitialToogleResponse;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.api.response.ServerResponse;

import java.util.Locale;

public class Global {
    private static Core core;
    private static ServerResponse serverResponse;
    private static SettingsRequest settingsRequest;

    /**
     * Only runs while no Core is stored, so repeat calls, or calls after setCore has stored a
     * non-null Core, change nothing.
     */
    public static void initCoreConfig() {
        if (getCore() == null) {
            Core core = Core.getInst();
            core.getCoreConfig().setDirectNewsLetterUrl(BaseConstants.DIRECT_URL_NEWSLETTER);
            core.getCoreConfig().setCdnUrl(BaseConstants.CDN_URL);
            core.getCoreConfig().setDirectUrl(BaseConstants.DIRECT_URL);
            setCore(core);
        }
    }


    public static Core getCore() {
        return core;
    }

    public static void setCore(Core core) {
        Global.core = core;
    }

    /**
     * Passes the response to DynamicPackageName before storing it here, so both hold the same
     * object; passing null clears both.
     */
    public static void setServerResponse(ServerResponse serverResponse) {
        DynamicPackageName.getInstance().setServerResponse(serverResponse);
        Global.serverResponse = serverResponse;
    }

    public static ServerResponse getServerResponse() {
        return serverResponse;
    }

    //dynamic moving hand state
    public static boolean isMovingHandEnabled() {
        // Before any response is stored, this returns true. After that it reflects the server's
        // field.
        return serverResponse == null ? true : serverResponse.entrySwypeHand;
    }

    //dynamic mobilecore's stickee state
    public static boolean isMobileCoreStickeeEnabled() {
        return serverResponse == null ? true : serverResponse.mobileCoreStickee;
    }

    //dynamic identifier state
    public static boolean isAdsIdentifierEnabled() {
        return serverResponse == null ? true : serverResponse.showAdvertisingInfo;
    }

    //dynamic button
    public static ButtonResponse getDynamicButton() {
        // Returns the first non-null button in the list. It returns null when there is no
        // response, the list is null or every entry is null.
        try {
            for (ButtonResponse dynamicButton : serverResponse.buttons) {
                if (dynamicButton != null) {
                    return dynamicButton;
                }
            }
        } catch (NullPointerException e) {
            return null;
        }
        return null;
    }

    //dynamic small banner state
    public static boolean isSmallBannerEnabled(String spotName) {
        BannersToggleResponse dynamicSmallBanner = getSmallBannerStatus(spotName);
        if (dynamicSmallBanner == null) return false;
        return dynamicSmallBanner.enabled;
    }

    //dynamic banner state
    public static boolean isBannerEnabled(String spotName) {
        BannersEnabledResponse dynamicBanner = getBannerStatus(spotName);
        if (dynamicBanner == null) return false;
        return dynamicBanner.enabled;
    }

    /**
     * Returns the configured frequency only for an enabled spot. A disabled spot, an unknown spot
     * or a missing response all give 0.
     */
    public static int getBannerEnabledFrequency(String spotName) {
        BannersEnabledResponse dynamicBanner = getBannerStatus(spotName);
        if (dynamicBanner != null && dynamicBanner.enabled) return dynamicBanner.frequency;
        return 0;
    }

    /**
     * Returns the first entry whose name equals spotName. A null entry or null name inside the
     * loop throws, and the catch returns null even if a later entry would match. A null spotName
     * matches nothing.
     */
    public static BannersEnabledResponse getBannerStatus(String spotName) {
        try {
            for (BannersEnabledResponse dynamicBanner : serverResponse.advertising.bannersEnabled) {
                if (dynamicBanner.name.equals(spotName)) return dynamicBanner;
            }
        } catch (NullPointerException e) {
            return null;
        }
        return null;
    }

    public static BannersToggleResponse getSmallBannerStatus(String spotName) {
        try {
            for (BannersToggleResponse dynamicSmallBanner : serverResponse.advertising.bannersOn) {
                if (dynamicSmallBanner.name.equals(spotName)) return dynamicSmallBanner;
            }
        } catch (NullPointerException e) {
            return null;
        }
        return null;
    }

    public static InterstitialToogleResponse getInterstitialOnObject(String spotName) {
        try {
            for (InterstitialToogleResponse interstitialToogleResponse : serverResponse.advertising.interstitialsOn) {
                if (interstitialToogleResponse.name.equals(spotName))
                    return interstitialToogleResponse;
            }
        } catch (NullPointerException e) {
            return null;
        }
        return null;
    }

    /**
     * Built on the first call and then cached for the life of the process, so later calls ignore
     * their context and any changes to display, SIM or locale.
     */
    public static SettingsRequest buildSettingsRequest(Context context) {
        if (settingsRequest == null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // For example, a 1080 by 1920 display gives "1080x1920".
            String resolution = metrics.widthPixels + "x" + metrics.heightPixels;
            String carrier = "";
            String country = "";
            try {
                // If the telephony service is missing or throws, carrier stays empty and country
                // comes from the default locale instead of the SIM.
                TelephonyManager tManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (tManager != null) {
                    carrier = tManager.getNetworkOperatorName();
                    country = tManager.getSimCountryIso();
                } else {
                    country = Locale.getDefault().getCountry();
                }
            } catch (Exception e) {
                carrier = "";
                country = Locale.getDefault().getCountry();
            }

            // An empty SIM country, as on a device without a SIM, also falls back to the default
            // locale's country code.
            if (country.equals("")) {
                country = Locale.getDefault().getCountry();
            }

            String locale = Locale.getDefault().getLanguage();
            // The argument order must match the SettingsRequest constructor: the value 2, theme
            // ID, language, country, carrier, export ID, resolution, screen density, store.
            settingsRequest = new SettingsRequest(2, BaseConstants.THEME_ID,
                    locale, country, carrier, BaseConstants.EXPORT_ID,
                    resolution, metrics.density, BaseConstants.STORE);
        }

        return settingsRequest;
    }
}
