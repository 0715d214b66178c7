/* Stand-in for the Audience Network's NativeAdScrollView (shrunk name ai): a row of ad cards. */
package com.facebook.ads;

import android.content.Context;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds a 300 dp card per loaded ad, once, at construction.
 */
public class ai extends HorizontalScrollView {

    public ai(Context context, aq manager, ao type) {
        super(context);
        LinearLayout row = new LinearLayout(context);
        for (int n = 0; n < manager.ads.size(); n++) {
            w ad = manager.b();
            TextView card = AdPlaceholders.box(new TextView(context), type.height);
            card.setText(ad.h() + "\n" + ad.i() + "\n" + ad.k());
            ad.a(card);
            row.addView(card, new LinearLayout.LayoutParams(AdPlaceholders.px(context, 300),
                    AdPlaceholders.px(context, type.height)));
        }
        addView(row);
    }
}
