// Stand-in for material-dialogs' dialog: a plain vertical LinearLayout built in code with the title
// (and icon), content, custom view and a row of the buttons whose text was set. A button click calls
// the callback's onPositive / onNegative, then dismisses.
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class f extends Dialog implements View.OnClickListener {
    private final l callback;
    private View customView;
    private Button positive;

    f(k b) {
        super(b.context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context c = b.context;
        callback = b.callback;
        int pad = (int) (16 * c.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        if (b.title != null) {
            TextView title = new TextView(c);
            title.setText(b.title);
            title.setTextSize(20);
            title.setCompoundDrawablesWithIntrinsicBounds(b.icon, 0, 0, 0);
            title.setCompoundDrawablePadding(pad / 2);
            root.addView(title);
        }
        if (b.content != null) {
            TextView content = new TextView(c);
            content.setText(b.content);
            if (b.contentColor != 0) content.setTextColor(c.getColor(b.contentColor));
            root.addView(content);
        }
        if (b.customLayout != 0) {
            customView = LayoutInflater.from(c).inflate(b.customLayout, root, false);
            root.addView(customView);
        }
        LinearLayout buttons = new LinearLayout(c);
        buttons.setGravity(Gravity.END);
        button(buttons, b.negativeText, b.negativeColor);
        positive = button(buttons, b.positiveText, b.positiveColor);
        root.addView(buttons);
        setContentView(root);
    }

    private Button button(LinearLayout row, CharSequence text, int color) {
        if (text == null) return null;
        Button button = new Button(getContext());
        button.setText(text);
        if (color != 0) button.setTextColor(getContext().getColor(color));
        button.setOnClickListener(this);
        row.addView(button);
        return button;
    }

    @Override
    public void onClick(View v) {
        if (callback != null) {
            if (v == positive) callback.onPositive(this);
            else callback.onNegative(this);
        }
        dismiss();
    }

    /** The inflated custom view, or null when none was set. */
    public View g() { return customView; }

    /** The input field: this stand-in has none, so always null. */
    public EditText f() { return null; }
}
