/*
 * Each test starts from reset process state with the settings server set and the keyboard reported
 * missing, then drives the app through an AppHarness by visible text or view id. Effects outside
 * the app are read from the harness's outside list, whose last entry opened() reduces to a data
 * URI or an action. Screen tests create the harness through start or launch; the two helper tests
 * use only the application context.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.torsavex.keyboardthemes.sweetcupcakekeyboard.api.MultiKeyboard;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.api.response.MultiKeyboardResponse;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.fragments.BaseMainFragment;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.fragments.WallpapersFragment;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.ApiGoForTheme;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.BaseConstants;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.Global;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import keyboard.KeyboardStandInProvider;

/** Dynamic, rate-us and more-themes buttons, back and exit, no internet, the bring-to-front receiver, and the ApiGoForTheme / MultiKeyboard helpers. */
@RunWith(RobolectricTestRunner.class)
public class ButtonsTest {

    /**
     * Application context used for intents, broadcasts and shared preferences; the helper tests
     * need nothing more.
     */
    private final Application ctx = RuntimeEnvironment.getApplication();
    private AppHarness app;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Runs before the server and keyboard are set, so those settings are applied to the reset
        // state.
        AppHarness.newProcess();
        AppHarness.pointAtServer();
        AppHarness.setKeyboard(AppHarness.Keyboard.missing);
    }

    /** Starts the main screen as the launcher does and closes the "open" interstitial. */
    private void start() {
        launch();
        app.tap("Close");
    }

    /**
     * Builds a new harness and main activity, advances the main looper by eight seconds so the
     * loader's delayed work runs, then settles background work; the offline test calls this
     * directly because no interstitial appears there.
     */
    private void launch() {
        app = new AppHarness();
        main = app.start(MainActivity.class, new Intent(ctx, MainActivity.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        AppHarness.settle();
    }

    /**
     * Reads the last intent sent outside the app: its data URI as text if it has one, otherwise
     * its action, e.g. android.net.wifi.PICK_WIFI_NETWORK for the Wi-Fi picker. Throws
     * IndexOutOfBoundsException if nothing was sent.
     */
    private String opened() {
        Uri data = app.outside.get(app.outside.size() - 1).getData();
        return data == null ? app.outside.get(app.outside.size() - 1).getAction() : data.toString();
    }

    /**
     * The cast fails with ClassCastException if the navigation page holds some other fragment.
     */
    private BaseMainFragment mainFragment() {
        return (BaseMainFragment) main.getSupportFragmentManager().a(R.id.navigationPage);
    }

    @Test
    public void dynamicButtonShowsItsAdThenOpensItsUrl() {
        start();
        app.swipe("left");
        assertEquals("Free Emoji", ((TextView) app.find("dynamic_button")).getText().toString());
        // The first tap only shows an ad, so nothing leaves the app until Close dismisses it and
        // the button's store URL opens.
        app.tap("dynamic_button");
        assertTrue(app.outside.isEmpty());
        app.tap("Close");
        assertEquals("market://details?id=com.example.emoji.free", opened());
    }

    @Test
    public void withoutButtonInSettingsDynamicButtonRatesTheApp() {
        start();
        // With the server's buttons nulled before the swipe, the second page falls back to the
        // rate-us label, which opens this app's own store page.
        Global.getServerResponse().buttons = null;
        app.swipe("left");
        assertEquals(main.getString(R.string.label_rate_us), ((TextView) app.find("dynamic_button")).getText().toString());
        app.tap("dynamic_button");
        assertEquals("market://details?id=" + ctx.getPackageName(), opened());
    }

    @Test
    public void backTurnsPagesThenAsksBeforeExitUnactivated() {
        start();
        app.swipe("left");
        // The first back from page 1 only turns the pager to page 0; the second shows the exit
        // dialog, where Cancel keeps the activity and Yes finishes it.
        app.back();
        assertEquals(0, mainFragment().viewPager.getCurrentItem());
        app.back();
        assertNotNull(app.find(main.getString(R.string.exit_dialog_title)));
        app.tap("Cancel");
        assertFalse(main.isFinishing());
        app.back();
        app.tap("Yes");
        assertTrue(main.isFinishing());
    }

    @Test
    public void backExitsThroughTheExitAdOnceActivated() {
        // Written with commit before start so the app sees itself as activated; back then goes
        // through the exit ad and only Close finishes the activity.
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("isThemeApplied", true).commit();
        start();
        app.back();
        assertFalse(main.isFinishing());
        app.tap("Close");
        assertTrue(main.isFinishing());
    }

    @Test
    public void backFromWallpapersReturnsToTheApplyPageWithItsAd() {
        start();
        app.swipe("left");
        app.tap("button_wallpaper");
        app.tap("Close");
        // After the wallpaper button and its ad, the navigation page holds the wallpapers
        // fragment; back then shows another ad with Close and returns the pager to the apply page,
        // index 1.
        assertTrue(main.getSupportFragmentManager().a(R.id.navigationPage) instanceof WallpapersFragment);
        app.back();
        assertNotNull(app.find("Close"));
        assertEquals(1, mainFragment().viewPager.getCurrentItem());
    }

    @Test
    public void noInternetDialogOpensWifiPickerAndRestartsOnConnection() {
        AppHarness.setNetwork(false);
        launch(); // offline no interstitial shows
        assertNotNull(app.find(main.getString(R.string.no_internet_title)));
        app.tap(main.getString(R.string.wifi_settings));
        assertEquals("android.net.wifi.PICK_WIFI_NETWORK", opened());
        // A connectivity broadcast while still offline must not restart anything, so the same
        // activity stays on top.
        ctx.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        AppHarness.settle();
        app.follow();
        assertSame(main, app.top());
        // Once the network is on, the app replaces itself: one activity on the stack, a new one on
        // top, and the old one destroyed.
        AppHarness.setNetwork(true);
        AppHarness.settle();
        app.follow();
        assertEquals(1, app.stack.size());
        assertNotSame(main, app.top());
        assertTrue(main.isDestroyed());
    }

    @Test
    public void bringToFrontRaisesMainActivityAndAppliesAgain() {
        start();
        ctx.sendBroadcast(new Intent(BaseConstants.BRING_TO_FRONT_INTENT_FILTER));
        shadowOf(Looper.getMainLooper()).idle();
        // peek leaves the intent queued so the harness can follow it back to the same instance;
        // its flags must be exactly FLAG_ACTIVITY_REORDER_TO_FRONT.
        Intent raise = shadowOf(ctx).peekNextStartedActivity();
        assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, raise.getFlags());
        AppHarness.settle();
        app.follow();
        assertSame(main, app.top());
        assertEquals(1, app.stack.size());
        // Raising the app also reopens the apply dialog, recognised by its download step view.
        assertNotNull(AppHarness.topDialog().findViewById(R.id.download_keyboard_relative));

        // The receiver built with 19 starts a fresh task with CLEAR_TASK and NEW_TASK and marks
        // the intent with api_19=true.
        new MainActivityRestartReceiver(main, 19).onReceive(main, new Intent());
        Intent restart = shadowOf(ctx).getNextStartedActivity();
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, restart.getFlags());
        assertTrue(restart.getBooleanExtra("api_19", false));
    }

    @Test
    public void apiGoForThemeAppliesAndQueriesThroughTheKeyboardProvider() {
        // Registers the keyboard provider under the GO keyboard authority so the helper's calls
        // reach it; before anything is applied the current theme is an empty string.
        Robolectric.setupContentProvider(KeyboardStandInProvider.class, "com.jb.emoji.gokeyboard.provider.ProviderForAttach");
        ApiGoForTheme.setupAPI("com.jb.emoji.gokeyboard");
        assertEquals("", ApiGoForTheme.queryCurrentTheme(ctx));
        assertNotNull(ApiGoForTheme.applyphoneTheme(ctx, "theme.one"));
        ApiGoForTheme.applyPadTheme(ctx, "theme.two");
        ApiGoForTheme.applyAssetsFonts(ctx, "theme.two", "fonts/a.ttf");
        // After phone theme one, then pad theme two and a font for two, current is two and last is
        // one, so each apply pushes the previous current theme into last.
        assertEquals("theme.two", ApiGoForTheme.queryCurrentTheme(ctx));
        assertEquals("theme.one", ApiGoForTheme.queryLastTheme(ctx));

        // For a package with no registered provider, applying returns null rather than throwing.
        ApiGoForTheme.setupAPI("com.other.keyboard");
        assertNull(ApiGoForTheme.applyphoneTheme(ctx, "theme.three"));
    }

    @Test
    public void multiKeyboardStoresAndRestoresTheList() {
        // Nothing is stored in a reset process, so restore returns null; the round trip then keeps
        // order and fields: two entries, the second for com.jb.gokeyboard, the first available.
        assertNull(MultiKeyboard.restoreMultiKeyboardResponse(ctx));
        MultiKeyboard.getInst();
        MultiKeyboard.storeMultiKeyboardResponse(ctx, MultiKeyboard.responseDefault);
        MultiKeyboardResponse back = MultiKeyboard.restoreMultiKeyboardResponse(ctx);
        assertEquals(2, back.size());
        assertEquals("com.jb.gokeyboard", back.get(1).pkg);
        assertTrue(back.get(0).available);
    }
}
