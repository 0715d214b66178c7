/*
 * Image view that keeps whatever width normal measurement gives it and sets its height to match,
 * so it always renders square.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView{

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
    }

    @Override
    protected void onMeasure(int wSpec, int hSpec){
        super.onMeasure(wSpec, hSpec);
        int measuredWidth = getMeasuredWidth();
        // The parent's height spec is ignored here; a measured width of 300 gives 300 by 300.
        setMeasuredDimension(measuredWidth, measuredWidth);
    }
}
