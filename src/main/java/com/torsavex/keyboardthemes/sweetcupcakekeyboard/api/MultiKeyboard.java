/*
 * Holds keyboard-list state in static fields: response and sChosen are public and never assigned
 * here. responseDefault is parsed from an embedded JSON array of two entries when the single
 * instance is first built. storeMultiKeyboardResponse and restoreMultiKeyboardResponse pass a
 * MultiKeyboardResponse to and from a_2 using the same name and key constants, so those constants
 * must stay in step.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.api;

import a.a.a.a.a.a.a_2;

import android.content.Context;

import com.torsavex.keyboardthemes.sweetcupcakekeyboard.api.response.MultiKeyboardResponse;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.api.response.SingleKeyboardResponse;
import com.google.gson.Gson;

public class MultiKeyboard
{
    public static MultiKeyboardResponse response;
    public static SingleKeyboardResponse sChosen;
    public static MultiKeyboardResponse responseDefault;

    private static MultiKeyboard mInstance;

    public static MultiKeyboard getInst()
    {
        if (mInstance == null)
        {
            mInstance = new MultiKeyboard();
        }

        return mInstance; // Always return the same instance
    }

    /**
     * responseDefault is static but assigned only here, so it stays null until getInst is first
     * called.
     */
    private MultiKeyboard()
    {
        responseDefault = new Gson().fromJson("[{\"available\": true, \"forced\": false, \"name\": \"GO Keyboard - Emoji, Emoticons\", \"pkg\": \"com.jb.emoji.gokeyboard\"}, {\"available\": true, \"forced\": false, \"name\": \"GO Keyboard\", \"pkg\": \"com.jb.gokeyboard\"}]", MultiKeyboardResponse.class);
    }

    public static String getChosenPkgWithTracking()
    {
        // Needs sChosen to be set beforehand; the result is its pkg value, appended to an empty
        // string.
        String result = "";

        result += sChosen.pkg;

        return result;
    }

    private static final String MULTIKEYBOARDRESPONSE_KEY = "MULTIKEYBOARDRESPONSE_KEY";
    private static final String MULTIKEYBOARDRESPONSE_SHARE_PREFS = "MULTIKEYBOARDRESPONSE_SHARE_PREFS";

    public static void storeMultiKeyboardResponse(Context ctx, MultiKeyboardResponse serverResp)
    {
        a_2 store = a_2.a(ctx, MULTIKEYBOARDRESPONSE_SHARE_PREFS, Context.MODE_PRIVATE);

        store.a(MULTIKEYBOARDRESPONSE_KEY, serverResp);
        store.a();
    }

    public static MultiKeyboardResponse restoreMultiKeyboardResponse(Context ctx)
    {
        a_2 store = a_2.a(ctx, MULTIKEYBOARDRESPONSE_SHARE_PREFS, Context.MODE_PRIVATE);

        return store.a(MULTIKEYBOARDRESPONSE_KEY, MultiKeyboardResponse.class);
    }


}
