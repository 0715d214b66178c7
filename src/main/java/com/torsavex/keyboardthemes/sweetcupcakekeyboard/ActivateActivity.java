/*
 * Applies the theme once the keyboard is enabled and selected. It first inserts the theme's
 * package name into a content provider whose authority is the required app's package. If that step
 * throws, it launches an activity in the required package with the name as an extra. Both paths
 * mark the theme as applied through preferences and a static flag, then call
 * MainActivity.rateNotification. Application is triggered by the base class's button, by
 * onNewIntent with OBSERVER_ACTIVATE set, or by picking the matching input method.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.ApplyUtils;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.BaseConstants;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.DynamicPackageName;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.KeyboardEnabledObserver;

public class ActivateActivity extends BaseActivateActivity {

    // Intent extra that makes onNewIntent apply the theme
    public static final String OBSERVER_ACTIVATE = "observerActivate";
    /**
     * Created in setImageBackground, which the base onCreate calls, and handed to
     * checkIfRequiredApp on every apply attempt.
     */
    private KeyboardEnabledObserver keyboardEnabledObserver;

    public void setImageBackground() {
        blurry.setImageResource(R.drawable.activate_background);
        keyboardEnabledObserver = new KeyboardEnabledObserver(this);
    }

    /**
     * Returns true only when the keyboard check passes and an apply path ran. The argument becomes
     * the sub-package written to the provider, while the target package comes from
     * DynamicPackageName.
     */
    public boolean applyTheme(String mainPackageName) {
        boolean isKeyboardEnabledAndSelected =
            ApplyUtils.checkIfRequiredApp(this, imeManager, true, keyboardEnabledObserver);
        
        if (isKeyboardEnabledAndSelected) {
            applyDefaultTmeKeyboard(DynamicPackageName.getInstance().getPackageName(),
                    mainPackageName);
            return true;
        } else {
            return false;
        }
    }

    private void applyDefaultTmeKeyboard(String requiredPackageName, String subPackageName) {
        // Prefixing the scheme makes the required package name the provider's authority.
        Uri providerUri = Uri.parse("content://" + requiredPackageName);
        ContentValues contentValues = new ContentValues();
        contentValues.put("PackageName", subPackageName);
        // An exception from any of the three steps, not only the insert, switches to the launch
        // path below.
        try{
            getContentResolver().insert(providerUri, contentValues);
            notifyIsApplied();
            startActivity(new Intent(this, TestKeyboardActivity.class));
        } catch (Exception e) {
            applyDefaultTmeKeyboardOld(subPackageName);
        }

    }

    private void applyDefaultTmeKeyboardOld(String subPackageName) {
        final String packageName = DynamicPackageName.getInstance().getPackageName();
        final String intentClassName = "com.jb.gokeyboard.theme.twamericankeyboard.setup.MoreThemesActivity";
        final Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        // Summing the two flags equals OR-ing them because they are distinct bits. The target
        // starts in a fresh task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setClassName(packageName, intentClassName);
        intent.putExtra("template", subPackageName);
        startActivity(intent);

        // Runs after startActivity, so it is skipped if that launch throws.
        notifyIsApplied();
    }
    
    private void notifyIsApplied() {
        // commit writes synchronously, so the flag is stored before the rating notification is
        // triggered.
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putBoolean("isThemeApplied", true).commit();
        BaseConstants.isSetActiveScreen = true;

        MainActivity.rateNotification(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Defaults to false, so ordinary re-deliveries of the activity apply nothing.
        boolean isObserverLaunch = intent.getBooleanExtra(OBSERVER_ACTIVATE, false);

        if (isObserverLaunch) {
            applyTheme(getPackageName());
        }
    }

    @Override
    protected void onInputMethodPicked() {
        // The theme is applied only when checkCorrectKeyboard accepts the picked input method.
        if (ApplyUtils.checkCorrectKeyboard(this, imeManager)) {
            applyTheme(getPackageName());
        }
    }
}
