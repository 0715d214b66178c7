/*
 * Stand-in for the support library's RecyclerView view holder: one row's view.
 */
package android.support.v7.widget;

import android.view.View;

public abstract class dn {
    public final View itemView;
    int mItemViewType;

    public dn(View itemView) {
        this.itemView = itemView;
    }
}
