/* Stand-in for the Audience Network's AdChoicesView (shrunk name b_2): a small "AdChoices" label. */
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public class b_2 extends TextView {

    public b_2(Context context, w ad, boolean expandable) {
        super(context);
        setText("AdChoices");
        setTextSize(10);
    }
}
