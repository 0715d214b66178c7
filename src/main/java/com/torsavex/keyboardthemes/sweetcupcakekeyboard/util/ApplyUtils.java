package com.torsavex.keyboardthemes.sweetcupcakekeyboard.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.f;
import com.afollestad.materialdialogs.k;
import com.afollestad.materialdialogs.l;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.ActivateActivity;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.MainActivity;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.R;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.views.RippleBackground;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

/**
 * Static helpers for the activation flow. They check that the target keyboard is installed,
 * enabled and selected, and show the dialog for the first missing step.
 */
public class ApplyUtils {

    private static final HashMap<String, String> codes = new HashMap<String, String>();

    /**
     * Known package names map to display names, and any other input comes back unchanged.
     * Switching on a null String throws, so the argument must not be null.
     */
    public static String getNameForPackage(String packageName) {
        switch (packageName) {
            case "com.gingersoftware.android.keyboard":
                packageName = "Ginger Keyboard";
                break;
            case "com.jb.gokeyboard.theme.twamericankeyboard":
                packageName = "American Keyboard";
                break;
            case "com.jb.emoji.gokeyboard":
                packageName = "GO Keyboard";
                break;
            case "com.jb.gokeyboard":
                packageName = "GO Keyboard";
                break;
            case "com.newapp.emoji.keyboard":
                packageName = "New Emoji Keyboard";
                break;
        }
        return packageName;
    }

    static {
        // decodeResource swaps each key for its value before formatting, e.g. "Get _10101_ now"
        // becomes "Get %s now".
        codes.put("_10101_", "%s");
    }

    /**
     * Returns null for a null context; otherwise the resource text with every key in codes
     * replaced.
     */
    public static String decodeResource(Context context, int id) {

        if (context == null) {
            return null;
        }

        String fromResource = context.getString(id);

        for (String key : codes.keySet()) {
            fromResource = fromResource.replace(key, codes.get(key));
        }

        return fromResource;
    }

    public static void launcherRequired(Activity activity) {
        showLauncherDownloadPopup(activity);
    }

    /**
     * The intent is pinned to the Play Store package. If that package is missing, startActivity
     * throws ActivityNotFoundException.
     */
    public static void openStoreURL(Activity activity, String storeURL) {
        Intent playMarket = new Intent(Intent.ACTION_VIEW);
        playMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        playMarket.setPackage("com.android.vending");
        playMarket.setData(Uri.parse(storeURL));
        activity.startActivity(playMarket);
    }

    public static String getMarketULR4Pkg() {
        return getPkgWithTracking();
    }

    /**
     * Prefixes the store's web address to the same value getMarketULR4Pkg returns.
     */
    public static String getStoreULR4Pkg(String pkg) {
        return "https://play.google.com/store/apps/details?id=" + getPkgWithTracking();
    }

    /**
     * Step one dialog, shown when the target keyboard is not installed. A click saves
     * DynamicPackageName before opening the store.
     */
    public static void showLauncherDownloadPopup(final Activity activity) {

        final AnalyticsUtil analyticsUtil = new AnalyticsUtil(activity);

        final f dialog = new k(activity).a(R.layout.launcher_required_layout, false).e();

        View v = dialog.g();
        assert v != null;
        String quote = ApplyUtils.decodeResource(activity, R.string.apply_launcher_msg);
        // The resource must hold one format slot, which decodeResource makes from "_10101_".
        String message = String.format(quote, DynamicPackageName.getInstance().getName());
        TextView thankMsg = (TextView) v.findViewById(R.id.download_keyboard_message);
        thankMsg.setText(message);

        final RippleBackground background = (RippleBackground) v.findViewById(R.id.download_keyboard_ripple);
        background.startRippleAnimation();

        final ImageView instractionImage = (ImageView) v.findViewById(R.id.instruction_image);

        // An empty STEP1 leaves the instruction image unloaded.
        if (!Constants.STEP1.equals("")) {

            Picasso.with(activity)
                    .load(Constants.STEP1)
                    .config(Bitmap.Config.RGB_565)
                    .into(instractionImage);

        }

        final RelativeLayout goToSetting = (RelativeLayout) v.findViewById(R.id.download_keyboard_relative);

        goToSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                analyticsUtil.sendEvent("Click_Step_One_Activate_Dialog", "Click", "Activate_Theme_Dialog");
                dialog.dismiss();
                DynamicPackageName.getInstance().save();
                openStoreURL(activity, getMarketULR4Pkg());
                background.stopRippleAnimation();
            }
        });
        analyticsUtil.sendEvent("Show_Step_One_Activate_Dialog", "Show", "Activate_Theme_Dialog");
        dialog.show();


    }

    public static void updateApp(final Activity activity) {
        String message = String.format(ApplyUtils.decodeResource(activity, R.string.update_latest_version), DynamicPackageName.getInstance().getName());
        new k(activity)
                .a(R.string.update_available)
                .d(R.drawable.app_icon)
                .b(message)
                .f(R.string.not_now)
                .h(R.color.dialog_button_color)
                .a(new l() {
                    @Override
                    public void onPositive(f dialog) {
                        super.onPositive(dialog);
                        openStoreURL(activity, getMarketULR4Pkg());
                    }
                })
                .e()
                .show();
    }

    /**
     * Returns true only when the target package is installed and is the current input method.
     * Otherwise, if isShowMessage, it shows step one when the package is missing. It shows step
     * two when the package is installed but not enabled, and step three when it is enabled but not
     * selected. The observer may be null and is started only in the not-enabled case.
     */
    public static boolean checkIfRequiredApp(Activity activity, InputMethodManager imm, boolean isShowMessage, KeyboardEnabledObserver observer) {
        boolean installCheck = true;
        if (!isPackageInstalled(activity, DynamicPackageName.getInstance().getPackageName())) {
            if (isShowMessage)
                launcherRequired(activity);
            installCheck = false;
        } else if (!checkCorrectKeyboard(activity.getApplicationContext(), imm)) {
            boolean enabled = true;
            if (isShowMessage) {

                if (!KeyboardIsEnabled(imm)) {
                    if (observer != null) {
                        observer.enableObserver(activity);
                    }
                    enabled = false;
                }
                // enabled true maps to 1, the pick-keyboard dialog; false maps to 0, the
                // enable-keyboard dialog.
                createKeyboardDialog(activity, enabled ? 1 : 0);
            }
            installCheck = false;
        }
        return installCheck;
    }

    /**
     * createPackageContext throws NameNotFoundException for an absent package. That exception is
     * the install test, and the returned context is not used.
     */
    public static boolean isPackageInstalled(Context context, String pkg) {
        int flag = Context.CONTEXT_IGNORE_SECURITY;
        boolean installed = false;
        try {
            context.createPackageContext(pkg, flag);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * Same check as isPackageInstalled, applied to the DynamicPackageName package.
     */
    public static boolean isRequiredAppInstalled(Context context) {
        int flag = Context.CONTEXT_IGNORE_SECURITY;
        boolean installed = false;
        try {
            context.createPackageContext(DynamicPackageName.getInstance().getPackageName(), flag);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return installed;
    }

    /**
     * True if any enabled input method belongs to the target package. The loop does not stop at
     * the first match.
     */
    public static boolean KeyboardIsEnabled(InputMethodManager mInputMethodManager) {

        boolean isEnabled = false;

        List<InputMethodInfo> mInputMethodProperties = mInputMethodManager.getEnabledInputMethodList();

        for (InputMethodInfo mIMP : mInputMethodProperties) {

            if (mIMP.getPackageName().equals(DynamicPackageName.getInstance().getPackageName())) {
                isEnabled = true;
            }

        }

        return isEnabled;
    }

    /**
     * Finds the enabled input method whose ID equals the system default setting. If none matches,
     * the first enabled one is used instead, so the list must not be empty.
     */
    public static boolean checkCorrectKeyboard(Context context, InputMethodManager mInputMethodManager) {
        List<InputMethodInfo> mInputMethodProperties = mInputMethodManager.getEnabledInputMethodList();

        InputMethodInfo mCurrentInputMethod = mInputMethodProperties.get(0);

        for (InputMethodInfo mIMP : mInputMethodProperties) {
            if (mIMP.getId().equals(
                    Settings.Secure.getString(context.getContentResolver(),
                            Settings.Secure.DEFAULT_INPUT_METHOD))) {
                mCurrentInputMethod = mIMP;
                break;
            }
        }

        return mCurrentInputMethod.getPackageName().equals(DynamicPackageName.getInstance().getPackageName());
    }

    /**
     * dialogToShow 0 shows the enable-keyboard step; any other value shows the pick-keyboard step.
     */
    public static void createKeyboardDialog(final Activity activity, int dialogToShow) {
        final AnalyticsUtil analyticsUtil = new AnalyticsUtil(activity);

        if (dialogToShow == 0) {
            final f dialog = new k(activity).a(R.layout.enabled_keyboard_dialog, false).e();

            View v = dialog.g();
            assert v != null;
            // All three dialogs reuse the same message resource and format it with the display
            // name.
            String quote = ApplyUtils.decodeResource(activity, R.string.apply_launcher_msg);
            String message = String.format(quote, DynamicPackageName.getInstance().getName());
            TextView thankMsg = (TextView) v.findViewById(R.id.enable_keyboard_message);
            thankMsg.setText(message);

            final RippleBackground background = (RippleBackground) v.findViewById(R.id.enable_keyboard_ripple);
            background.startRippleAnimation();

            final ImageView instractionImage = (ImageView) v.findViewById(R.id.instruction_image);

            if (!Constants.STEP2.equals("")) {

                Picasso.with(activity)
                        .load(Constants.STEP2)
                        .config(Bitmap.Config.RGB_565)
                        .into(instractionImage);

            }

            final RelativeLayout goToSetting = (RelativeLayout) v.findViewById(R.id.enable_keyboard_relative);

            goToSetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToEnableKeyboard(activity);
                    background.stopRippleAnimation();
                    analyticsUtil.sendEvent("Click_Step_Two_Activate_Dialog", "Click", "Activate_Theme_Dialog");
                    dialog.dismiss();

                }
            });
            analyticsUtil.sendEvent("Show_Step_Two_Activate_Dialog", "Show", "Activate_Theme_Dialog");
            dialog.show();

        } else {

            final f dialog = new k(activity).a(R.layout.button_keyboard_alert_dialog, false).e();

            View v = dialog.g();
            assert v != null;
            String quote = ApplyUtils.decodeResource(activity, R.string.apply_launcher_msg);
            String message = String.format(quote, DynamicPackageName.getInstance().getName());
            TextView thankMsg = (TextView) v.findViewById(R.id.change_keyboard_message);
            thankMsg.setText(message);

            final RippleBackground background = (RippleBackground) v.findViewById(R.id.change_keyboard_ripple);
            background.startRippleAnimation();

            final ImageView instractionImage = (ImageView) v.findViewById(R.id.instruction_image);

            if (!Constants.STEP3.equals("")) {

                Picasso.with(activity)
                        .load(Constants.STEP3)
                        .config(Bitmap.Config.RGB_565)
                        .into(instractionImage);

            }

            final RelativeLayout goToSetting = (RelativeLayout) v.findViewById(R.id.change_keyboard_relative);

            goToSetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only these two activities can open the input picker. From any other activity
                    // the click just closes the dialog.
                    if (activity instanceof MainActivity) {
                        ((MainActivity) activity).pickInput();
                    } else if (activity instanceof ActivateActivity) {
                        ((ActivateActivity) activity).pickInput();
                    }

                    dialog.dismiss();
                    background.stopRippleAnimation();
                    analyticsUtil.sendEvent("Click_Step_Three_Activate_Dialog", "Click", "Activate_Theme_Dialog");

                }
            });

            analyticsUtil.sendEvent("Show_Step_Three_Activate_Dialog", "Show", "Activate_Theme_Dialog");
            dialog.show();

        }
    }

    /**
     * Dismisses itself as soon as its window loses focus.
     */
    static class TestDialog extends Dialog {
        public TestDialog(Context context) {
            super(context);
        }

        public TestDialog(Context context, int theme) {
            super(context, theme);
        }

        @Override
        public void onWindowFocusChanged(boolean hasFocus) {
            if (!hasFocus)
                this.dismiss();
        }
    }

    /**
     * NO_HISTORY keeps the settings screen out of the back stack once the user leaves it. The
     * result returns to the activity under Utils.ENABLE_GO_REQUEST.
     */
    public static void goToEnableKeyboard(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        activity.startActivityForResult(intent, Utils.ENABLE_GO_REQUEST);
    }

    /**
     * False until something stores "isThemeApplied" in the default shared preferences.
     */
    public static boolean isThemeActivated(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getBoolean("isThemeApplied", false);
    }

    /**
     * The value comes entirely from DynamicPackageName, and openStoreURL parses it as the intent's
     * data.
     */
    public static String getPkgWithTracking() {
        return DynamicPackageName.getInstance().getPackageUrl();
    }

    public static String getPackageName() {
        return DynamicPackageName.getInstance().getPackageName();
    }

}
