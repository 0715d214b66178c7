// Stand-in for material-dialogs' builder: collects title, icon, content, custom view and the two buttons,
// then builds (e) or builds and shows (f) the dialog f.
package com.afollestad.materialdialogs;

import android.content.Context;

public class k {
    final Context context;
    CharSequence title, content, positiveText, negativeText;
    int icon, contentColor, positiveColor, negativeColor, customLayout;
    l callback;

    public k(Context context) { this.context = context; }

    /** Title from a string resource. */
    public k a(int title) { this.title = context.getText(title); return this; }

    /** Content from a string resource. */
    public k e(int content) { this.content = context.getText(content); return this; }

    public k b(CharSequence content) { this.content = content; return this; }

    /** Icon drawable resource shown beside the title. */
    public k d(int icon) { this.icon = icon; return this; }

    /** Colour resource of the content text. */
    public k c(int color) { contentColor = color; return this; }

    /** Custom view layout, inflated into the dialog; the flag (wrap in a scroll view) is not used. */
    public k a(int layout, boolean wrapInScrollView) { customLayout = layout; return this; }

    public k k(int text) { positiveText = context.getText(text); return this; }

    /** Colour resource of the positive button text. */
    public k j(int color) { positiveColor = color; return this; }

    public k f(int text) { negativeText = context.getText(text); return this; }

    public k c(CharSequence text) { negativeText = text; return this; }

    /** Colour resource of the negative button text. */
    public k h(int color) { negativeColor = color; return this; }

    public k a(l callback) { this.callback = callback; return this; }

    /** Builds the dialog. */
    public f e() { return new f(this); }

    /** Builds and shows the dialog. */
    public f f() { f dialog = e(); dialog.show(); return dialog; }
}
