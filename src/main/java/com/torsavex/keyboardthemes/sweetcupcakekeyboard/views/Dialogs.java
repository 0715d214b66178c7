/*
 * Static helpers that pass title, content and color resources to k and react through l callbacks.
 * The no-connection helper defers registering a shared receiver for connectivity and Wi-Fi state
 * changes until onNegative runs, then opens the Wi-Fi picker. Once the receiver sees a connection,
 * restartApp unregisters it and relaunches MainActivity in a fresh task. showToast plays fade-in
 * and fade-out animations on a view using timers. Some helpers cast the Activity to MainActivity
 * to call sendEventWrapper, so they need a MainActivity.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.views;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.afollestad.materialdialogs.f;
import com.afollestad.materialdialogs.k;
import com.afollestad.materialdialogs.l;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.MainActivity;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.R;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.Utils;

public class Dialogs {

    /**
     * This receiver is a single static instance shared by every call, so it can only be registered
     * once at a time.
     */
    static BroadcastReceiver wifiEnableReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive while there is still no connection, such as Wi-Fi turning on
            // before it connects, are ignored.
            if(Utils.haveNetworkConnection(context)) {
                restartApp(context);
            }
        }
    };

    /**
     * Must run only after onNegative has registered the receiver, because Android throws when
     * unregistering a receiver that is not registered.
     */
    static void restartApp(Context context) {
        context.unregisterReceiver(wifiEnableReceiver);
        Intent restartIntent = new Intent(context, MainActivity.class);
        // Together with NEW_TASK, CLEAR_TASK discards the existing back stack, so MainActivity
        // starts as the root of a new task.
        restartIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        restartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(restartIntent);
    }

    /**
     * The cast on the tracking call and in both callbacks means activity must be a MainActivity,
     * or a ClassCastException is thrown.
     */
    public static void showNoInternetConnectionDialog(final Activity activity) {
        // The filter is built now but used only inside onNegative, so nothing listens for network
        // changes unless that path runs.
        final IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        ((MainActivity)activity).sendEventWrapper("Show_NoInternetConnection_Popup", "Open", "NoInternetConnection_Popup");
        new k(activity)
                .a(R.string.no_internet_title)
                .e(R.string.no_internet_content)
                .f(R.string.wifi_settings)
                .k(R.string.ok)
                .a(new l() {
                    @Override
                    public void onPositive(f dialog) {
                        ((MainActivity) activity).sendEventWrapper("Click_OK_NoInternetConnection_Popup", "Open",
                                "NoInternetConnection_Popup");
                    }

                    @Override
                    public void onNegative(f dialog) {
                        // Registering before startActivity makes sure a connection made from the
                        // picker is caught by the receiver.
                        activity.registerReceiver(wifiEnableReceiver, filter);
                        ((MainActivity) activity).sendEventWrapper("Click_Activate_NoInternetConnection_Popup", "Open",
                                "NoInternetConnection_Popup");
                        Intent intent = new Intent("android.net.wifi.PICK_WIFI_NETWORK");
                        activity.startActivity(intent);
                    }
                })
                .f();
    }

    /**
     * onPositive finishes the activity; onNegative only sends the tracking event. Both require a
     * MainActivity.
     */
    public static void showExitDialog(final Activity activity) {
        new k(activity)
                .a(R.string.exit_dialog_title)
                .e(R.string.exit_dialog_content)
                .f(R.string.cancel)
                .k(R.string.yes)
                .a(new l(){
                    @Override
                    public void onPositive(f dialog) {
                        ((MainActivity) activity).sendEventWrapper("Click_Yes_ThemeNotActivated_Screen_Popup", "Click",
                                "ThemeNotActivated_Screen");
                        activity.finish();
                    }

                    @Override
                    public void onNegative(f dialog) {
                        ((MainActivity)activity).sendEventWrapper("Click_Cancel_ThemeNotActivated_Screen_Popup", "Click",
                                "ThemeNotActivated_Screen");
                    }
                })
                .f();
    }

    /**
     * This helper needs no MainActivity; onPositive only hides the dialog it receives.
     */
    public static void showApplySuccessfully(Activity activity) {
        new k(activity)
                .a(R.layout.applied_dialog_layout, false)
                .c(activity.getResources().getString(R.string.wifi_settings))
                .h(R.color.dialog_button_color)
                .a(new l(){
                    @Override
                    public void onPositive(f dialog) {
                        dialog.hide();
                    }
                })
                .e()
                .show();
    }

    /**
     * onPositive moves viewPager one page forward, for example from item 1 to item 2, and
     * onNegative does nothing.
     */
    public static void showKeyboardNotActivatedDialog(Activity activity, final ViewPager viewPager) {
        new k(activity)
                .a(R.string.keyboard_not_activated_title)
                .c(R.color.dialog_button_color)
                .e(R.string.keyboard_not_activated_content)
                .f(R.string.cancel)
                .h(R.color.dialog_button_color)
                .k(R.string.yes)
                .j(R.color.green_primary)
                .a(new l(){
                    @Override
                    public void onPositive(f dialog) {
                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    }

                    @Override
                    public void onNegative(f dialog) {
                    }
                })
                .f();
    }

    /**
     * Waits delay ms, fades view in, then fades it out starting offset ms after the fade-in ends,
     * and finally sets it to GONE. For example, delay 500 and offset 2000 show the view after half
     * a second and start hiding it about two seconds after it appears.
     */
    public static void showToast(Context context, final View view, int delay, int offset) {
        final Animation hideAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_out);
        hideAnimation.setStartOffset(offset);
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {

            }

            public void onAnimationEnd(Animation animation) {
                // GONE rather than INVISIBLE, so the view stops taking up layout space once
                // hidden.
                view.setVisibility(View.GONE);
            }

            public void onAnimationRepeat(Animation animation) {
            }
        });

        final Animation showAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_in);
        showAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }
            public void onAnimationEnd(Animation animation) {
                // The two animations are chained here, which is why hideAnimation is created
                // first.
                view.startAnimation(hideAnimation);
            }
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.startAnimation(showAnimation);
            }
        }, delay);
    }
}
