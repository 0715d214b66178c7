/*
 * Stand-in for the support library's RecyclerView scroll listener.
 */
package android.support.v7.widget;

public abstract class dc {
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }
}
