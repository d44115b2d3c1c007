/*
 * Frame layout that toggles between its first two children and serves as the listener of a swap
 * animation run on itself. onMeasure caches children 0 and 1. onAnimationEnd flips which child is
 * visible, then animates the layout's translationY back to 0 over 500 ms. A measure pass must
 * happen before the first animation ends, or the cached views are still null.
 */
package com.evbevia.beepme.ui.framelayouts;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class SwapFrameLayout extends FrameLayout implements Animator.AnimatorListener {

    private View firstView;
    private View secondView;

    private boolean firstShown = true;

    public SwapFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // These are re-read on every measure pass, so later changes to the children are picked up.
        // With fewer than two children, getChildAt returns null for the missing ones.
        firstView = getChildAt(0);
        secondView = getChildAt(1);
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // firstShown starts true and is flipped at the end of each swap animation.
        firstShown = !firstShown;
        if (firstShown) {
            secondView.setVisibility(View.GONE);
            firstView.setVisibility(View.VISIBLE);
        } else {
            firstView.setVisibility(View.GONE);
            secondView.setVisibility(View.VISIBLE);
        }

        // Clearing the listener keeps this return animation from calling onAnimationEnd again and
        // flipping the views back.
        animate().setDuration(500).translationY(0).setListener(null).start();
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
