/*
 * Robolectric tests that drive the activation and download screens, the activation reminder
 * service, the package-added receiver and several helper classes through AppHarness. Each test
 * begins with newProcess, which clears static state left by an earlier test and runs the
 * Application's onCreate again. The keyboard state is set with setKeyboard before the first screen
 * starts. Intents meant for other apps pile up in harness.outside, which several assertions count
 * or index.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsavex.keyboardthemes.sweetcupcakekeyboard.AppHarness.Keyboard;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.api.SharedPreferencesUtils;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.api.TypeOfSettings;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.hyperpush.DateUtils;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.services.ActivateNotificationService;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.services.CheckRequiredAppTask;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.AppInstalledReceiver;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.LocationUtils;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.PackageNameComparator;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.views.CustomSpinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Constructor;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import keyboard.KeyboardStandInProvider;

/** Activate and download screens, reminders, AppInstalledReceiver, helpers. */
@RunWith(RobolectricTestRunner.class)
public class ActivateTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppHarness harness = new AppHarness();

    @Before
    public void setUp() throws Exception {
        AppHarness.newProcess();
    }

    private <T extends Activity> T start(Class<T> type) {
        return harness.start(type, new Intent(app, type));
    }

    @Test
    public void activateButtonWalksTheStepsThenApplies() {
        // With the keyboard app missing, the activate button must open step 1, the download step;
        // back then closes it.
        AppHarness.setKeyboard(Keyboard.missing);
        start(ActivateActivity.class);
        harness.tap("btn_activate_theme");
        assertNotNull("step 1", harness.find("download_keyboard_relative"));
        harness.back();

        // Installed but not enabled: the enable step sends the user to the input method settings.
        // That intent has no component, so it lands in outside.
        AppHarness.setKeyboard(Keyboard.installed);
        harness.tap("btn_activate_theme");
        harness.tap("enable_keyboard_relative");
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, harness.outside.get(0).getAction());
        // the observer brings the screen back with observerActivate: step 3
        harness.keyboard(Keyboard.enabled);
        harness.tap("change_keyboard_relative");
        // the system keyboard kept: nothing applied
        harness.keyboard(Keyboard.enabled);
        assertNull(KeyboardStandInProvider.lastAppliedTheme);
        harness.tap("btn_activate_theme");
        harness.tap("change_keyboard_relative");
        // Picking our keyboard as the default applies this app's package as the theme, opens
        // TestKeyboardActivity and stores isThemeApplied.
        harness.keyboard(Keyboard.selected);
        assertEquals(app.getPackageName(), KeyboardStandInProvider.lastAppliedTheme);
        assertTrue(harness.top() instanceof TestKeyboardActivity);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("isThemeApplied", false));
    }

    @Test
    public void downloadScreenButtons() {
        // no reminder service (its timer) from this screen's onPause
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("activateNotificationShown", true).commit();
        AppHarness.setKeyboard(Keyboard.missing);
        DownloadActivity download = start(DownloadActivity.class);
        harness.tap("btn_download_required_app");
        // The first store link points at the keyboard app's page.
        assertEquals(Uri.parse("market://details?id=" + AppHarness.KEYBOARD), harness.outside.get(0).getData());
        harness.tap("activate_your_theme_layout");
        // With the keyboard still missing, the activate row shows the keyboard-required dialog
        // instead. The dialog's store button adds the second outside intent.
        assertNotNull(harness.find("Keyboard required"));
        harness.tap("Go to Google Play");
        assertEquals(2, harness.outside.size());

        AppHarness.setKeyboard(Keyboard.installed);
        harness.tap("activate_your_theme_layout");
        // Once the keyboard is installed, the same row moves on to ActivateActivity and finishes
        // the download screen.
        assertTrue(harness.top() instanceof ActivateActivity);
        assertTrue(download.isFinishing());

        start(DownloadActivity.class);
        // With no active network, the download button shows the no-connection message and opens no
        // store page, so outside stays at two intents.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        harness.tap("btn_download_required_app");
        assertNotNull(harness.find("No internet connection"));
        assertEquals(2, harness.outside.size());
    }

    /**
     * The service under test; each startServiceFrom replaces it with a newly created instance.
     */
    private ServiceController<ActivateNotificationService> service;

    /** The reminder task as its timer would run it. */
    private void runTask() throws Exception {
        // Builds the reminder task through its non-public constructor and runs it on the test
        // thread. One check then happens at once, instead of on the timer's schedule.
        Constructor<CheckRequiredAppTask> c = CheckRequiredAppTask.class.getDeclaredConstructor(ActivateNotificationService.class);
        c.setAccessible(true);
        c.newInstance(service.get()).run();
    }

    private void startServiceFrom(Intent started) {
        // Only create() runs here, not a start command; the tests then run the task by hand.
        service = Robolectric.buildService(ActivateNotificationService.class, started).create();
    }

    @Test
    public void leavingMainStartsTheReminderThatPostsActivate() throws Exception {
        AppHarness.pointAtServer();
        AppHarness.setKeyboard(Keyboard.installed);
        start(MainActivity.class);
        // Pausing the main screen is what starts the reminder service. The started intent is kept
        // and reused below to build the service.
        harness.stack.get(0).pause();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ActivateNotificationService.class.getName(), started.getComponent().getClassName());
        // back in the app before the first check: the reminder stops
        harness.stack.get(0).resume();
        startServiceFrom(started);
        runTask();
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertTrue(AppHarness.notifications().isEmpty());

        harness.stack.get(0).pause();
        // Leaving again without coming back: the check posts the activate notification, and the
        // service stops itself.
        startServiceFrom(shadowOf(app).getNextStartedService());
        runTask();
        Notification n = AppHarness.notifications().get(0);
        assertEquals("Activate your theme", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // Resource ids are compared as raw numbers, so these assertions follow the generated R
        // values.
        assertEquals(0x7f0200a5, n.getSmallIcon().getResId());
        assertEquals(0x7f030022, n.contentView.getLayoutId());
        // Inflates the notification's custom layout to check the theme icon it sets.
        ImageView icon = n.contentView.apply(app, new FrameLayout(app)).findViewById(R.id.theme_icon);
        assertEquals(0x7f0200de, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        harness.openNotification();
        assertTrue(harness.top() instanceof ActivateActivity);

        // shown once
        startServiceFrom(started);
        // Running the task on a new service posts nothing more: the notification count stays at
        // one.
        runTask();
        assertEquals(1, AppHarness.notifications().size());
    }

    @Test
    public void reminderRules() throws Exception {
        AppHarness.setKeyboard(Keyboard.missing);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        Intent intent = new Intent(app, ActivateNotificationService.class);
        // The start time is set to now, so the task is still inside its waiting window.
        prefs.edit().putLong("startActivateNotification", System.currentTimeMillis()).commit();
        startServiceFrom(intent);
        runTask();
        // in time, keyboard missing: keeps waiting
        assertTrue(AppHarness.notifications().isEmpty());
        assertFalse(shadowOf(service.get()).isStoppedBySelf());

        // Marking the user as back in the app stops the service at the next check.
        prefs.edit().putBoolean("activateNotificationBackInApp", true).commit();
        runTask();
        assertTrue(shadowOf(service.get()).isStoppedBySelf());

        startServiceFrom(intent);
        // A new service with the theme already applied stops without posting, even with the start
        // time at 0.
        prefs.edit().putBoolean("isThemeApplied", true).putLong("startActivateNotification", 0).commit();
        runTask();
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertTrue(AppHarness.notifications().isEmpty());

        startServiceFrom(intent);
        // Same start time, theme not applied: the task posts the waiting notification, and opening
        // it leads to the download screen.
        prefs.edit().putBoolean("isThemeApplied", false).commit();
        runTask();
        Notification n = AppHarness.notifications().get(0);
        assertEquals("Your theme is waiting", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        harness.openNotification();
        assertTrue(harness.top() instanceof DownloadActivity);
    }

    @Test
    public void themePackageAddedStartsItsZombieService() {
        String added = "com.jb.gokeyboard.theme.pinkcat";
        // A package-added broadcast for a theme package.
        Intent intent = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + added));
        // Robolectric's delivery drops the manifest filter's package: scheme
        assertEquals(AppInstalledReceiver.class.getName(),
                app.getPackageManager().queryBroadcastReceivers(intent, 0).get(0).activityInfo.name);
        // The receiver is called directly. The other package must start nothing, so the only
        // started service is the added theme's ZombieService, named by the package plus
        // .services.ZombieService.
        AppInstalledReceiver receiver = new AppInstalledReceiver();
        receiver.onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.other.app")));
        receiver.onReceive(app, intent);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(new ComponentName(added, added + ".services.ZombieService"), started.getComponent());
        assertNull(shadowOf(app).getNextStartedService());
    }

    // the helpers' rules

    @Test
    public void newsletterShowsForFiveMinutesAfterTheStart() {
        SharedPreferencesUtils.initSharedPreferences(app);
        // No start has been saved yet, so the newsletter does not show.
        assertFalse(SharedPreferencesUtils.checkIfNewsletterShouldAppear());
        SharedPreferencesUtils.saveDateAndStatus();
        assertTrue(SharedPreferencesUtils.checkIfNewsletterShouldAppear());
        // The start time is stored in MM/dd/yyyy HH:mm:ss form, 10 minutes back, past the
        // five-minute window, so the newsletter is hidden. The Prefs status reads 1 at that point.
        SharedPreferencesUtils.saveStringIntPreferences("HammerTime", new SimpleDateFormat("MM/dd/yyyy HH:mm:ss")
                .format(new Date(System.currentTimeMillis() - 10 * 60000)));
        assertFalse(SharedPreferencesUtils.checkIfNewsletterShouldAppear());
        assertEquals("1", SharedPreferencesUtils.getStringFromPreferences("Prefs"));
        SharedPreferencesUtils.saveDateAndStatus();
        assertTrue(SharedPreferencesUtils.checkIfNewsletterShouldAppear());
        // The same check after a new save, with the stored time 62 minutes back.
        SharedPreferencesUtils.saveStringIntPreferences("HammerTime", new SimpleDateFormat("MM/dd/yyyy HH:mm:ss")
                .format(new Date(System.currentTimeMillis() - 62 * 60000)));
        assertFalse(SharedPreferencesUtils.checkIfNewsletterShouldAppear());
    }

    @Test
    public void packageNamesSortByPriorityPrefixes() {
        // The priority list is red, then blue: the name containing red sorts first, the one
        // containing blue second, and the one matching neither last.
        List<String> names = new ArrayList<>(Arrays.asList("com.other.green",
                "com.newapp.emoji.keyboard.blue", "com.torsavex.keyboardthemes.redcat"));
        Collections.sort(names, new PackageNameComparator(Arrays.asList("red", "blue")));
        assertEquals(Arrays.asList("com.torsavex.keyboardthemes.redcat",
                "com.newapp.emoji.keyboard.blue", "com.other.green"), names);
    }

    @Test
    public void europeDatesAndSettingsTypes() {
        // The SIM country decides: de and gr count as Europe, us does not.
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setSimCountryIso("de");
        assertTrue(LocationUtils.isEurope(app));
        shadowOf(tm).setSimCountryIso("us");
        assertFalse(LocationUtils.isEurope(app));
        shadowOf(tm).setSimCountryIso("gr");
        assertTrue(LocationUtils.isEurope(app));

        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        // A null date counts as expired, and so does today; tomorrow does not.
        assertTrue(DateUtils.hasExpired(null));
        assertTrue(DateUtils.hasExpired(day.format(new Date())));
        assertFalse(DateUtils.hasExpired(day.format(new Date(System.currentTimeMillis() + 86400000L))));
        // Dates 1.5 s apart, with the later one passed first, give -1 seconds.
        assertEquals(-1, DateUtils.diffInSeconds(new Date(1500), new Date(0)));
        // An int with no matching type maps to none.
        assertEquals(TypeOfSettings.none, TypeOfSettings.int2type(-1));
    }

    @Test
    public void spinnerShowsItsPromptUntilAPick() {
        CustomSpinner spinner = new CustomSpinner(app);
        spinner.setPrompt("Pick a font");
        spinner.setAdapter(new ArrayAdapter<>(app, android.R.layout.simple_list_item_1, new String[]{"Sans"}));
        // Nothing is selected right after the adapter is set.
        assertEquals(AdapterView.INVALID_POSITION, spinner.getSelectedItemPosition());
        FrameLayout parent = new FrameLayout(app);
        // Position -1 yields a row holding the prompt text; real positions yield the adapter's
        // items.
        assertEquals("Pick a font", ((TextView) spinner.getAdapter().getView(-1, null, parent)).getText().toString());
        assertEquals("Sans", ((TextView) spinner.getAdapter().getView(0, null, parent)).getText().toString());
    }
}
