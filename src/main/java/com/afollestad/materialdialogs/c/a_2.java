/*
 * Reads single attributes from a Context's theme as a color, string, gravity value, drawable,
 * pixel size or boolean. Each reader obtains a one-entry styled-attribute array and recycles it in
 * a finally block, so the array is released even when reading throws. Alongside these sit two
 * color helpers (alpha scaling and a darkness test), a background setter chosen by API level, and
 * two methods that post a b_2 or c built from a dialog and a callback.
 */
package com.afollestad.materialdialogs.c;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;

import com.afollestad.materialdialogs.d;
import com.afollestad.materialdialogs.f;
import com.afollestad.materialdialogs.k;

/**
 * Utilities for theme stuff.
 */
@SuppressWarnings("deprecation")
public class a_2 {

    /**
     * Only the alpha channel is scaled, and the result is rounded. For example, alpha 200 with
     * factor 0.5 becomes 100, while red, green and blue stay as they were.
     */
    public static int a(int color, float factor) {
        return Color.argb(Math.round(Color.alpha(color) * factor), Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * An unset attribute yields 0, which is fully transparent black.
     */
    public static int a(Context context, int attr) {
    	return a(context, attr, 0);
    }

    public static int a(Context context, int attr, int default_) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            return a.getColor(0, default_);
        } finally {
            a.recycle();
        }
    }

    /**
     * The theme value is resolved with references followed. The result is null when nothing
     * resolves or the value carries no string.
     */
    public static String b(Context context, int attr) {
        TypedValue v = new TypedValue();
        context.getTheme().resolveAttribute(attr, v, true);
        return (String) v.string;
    }

    /**
     * Gives the integer code stored in the gravity attribute: CENTER is 1, END is 2, and any other
     * constant is 0. The switch in the next method is its inverse, so the two must change
     * together.
     */
    private static int a(d gravity) {
        switch (gravity) {
            default:
                return 0;
            case CENTER:
                return 1;
            case END:
                return 2;
        }
    }

    /**
     * The default is encoded through the mapper above, so an unset attribute maps back to
     * default_. Any stored value other than 1 or 2, such as 5, yields START.
     */
    public static d a(Context context, int attr, d default_) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            int val = a.getInt(0, a(default_));
            switch (val) {
                default:
                    return d.START;
                case 1:
                    return d.CENTER;
                case 2:
                    return d.END;
            }
        } finally {
            a.recycle();
        }
    }

    /**
     * Passes a null default, so a missing drawable yields null.
     */
    public static Drawable c(Context context, int attr) {
    	return a(context, attr, (Drawable) null);
    }

    private static Drawable a(Context context, int attr, Drawable default_) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            Drawable dres = a.getDrawable(0);
            // default_ replaces the result only when the theme has no drawable.
            if (dres == null && default_ != null) return default_;
            return dres;
        } finally {
            a.recycle();
        }
    }

    /**
     * Returns -1 when the attribute holds no dimension.
     */
    public static int d(Context context, int attr) {
        return b(context, attr, -1);
    }

    private static int b(Context context, int attr, int default_) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            return a.getDimensionPixelSize(0, default_);
        } finally {
            a.recycle();
        }
    }

    public static boolean a(Context context, int attr, boolean default_) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            return a.getBoolean(0, default_);
        } finally {
            a.recycle();
        }
    }

    /**
     * Returns false when the attribute is unset.
     */
    public static boolean e(Context context, int attr) {
    	return a(context, attr, false);
    }

    public static boolean a(int color) {
        // Luma is weighted 0.299/0.587/0.114, scaled to 0..1 and inverted. Pure red gives 1 -
        // 0.299 = 0.701, so it counts as dark. Alpha is ignored.
        double darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return darkness >= 0.5;
    }

    public static void a(View v, Drawable d) {
        // Below API 16 the older setter is used, which is why deprecation warnings are suppressed
        // for the class.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            v.setBackgroundDrawable(d);
        } else {
            v.setBackground(d);
        }
    }

    public static void a(DialogInterface dialog, k callback) {
        // The cast throws ClassCastException for any dialog that is not an f.
        f materialDialog = (f) dialog;
        // Nothing is posted when f() returns null.
        if (materialDialog.f() != null) {
            materialDialog.f().post(new b_2(materialDialog, callback));
        }
    }

    public static void b(DialogInterface dialog, k callback) {
        f materialDialog = (f) dialog;
        if (materialDialog.f() != null) {
            // Works like the method above but posts a c instead of a b_2.
            materialDialog.f().post(new c(materialDialog, callback));
        }
    }
}
