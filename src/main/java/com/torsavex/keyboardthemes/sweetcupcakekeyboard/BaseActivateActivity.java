/*
 * Holds the shared setup for activate screens. Subclasses supply the background and the actual
 * theme application. onCreate logs an analytics event, fetches the InputMethodManager and
 * background view, calls setImageBackground, then wires the button to applyTheme with this app's
 * own package name. imeManager and blurry are assigned before the hook and before any click,
 * because subclasses read both.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;

import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.AnalyticsUtil;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.InputMethodActivity;

public abstract class BaseActivateActivity extends InputMethodActivity{

    /**
     * Package-private so that subclasses in this package can use these views and services
     * directly.
     */
    ImageView blurry;
    Toolbar toolbar;
    AnalyticsUtil analyticsUtil;
    InputMethodManager imeManager;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activate);

        analyticsUtil = new AnalyticsUtil(this);
        analyticsUtil.sendEvent("Click_Activate_Theme_Notification",
                "Click", "Activate_Theme_Notification");
        
        imeManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        blurry = (ImageView) findViewById(R.id.activate_blurry_background);
        // Called after blurry is found, since subclasses set its image here.
        setImageBackground();

        Button activateButton = (Button) findViewById(R.id.btn_activate_theme);
        activateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                analyticsUtil.sendEvent("Click_Activate_Your_Theme",
                        "Click", "Activate_Your_Theme_Screen");
                applyTheme(getPackageName());
            }
        });

        initToolbar();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds no items, yet returning true still lets the menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // menu_back is consumed without any action, and every other item goes to the superclass.
        return item.getItemId() == R.id.menu_back || super.onOptionsItemSelected(item);
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.simple_toolbar);
        toolbar.setTitle(R.string.activate_theme_toolbar_title);
        setSupportActionBar(toolbar);
    }

    public abstract boolean applyTheme(String packageName);
    public abstract void setImageBackground();
}
