/*
 * Stand-in for the support library's RecyclerView: a vertically scrolling list or grid (per its
 * layout manager) holding one holder per adapter item, made by view type and bound by position.
 */
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Unlike the library's RecyclerView, which binds and lays out only the items in view and recycles
 * holders as they scroll off, this stub binds every item at once and keeps all their views as
 * children.
 */
public class RecyclerView extends ViewGroup {

    /** Spacing and drawing around the items. */
    public abstract static class ItemDecoration {
        public void onDraw(Canvas c, RecyclerView parent) {
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
        }
    }

    private final ArrayList<dn> mHolders = new ArrayList<dn>();
    private final ArrayList<dc> mScrollListeners = new ArrayList<dc>();
    private final ArrayList<ItemDecoration> mDecorations = new ArrayList<ItemDecoration>();
    private final int mSlop;
    private co mAdapter;
    private LinearLayoutManager mLayout;
    private int mContentHeight;
    private float mLastY;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setWillNotDraw(false);
    }

    /**
     * The flag is ignored here; the library keeps it to skip relayout when adapter changes cannot
     * change the list's size.
     */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setLayoutManager(LinearLayoutManager layout) {
        mLayout = layout;
        requestLayout();
    }

    public void setAdapter(co adapter) {
        mAdapter = adapter;
        adapter.mRecyclerView = this;
        bindAll();
    }

    /** Adds a scroll listener. */
    public void a(dc listener) {
        mScrollListeners.add(listener);
    }

    /** Adds an item decoration. */
    public void a(ItemDecoration decoration) {
        mDecorations.add(decoration);
        requestLayout();
    }

    /** Binds every item, reusing the former holders of the same view type. */
    @SuppressWarnings("unchecked")
    void bindAll() {
        ArrayList<dn> spare = new ArrayList<dn>(mHolders);
        mHolders.clear();
        removeAllViews();
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            int type = mAdapter.getItemViewType(i);
            dn holder = null;
            for (dn h : spare) {
                if (h.mItemViewType == type) {
                    holder = h;
                    break;
                }
            }
            if (holder != null) {
                spare.remove(holder);
            } else {
                holder = mAdapter.onCreateViewHolder(this, type);
                holder.mItemViewType = type;
            }
            mAdapter.onBindViewHolder(holder, i);
            mHolders.add(holder);
            addView(holder.itemView);
        }
    }

    /** Measures (or places) the items in rows of span columns; returns the content height. */
    private int arrange(int width, boolean place) {
        // With no layout manager this stub lays out one column, where the library skips layout
        // altogether.
        int span = mLayout == null ? 1 : mLayout.mSpanCount;
        int colWidth = (width - getPaddingLeft() - getPaddingRight()) / span;
        int y = getPaddingTop(), rowHeight = 0;
        Rect offsets = new Rect(), one = new Rect();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            if (i % span == 0) {
                y += rowHeight;
                rowHeight = 0;
            }
            offsets.setEmpty();
            for (ItemDecoration d : mDecorations) {
                one.setEmpty();
                d.getItemOffsets(one, child, this);
                offsets.set(offsets.left + one.left, offsets.top + one.top, offsets.right + one.right,
                        offsets.bottom + one.bottom);
            }
            int left = offsets.left + lp.leftMargin, top = offsets.top + lp.topMargin;
            if (place) {
                int x = getPaddingLeft() + (i % span) * colWidth + left;
                child.layout(x, y + top, x + child.getMeasuredWidth(), y + top + child.getMeasuredHeight());
            } else {
                child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, colWidth - left - offsets.right - lp.rightMargin),
                        MeasureSpec.EXACTLY), lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
            rowHeight = Math.max(rowHeight, top + child.getMeasuredHeight() + offsets.bottom + lp.bottomMargin);
        }
        return y + rowHeight + getPaddingBottom();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        mContentHeight = arrange(width, false);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? mContentHeight
                : MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec)
                : Math.min(mContentHeight, MeasureSpec.getSize(heightMeasureSpec));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        arrange(r - l, true);
        scrollTo(0, getScrollY());
    }

    @Override
    protected void onDraw(Canvas c) {
        for (ItemDecoration d : mDecorations) {
            d.onDraw(c, this);
        }
    }

    /** Keeps the scroll within the content. */
    @Override
    public void scrollTo(int x, int y) {
        // The library's RecyclerView does not support scrolling to an absolute position and
        // ignores this call, while this stub clamps the value and scrolls.
        super.scrollTo(0, Math.max(0, Math.min(y, mContentHeight - getHeight())));
    }

    @Override
    protected int computeVerticalScrollRange() {
        return mContentHeight;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (dc listener : new ArrayList<dc>(mScrollListeners)) {
            listener.onScrolled(this, l - oldl, t - oldt);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mLastY = ev.getY();
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getY() - mLastY) > mSlop;
    }

    /** A vertical drag scrolls the items. */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only a drag scrolls here; a release starts no fling as it does in the library.
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            scrollBy(0, (int) (mLastY - ev.getY()));
        }
        mLastY = ev.getY();
        return true;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
