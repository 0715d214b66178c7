/*
 * Stand-in for the support library's LinearLayoutManager: a RecyclerView shows its rows one under
 * another (top to bottom, the only way the app lays them out).
 */
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager {
    public static final int VERTICAL = 1;

    /** Items side by side in a row. */
    final int mSpanCount;

    public LinearLayoutManager(Context context) {
        this(1);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this(1);
    }

    LinearLayoutManager(int spanCount) {
        mSpanCount = spanCount;
    }
}
