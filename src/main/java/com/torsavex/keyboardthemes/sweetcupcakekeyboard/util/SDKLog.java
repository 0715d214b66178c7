/*
 * Thin static wrappers over android.util.Log that use one fixed tag and put the current thread's
 * id in front of each message.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.util;

import android.util.Log;

public class SDKLog {

    public static final String TAG = "TMESDKLog";

    /**
     * The varargs overloads run String.format, so a stray '%' in the message can throw; the
     * single-argument overloads pass the message through unformatted.
     */
    public static void d(String message, Object... args) {
        // For example, d("loaded %d", 3) on thread 1 logs "THREAD 1 loaded 3".
        Log.d(TAG, "THREAD " + Thread.currentThread().getId() + " " + String.format(message, args));
    }

    public static void d(String message) {
        Log.d(TAG, "THREAD " + Thread.currentThread().getId() + " " + message);
    }

    public static void w(String message, Object... args) {
        Log.w(TAG, "THREAD " + Thread.currentThread().getId() + " " + String.format(message, args));
    }

    public static void w(String message) {
        Log.w(TAG, "THREAD " + Thread.currentThread().getId() + " " + message);
    }

    public static void e(String message, Object... args) {
        Log.e(TAG, "THREAD " + Thread.currentThread().getId() + " " + String.format(message, args));
    }

    public static void e(String message) {
        Log.e(TAG, "THREAD " + Thread.currentThread().getId() + " " + message);
    }
}
