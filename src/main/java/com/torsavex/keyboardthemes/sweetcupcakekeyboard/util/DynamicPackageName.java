package com.torsavex.keyboardthemes.sweetcupcakekeyboard.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.torsavex.keyboardthemes.sweetcupcakekeyboard.api.response.ServerResponse;

/**
 * Process-wide holder of the keyboard app the theme is applied to: its package, display name and
 * store URL. Starts from the Constants defaults; the settings may name another keyboard.
 */
public class DynamicPackageName {

    private static final String PREFS_NAME = "dynamic_package_name";
    private static final String KEY_PACKAGE = "package";
    private static final String KEY_NAME = "name";
    private static final String KEY_URL = "url";

    private static DynamicPackageName instance;

    private Context context;
    private String packageName = Constants.DEFAULT_PACKAGE_NAME;
    private String name = Constants.DEFAULT_NAME;
    private String packageUrl = Constants.DEFAULT_URL;

    public static DynamicPackageName getInstance() {
        if (instance == null) {
            instance = new DynamicPackageName();
        }
        return instance;
    }

    /**
     * The context save() writes with; MainApplication sets the application context.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getName() {
        return name;
    }

    public String getPackageUrl() {
        return packageUrl;
    }

    /**
     * Takes the keyboard the settings name; each value the response leaves empty (or a null
     * response) gives the default.
     */
    public void setServerResponse(ServerResponse serverResponse) {
        packageName = Constants.DEFAULT_PACKAGE_NAME;
        name = Constants.DEFAULT_NAME;
        packageUrl = Constants.DEFAULT_URL;
        if (serverResponse == null) {
            return;
        }
        if (!TextUtils.isEmpty(serverResponse.apply_to_package)) {
            packageName = serverResponse.apply_to_package;
        }
        if (!TextUtils.isEmpty(serverResponse.apply_to_name)) {
            name = serverResponse.apply_to_name;
        }
        if (!TextUtils.isEmpty(serverResponse.apply_to_package_install_url)) {
            packageUrl = serverResponse.apply_to_package_install_url;
        }
    }

    /**
     * Persists the current keyboard so a later process (an alarm, a notification) finds it.
     */
    public void save() {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY_PACKAGE, packageName)
                .putString(KEY_NAME, name)
                .putString(KEY_URL, packageUrl)
                .commit();
    }

    /**
     * Restores what save() kept; values never saved stay as they are.
     */
    public void loadGlobalDynamicPackage(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        packageName = prefs.getString(KEY_PACKAGE, packageName);
        name = prefs.getString(KEY_NAME, name);
        packageUrl = prefs.getString(KEY_URL, packageUrl);
    }
}
