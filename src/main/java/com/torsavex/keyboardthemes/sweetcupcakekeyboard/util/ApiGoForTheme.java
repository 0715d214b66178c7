package com.torsavex.keyboardthemes.sweetcupcakekeyboard.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.HashMap;

/**
 * Writes to and reads from another keyboard's content provider. setupAPI must run first, because
 * every call uses the static URIs it sets.
 */
public class ApiGoForTheme {
    private static final HashMap<String, Uri> mapFonturi;
    private static final HashMap<String, Uri> mapPhonethemeuri;
    static Uri fonturi;
    static Uri phonethemeuri;

    static {
        // Both maps use the same package keys. Each package has a font table URI and a theme table
        // URI.
        mapFonturi = new HashMap<>();
        mapFonturi.put("com.jb.gokeyboard", Uri.parse("content://com.jb.gokeyboard.provider.ProviderForAttach/fonttable"));
        mapFonturi.put("com.jb.emoji.gokeyboard", Uri.parse("content://com.jb.emoji.gokeyboard.provider.ProviderForAttach/fonttable"));
        mapPhonethemeuri = new HashMap<>();
        mapPhonethemeuri.put("com.jb.gokeyboard", Uri.parse("content://com.jb.gokeyboard.provider.ProviderForAttach/themetable"));
        mapPhonethemeuri.put("com.jb.emoji.gokeyboard", Uri.parse("content://com.jb.emoji.gokeyboard.provider.ProviderForAttach/themetable"));
    }

    /**
     * Set up uris
     *
     * @param launcherPackage
     */
    public static void setupAPI(String launcherPackage) {
        // A package missing from the maps sets both URIs to null, overwriting any earlier setup.
        fonturi = mapFonturi.get(launcherPackage);
        phonethemeuri = mapPhonethemeuri.get(launcherPackage);
    }

    /**
     * Apply font from assets
     *
     * @param context
     * @param skinPackageName
     * @param fontpath        Font path
     * @return Uri
     */
    public static Uri applyAssetsFonts(Context context, String skinPackageName, String fontpath) {
        Uri retUri = null;
        ContentValues values = new ContentValues();
        values.put("fontpath", fontpath);
        values.put("type", 1);// 1 is assets path
        values.put("packagename", skinPackageName);
        // Any exception is swallowed, so callers only see a null return.
        try {
            retUri = context.getContentResolver().insert(ApiGoForTheme.fonturi, values);
        } catch (Exception e) {
        }
        return retUri;
    }

    /**
     * Apply font
     *
     * @param context
     * @param skinPackageName
     * @param fontpath        Font path
     * @return Uri
     */
    public static Uri applyOtherFonts(Context context, String skinPackageName, String fontpath) {
        Uri retUri = null;
        ContentValues values = new ContentValues();
        values.put("fontpath", fontpath);
        values.put("type", 0);// 0 is other path && sdcard
        values.put("packagename", skinPackageName);
        try {
            retUri = context.getContentResolver().insert(ApiGoForTheme.fonturi, values);
        } catch (Exception e) {
        }
        return retUri;
    }

    /**
     * Apply phone theme.
     *
     * @param context
     * @param pkgname
     * @return
     */
    public static Uri applyphoneTheme(Context context, String pkgname) {
        Uri retUri = null;
        ContentValues values = new ContentValues();
        values.put("type", 0);// 0 is Phone GO-themes
        values.put("packagename", pkgname);
        try {
            retUri = context.getContentResolver().insert(ApiGoForTheme.phonethemeuri, values);
        } catch (Exception e) {
        }
        return retUri;
    }

    /**
     * Same as applyphoneTheme but with type 1, written to the same theme table URI.
     */
    public static Uri applyPadTheme(Context context, String pkgname) {
        Uri retUri = null;
        ContentValues values = new ContentValues();
        values.put("type", 1);// 1 is Pad GO-themes
        values.put("packagename", pkgname);
        try {
            retUri = context.getContentResolver().insert(ApiGoForTheme.phonethemeuri, values);
        } catch (Exception e) {
        }
        return retUri;
    }

    /**
     * Query current theme
     *
     * @param context
     * @return pkgname
     */
    public static String queryCurrentTheme(Context context) {
        String currentTheme = null;
        try {
            Cursor mCursor = context.getContentResolver().query(ApiGoForTheme.phonethemeuri,
                    new String[]{"currentthemename"}, null, null, null);
            // No cursor or no rows gives "" rather than null. The result is null only when the
            // query throws.
            if (mCursor != null && mCursor.moveToFirst()) {
                int columnIndex = mCursor.getColumnIndex("currentthemename");
                currentTheme = mCursor.getString(columnIndex);
            } else {
                currentTheme = "";
            }
            if (mCursor != null) {
                mCursor.close();
            }

        } catch (Exception e) {
        }
        return currentTheme;
    }

    /**
     * Query last theme
     *
     * @param context
     * @return
     */
    public static String queryLastTheme(Context context) {
        // Same as queryCurrentTheme but reads column lastthemename.
        String currentTheme = null;
        try {
            Cursor mCursor = context.getContentResolver().query(ApiGoForTheme.phonethemeuri,
                    new String[]{"lastthemename"}, null, null, null);
            if (mCursor != null && mCursor.moveToFirst()) {
                int columnIndex = mCursor.getColumnIndex("lastthemename");
                currentTheme = mCursor.getString(columnIndex);
            } else {
                currentTheme = "";
            }
            if (mCursor != null) {
                mCursor.close();
            }

        } catch (Exception e) {
        }
        return currentTheme;
    }

}
