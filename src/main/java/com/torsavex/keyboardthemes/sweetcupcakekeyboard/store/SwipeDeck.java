package com.torsavex.keyboardthemes.sweetcupcakekeyboard.store;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

/**
 * Card stack over a BaseAdapter: the adapter's views lie on top of each other, the first one on
 * top. A horizontal swipe on the top card removes it and brings in the next. Views are asked for
 * one at a time as cards leave, so an adapter that grows while it serves (it may append) is fine.
 */
public class SwipeDeck extends FrameLayout {

    /* Cards kept in the stack at once */
    private static final int VISIBLE_CARDS = 3;

    private BaseAdapter adapter;
    private int nextPosition;
    private float downX;

    public SwipeDeck(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        nextPosition = 0;
        removeAllViews();
        fillStack();
    }

    /**
     * Adds cards under the stack until it is full or the adapter has no more.
     */
    private void fillStack() {
        while (getChildCount() < VISIBLE_CARDS && nextPosition < adapter.getCount()) {
            addView(adapter.getView(nextPosition++, null, this), 0);
        }
    }

    /* The top card is the last child, drawn above the others */
    private View topCard() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    /**
     * The deck takes every touch, since its cards only show images.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View top = topCard();
        if (top == null) return false;
        float dx = ev.getX() - downX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                top.setTranslationX(dx);
                top.setRotation(dx / 20);
                break;
            case MotionEvent.ACTION_UP:
                if (Math.abs(dx) > getWidth() / 4f) {
                    removeView(top);
                    fillStack();
                    break;
                }
                // a short drag falls through and puts the card back
            case MotionEvent.ACTION_CANCEL:
                top.setTranslationX(0);
                top.setRotation(0);
                break;
        }
        return true;
    }
}
