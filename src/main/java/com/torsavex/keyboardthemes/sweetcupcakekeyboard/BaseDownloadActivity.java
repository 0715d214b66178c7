/*
 * Shown while the required app is missing. It offers a link to the app's store page and a link
 * onward to activation, and may start a notification service when it leaves the foreground. Every
 * click first checks the network; when offline it shows a dialog and stops. Subclasses fill in
 * changeRequiredAppTitle and goToActivateActivity, which do nothing here. onCreate calls the title
 * hook only after blurry and requiredApp are found.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.a.s;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.f;
import com.afollestad.materialdialogs.k;
import com.afollestad.materialdialogs.l;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.services.ActivateNotificationService;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.AnalyticsUtil;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.ApplyUtils;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.Utils;

public class BaseDownloadActivity extends s implements View.OnClickListener{

    ImageView blurry;
    Toolbar toolbar;
    /**
     * Protected so that subclasses can set its text in changeRequiredAppTitle.
     */
    protected TextView requiredApp;
    AnalyticsUtil analyticsUtil;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);

        analyticsUtil = new AnalyticsUtil(this);
        analyticsUtil.sendEvent("Click_Required_App_Notification",
                "Click", "Required_App_Notification");

        blurry = (ImageView) findViewById(R.id.activate_blurry_background);

        LinearLayout downloadLayout = (LinearLayout) findViewById(R.id.download_layout);
        LinearLayout activateYourThemeLayout = (LinearLayout) findViewById(R.id.activate_your_theme_layout);
        Button downloadButton = (Button) findViewById(R.id.btn_download_required_app);
        requiredApp = (TextView) findViewById(R.id.text_required_app);

        changeRequiredAppTitle();

        // All three views share onClick and are told apart by view id.
        downloadLayout.setOnClickListener(this);
        activateYourThemeLayout.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        
        initToolbar();
    }
    
    @Override
    public void onPause() {
        super.onPause();
        // Runs on every pause, so the checks in activateNotification decide whether anything
        // starts.
        activateNotification();
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return item.getItemId() == R.id.menu_back || super.onOptionsItemSelected(item);
    }

    /**
     * Opens the tracking URL from ApplyUtils. If no activity handles it, the same string is
     * appended as the id of a store web page and opened instead. An ActivityNotFoundException from
     * that second launch is not caught.
     */
    final void goToPlayStore() {
        String packageUrl = ApplyUtils.getPkgWithTracking();
        final Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse(packageUrl));

        try {
            startActivity(launch);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageUrl)));
        }
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.simple_toolbar);
        toolbar.setTitle(R.string.requested_required_app_toolbar_title);
        setSupportActionBar(toolbar);
    }

    /**
     * Empty by default; subclasses override it to fill requiredApp and blurry.
     */
    protected void changeRequiredAppTitle() {}
    
    protected void goToActivateActivity() {}

    protected void showDialog() {
        // Pressing positive logs an event and calls goToPlayStore, and the built dialog is shown
        // at once.
        new k(this)
                .a(R.string.dialog_title_required_app)
                .e(R.string.dialog_not_installed_required_app_message)
                .f(R.string.dialog_button_cancel)
                .h(R.color.dialog_button_color)
                .k(R.string.dialog_go_to_google_play)
                .j(R.color.green_primary)
                .a(new l() {
                    @Override
                    public void onPositive(f dialog) {
                        super.onPositive(dialog);
                        analyticsUtil.sendEvent("Click_Button_Go_To_PlayStore",
                                "Click", "Download_Go_Activity");
                        goToPlayStore();
                    }
                })
                .e()
                .show();
    }

    private void noInternetDialog() {
        // Has only a cancel button and no callback.
        new k(this)
                .a(R.string.dialog_no_internet_title)
                .e(R.string.dialog_no_internet_message)
                .f(R.string.dialog_button_cancel)
                .h(R.color.dialog_button_color)
                .e()
                .show();
    }

    @Override
    public void onClick(View v) {
        // The network check comes first, so even a null view shows the offline dialog when there
        // is no connection.
        if (!Utils.haveNetworkConnection(this)) {
            noInternetDialog();
            analyticsUtil.sendEvent("Download_Go_Activity_No_Internet",
                    "Click", "Download_Go_Activity");
            return;
        }
        
        if (v == null)
            return;
        
        switch (v.getId()) {
            case R.id.download_layout:
            // Both download views lead to the same store launch.
            case R.id.btn_download_required_app:
                analyticsUtil.sendEvent("Click_DownloadRequiredApp",
                        "Click", "Required_App_Notification");
                goToPlayStore();
                break;
            case R.id.activate_your_theme_layout:
                analyticsUtil.sendEvent("Click_ActivateYourTheme_Required_App",
                        "Click", "Required_App_Notification");
                goToActivateActivity();
                break;
            default:
                //do nothing
        }
    }

    /**
     * On every pause it resets activateNotificationBackInApp to false. It starts
     * ActivateNotificationService only when the theme is not activated and
     * activateNotificationShown is false, which a missing key also counts as.
     */
    private void activateNotification() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        sharedPreferences.edit().putBoolean("activateNotificationBackInApp", false).commit();

        // True when the notification has not been shown yet.
        boolean notificationNotShown = !PreferenceManager.getDefaultSharedPreferences(this).getBoolean("activateNotificationShown", false);
        boolean isThemeActivated = ApplyUtils.isThemeActivated(this);

        if (!isThemeActivated && notificationNotShown) {
            // The installed state and the start time in milliseconds are committed synchronously
            // before startService, so both are stored when the service starts.
            sharedPreferences.edit().putBoolean("isRequiredAppInstalled", ApplyUtils.isRequiredAppInstalled(this)).commit();
            sharedPreferences.edit()
                .putLong("startActivateNotification", System.currentTimeMillis()).commit();

            startService(new Intent(this, ActivateNotificationService.class));
        }
    }

}
