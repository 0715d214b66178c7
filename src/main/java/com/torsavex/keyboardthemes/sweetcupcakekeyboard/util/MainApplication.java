/*
 * Application subclass that gives the application context to DynamicPackageName and keeps a static
 * reference to itself for code that has no Context at hand.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.util;

import android.app.Application;
import android.content.Context;

public class MainApplication extends Application {
    private Context context;
    private static MainApplication instance = null;

    public MainApplication() {
    }

    @Override
    public void onCreate() {
        // Runs before super.onCreate and before instance is set, so getInstance and getContext
        // give null until onCreate returns.
        DynamicPackageName.getInstance().setContext(getApplicationContext());
        super.onCreate();
        context = getApplicationContext();
        instance = this;
    }

    public static MainApplication getInstance() {
        return instance;
    }


    public Context getContext() {
        return context;
    }
}
