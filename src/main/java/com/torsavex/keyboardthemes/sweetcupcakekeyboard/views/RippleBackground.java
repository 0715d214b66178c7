/*
 * Puts three centred circles under the layout's XML children and, while running, takes each
 * through an endless grow-and-fade cycle. The circles are staggered, so a new ring starts every
 * third of the cycle. The constructor builds the circles and one AnimatorSet holding all their
 * animators. startRippleAnimation shows the circles and starts the set; stopRippleAnimation ends
 * the set and hides the circles again.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.views;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.torsavex.keyboardthemes.sweetcupcakekeyboard.R;

import java.util.ArrayList;

/**
 * Layout with circles behind its children that grow and fade from the centre, one after another,
 * while the ripple runs.
 */
public class RippleBackground extends RelativeLayout {

    private static final int RIPPLE_COUNT = 3;
    private static final int DURATION_MILLIS = 3000;
    private static final float SCALE = 4f;

    private final ArrayList<View> circles = new ArrayList<View>();
    private final AnimatorSet animatorSet = new AnimatorSet();

    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Circle size before scaling is 32 dp, growing to 4 x 32 = 128 dp at the end of each
        // cycle.
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        ArrayList<Animator> animators = new ArrayList<Animator>();
        for (int i = 0; i < RIPPLE_COUNT; i++) {
            ShapeDrawable circleShape = new ShapeDrawable(new OvalShape());
            circleShape.getPaint().setColor(context.getColor(R.color.ripple_color));
            View circle = new View(context);
            circle.setBackground(circleShape);
            circle.setVisibility(INVISIBLE);
            LayoutParams params = new LayoutParams(size, size);
            params.addRule(CENTER_IN_PARENT, TRUE);
            // Added before the XML children, so the circles are drawn behind them.
            addView(circle, params);
            circles.add(circle);

            // Staggers the rings: i = 0, 1 and 2 give delays of 0, 1000 and 2000 ms. A start delay
            // applies only before the first run, not between repeats, so the offsets hold for
            // every later cycle.
            long delay = (long) i * DURATION_MILLIS / RIPPLE_COUNT;
            animators.add(repeating(circle, "scaleX", delay, 1f, SCALE));
            animators.add(repeating(circle, "scaleY", delay, 1f, SCALE));
            animators.add(repeating(circle, "alpha", delay, 1f, 0f));
        }
        animatorSet.playTogether(animators);
        // The set passes its duration down to every child animator, so each grow-and-fade lasts
        // 3000 ms.
        animatorSet.setDuration(DURATION_MILLIS);
    }

    private static ObjectAnimator repeating(View view, String property, long delay, float... values) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, property, values);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setRepeatMode(ObjectAnimator.RESTART);
        animator.setStartDelay(delay);
        return animator;
    }

    public void startRippleAnimation() {
        for (View circle : circles) {
            circle.setVisibility(VISIBLE);
        }
        animatorSet.start();
    }

    public void stopRippleAnimation() {
        // end() jumps each animator to its final values before the circles are hidden.
        animatorSet.end();
        for (View circle : circles) {
            circle.setVisibility(INVISIBLE);
        }
    }
}
