/*
 * Shows the moving hand image while initMovingHand's animation runs and hides it when the
 * animation ends.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.fragments;

import android.animation.Animator;
import android.view.View;
import android.widget.ImageView;

class HandAnimatorListener implements Animator.AnimatorListener {
    private final BaseMainFragment fragment;
    private final ImageView hand;

    HandAnimatorListener(BaseMainFragment fragment, ImageView hand) {
        this.fragment = fragment;
        this.hand = hand;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        hand.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Hiding at the end removes the hand from view whatever alpha it was left at.
        hand.setVisibility(View.INVISIBLE);
    }

    /**
     * A canceled Animator also calls onAnimationEnd, so the hand is hidden on that path too.
     */
    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
