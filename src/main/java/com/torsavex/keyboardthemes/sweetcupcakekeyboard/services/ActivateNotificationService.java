/*
 * Runs a background check once started: onCreate stores the service in the static context, builds
 * an AnalyticsUtil and starts a Timer that runs CheckRequiredAppTask first after 30 s and then
 * every 10 s. The task reads that static context and calls the static stopService, which cancels
 * the timer and stops the service.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.AnalyticsUtil;

import java.util.Timer;

public class ActivateNotificationService extends Service {
    private static Timer timer;
    public static final long REPEAT_INTERVAL_MILLIS = 10000;
    public static final long DELAY_MILLIS = 30000;
    public static final long OUT_OF_TIME_MILLIS = 5*60000;
    static Context context;
    AnalyticsUtil analyticsUtil;

    protected String packageName = null;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        //Init context static variable
        context = this;
        analyticsUtil = new AnalyticsUtil(ActivateNotificationService.this);
        startService();
    }


    protected void startService() {
        timer = new Timer();
        timer.scheduleAtFixedRate(new CheckRequiredAppTask(this), DELAY_MILLIS, REPEAT_INTERVAL_MILLIS);
    }

    /**
     * Requires onCreate to have run first, since timer and context stay null until then; purge
     * clears cancelled tasks from the timer's queue before cancel stops it.
     */
    protected static void stopService() {
        timer.purge();
        timer.cancel();
        ((Service)context).stopSelf();
    }
}
