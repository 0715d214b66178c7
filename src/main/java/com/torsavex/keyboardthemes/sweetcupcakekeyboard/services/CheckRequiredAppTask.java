/*
 * A timer task that, on each tick, decides whether to stop the activation service and whether to
 * post one of two notifications. It stops the service when the app has flagged a return, when the
 * theme is active, or when the required app is present, posting an activate notification in that
 * last case. Once five minutes have passed since a stored start time, it posts an install
 * notification if neither the required app nor the current package is installed, then stops. Each
 * notification is guarded by a boolean in the default shared preferences that is set when it is
 * posted, and all state is read through the service's static context.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.services;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.br;
import android.widget.RemoteViews;

import com.torsavex.keyboardthemes.sweetcupcakekeyboard.ActivateActivity;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.DownloadActivity;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.R;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.ApplyUtils;

import java.util.TimerTask;

public class CheckRequiredAppTask extends TimerTask {
    final ActivateNotificationService service;

    protected CheckRequiredAppTask(ActivateNotificationService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // Refreshed on every tick, so the install check further down tests the package name
        // current at that moment.
        service.packageName = ApplyUtils.getPackageName();

        // Checked first because isBackInApp also clears the flag; a set flag stops the service
        // even when the theme is not yet active.
        if (isBackInApp()){
            ActivateNotificationService.stopService();
        }
        else if (isThemeActivated()) { //Close the task if flag is active
            ActivateNotificationService.stopService();
        }
        else {
            //Check if required app is installed
            if( isRequiredAppInstalled())
            {
                if (!PreferenceManager.getDefaultSharedPreferences(ActivateNotificationService.context).getBoolean("activateNotificationShown", false)){
                    showActivateNotification();
                    service.analyticsUtil.sendEvent("Show_Activate_Theme_Notification", "Open", "Activate_Theme_Notification");
                }
                ActivateNotificationService.stopService();

            }
            //If not check if we're out of time to close the task
            if (isOutOfTime()){
                // The install prompt is due only when neither app is installed; in every
                // out-of-time case the service is stopped below.
                if (!isRequiredAppInstalled() && !ApplyUtils.isPackageInstalled(ActivateNotificationService.context, service.packageName)){
                    if (!PreferenceManager.getDefaultSharedPreferences(ActivateNotificationService.context).getBoolean("activateGoNotificationShown", false)){
                        showInstallRequiredAppNotification();
                        service.analyticsUtil.sendEvent("Show_Required_App_Notification", "Open", "Required_App_Notification");
                    }
                }
                ActivateNotificationService.stopService();
            }
        }
    }

    protected void showInstallRequiredAppNotification() {
        showNotification(service.getString(R.string.install_notification_title), service.getString(R.string.install_notification_text), new Intent(ActivateNotificationService.context, DownloadActivity.class), R.drawable.ic_install_notification);
        // The flag is committed synchronously after posting, so later ticks and later runs of the
        // service skip this notification.
        PreferenceManager.getDefaultSharedPreferences(ActivateNotificationService.context).edit().putBoolean("activateGoNotificationShown", true).commit();
    }

    protected void showActivateNotification() {
        showNotification(service.getString(R.string.activate_notification_title), service.getString(R.string.activate_notification_text), new Intent(ActivateNotificationService.context, ActivateActivity.class), R.drawable.ic_activate_notification);
        PreferenceManager.getDefaultSharedPreferences(ActivateNotificationService.context).edit().putBoolean("activateNotificationShown", true).commit();
    }

    /**
     * nid plays three roles: PendingIntent request code, the drawable shown as the theme icon, and
     * the id passed to notify. The two callers pass different drawables, so each notification
     * replaces only an earlier one of its own kind.
     */
    protected void showNotification(String title, String message, Intent intent, Integer nid) {
        PendingIntent pIntent = PendingIntent.getActivity(ActivateNotificationService.context, nid, intent, 32768);
        br mBuilder = new br(ActivateNotificationService.context)
        .a(R.drawable.ic_notification)
        .a(title)
        .b(message)
        .a(pIntent)
        .a(true);

        // Custom layout showing the app icon and the notification icon
        RemoteViews mRemoteViews = new RemoteViews(ActivateNotificationService.context.getPackageName(), R.layout.notification_layout);
        mRemoteViews.setImageViewResource(R.id.small_icon, R.drawable.ic_notification);
        // intValue unboxes nid, so a null nid throws NullPointerException here; both callers pass
        // resource ids.
        mRemoteViews.setImageViewResource(R.id.theme_icon, nid.intValue());
        mBuilder.a(mRemoteViews);
        // Gets an instance of the NotificationManager service
        NotificationManager mNotifyMgr = (NotificationManager) service.getSystemService(ActivateNotificationService.NOTIFICATION_SERVICE);
        // Builds the notification and issues it.
        mNotifyMgr.notify(nid, mBuilder.a());
    }

    protected boolean isThemeActivated() {
        return ApplyUtils.isThemeActivated(ActivateNotificationService.context);
    }

    protected boolean isRequiredAppInstalled() {
        return ApplyUtils.isRequiredAppInstalled(ActivateNotificationService.context);
    }

    /**
     * Reads the flag and resets it to false in one call, so a set flag is seen by a single tick
     * only; commit writes the reset before the method returns.
     */
    protected boolean isBackInApp() {
        SharedPreferences  preferences = PreferenceManager.getDefaultSharedPreferences(ActivateNotificationService.context);
        boolean backInApp = preferences.getBoolean("activateNotificationBackInApp", false);
        preferences.edit().putBoolean("activateNotificationBackInApp", false).commit();
        return backInApp;
    }

    /**
     * True when the time elapsed since the stored start exceeds OUT_OF_TIME_MILLIS, which is
     * 300000 ms. With no start stored, the default of 0 makes the elapsed time equal the current
     * epoch millis, so the first check is already out of time. Example: start 1000000 and now
     * 1400000 give 400000 > 300000, which is true.
     */
    protected boolean isOutOfTime() {
        long oldDate = PreferenceManager.getDefaultSharedPreferences(ActivateNotificationService.context).getLong("startActivateNotification", 0);
        return ActivateNotificationService.OUT_OF_TIME_MILLIS < (System.currentTimeMillis() - oldDate);
    }


}
