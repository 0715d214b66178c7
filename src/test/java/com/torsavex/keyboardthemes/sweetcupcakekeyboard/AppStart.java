/*
 * Drives the app from the command line under Robolectric: system properties choose the settings
 * server, keyboard state, network, the activity to start, its extras and a comma-separated list of
 * steps. The run creates the chosen activity through AppHarness, waits out the loader, then
 * performs each step in order against that one harness, so each step sees the state the previous
 * one left. After the start and after each step, show settles background work, prints the top
 * activity, any intents sent outside the app and posted notifications, then prints the screen text
 * and saves a numbered PNG.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): runs the app under Robolectric with the stand-ins, then the
 * steps a user or the phone would do, printing the top window's texts and saving a PNG of it
 * under target/screens/ after the start and after each step. Not a test: it runs only when asked
 * with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void run() throws Exception {
        // Unless server=off, the app is pointed at the settings server and the result is printed;
        // with server=off it is not repointed.
        if (!"off".equals(System.getProperty("server"))) {
            System.out.println("settings server: " + AppHarness.pointAtServer());
        }
        // The keyboard property must match an AppHarness.Keyboard constant exactly and defaults to
        // missing; an unknown name throws IllegalArgumentException from valueOf before any
        // activity starts.
        AppHarness.setKeyboard(AppHarness.Keyboard.valueOf(System.getProperty("keyboard", "missing")));
        if ("off".equals(System.getProperty("network"))) {
            AppHarness.setNetwork(false);
        }
        // The name is resolved against the application id, so activity=MainActivity loads
        // BuildConfig.APPLICATION_ID + ".MainActivity"; a wrong name fails in Class.forName.
        String name = System.getProperty("activity", "MainActivity");
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(
                BuildConfig.APPLICATION_ID + "." + name);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        // Extras are comma-separated key=value pairs: extras=a=true,b=x=y gives a boolean true for
        // a and the string "x=y" for b, because the split limit of 2 keeps later '=' in the value;
        // entries without '=' are skipped.
        for (String extra : System.getProperty("extras", "").split(",")) {
            String[] pair = extra.trim().split("=", 2);
            if (pair.length == 2) {
                // Only the exact text true becomes a boolean extra; false and numbers stay
                // strings.
                if (pair[1].equals("true")) {
                    intent.putExtra(pair[0], true);
                } else {
                    intent.putExtra(pair[0], pair[1]);
                }
            }
        }
        AppHarness app = new AppHarness();
        // Only create runs before the first report, so report 0 shows the activity right after
        // onCreate; the rest of the lifecycle is driven after it.
        ActivityController<? extends Activity> started = Robolectric.buildActivity(type, intent).create();
        // Adding the controller to the harness stack is what lets top() and every later step find
        // this activity.
        app.stack.add(started);
        show(app, 0, "start");
        started.start().postCreate(null).resume().visible().windowFocusChanged(true);
        app.waitSeconds(8);
        show(app, 1, "the app waits (loader)");
        int n = 2;
        // Each step is a verb plus an optional argument after whitespace, e.g. "wait 3" waits
        // three seconds and "tap Close" taps Close; blank entries, such as one after a trailing
        // comma, are skipped.
        for (String step : System.getProperty("steps", "").split(",")) {
            step = step.trim();
            if (step.isEmpty()) {
                continue;
            }
            String[] words = step.split("\\s+", 2);
            String arg = words.length > 1 ? words[1] : "";
            switch (words[0]) {
                case "tap": app.tap(arg); break;
                case "swipe": app.swipe(arg); break;
                case "back": app.back(); break;
                case "wait": app.waitSeconds(Long.parseLong(arg)); break;
                case "keyboard": app.keyboard(AppHarness.Keyboard.valueOf(arg)); break;
                case "alarm": System.out.println(app.alarm() ? "alarm delivered" : "no alarm set"); break;
                case "notification": app.openNotification(); break;
                case "leave": app.leave(); break;
                case "network": AppHarness.setNetwork(arg.equals("on")); app.settle(); app.follow(); break;
                // An unknown verb stops the run rather than being ignored.
                default: throw new IllegalArgumentException("unknown step: " + step);
            }
            show(app, n++, step);
        }
    }

    /**
     * Prints the report block for step n and saves its PNG; for n=0 settle and follow are skipped,
     * so the first report reflects the activity exactly as created.
     */
    private static void show(AppHarness app, int n, String step) throws Exception {
        if (n > 0) { // images come from the server on their own threads: let them land
            AppHarness.settle();
            app.follow();
        }
        System.out.println("== " + n + ". " + step + " -> " + (app.top() == null ? "(no activity)" : app.top().getClass().getSimpleName()));
        for (Intent outside : app.outside) {
            System.out.println("   opened outside the app: " + outside.getAction() + " " + outside.getData()
                    + (outside.getComponent() == null ? "" : " " + outside.getComponent().flattenToShortString()));
        }
        // Clearing after printing means each block lists only intents sent since the previous
        // report.
        app.outside.clear();
        for (android.app.Notification notification : AppHarness.notifications()) {
            System.out.println("   notification: " + notification.extras.getCharSequence(android.app.Notification.EXTRA_TITLE)
                    + " / " + notification.extras.getCharSequence(android.app.Notification.EXTRA_TEXT));
        }
        if (app.top() != null) {
            System.out.println("   " + app.screenText());
            // The file name is the two-digit step number plus the step with each run of
            // non-alphanumerics replaced by an underscore, e.g. step 3 "tap Close" gives
            // 03-tap_Close.
            System.out.println("   png: " + app.savePng(String.format("%02d-%s", n, step.replaceAll("[^A-Za-z0-9]+", "_"))));
        }
    }
}
