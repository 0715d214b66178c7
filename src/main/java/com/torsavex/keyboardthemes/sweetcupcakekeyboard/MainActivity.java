/*
 * Runs the start screen around one ServerResponse, which is null until settings arrive. onCreate
 * either reuses a copy kept in SERVER_DATA_SHARE_PREFS or shows the loader and requests the
 * settings. The result, or the built-in defaults from loadDefaultServerData, goes through
 * applyServerResponse. That method sorts the providers, lets hyperpush extras on the current
 * intent edit the ad spots, ids and lists, then opens whatever screen the intent names. initAds
 * builds one interstitial per provider. swapToFragment and onBackPressed call displayInterstitial
 * with an action name, which either shows an ad or runs the after-close step at once through
 * advertisingCallback or handleOneClosed.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard;

import a.a.a.a.a.a.a_2;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.br;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;

import com.facebook.ads.ad;
import com.facebook.ads.aq;
import com.google.gson.Gson;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.advertising.AdvertisingConsts;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.advertising.TMEActivityStateConsts;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.advertising.TMEAdvertising;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.advertising.mobilecore.TMEMobilecoreInit;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.api.NetService;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.api.ServerData;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.api.TypeOfSettings;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.api.request.SettingsRequest;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.api.response.InterstitialToogleResponse;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.api.response.ProviderResponse;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.api.response.ServerResponse;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.fragments.ApplyThemePage;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.fragments.BaseMainFragment;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.fragments.MainFragment;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.fragments.TestKeyboardFragment;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.fragments.WallpapersFragment;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.fragments.WallpapersPreviewFragment;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.hyperpush.BaseHyperpushHandler;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.hyperpush.HyperpushConsts;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.hyperpush.HyperpushHandler;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.hyperpush.HyperpushItem;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.services.ActivateNotificationService;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.store.TopThemesFragment;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.store.TopThemesPreviewFragment;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.themes.ThemesActivity;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.AnalyticsUtil;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.ApplyUtils;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.BaseConstants;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.BaseConstants.fragmentType;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.DynamicPackageName;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.Global;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.InputMethodActivity;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.KeyboardEnabledObserver;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.Utils;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.views.Dialogs;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.views.LoadingScreenDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The app's start screen. Loads the settings (or the defaults), then hosts the onboarding pager
 * (MainFragment) and the inner screens in navigationPage, and runs the interstitials.
 */
public class MainActivity extends InputMethodActivity {

    /**
     * Preferences file holding the kept ServerData; onCreate reads it and handleSuccess writes it,
     * both under the store key of a settings-type ServerData.
     */
    private static final String SERVER_DATA_SHARE_PREFS = "SERVER_DATA_SHARE_PREFS";
    /**
     * Serves both as the PendingIntent request code and as the notification id, so a second notify
     * with this id replaces the first notice.
     */
    private static final int RATE_NOTIFICATION_ID = 3;
    /**
     * Passed to the aq constructor in initAds, together with the native placement id.
     */
    private static final int NATIVE_ADS_COUNT = 5;
    /**
     * Resolved against the package from DynamicPackageName rather than this app's package;
     * openKeyboardScreen falls back to ApplyUtils.updateApp when starting it throws.
     */
    private static final String FONTS_SOUNDS_CLASS =
            "com.jb.gokeyboard.theme.twamericankeyboard.application.main.FontsSoundsActivity";
    private static final String THEME_MAKER_CLASS =
            "com.jb.gokeyboard.theme.twamericankeyboard.application.main.thememaker.ThemeMakerActivity";

    /** True once the fonts & sounds page is part of the pager. */
    public static boolean isGoPreparedFromTheBegining = false;
    /** Facebook native-ads manager, created in initAds. */
    public static aq manager;

    /**
     * Null until settings are applied, either in onCreate's reuse branch or in
     * applyServerResponse; onNewIntent checks it before running the overrides that dereference it.
     */
    ServerResponse serverResponse;
    /**
     * Only handleOneClosed sets this, both when an interstitial closes and on the offline path;
     * nothing in this class resets it to false.
     */
    boolean isLoaderDismissed = false;
    /**
     * Wall-clock milliseconds taken just before the loader is shown; it is only set in the fetch
     * branch of onCreate.
     */
    long lastTime;
    /**
     * Only created when no kept settings are usable, so it stays null in the reuse branch;
     * handleOneReady checks for that.
     */
    LoadingScreenDialog loader;

    /**
     * The same callback instance is given to TMEAdvertising and to every advertising.onResume
     * call. displayInterstitial also calls its oneClosed directly when no ad is shown.
     */
    private final MainActivityAdvertisingCallback advertisingCallback = new MainActivityAdvertisingCallback(this);
    private TMEAdvertising advertising;
    private AnalyticsUtil analyticsUtil;
    private MainActivityRestartReceiver restartReceiver;
    private Toolbar toolbar;
    /** Set when the exit interstitial is asked for: the activity finishes once it is closed. */
    private boolean exiting;
    /**
     * True between onResume and onPause; initAds reads it to resume interstitials that it creates
     * while the activity is already in the foreground.
     */
    private boolean resumed;

    /**
     * Posts, once, a notification inviting the user to rate the app; a tap opens its store page.
     */
    public static void rateNotification(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The flag makes this a one-time notice: after the first post, every later call returns
        // here.
        if (prefs.getBoolean(BaseConstants.IS_FIRST_RATE_NOTIFICATION_SHOW, false)) {
            return;
        }
        // The flag is committed synchronously before anything is posted, so a crash while building
        // the notification still counts as shown.
        prefs.edit().putBoolean(BaseConstants.IS_FIRST_RATE_NOTIFICATION_SHOW, true).commit();

        // The market: scheme URI with this app's own package id opens its store listing.
        Intent rate = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        PendingIntent pIntent = PendingIntent.getActivity(context, RATE_NOTIFICATION_ID, rate,
                PendingIntent.FLAG_IMMUTABLE);
        br builder = new br(context)
                .a(R.drawable.ic_notification)
                .a(context.getString(R.string.rate_notification_title))
                .b(context.getString(R.string.rate_notification_text))
                .a(pIntent)
                .a(true);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .notify(RATE_NOTIFICATION_ID, builder.a());
    }

    /**
     * True when MainActivityRestartReceiver restarted the app in a new task (API 19 and older).
     */
    public static boolean isComingFromBelowApi19(Activity activity) {
        // The extra defaults to false, so any intent that lacks "api_19" counts as a normal start.
        return activity.getIntent().getBooleanExtra("api_19", false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, and the toolbar must become the action bar
        // before onTitleChanged can forward titles to it.
        setContentView(R.layout.activity_navigation);
        toolbar = (Toolbar) findViewById(R.id.main_toolbar);
        setSupportActionBar(toolbar);
        analyticsUtil = new AnalyticsUtil(this);
        Global.initCoreConfig();

        // The receiver is registered for the bring-to-front filter with the SDK level passed in;
        // onDestroy unregisters it, so the two calls must stay paired.
        restartReceiver = new MainActivityRestartReceiver(this, Build.VERSION.SDK_INT);
        registerReceiver(restartReceiver, new IntentFilter(BaseConstants.BRING_TO_FRONT_INTENT_FILTER),
                Context.RECEIVER_EXPORTED);

        // The main screen goes in first. Because its type is MAIN_FRAGMENT it is not put on the
        // back stack, and it has no interstitial action.
        swapToFragment(fragmentType.MAIN_FRAGMENT);

        // Reads the copy that handleSuccess stored, looked up by the same store key.
        ServerData kept = a_2.a(this, SERVER_DATA_SHARE_PREFS, MODE_PRIVATE)
                .a(new ServerData(TypeOfSettings.settings).getStoreKey(), ServerData.class);
        if (kept != null && kept.isValid()) {
            // A restart within a minute of the last fetch: no loader, no "open" interstitial.
            serverResponse = kept.getSrvResp();
            // The kept providers are sorted with the same comparator that applyServerResponse
            // uses, so addInterstitials walks them in the same order on both paths.
            Collections.sort(serverResponse.advertising.providers, new MainActivityProviderComparator(this));
            Global.setServerResponse(serverResponse);
            // The init runnable is posted to the main thread's queue, so it runs after onCreate
            // has returned rather than inline.
            new Handler().post(new MainActivityInitRunnable(this));
        } else {
            loader = new LoadingScreenDialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen, this);
            loader.setOnDismissListener(new MainActivityLoaderDismissListener(this));
            loader.setOnKeyListener(new MainActivityLoaderKeyListener(this));
            // The timestamp is recorded just before show, so it marks when the loader appeared.
            lastTime = System.currentTimeMillis();
            loader.show();

            // The request fields are passed positionally, and the result arrives through
            // MainActivityServerCallback.
            SettingsRequest r = Global.buildSettingsRequest(this);
            NetService.getRestApi("cdn", this).getSettings(r.tv, r.t, r.l, r.c, r.cr, r.e, r.ds, r.dst, r.s,
                    new MainActivityServerCallback(this));
        }
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // The toolbar is still null for any title change that comes during super.onCreate, before
        // findViewById runs.
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent makes the three steps below read the new intent's extras instead of
        // those of the launch intent.
        setIntent(intent);
        // Before settings arrive these steps would dereference a null serverResponse. The new
        // intent stays set, though, so applyServerResponse reads its extras once the response
        // lands.
        if (serverResponse != null) {
            overrideInterstitialBehaviour();
            overrideWithHyperpushData();
            resolveIncomingIntent();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        if (advertising != null) {
            // Interstitials exist only after initAds; until then there is nothing to resume.
            advertising.onResume(advertisingCallback, this);
        }
        // Paired with activateNotification, which writes false on every pause, so the flag shows
        // whether the activity is in the foreground.
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putBoolean(BaseConstants.IS_BACK_IN_APP, true).commit();
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        if (advertising != null) {
            advertising.onPause();
        }
        // The reminder check runs on every pause, not only when the activity finishes.
        activateNotification();
    }

    @Override
    protected void onDestroy() {
        // The main fragment gets its cleanup first, then advertising; unregistering the receiver
        // must happen before super.onDestroy.
        MainFragment mainFragment = getMainFragment();
        if (mainFragment != null) {
            mainFragment.customOnDestroy();
        }
        if (advertising != null) {
            advertising.onDestroy();
        }
        unregisterReceiver(restartReceiver);
        super.onDestroy();
    }

    /**
     * The pager handles back on the main screen (previous page, exit dialog or exit
     * interstitial); an inner screen goes back to the one before it with its back interstitial.
     */
    @Override
    public void onBackPressed() {
        // current is the fragment in navigationPage before any pop; the interstitial choice below
        // depends on it.
        Fragment current = getSupportFragmentManager().a(R.id.navigationPage);
        // The main screen handles back itself and is never on the back stack, so nothing is popped
        // here.
        if (current instanceof BaseMainFragment) {
            ((BaseMainFragment) current).customOnBackPressed();
            return;
        }
        // When popBackStack reports that nothing was popped, the default back runs and finishes
        // the activity.
        if (!getSupportFragmentManager().popBackStack()) {
            super.onBackPressed();
            return;
        }
        // The screen being left decides which interstitial runs. Leaving the top-themes screens,
        // or any other screen, shows none.
        if (current instanceof WallpapersFragment) {
            displayInterstitial(TMEActivityStateConsts.ACTION_BACK_WP);
        } else if (current instanceof WallpapersPreviewFragment) {
            displayInterstitial(TMEActivityStateConsts.ACTION_BACK_CLICK_WP);
        } else if (current instanceof TestKeyboardFragment) {
            displayInterstitial("back_ta");
        }
    }

    @Override
    protected void onInputMethodPicked() {
        // The picker result only matters to the main screen; if it is gone, nothing happens.
        MainFragment mainFragment = getMainFragment();
        if (mainFragment != null) {
            mainFragment.customOnInputMethodPicked();
        }
    }

    /**
     * Keeps a fetched response (valid for a minute, for a quick restart) and applies it.
     */
    void handleSuccess(ServerResponse response) {
        // The response is wrapped with fetchedOk and the current time, then stored under the store
        // key that onCreate reads.
        ServerData serverData = new ServerData(TypeOfSettings.settings);
        serverData.setSrvResp(response);
        serverData.setFetchedOk(true);
        serverData.setFetchTs(System.currentTimeMillis());
        a_2 store = a_2.a(this, SERVER_DATA_SHARE_PREFS, MODE_PRIVATE);
        store.a(serverData.getStoreKey(), serverData);
        store.a();

        // The response is stored before applyServerResponse runs its hyperpush overrides, which
        // then edit the same response object.
        applyServerResponse(response);
    }

    /**
     * The settings server could not be reached: the built-in default settings are used.
     */
    void loadDefaultServerData() {
        // The defaults are parsed from an instance field of BaseConstants each time this runs.
        ServerResponse response = new Gson().fromJson(new BaseConstants().DEFAULT_SETTINGS_JSON, ServerResponse.class);
        // Global must hold the response before applyServerResponse, because the overrides look
        // spots up through Global.getInterstitialOnObject.
        Global.setServerResponse(response);
        applyServerResponse(response);
    }

    private void applyServerResponse(ServerResponse response) {
        serverResponse = response;
        // Order matters here. The spot and list overrides must be in place before
        // resolveIncomingIntent, because a pushed screen can reach swapToFragment and then
        // showInterstitial, which reads those spots.
        Collections.sort(response.advertising.providers, new MainActivityProviderComparator(this));
        overrideInterstitialBehaviour();
        overrideWithHyperpushData();
        resolveIncomingIntent();
        ApplyThemePage.updateDynamicButton();
        // The first hyperpush alarm uses the frequency from whichever response was applied,
        // fetched or default.
        HyperpushHandler.getInst(getApplicationContext()).scheduleFirstAlarm(response.hyperpush_frequency);
    }

    /**
     * Runs once: one interstitial per provider of the settings, the native-ads manager, then the
     * main screen's banner, native ad, stickee and moving hand.
     */
    void initAds() {
        // This guard makes initAds a one-time step for each activity instance: later calls, even
        // with new settings, keep the interstitials already built.
        if (advertising != null) {
            return;
        }
        advertising = new TMEAdvertising(advertisingCallback, this);
        // Precondition: serverResponse must be set, so initAds may only run after settings are
        // applied.
        advertising.setAdvertisingData(serverResponse.advertising);
        addInterstitials(advertising, serverResponse.advertising.providers, this);
        // New interstitials start paused; onResume does this when the activity comes back.
        if (resumed) {
            advertising.onResume(advertisingCallback, this);
        }

        // The field is static, so each new MainActivity instance overwrites the manager of the
        // previous one.
        manager = new aq(this, BaseConstants.FACEBOOK_NATIVE_AD_ACTIVITY, NATIVE_ADS_COUNT);
        manager.a(ad.d);

        MainFragment mainFragment = getMainFragment();
        // The fragment's view may not exist yet; in that case the banner, native ad, stickee and
        // moving hand are not set up from here.
        if (mainFragment != null && mainFragment.getView() != null) {
            mainFragment.customInitBanner();
            mainFragment.customInitNativeAd();
            mainFragment.initMobileCoreStickeeAd();
            mainFragment.initMovingHand();
        }
    }

    /**
     * One interstitial per provider of the settings (t-me: the custom Facebook one).
     */
    public static void addInterstitials(TMEAdvertising advertising, List<ProviderResponse> providers, Activity activity) {
        // Provider names are matched exactly. Unknown names add nothing, and a repeated name adds
        // a second interstitial of that kind.
        for (ProviderResponse provider : providers) {
            if (AdvertisingConsts.ADS_FACEBOOK_NAME.equals(provider.name)) {
                advertising.addInterstitialFacebook(BaseConstants.FACEBOOK_INTERSTITIAL_ID);
            } else if (AdvertisingConsts.ADS_ADMOB_NAME.equals(provider.name)) {
                advertising.addInterstitialAdmob(BaseConstants.ADMOB_INTERSTITIAL_ID);
            } else if (AdvertisingConsts.ADS_MOBILECORE_NAME.equals(provider.name)) {
                // The Mobilecore SDK is initialised before its interstitial is added.
                TMEMobilecoreInit.init(activity, BaseConstants.MOBILECORE_DEV_HASH);
                advertising.addInterstitialMobilecore(false);
            } else if (AdvertisingConsts.ADS_TME_NAME.equals(provider.name)) {
                advertising.addCustomInterstitialFacebook(BaseConstants.FACEBOOK_NATIVE_AD_ACTIVITY);
            }
        }
    }

    /**
     * Shows an interstitial for the action when its spot is enabled and one is ready (the spot's
     * preferred provider first); otherwise the action's after-close step runs at once.
     */
    public void displayInterstitial(String action) {
        // exiting is set before the network check, so an offline exit still finishes through
        // handleOneClosed.
        if (TMEActivityStateConsts.ACTION_EXIT.equals(action)) {
            exiting = true;
        }
        // The offline path calls handleOneClosed directly and bypasses
        // advertisingCallback.oneClosed, so the action-specific after-close step does not run.
        if (!Utils.haveNetworkConnection(this)) {
            // Offline the buttons open their page themselves (ApplyThemePage).
            handleOneClosed();
            return;
        }
        // Screen flags are set only when an ad was actually shown.
        if (showInterstitial(advertising, action)) {
            setScreenFlag(action);
        } else {
            // When no ad is shown, the after-close step runs as though one had been closed; for
            // example, an exit with no ready ad still leads to oneClosed.
            advertisingCallback.oneClosed(action);
        }
    }

    /**
     * Shows the action's interstitial (the spot's preferred provider first) when its spot is
     * enabled and one is ready; false when none shows.
     */
    public static boolean showInterstitial(TMEAdvertising advertising, String action) {
        // The spot is looked up by action name and is null for an action that has no spot.
        InterstitialToogleResponse spot = Global.getInterstitialOnObject(action);
        // Before initAds, advertising is null, so an action raised early, such as a pushed
        // wallpapers screen opened from resolveIncomingIntent, returns false and shows no ad.
        if (spot == null || !spot.enabled || advertising == null || !advertising.oneReady()) {
            return false;
        }
        // A spot with no preferred provider falls back to ADS_ANY_NAME.
        advertising.showInterstitial(spot.preferred != null ? spot.preferred : AdvertisingConsts.ADS_ANY_NAME, action);
        return true;
    }

    /**
     * Marks the screen an interstitial is shown on, for its click event (TMEInterstitial.adClicked).
     */
    private void setScreenFlag(String action) {
        // Only these four actions set a flag, and nothing here clears one; other actions, exit
        // included, leave every flag as it was.
        if (TMEActivityStateConsts.ACTION_OPEN.equals(action)) {
            BaseConstants.isWelcomeScreen = true;
        } else if (TMEActivityStateConsts.ACTION_BTN_SEEWP.equals(action)) {
            BaseConstants.isClickWallpapersButtonScreen = true;
        } else if (TMEActivityStateConsts.ACTION_BTN_CLICK_WP.equals(action)) {
            BaseConstants.isClickWallpaperScreen = true;
        } else if (TMEActivityStateConsts.ACTION_BACK_CLICK_WP.equals(action)) {
            BaseConstants.isClickBackFromWallpapersPreviewScreen = true;
        }
    }

    void handleOneReady(String identifier) {
        // The loader exists only in the fetch path; once it is dismissed or never created, ready
        // events are ignored here.
        if (loader != null && loader.isShowing()) {
            loader.adLoaded();
        }
    }

    void handleOneClosed() {
        isLoaderDismissed = true;
        // Only an exit request finishes the activity; every other close just marks the loader as
        // dismissed.
        if (exiting) {
            finish();
        }
    }

    public void bannerLoadedCallback() {
        showAdsIdentifier();
    }

    public void nativeLoadedCallback() {
        showAdsIdentifier();
    }

    /**
     * Briefly shows the "Ad" label over the screen, when the settings ask for it.
     */
    public void showAdsIdentifier() {
        if (Global.isAdsIdentifierEnabled()) {
            Dialogs.showToast(this, findViewById(R.id.ads_identifier), 500, 2000);
        }
    }

    /**
     * A hyperpush may change the interstitial spots (ad_behaviour: a JSON array of spots): each
     * spot it names takes its enabled flag and preferred provider (a new name is added).
     */
    void overrideInterstitialBehaviour() {
        // With no ad_behaviour extra, the spots stay as the settings gave them.
        String adBehaviour = getIntent().getStringExtra(HyperpushConsts.HYPERPUSH_AD_BEHAVIOUR);
        if (adBehaviour == null) {
            return;
        }
        List<InterstitialToogleResponse> spots = serverResponse.advertising.interstitialsOn;
        // A value that is not a JSON array of spots makes Gson throw, and this method does not
        // catch it.
        for (InterstitialToogleResponse override : new Gson().fromJson(adBehaviour, InterstitialToogleResponse[].class)) {
            // Known spots are edited in place; unknown names are appended to interstitialsOn.
            // preferred is copied even when null, so an override without one clears the spot's
            // preferred provider.
            InterstitialToogleResponse spot = Global.getInterstitialOnObject(override.name);
            if (spot == null) {
                spots.add(override);
            } else {
                spot.enabled = override.enabled;
                spot.preferred = override.preferred;
            }
        }
    }

    /**
     * A pushed item (JSON under KEY_HYPERPUSH_ITEM) replaces the ad ids and the advertising lists
     * it carries, and its click is recorded under its type.
     */
    void overrideWithHyperpushData() {
        // With no pushed item, the ad ids and lists are left unchanged.
        String json = getIntent().getStringExtra(BaseHyperpushHandler.KEY_HYPERPUSH_ITEM);
        if (json == null) {
            return;
        }
        HyperpushItem item = new Gson().fromJson(json, HyperpushItem.class);
        // TextUtils.isEmpty covers both null and "", so only ids that are present replace the
        // static constants.
        if (!TextUtils.isEmpty(item.facebook_interstitial_id)) {
            BaseConstants.FACEBOOK_INTERSTITIAL_ID = item.facebook_interstitial_id;
        }
        if (!TextUtils.isEmpty(item.facebook_banner_id)) {
            BaseConstants.FACEBOOK_BANNER_ID = item.facebook_banner_id;
        }
        if (!TextUtils.isEmpty(item.facebook_native_id)) {
            BaseConstants.FACEBOOK_NATIVE_AD_ACTIVITY = item.facebook_native_id;
        }
        if (!TextUtils.isEmpty(item.admob_interstitial_id)) {
            BaseConstants.ADMOB_INTERSTITIAL_ID = item.admob_interstitial_id;
        }
        if (!TextUtils.isEmpty(item.admob_banner_id)) {
            BaseConstants.ADMOB_BANNER_ID = item.admob_banner_id;
        }
        // These lists replace the old ones whole rather than merging. Since this runs after
        // overrideInterstitialBehaviour, a pushed interstitials_on discards what ad_behaviour just
        // edited.
        if (item.banners_on != null) {
            serverResponse.advertising.bannersOn = item.banners_on;
        }
        if (item.banners_enabled != null) {
            serverResponse.advertising.bannersEnabled = item.banners_enabled;
        }
        if (item.interstitials_on != null) {
            serverResponse.advertising.interstitialsOn = item.interstitials_on;
        }
        // The click is recorded as a true flag keyed by the item's type.
        getSharedPreferences(HyperpushConsts.SHAREDPREFS_CLICKS, MODE_PRIVATE).edit()
                .putBoolean(item.type, true).commit();
    }

    /**
     * Opens what the launching intent asks for: a hyperpush's screen, or the apply flow again
     * when the keyboard was just enabled or installed.
     */
    void resolveIncomingIntent() {
        Intent intent = getIntent();
        // A plain launch has no type. Each equals is called on a constant, and the contains check
        // returns false for null, so no branch runs.
        String type = intent.getStringExtra(HyperpushConsts.HYPERPUSH_TYPE);
        if (HyperpushConsts.TYPE_WALLPAPERS.equals(type)) {
            swapToFragment(fragmentType.WALLPAPER_LIST_FRAGMENT);
        } else if (HyperpushConsts.TYPE_THEMES.equals(type)) {
            String json = intent.getStringExtra(BaseHyperpushHandler.KEY_HYPERPUSH_ITEM);
            HyperpushItem item = json == null ? null : new Gson().fromJson(json, HyperpushItem.class);
            // Only a themes push with at least one item opens ThemesActivity; a missing or empty
            // list falls back to the top-themes screen.
            if (item != null && item.items != null && !item.items.isEmpty()) {
                // A themes push that carries its themes shows them in their own screen.
                startActivity(new Intent(this, ThemesActivity.class).putExtras(intent));
            } else {
                swapToFragment(fragmentType.TOP_THEMES_LIST_FRAGMENT);
            }
        } else if (Arrays.asList(HyperpushConsts.TYPE_GO_FONT, HyperpushConsts.TYPE_GO_SOUND,
                HyperpushConsts.TYPE_FONTS).contains(type)) {
            openKeyboardScreen(FONTS_SOUNDS_CLASS);
        } else if (HyperpushConsts.TYPE_GO_BACKGROUND.equals(type)) {
            openKeyboardScreen(THEME_MAKER_CLASS);
        } else if (HyperpushConsts.TYPE_GO_INSTALL.equals(type) || HyperpushConsts.TYPE_HARD_INSTALL.equals(type)) {
            ApplyUtils.launcherRequired(this);
        }

        // This runs regardless of the push type, so a push screen and the apply flow can both
        // start from one intent.
        MainFragment mainFragment = getMainFragment();
        if (mainFragment != null && (intent.getBooleanExtra(KeyboardEnabledObserver.OBSERVER_MAIN, false)
                || intent.getBooleanExtra("keyboardIsInstalled", false))) {
            mainFragment.applyTheme(getPackageName());
        }
    }

    private void openKeyboardScreen(String className) {
        try {
            Intent intent = new Intent();
            // The target is built from the dynamic package name and a fixed class name.
            intent.setClassName(DynamicPackageName.getInstance().getPackageName(), className);
            startActivity(intent);
        } catch (Exception e) {
            ApplyUtils.updateApp(this);
        }
    }

    public void swapToFragment(fragmentType type) {
        // Only the two preview types read the extra arguments; every other type ignores them.
        swapToFragment(type, null, null);
    }

    /**
     * Puts the screen of the type in navigationPage (on the back stack, except the main screen).
     *
     * @param urlOrPackage the wallpaper's full image url, or the promoted theme's package
     * @param screenshots  the promoted theme's screenshots
     */
    public void swapToFragment(fragmentType type, String urlOrPackage, List<String> screenshots) {
        Fragment fragment;
        String tag;
        String action = null;
        // Only the wallpapers list, wallpaper preview and test-keyboard screens carry an
        // interstitial action; the top-themes screens and the main screen carry none.
        switch (type) {
            case WALLPAPER_LIST_FRAGMENT:
                fragment = new WallpapersFragment();
                tag = BaseConstants.WALLPAPERS_FRAGMENT_TAG;
                action = TMEActivityStateConsts.ACTION_BTN_SEEWP;
                break;
            case WALLPAPER_PREVIEW_FRAGMENT:
                WallpapersPreviewFragment preview = new WallpapersPreviewFragment();
                preview.setImageUrl(urlOrPackage);
                fragment = preview;
                tag = BaseConstants.WALLPAPERS_PREVIEW_FRAGMENT_TAG;
                action = TMEActivityStateConsts.ACTION_BTN_CLICK_WP;
                break;
            case TEST_KEYBOARD_FRAGMENT:
                fragment = new TestKeyboardFragment();
                tag = BaseConstants.TEST_KEYBOARD_FRAGMENT_TAG;
                action = TMEActivityStateConsts.ACTION_BTN_SET;
                break;
            case TOP_THEMES_LIST_FRAGMENT:
                fragment = new TopThemesFragment();
                tag = BaseConstants.TOP_THEMES_FRAGMENT_TAG;
                break;
            case TOP_THEMES_PREVIEW_FRAGMENT:
                TopThemesPreviewFragment themePreview = new TopThemesPreviewFragment();
                themePreview.setPackageForTheme(urlOrPackage);
                themePreview.setFullResImages(screenshots);
                fragment = themePreview;
                tag = BaseConstants.TOP_THEMES_PREVIEW_FRAGMENT_TAG;
                break;
            // Any type not listed, MAIN_FRAGMENT included, gets a fresh MainFragment under the
            // main tag.
            default:
                fragment = new MainFragment();
                tag = BaseConstants.MAIN_FRAGMENT_TAG;
        }
        // The last argument puts every screen except the main one on the back stack, which is why
        // onBackPressed can never pop the main screen.
        getSupportFragmentManager().replace(R.id.navigationPage, fragment, tag, type != fragmentType.MAIN_FRAGMENT);
        // The keyboard is shown right after the test screen is placed.
        if (fragment instanceof TestKeyboardFragment) {
            ((TestKeyboardFragment) fragment).showKeyboard();
        }
        // The interstitial runs after the new screen is in place. On the offline path an exit is
        // not involved, so the screen simply stays.
        if (action != null) {
            displayInterstitial(action);
        }
    }

    private MainFragment getMainFragment() {
        // The lookup is by tag, so this returns null when no main screen is attached.
        return (MainFragment) getSupportFragmentManager().a(BaseConstants.MAIN_FRAGMENT_TAG);
    }

    public ServerResponse getServerResponse() {
        return serverResponse;
    }

    public void sendEventWrapper(String category, String action, String label) {
        analyticsUtil.sendEvent(category, action, label);
    }

    public void sendTimeEventWrapper(String category, long value, String name, String label) {
        analyticsUtil.sendTimeEvent(category, value, name, label);
    }

    public void sendScreenWrapper(String screenName) {
        analyticsUtil.sendScreen(screenName);
    }

    /**
     * As BaseDownloadActivity: leaving the app before a theme is active starts the reminder
     * service, once.
     */
    private void activateNotification() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // This is the counterpart of onResume's true; it is written on every pause.
        prefs.edit().putBoolean(BaseConstants.IS_BACK_IN_APP, false).commit();
        // This class never sets IS_FIRST_NOTIFICATION_SHOW. Until something else sets it, every
        // pause with no active theme starts the service again.
        if (!ApplyUtils.isThemeActivated(this) && !prefs.getBoolean(BaseConstants.IS_FIRST_NOTIFICATION_SHOW, false)) {
            prefs.edit()
                    .putBoolean(BaseConstants.IS_GO_KEYBOARD_INSTALLED, ApplyUtils.isRequiredAppInstalled(this))
                    .putLong(BaseConstants.START_ACTIVATE_SERVICE_ELAPSED_TIME, System.currentTimeMillis())
                    .commit();
            startService(new Intent(this, ActivateNotificationService.class));
        }
    }
}
