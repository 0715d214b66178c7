/*
 * Follows the main screen from launch through the apply-theme flow under Robolectric, with one
 * AppHarness per test and the keyboard state set before each start. Tests check the loader dialog,
 * the pager page count (two with the keyboard missing, three once it is selected), default
 * settings when the server cannot be reached, kept settings on a quick restart, and the three
 * apply steps: download, enable, then pick. The keyboard's content provider receives the applied
 * theme; BrokenProvider makes that insert fail so the app falls back to an explicit intent to the
 * keyboard package.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.Settings;
import android.widget.TextView;

import com.torsavex.keyboardthemes.sweetcupcakekeyboard.AppHarness.Keyboard;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.fragments.MainFragment;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.ApplyUtils;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.BaseConstants;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.Global;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.views.LoadingScreenDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import keyboard.KeyboardStandInProvider;

/** Start (loader, settings, pager) and apply theme (through its three steps). */
@RunWith(RobolectricTestRunner.class)
public class FlowTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own harness with an empty
     * stack and outside list.
     */
    private final AppHarness app = new AppHarness();

    @Before
    public void setUp() throws Exception {
        AppHarness.newProcess();
        AppHarness.pointAtServer();
    }

    /**
     * The keyboard state is set before start so it is already in place while the activity is
     * created.
     */
    private MainActivity start(Keyboard keyboard) {
        AppHarness.setKeyboard(keyboard);
        return app.start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    private static String text(android.view.View view) {
        return ((TextView) view).getText().toString();
    }

    private static MainFragment main(MainActivity activity) {
        return (MainFragment) activity.getSupportFragmentManager().a(BaseConstants.MAIN_FRAGMENT_TAG);
    }

    @Test
    public void startShowsLoaderThenPagerWithServerSettings() {
        MainActivity activity = start(Keyboard.missing);
        // The loader is the first dialog shown and is already closed by the time start returns.
        assertTrue(ShadowDialog.getShownDialogs().get(0) instanceof LoadingScreenDialog);
        assertFalse(ShadowDialog.getShownDialogs().get(0).isShowing());
        app.tap("Close"); // the "open" interstitial
        assertTrue(app.find("welcome_title").isShown());
        assertEquals(activity.getString(R.string.app_name), activity.getTitle().toString());
        assertEquals(2, main(activity).viewPagerAdapter.getCount());

        app.swipe("left");
        assertEquals(activity.getString(R.string.action_apply_theme), activity.getTitle().toString());
        assertEquals("Free Emoji", text(app.find("dynamic_button")));
        // every button of the page shows above the native ad card
        assertTrue(app.find("button_wallpaper").getGlobalVisibleRect(new Rect()));
        assertTrue(app.find("native_ad_container").isShown());
    }

    @Test
    public void serverDownUsesDefaultSettingsAndReadyKeyboardAddsFontsPage() {
        // Pointing the CDN at a local address where nothing answers makes the settings request
        // fail; the activity must still end up with a response.
        Global.getCore().getCoreConfig().setCdnUrl("http://127.0.0.1:1/");
        MainActivity activity = start(Keyboard.selected);
        assertNotNull(activity.getServerResponse());
        app.tap("Close");
        // A selected keyboard adds a third page with the background button; the last page then
        // shows rate us, as it does when settings carry no buttons.
        assertEquals(3, main(activity).viewPagerAdapter.getCount());
        app.swipe("left");
        assertTrue(app.find("btn_add_background").isShown());
        app.swipe("left");
        assertEquals(activity.getString(R.string.label_rate_us), text(app.find("dynamic_button")));
    }

    @Test
    public void restartWithinAMinuteUsesKeptSettings() {
        start(Keyboard.missing);
        app.tap("Close");
        // Destroying the first activity and starting again in the same process stands for a quick
        // restart; the dialog count taken in between proves no new dialog was shown.
        app.stack.remove(0).pause().stop().destroy();
        int shown = ShadowDialog.getShownDialogs().size();
        MainActivity again = start(Keyboard.missing);
        // no loader and no "open" interstitial
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        assertEquals("Free Emoji", again.getServerResponse().buttons.get(0).label);
        assertTrue(app.find("welcome_title").isShown());
    }

    @Test
    public void applyWalksTheThreeStepsThenSendsTheTheme() {
        MainActivity activity = start(Keyboard.missing);
        app.tap("Close");
        app.swipe("left");
        app.tap("apply_theme");
        app.tap("download_keyboard_relative"); // step 1
        // Step 1 opens the keyboard's store page; removing the intent leaves outside empty for the
        // next check.
        assertEquals("market://details?id=" + AppHarness.KEYBOARD, app.outside.remove(0).getDataString());

        AppHarness.setKeyboard(Keyboard.installed);
        app.tap("apply_theme");
        app.tap("enable_keyboard_relative"); // step 2
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, app.outside.remove(0).getAction());
        app.keyboard(Keyboard.enabled); // the observer brings the app back: step 3
        app.tap("change_keyboard_relative");
        app.keyboard(Keyboard.enabled); // picker left without picking this keyboard
        // Leaving the picker without choosing this keyboard must send no theme to the provider.
        assertNull(KeyboardStandInProvider.lastAppliedTheme);

        app.tap("apply_theme");
        app.tap("change_keyboard_relative");
        // Choosing the keyboard sends this package name as the theme, shows the applied toast,
        // opens the test-keyboard fragment and keeps three pages.
        app.keyboard(Keyboard.selected);
        assertEquals(activity.getPackageName(), KeyboardStandInProvider.lastAppliedTheme);
        assertEquals(activity.getString(R.string.theme_applied_message),
                text(ShadowToast.getLatestToast().getView().findViewById(R.id.text_toast)));
        assertNotNull(activity.getSupportFragmentManager().a(BaseConstants.TEST_KEYBOARD_FRAGMENT_TAG));
        assertEquals(3, main(activity).viewPagerAdapter.getCount());
    }

    @Test
    public void providerFailureUsesTheKeyboardIntent() {
        MainActivity activity = start(Keyboard.selected);
        // Registered after start, so only the apply is affected: the provider rejects the insert,
        // yet applyTheme still returns true and sends an intent to the keyboard package with the
        // theme in a template extra.
        Robolectric.setupContentProvider(BrokenProvider.class, AppHarness.KEYBOARD);
        app.tap("Close");
        assertTrue(main(activity).applyTheme(activity.getPackageName()));
        app.follow();
        Intent sent = app.outside.remove(0);
        assertEquals(AppHarness.KEYBOARD, sent.getComponent().getPackageName());
        assertEquals(activity.getPackageName(), sent.getStringExtra("template"));
        assertTrue(ApplyUtils.isThemeActivated(activity));
        // On this fallback path the theme is marked activated, but no test-keyboard fragment
        // opens.
        assertNull(activity.getSupportFragmentManager().a(BaseConstants.TEST_KEYBOARD_FRAGMENT_TAG));
    }

    /** A keyboard whose provider does not take themes. */
    public static class BrokenProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * The insert throws, the failure the app must survive; the other methods return empty
         * results.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { throw new IllegalArgumentException("Unknown URL " + uri); }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
    }
}
