/*
 * Stand-in for the support library's SwipeRefreshLayout: a FrameLayout around a scrolling child; a
 * downward pull, started while the child is at its top, calls the bj listener on release.
 */
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {
    private final int mSlop;
    private final float mTrigger;
    private bj mListener;
    private boolean mRefreshing;
    private float mDownY;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTrigger = 64 * getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(bj listener) {
        mListener = listener;
    }

    /**
     * Only the flag is stored here, so no progress spinner is shown or hidden, unlike the library,
     * where setRefreshing also drives its spinner.
     */
    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
    }

    private boolean canPull() {
        View child = getChildAt(0);
        return isEnabled() && !mRefreshing && (child == null || !child.canScrollVertically(-1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getY() - mDownY > mSlop && canPull();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && ev.getY() - mDownY > mTrigger && canPull()) {
            setRefreshing(true);
            if (mListener != null) {
                mListener.onRefresh();
            }
        }
        return true;
    }
}
