/*
 * Drives the app in a Robolectric JVM as a phone would, for the tests and for a start command.
 * Static helpers reset process-wide state, point the Core config at a local settings server, and
 * set the keyboard app, network, clock and alarms. An instance keeps the stack of activity
 * controllers and the list of intents meant for other apps. Each user action (tap, swipe, back,
 * keyboard change, alarm, notification) is followed by settle, which lets the looper and
 * background threads run, and by follow, which turns what the app started into stack changes,
 * service runs or outside entries.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.torsavex.keyboardthemes.sweetcupcakekeyboard.api.CoreConfig;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.BaseConstants;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.Constants;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.Global;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import keyboard.KeyboardStandInProvider;
import server.SettingsServer;

/**
 * Runs the app under Robolectric the way a phone would: the settings-server and keyboard
 * stand-ins, the activities the app starts (a stack), the services, alarms and notifications, and
 * the visible texts and a PNG of the top window. Used by the start command and by the tests.
 */
public class AppHarness {

    /**
     * Ordered by how far the keyboard app is set up: missing, installed, enabled in the input
     * settings, selected as the default.
     */
    public enum Keyboard { missing, installed, enabled, selected }

    /**
     * Package of the keyboard app that the themes need.
     */
    public static final String KEYBOARD = Constants.DEFAULT_PACKAGE_NAME;
    /**
     * The system keyboard, which is always enabled, and is the default in every state except
     * selected.
     */
    static final String SYSTEM_IME = "com.android.inputmethod.latin";
    /**
     * Started once per JVM and shared by every test.
     */
    private static SettingsServer server;
    /* The ad ids as the build gives them (tests blank them, hyperpushes replace them) */
    private static final String[] AD_IDS = {BaseConstants.FACEBOOK_INTERSTITIAL_ID, BaseConstants.FACEBOOK_BANNER_ID,
            BaseConstants.FACEBOOK_NATIVE_AD_ACTIVITY, BaseConstants.ADMOB_INTERSTITIAL_ID, BaseConstants.ADMOB_BANNER_ID};
    private static boolean providerRegistered;

    /**
     * Activity controllers, oldest first; the last one is the screen on top.
     */
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Intents the app handed to other programs (store, settings, picker...). */
    public final List<Intent> outside = new ArrayList<>();

    /**
     * Clears the app's process-wide state, as a new process would have it (Robolectric keeps
     * statics from one test to the next).
     */
    public static void newProcess() throws Exception {
        // Puts back the ad ids captured when this class loaded, undoing any blanking by an earlier
        // test.
        BaseConstants.FACEBOOK_INTERSTITIAL_ID = AD_IDS[0];
        BaseConstants.FACEBOOK_BANNER_ID = AD_IDS[1];
        BaseConstants.FACEBOOK_NATIVE_AD_ACTIVITY = AD_IDS[2];
        BaseConstants.ADMOB_INTERSTITIAL_ID = AD_IDS[3];
        BaseConstants.ADMOB_BANNER_ID = AD_IDS[4];
        MainActivity.isGoPreparedFromTheBegining = false;
        MainActivity.manager = null;
        KeyboardStandInProvider.lastAppliedTheme = null;
        providerRegistered = false;
        // Each entry is a class path below the application package plus a static field, split at
        // the last dot. For example, util.Global.serverResponse names field serverResponse of
        // class APPLICATION_ID.util.Global; each listed field is set to null.
        for (String owner : new String[]{"hyperpush.HyperpushHandler.mInst", "util.DynamicPackageName.instance",
                "api.SharedPreferencesUtils.sharedpreferences", "api.MultiKeyboard.mInstance",
                "services.ActivateNotificationService.timer", "util.Global.serverResponse",
                "api.NetService.cdnApi", "api.NetService.directApi", "api.NetService.newsletterApi",
                "api.NetService.directRetrofitCache"}) {
            int dot = owner.lastIndexOf('.');
            java.lang.reflect.Field field = Class.forName(BuildConfig.APPLICATION_ID + "." + owner.substring(0, dot))
                    .getDeclaredField(owner.substring(dot + 1));
            // The fields are private, so access is opened first.
            field.setAccessible(true);
            field.set(null, null);
        }
        // A new process starts with the Application's onCreate (it hands DynamicPackageName its context).
        RuntimeEnvironment.getApplication().onCreate();
    }

    /** Starts the settings server once per JVM and points the app's Core config at it. */
    public static String pointAtServer() {
        if (server == null) {
            server = SettingsServer.start();
        }
        // The Core config must exist before it is read. All three base urls point at the same
        // local server.
        Global.initCoreConfig();
        CoreConfig config = Global.getCore().getCoreConfig();
        config.setCdnUrl(server.url());
        config.setDirectUrl(server.url());
        config.setDirectNewsLetterUrl(server.url());
        return server.url();
    }

    /** Puts the keyboard app in the given state; a system keyboard is always there and enabled. */
    public static void setKeyboard(Keyboard state) {
        Application app = RuntimeEnvironment.getApplication();
        // Any state other than missing installs a package for the keyboard app.
        if (state != Keyboard.missing) {
            PackageInfo info = new PackageInfo();
            info.packageName = KEYBOARD;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = KEYBOARD;
            // Robolectric keeps reporting a package it once deleted as not installed.
            shadowOf(app.getPackageManager()).getDeletedPackages().remove(KEYBOARD);
            shadowOf(app.getPackageManager()).installPackage(info);
            // The provider is set up only once per process; newProcess clears the flag.
            if (!providerRegistered) {
                Robolectric.setupContentProvider(KeyboardStandInProvider.class, KEYBOARD);
                providerRegistered = true;
            }
        } else {
            shadowOf(app.getPackageManager()).deletePackage(KEYBOARD);
        }
        // Both input methods are built on every call, and the system one is always enabled.
        InputMethodInfo system = new InputMethodInfo(SYSTEM_IME, SYSTEM_IME + ".LatinIME", "Keyboard", null);
        InputMethodInfo ours = new InputMethodInfo(KEYBOARD, KEYBOARD + ".Ime", "Emoji Keyboard", null);
        List<InputMethodInfo> enabled = new ArrayList<>();
        enabled.add(system);
        if (state == Keyboard.enabled || state == Keyboard.selected) {
            enabled.add(ours);
        }
        InputMethodManager imm = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
        shadowOf(imm).setEnabledInputMethodInfoList(enabled);
        // The default input method is ours only in the selected state.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                (state == Keyboard.selected ? ours : system).getId());
    }

    /** Cuts the network or gives it back; giving it back is announced as the system does. */
    public static void setNetwork(boolean on) {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                on ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, on ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        // Only a reconnect is broadcast; losing the network sends nothing.
        if (on) {
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    /** Lets the main looper run while background threads (network, images) finish. */
    public static void settle() {
        // 40 rounds of 50 ms looper time and 15 ms real sleep give 2 s on the clock and at least
        // 0.6 s of wall time for worker threads.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep(15);
        }
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of losing it.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Advances the clock by the given seconds, a second at a time; up to a minute it also waits
     * for real, so that timers on their own threads (the reminder service's) run too.
     */
    public void waitSeconds(long seconds) {
        // For example, 30 s waits 30 real seconds and follows the app each second; 120 s only
        // moves the clock forward.
        for (long i = 0; i < seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            sleep(seconds <= 60 ? 1000 : 0);
            follow();
        }
        settle();
        follow();
    }

    public <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup takes the activity through create, start, post-create, resume and visible before
        // it is pushed onto the stack.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        stack.add(controller);
        settle();
        follow();
        return controller.get();
    }

    public Activity top() {
        // Null when no activity is on the stack.
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /**
     * Follows what the app asked the system to do: starts its own activities and services, notes
     * the rest, and drops finished activities.
     */
    public void follow() {
        Application app = RuntimeEnvironment.getApplication();
        // Runs up to 10 rounds and stops at the first round in which nothing changed, since an
        // activity started in one round can start more in its onCreate.
        for (int round = 0; round < 10; round++) {
            boolean changed = false;
            Intent intent;
            while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
                changed = true;
                ComponentName component = intent.getComponent();
                // An implicit intent, or one for another package (store, settings and the like),
                // goes to outside.
                if (component == null || !component.getPackageName().equals(app.getPackageName())) {
                    outside.add(intent);
                    continue;
                }
                // The loop keeps the last match, so with two instances of one class the upper one
                // is reused.
                ActivityController<? extends Activity> same = null;
                for (ActivityController<? extends Activity> c : stack) {
                    if (c.get().getClass().getName().equals(component.getClassName())) {
                        same = c;
                    }
                }
                // With an existing instance, any of these flags brings that instance to the top
                // and hands it the intent instead of creating another. If it is already on top, it
                // only gets the new intent.
                if (same != null && (intent.getFlags() & (Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP)) != 0) {
                    if (same != stack.get(stack.size() - 1)) {
                        stack.get(stack.size() - 1).pause().stop();
                        stack.remove(same);
                        stack.add(same);
                        same.newIntent(intent).restart().resume().windowFocusChanged(true);
                    } else {
                        same.newIntent(intent);
                    }
                    continue;
                }
                // Clear-task empties the stack, top first, before the new activity is created.
                if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                    while (!stack.isEmpty()) {
                        stack.remove(stack.size() - 1).pause().stop().destroy();
                    }
                }
                try {
                    @SuppressWarnings("unchecked")
                    Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(component.getClassName());
                    if (!stack.isEmpty()) {
                        // The current top leaves the foreground before the new activity is set up
                        // above it.
                        stack.get(stack.size() - 1).pause().stop();
                    }
                    stack.add(Robolectric.buildActivity(type, intent).setup());
                } catch (ClassNotFoundException e) {
                    // A class not found in this JVM is recorded as another app's screen.
                    outside.add(intent);
                }
            }
            while ((intent = shadowOf(app).getNextStartedService()) != null) {
                changed = true;
                startService(intent);
            }
            // Pops finished activities from the top. The activity now on top is restarted, resumed
            // and given focus, as when the user returns to it.
            while (!stack.isEmpty() && stack.get(stack.size() - 1).get().isFinishing()) {
                changed = true;
                stack.remove(stack.size() - 1).pause().stop().destroy();
                if (!stack.isEmpty()) {
                    stack.get(stack.size() - 1).restart().resume().windowFocusChanged(true);
                }
            }
            // Runs posted main-thread work, so whatever it starts shows up in the next round.
            shadowOf(Looper.getMainLooper()).idle();
            if (!changed) {
                return;
            }
        }
    }

    @SuppressWarnings("unchecked")
    void startService(Intent intent) {
        try {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            // Creates the service and delivers one start command with flags 0 and start id 1.
            Robolectric.buildService(type, intent).create().startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            outside.add(intent);
        }
    }

    /** The dialog showing on top, if any. */
    public static Dialog topDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Scans newest first and returns the most recently shown dialog that is still showing.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    public View topWindow() {
        Dialog dialog = topDialog();
        // With no dialog showing, this needs an activity on the stack.
        return dialog != null ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    /** The visible texts of the top window and the latest toast. */
    public String screenText() {
        StringBuilder out = new StringBuilder();
        collectTexts(topWindow(), out);
        Toast toast = ShadowToast.getLatestToast();
        // A custom toast's texts are collected from its view; a plain toast's text is appended as
        // it is. Either way they come after [toast].
        if (toast != null && toast.getView() != null) {
            out.append("[toast]");
            collectTexts(toast.getView(), out);
        } else if (ShadowToast.getTextOfLatestToast() != null) {
            out.append("[toast] ").append(ShadowToast.getTextOfLatestToast());
        }
        // Texts come out as " | A | B"; trimming drops only the leading space, leaving "| A | B".
        return out.toString().trim();
    }

    static void collectTexts(View view, StringBuilder out) {
        // Invisible or gone views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }

    /** Finds a view of the top window by id name, or else by its text. */
    public View find(String name) {
        View root = topWindow();
        // The id is looked up in the top activity's resources, even when a dialog is on top. An id
        // of 0 means no id of that name, and then the exact text is matched instead.
        int id = top().getResources().getIdentifier(name, "id", top().getPackageName());
        View byId = id == 0 ? null : root.findViewById(id);
        return byId != null ? byId : findText(root, name);
    }

    static View findText(View view, String text) {
        // Matches exact text only, and only on a view that is shown; the search is depth first and
        // the first match wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void tap(String name) {
        View view = find(name);
        // A missing view fails at once, naming what was looked for.
        if (view == null) {
            throw new IllegalArgumentException("no view '" + name + "' on the screen");
        }
        // After the click, its effects are given time to run and are then followed.
        view.performClick();
        settle();
        follow();
    }

    /** A drag across the view: left, right (pages) or down (pull to refresh). */
    public static void drag(View view, String direction) {
        // A view that is not laid out yet is taken as 1000 x 1000.
        float w = view.getWidth() > 0 ? view.getWidth() : 1000, h = view.getHeight() > 0 ? view.getHeight() : 1000;
        float x0 = w / 2, y0 = h / 4, dx = 0, dy = 0;
        // left: from 80 % to 20 % of the width, at a quarter of the height; right: the reverse;
        // any other direction: down from y = 10 by 60 % of the height.
        if (direction.equals("left")) {
            x0 = w * 0.8f;
            dx = -w * 0.6f;
        } else if (direction.equals("right")) {
            x0 = w * 0.2f;
            dx = w * 0.6f;
        } else {
            y0 = 10;
            dy = h * 0.6f;
        }
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 5; i++) {
            // Five moves 10 ms apart reach the end point, and the up event comes 10 ms after the
            // last move. With w = 1000, a left drag passes x = 800, 680, 560, 440, 320, 200.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x0 + dx * i / 5, y0 + dy * i / 5, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x0 + dx, y0 + dy, 0));
    }

    public void swipe(String direction) {
        // Uses the first shown SwipeRefreshLayout for down, otherwise the first shown ViewPager.
        // Without one, the whole top window is dragged.
        View target = firstOf(topWindow(), direction.equals("down")
                ? android.support.v4.widget.SwipeRefreshLayout.class : android.support.v4.view.ViewPager.class);
        drag(target != null ? target : topWindow(), direction);
        settle();
        follow();
    }

    static View firstOf(View view, Class<?> type) {
        // Depth first: a shown view of the type is returned before its children are searched.
        if (type.isInstance(view) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstOf(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void back() {
        Dialog dialog = topDialog();
        // A showing dialog takes the back press before the activity does.
        if (dialog != null) {
            dialog.onBackPressed();
        } else {
            top().onBackPressed();
        }
        settle();
        follow();
    }

    /** As the system settings and the input picker would: a new state, then focus back. */
    public void keyboard(Keyboard state) {
        setKeyboard(state);
        // Notifies observers of the enabled input method list, then idles so that they run.
        RuntimeEnvironment.getApplication().getContentResolver()
                .notifyChange(Settings.Secure.getUriFor(Settings.Secure.ENABLED_INPUT_METHODS), null);
        shadowOf(Looper.getMainLooper()).idle();
        follow();
        // Focus goes and comes back on the top activity, as when the settings screen or the input
        // picker closes.
        stack.get(stack.size() - 1).windowFocusChanged(false).windowFocusChanged(true);
        settle();
        follow();
    }

    /** Advances the clock to the next alarm and delivers it. */
    public boolean alarm() {
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm next = shadowOf(alarms).peekNextScheduledAlarm();
        // With no alarm pending, this returns false and does nothing.
        if (next == null) {
            return false;
        }
        // Moves the looper clock up to the trigger time; an alarm that is already due fires at
        // once.
        long wait = next.getTriggerAtMs() - System.currentTimeMillis();
        if (wait > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(wait));
        }
        shadowOf(alarms).fireAlarm(next);
        settle();
        follow();
        return true;
    }

    public static List<Notification> notifications() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getAllNotifications();
    }

    /** The notification posted last (the manager keeps them in no order). */
    public static Notification newestNotification() {
        Notification newest = null;
        for (Notification n : notifications()) {
            // The latest when wins; with equal times the later one in the list wins, because of
            // >=.
            newest = newest == null || n.when >= newest.when ? n : newest;
        }
        return newest;
    }

    /** Opens the newest notification. */
    public void openNotification() throws Exception {
        // Needs at least one notification; its content intent is sent as a tap would send it.
        newestNotification().contentIntent.send();
        settle();
        follow();
    }

    /** The app goes to the background. */
    public void leave() {
        // Only the top activity is paused and stopped, and the stack is kept as it is.
        stack.get(stack.size() - 1).pause().stop();
        settle();
        follow();
    }

    /** Saves a PNG of the top window. */
    public File savePng(String name) throws Exception {
        View root = topWindow();
        // 320 x 470 is the fallback size when the window has no width yet.
        int w = root.getWidth() > 0 ? root.getWidth() : 320, h = root.getHeight() > 0 ? root.getHeight() : 470;
        if (root.getWidth() == 0) { // not laid out yet (a window shown before the activity is visible)
            // Draws the content's first child instead, measured exactly to that size and laid out
            // at 0,0.
            root = ((ViewGroup) root.findViewById(android.R.id.content)).getChildAt(0);
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, w, h);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Written under target/screens, which is created if absent; a file with the same name is
        // replaced.
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
