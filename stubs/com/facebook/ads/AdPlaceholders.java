/* Stands in for no SDK class: helpers shared by the Audience Network, AdMob and MobileCore stand-ins. */
package com.facebook.ads;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.function.Supplier;

public final class AdPlaceholders {

    private AdPlaceholders() {
    }

    /** Runs the answer of a load on the main looper. */
    public static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    /** Answers a Facebook ad's load on the main looper to the listener it has by then (none: destroyed). */
    static void load(a_2 ad, String id, Supplier<? extends i> listener) {
        post(() -> {
            i current = listener.get();
            if (current != null && filled(id)) {
                current.onAdLoaded(ad);
            } else if (current != null) {
                current.onError(ad, h.NO_FILL);
            }
        });
    }

    /** A load fills when its placement/unit id (or dev hash) is non-empty. */
    public static boolean filled(String id) {
        return id != null && !id.isEmpty();
    }

    public static int px(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Makes the view a plain coloured box reading "Ad", heightDp tall and full width. */
    public static TextView box(TextView view, int heightDp) {
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFF424242);
        view.setBackgroundColor(0xFFE0E0E0);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                px(view.getContext(), heightDp)));
        return view;
    }

    /**
     * Shows a full-screen dialog marked "Ad" with a close control. content null: a plain "Ad" box.
     * onClick (may be null) runs on a tap of the content; onClose runs when the dialog goes away.
     */
    public static Dialog showFullScreen(Context context, View content, Runnable onClick,
            Runnable onClose) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        if (content == null) {
            content = box(new TextView(context), 0);
        }
        if (onClick != null) {
            content.setOnClickListener(v -> onClick.run());
        }
        FrameLayout root = new FrameLayout(context);
        root.addView(content, new FrameLayout.LayoutParams(-1, -1));
        TextView mark = new TextView(context);
        mark.setText("Ad");
        root.addView(mark, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.START));
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(v -> dialog.dismiss());
        root.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        dialog.setContentView(root);
        dialog.setOnDismissListener(d -> onClose.run());
        dialog.show();
        return dialog;
    }
}
