/*
 * Draws a row of dots for a ViewPager, one per adapter page, with the selected page's dot in the
 * highlight colour. setViewPager hands this view to the pager's a, then reads the page count and
 * the current item. Later page changes arrive through onPageSelected, which stores the index and
 * redraws. The width follows the page count, so a changed count needs notifyDataSetChanged to
 * measure the view again.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.support.v4.view.dh;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws one dot per page of a ViewPager, the current page's dot highlighted.
 */
public class ProgressPageIndicator extends View implements dh {

    private static final int DOT_COLOR = 0x66000000;
    private static final int CURRENT_DOT_COLOR = 0xFFE91E63;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float spacing;
    private ViewPager viewPager;
    private int count;
    private int current;

    public ProgressPageIndicator(Context context) {
        this(context, null);
    }

    public ProgressPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes are given in dp and turned into pixels: at density 2 a dot has a radius of 8 px
        // and the dots sit 32 px apart, centre to centre.
        float density = getResources().getDisplayMetrics().density;
        radius = 4 * density;
        spacing = 16 * density;
    }

    /**
     * Follows the pager's page changes; its adapter must be set first.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.a(this);
        notifyDataSetChanged();
    }

    /**
     * Takes the adapter's page count again, e.g. after a page was inserted.
     */
    public void notifyDataSetChanged() {
        // Reading the adapter is why the pager's adapter must be set before setViewPager.
        // requestLayout is needed because the measured width depends on count.
        count = viewPager.getAdapter().getCount();
        current = viewPager.getCurrentItem();
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // One spacing per dot, plus padding: 5 pages at a spacing of 32 px ask for 160 px by 32 px
        // before padding. With no pager set, count is 0 and only the padding is asked for.
        int width = (int) (count * spacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) spacing + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // This is the centre of the first dot, chosen so the row is centred: a width of 200, 5
        // dots and a spacing of 32 give (200 - 160 + 32) / 2 = 36. The dots then sit at 36, 68,
        // 100, 132 and 164, the middle one at 100 = width / 2.
        float x = (getWidth() - count * spacing + spacing) / 2;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? CURRENT_DOT_COLOR : DOT_COLOR);
            canvas.drawCircle(x + i * spacing, y, radius, paint);
        }
    }

    @Override
    public void onPageSelected(int position) {
        current = position;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
