/*
 * Content observer that watches all secure settings once enableObserver registers it. On each
 * change it asks ApplyUtils.KeyboardIsEnabled whether the keyboard is now on. When it is, it
 * brings the hosting MainActivity or ActivateActivity back to the front with a marker extra, then
 * unregisters itself, so it acts at most once per registration.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.util;

import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.provider.Settings;
import android.view.inputmethod.InputMethodManager;

import com.torsavex.keyboardthemes.sweetcupcakekeyboard.ActivateActivity;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.MainActivity;

public class KeyboardEnabledObserver extends ContentObserver {
    public static final String OBSERVER_MAIN = "observerMain";
    public static final String OBSERVER_ACTIVATE = "observerActivate";
    private Context mContext;
    private InputMethodManager imeManager;

    public KeyboardEnabledObserver(Context mContext) {
        // With a null Handler, onChange runs on whichever thread delivers the notification, not on
        // the main thread.
        super(null);
        this.mContext = mContext;
        imeManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public boolean deliverSelfNotifications() {
        return false;
    }

    @Override
    public void onChange(boolean selfChange) {
        if (ApplyUtils.KeyboardIsEnabled(imeManager)) {
            relaunchSetupActivity();
        }
    }

    public void enableObserver(Context context) {
        // This registers with the resolver of the given context, but relaunchSetupActivity
        // unregisters through mContext's resolver.
        context.getContentResolver().registerContentObserver(Settings.Secure.CONTENT_URI, true, this);
    }

    /**
     * If mContext is neither activity, nothing is started, but the observer still unregisters.
     */
    private void relaunchSetupActivity() {
        if (mContext instanceof MainActivity) {
            Intent intent = new Intent(mContext, MainActivity.class);
            // REORDER_TO_FRONT brings an existing instance forward instead of stacking a new one;
            // the boolean extra lets that activity tell it was relaunched by this observer.
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra(OBSERVER_MAIN, true);
            mContext.startActivity(intent);
        } else if (mContext instanceof ActivateActivity) {
            Intent intent = new Intent(mContext, ActivateActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra(OBSERVER_ACTIVATE, true);
            mContext.startActivity(intent);
        }
        mContext.getContentResolver().unregisterContentObserver(this);
    }
}
