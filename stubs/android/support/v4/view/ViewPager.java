/*
 * Stand-in for the support library's ViewPager: shows the current page fragment of its adapter
 * (ar); setCurrentItem or a horizontal drag turns the page and tells the dh listeners.
 */
package android.support.v4.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.ar;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;

public class ViewPager extends FrameLayout {
    private final ArrayList<dh> mListeners = new ArrayList<dh>();
    private final int mSlop;
    private ar mAdapter;
    private Fragment mShown;
    private int mCurItem;
    private float mDownX, mDownY;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Shows the adapter's first page. */
    public void setAdapter(ar adapter) {
        mAdapter = adapter;
        mCurItem = 0;
        adapter.setPager(this);
        populate();
    }

    public ar getAdapter() {
        return mAdapter;
    }

    public int getCurrentItem() {
        return mCurItem;
    }

    /** Turns to the page (kept within 0..count-1); listeners hear of a change. */
    public void setCurrentItem(int item) {
        if (mAdapter == null || mAdapter.getCount() == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, mAdapter.getCount() - 1));
        if (item != mCurItem) {
            mCurItem = item;
            populate();
            dispatchSelected();
        }
    }

    /** Adds a page-change listener. */
    public void a(dh listener) {
        mListeners.add(listener);
    }

    /** Rebuilds the shown page when the adapter no longer has it in place. */
    public void dataSetChanged() {
        int count = mAdapter.getCount();
        int old = mCurItem;
        mCurItem = Math.max(0, Math.min(mCurItem, count - 1));
        if (count == 0 || mShown == null || mAdapter.getItemPosition(mShown) == ar.POSITION_NONE
                || mAdapter.getItem(mCurItem) != mShown) {
            populate();
        }
        if (mCurItem != old) {
            dispatchSelected();
        }
    }

    /** Keeps the current page, as the real pager does, for a view built again. */
    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        state.putParcelable("super", super.onSaveInstanceState());
        state.putInt("item", mCurItem);
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(((Bundle) state).getParcelable("super"));
        setCurrentItem(((Bundle) state).getInt("item"));
    }

    private void populate() {
        if (mShown != null) {
            mAdapter.hidePage(mShown);
            mShown = null;
        }
        if (mAdapter.getCount() > 0) {
            mShown = mAdapter.getItem(mCurItem);
            mAdapter.showPage(mShown, this);
        }
    }

    private void dispatchSelected() {
        for (dh listener : new ArrayList<dh>(mListeners)) {
            listener.onPageSelected(mCurItem);
            listener.onPageScrolled(mCurItem, 0f, 0);
        }
    }

    private void dispatchState(int state) {
        for (dh listener : new ArrayList<dh>(mListeners)) {
            listener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
        }
        float dx = Math.abs(ev.getX() - mDownX);
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && dx > mSlop && dx > Math.abs(ev.getY() - mDownY)) {
            dispatchState(1);
            return true;
        }
        return false;
    }

    /** A release more than the touch slop left of the press shows the next page, right of it the previous. */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = ev.getX() - mDownX;
            if (Math.abs(dx) > mSlop) {
                setCurrentItem(mCurItem + (dx < 0 ? 1 : -1));
            }
            dispatchState(0);
        }
        return true;
    }
}
