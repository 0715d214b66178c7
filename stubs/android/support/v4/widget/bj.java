/*
 * Stand-in for the support library's SwipeRefreshLayout refresh listener.
 */
package android.support.v4.widget;

public interface bj {
    void onRefresh();
}
