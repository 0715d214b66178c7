/*
 * Stand-in for the support library's RecyclerView adapter: makes and binds the holders of a
 * RecyclerView by view type.
 */
package android.support.v7.widget;

import android.view.ViewGroup;

public abstract class co<VH extends dn> {
    RecyclerView mRecyclerView;

    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(VH holder, int position);

    public abstract int getItemCount();

    public int getItemViewType(int position) {
        return 0;
    }

    /** Rebinds every row of the list showing this adapter. */
    public final void notifyDataSetChanged() {
        if (mRecyclerView != null) {
            mRecyclerView.bindAll();
        }
    }
}
