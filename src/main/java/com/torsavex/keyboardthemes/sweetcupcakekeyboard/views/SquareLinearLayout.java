/*
 * Linear layout that sizes itself as a square, using the smaller of the two sizes in the measure
 * specs its parent passes in.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SquareLinearLayout extends LinearLayout {

    public SquareLinearLayout(Context context) {
        super(context);
    }

    public SquareLinearLayout(Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
    }

    public SquareLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed for both axes, so children are measured inside a square box as
        // wide as the parent allows.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // A width of 400 and a height of 300 give a side of 300; equal sizes keep that size.
        int size = width > height ? height : width;
        setMeasuredDimension(size, size);
    }
}
