/*
 * Stand-in for the support library's GridLayoutManager: rows of spanCount equal columns, top to
 * bottom.
 */
package android.support.v7.widget;

import android.content.Context;

public class bh extends LinearLayoutManager {
    public bh(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(spanCount);
    }
}
