/*
 * Robolectric tests of the hyperpush flow: the alarm set at startup, fetching a push, picking one
 * item, posting its notification and routing its tap. They also cover the themes screen a push
 * opens, MainActivity's hyper type routing, the rules getBestItem uses to skip items, and
 * re-arming the alarm after boot. Every test starts from setUp, which resets the process through
 * AppHarness, points the app at the test server and marks the keyboard selected. The item and best
 * helpers build a response in memory, so getBestItem is checked without the network.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.api.CoreConfig;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.api.NetService;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.api.response.HyperpushResponse;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.api.response.ServerResponse;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.fragments.WallpapersFragment;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.hyperpush.BaseHyperpushHandler;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.hyperpush.HyperpushConsts;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.hyperpush.HyperpushHandler;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.hyperpush.HyperpushItem;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.hyperpush.HyperpushItemData;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.store.TopThemesFragment;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.themes.ThemesActivity;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.DynamicPackageName;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.Global;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class HyperpushTest {

    /**
     * Package id that customization pushes need installed, enabled and chosen as the default input
     * method.
     */
    private static final String GO = "com.jb.emoji.gokeyboard";
    /**
     * Application used for intents, shared preferences and system services in every test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Drives activities, taps, alarms and notifications; its outside list holds intents sent out
     * of the app, and tests read its last entry.
     */
    private final AppHarness harness = new AppHarness();

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every test starts with the same server address and keyboard
        // state.
        AppHarness.newProcess();
        AppHarness.pointAtServer();
        AppHarness.setKeyboard(AppHarness.Keyboard.selected);
    }

    /**
     * Starts MainActivity, runs the main looper for eight simulated seconds so delayed startup
     * work is done, then lets the harness follow and closes a dialog left on top, so the caller
     * gets the main screen.
     */
    private MainActivity startMain(String hyperType) {
        Intent intent = new Intent(app, MainActivity.class);
        // A null type leaves the extra out, so the activity takes its plain startup path.
        if (hyperType != null) intent.putExtra(HyperpushConsts.HYPERPUSH_TYPE, hyperType);
        MainActivity main = harness.start(MainActivity.class, intent);
        // idleFor moves the Robolectric clock ahead and runs every task posted to the main looper
        // that falls due within the eight seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        harness.follow();
        // A dialog is only sometimes shown, so Close is tapped only when one is present.
        if (AppHarness.topDialog() != null) harness.tap("Close");
        return main;
    }

    private AlarmManager alarms() {
        return (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * Joins title and text as "title / text", e.g. "Themes for you / Pick a new keyboard theme",
     * so one assertEquals checks both.
     */
    private static String title(Notification n) {
        return n.extras.getCharSequence(Notification.EXTRA_TITLE) + " / " + n.extras.getCharSequence(Notification.EXTRA_TEXT);
    }

    /** First alarm from settings, push fetched, best item notified, tap routed; next alarm, next item. */
    @Test
    public void alarmNotifiesBestItemsInTurnAndTheirTapsOpenTheirScreens() throws Exception {
        startMain(null);
        // Delay from now to the first scheduled alarm. It must be one hour (3 600 000 ms), with 5
        // s of slack for the time startup took.
        long first = shadowOf(alarms()).peekNextScheduledAlarm().getTriggerAtMs() - System.currentTimeMillis();
        assertTrue(Math.abs(first - 3600_000) < 5000);
        // The newsletter client, asked for first, leaves the hyperpush calls on the direct endpoint.
        CoreConfig config = Global.getCore().getCoreConfig();
        config.setDirectNewsLetterUrl(config.getDirectUrl() + "newsletter");
        NetService.getRestApi("register", app);

        // alarm() fires the scheduled alarm and returns true when it ran; the push is fetched and
        // the chosen item's notification posted.
        assertTrue(harness.alarm());
        assertEquals("Themes for you / Pick a new keyboard theme", title(AppHarness.newestNotification()));
        // Tapping the themes notification opens ThemesActivity, whose text ends with the pushed
        // theme names in order.
        harness.openNotification();
        assertTrue(harness.top() instanceof ThemesActivity);
        assertTrue(harness.screenText().endsWith("| Cherry | Ocean | Forest"));

        // The second alarm posts a different item, the wallpapers one.
        assertTrue(harness.alarm());
        assertEquals("Fresh wallpapers / See today's wallpapers", title(AppHarness.newestNotification()));
        harness.openNotification();
        MainActivity main = (MainActivity) harness.top();
        // af.a returns the newest fragment added to the navigationPage container, the one on
        // screen.
        assertTrue(main.getSupportFragmentManager().a(R.id.navigationPage) instanceof WallpapersFragment);
        // After the second push the next alarm is two hours away (7 200 000 ms), twice the first
        // delay, again within 5 s.
        long next = shadowOf(alarms()).peekNextScheduledAlarm().getTriggerAtMs() - System.currentTimeMillis();
        assertTrue(Math.abs(next - 7200_000) < 5000);
    }

    /** A theme's tap opens its store page behind the click interstitial; back shows one, then closes. */
    @Test
    public void themesGridTapOpensStoreAndBackClosesAfterInterstitial() throws Exception {
        startMain(null);
        // Builds a themes item with one theme and hands it to ThemesActivity as JSON under
        // KEY_HYPERPUSH_ITEM.
        HyperpushItem item = new HyperpushItem();
        item.type = HyperpushConsts.TYPE_THEMES;
        item.title = "Pushed";
        HyperpushItemData theme = new HyperpushItemData();
        theme.name = "Cherry";
        // The preview URL points at the test server, so the image load can succeed.
        theme.preview = AppHarness.pointAtServer() + "img/t.png";
        theme.res = "com.example.cherry";
        item.items = new ArrayList<>(Arrays.asList(theme));
        Intent intent = new Intent(app, ThemesActivity.class).putExtra(BaseHyperpushHandler.KEY_HYPERPUSH_ITEM, new Gson().toJson(item));
        ThemesActivity themes = harness.start(ThemesActivity.class, intent);

        // A card tap sends a market: view intent for the theme's res package and shows the click
        // interstitial; closing it leaves the activity open.
        harness.tap("theme_card_view");
        assertEquals("market://details?id=com.example.cherry", harness.outside.get(harness.outside.size() - 1).getDataString());
        assertTrue(harness.screenText().contains("Close"));
        harness.tap("Close");
        assertFalse(themes.isFinishing());

        // No store app: the store's web page opens.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.cherry"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        // With checkActivities(true), Robolectric fails startActivity for intents no activity
        // resolves. The market intent then fails, while the web intent resolves through the
        // browser registered above.
        shadowOf(app).checkActivities(true);
        harness.tap("theme_card_view");
        // Turned off again so later starts in this test are not checked.
        shadowOf(app).checkActivities(false);
        assertEquals(web.getDataString(), harness.outside.get(harness.outside.size() - 1).getDataString());
        harness.tap("Close");

        // The first back press shows an interstitial instead of finishing; only closing it
        // finishes the activity.
        harness.back();
        assertFalse(themes.isFinishing());
        harness.tap("Close");
        assertTrue(themes.isFinishing());
    }

    /** The themes push without items opens the top themes; gofont opens the keyboard's fonts screen. */
    @Test
    public void hyperTypeRoutesToItsScreen() {
        // The themes type with no item data shows TopThemesFragment in navigationPage.
        MainActivity main = startMain(HyperpushConsts.TYPE_THEMES);
        assertTrue(main.getSupportFragmentManager().a(R.id.navigationPage) instanceof TopThemesFragment);
        // The gofont type sends an intent out of the app to a component whose class name ends in
        // FontsSoundsActivity.
        startMain(HyperpushConsts.TYPE_GO_FONT);
        Intent opened = harness.outside.get(harness.outside.size() - 1);
        assertTrue(opened.getComponent().getClassName().endsWith(".FontsSoundsActivity"));
    }

    /**
     * Builds a minimal item. With no packages, check_packages is null rather than an empty list,
     * so that case is covered too.
     */
    private static HyperpushItem item(String id, String type, String expiration, String... packages) {
        HyperpushItem item = new HyperpushItem();
        item.id = id;
        item.type = type;
        item.expiration = expiration;
        item.check_packages = packages.length == 0 ? null : new ArrayList<>(Arrays.asList(packages));
        return item;
    }

    /**
     * Wraps the items, in the given order, in a HyperpushResponse and asks the handler singleton
     * for the item to push, or null.
     */
    private HyperpushItem best(HyperpushItem... items) {
        HyperpushResponse response = new HyperpushResponse();
        response.list = new ArrayList<>(Arrays.asList(items));
        return HyperpushHandler.getInst(app).getBestItem(response);
    }

    /** getBestItem skips expired, customization without GO keyboard, installed installs, clicked types, seen ids. */
    @Test
    public void bestItemSkipsWhatMustNotBePushed() {
        // Records the fonts type as clicked and the id "seen" as already shown, the two kept
        // states the skip rules read.
        app.getSharedPreferences(HyperpushConsts.SHAREDPREFS_CLICKS, 0).edit().putBoolean("fonts", true).commit();
        app.getSharedPreferences(HyperpushConsts.SHAREDPREFS_NAME, 0).edit()
                .putStringSet(HyperpushConsts.KEY_SEEN, new HashSet<>(Arrays.asList("seen"))).commit();
        // A far-future expiration, so only the rule under test can reject an item; "2015-01-01"
        // lies in the past.
        String later = "2099-01-01";
        // One rule rejects each of the seven: a is expired, b has no expiration, c and e lack the
        // keyboard customization needs, d lists only the installed AppHarness.KEYBOARD, f has a
        // clicked type and "seen" a seen id.
        HyperpushItem[] skipped = {item("a", "wallpapers", "2015-01-01"), item("b", "wallpapers", null),
                item("c", "gofont", later), item("d", "install", later, AppHarness.KEYBOARD),
                item("e", "hard_install", later), item("f", "fonts", later), item("seen", "themes", later)};
        assertNull(best(skipped));
        HyperpushItem[] withFit = Arrays.copyOf(skipped, skipped.length + 1);
        // g also lists AppHarness.KEYBOARD, but the package that is not installed is enough for it
        // to be kept.
        withFit[skipped.length] = item("g", "install", later, AppHarness.KEYBOARD, "com.not.installed");
        // g is chosen even though it comes last, after the seven rejected items.
        assertEquals("g", best(withFit).id);
    }

    /** Customization pushes need the GO keyboard as the app's keyboard, installed and selected. */
    @Test
    public void customizationPushNeedsGoKeyboardSelected() {
        // Installs the GO package and saves a server response naming it as apply_to_package. It is
        // installed but not enabled or default, so both customization items are still skipped.
        PackageInfo info = new PackageInfo();
        info.packageName = GO;
        shadowOf(app.getPackageManager()).installPackage(info);
        ServerResponse settings = new ServerResponse();
        settings.apply_to_package = GO;
        DynamicPackageName.getInstance().setServerResponse(settings);
        DynamicPackageName.getInstance().setContext(app);
        DynamicPackageName.getInstance().save();
        String later = "2099-01-01";
        assertNull(best(item("h", "hard_install", later), item("c", "gofont", later)));

        // Enabling GO and making it the default input method is what lets the gofont item through.
        InputMethodInfo go = new InputMethodInfo(GO, GO + ".Ime", "GO", null);
        shadowOf((InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE))
                .setEnabledInputMethodInfoList(Arrays.asList(go));
        // DEFAULT_INPUT_METHOD holds the id of the selected input method, here go.getId().
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, go.getId());
        assertEquals("c", best(item("c", "gofont", later)).id);
    }

    /** After a reboot the kept alarm time is armed again. */
    @Test
    public void bootReArmsKeptAlarm() {
        // Keeps an alarm time ten minutes ahead (600 000 ms) in the hyperpush preferences.
        long kept = System.currentTimeMillis() + 600_000;
        app.getSharedPreferences(HyperpushConsts.SHAREDPREFS_NAME, 0).edit().putLong(HyperpushConsts.KEY_ALARM, kept).commit();
        // setPackage limits the broadcast to this app's receivers; idling the main looper then
        // runs the receiver.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        // The alarm set after boot must match the kept time within 2 s.
        assertTrue(Math.abs(shadowOf(alarms()).peekNextScheduledAlarm().getTriggerAtMs() - kept) < 2000);
    }
}
