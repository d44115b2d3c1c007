/*
 * Linear layout manager whose smooth scroll to an adapter position stops with the target snapped
 * to the start edge of the list. smoothScrollToPosition builds a LinearSmoothScroller and starts
 * it. The scroller's direction comes from comparing the target with findFirstVisiblePosition.
 */
package com.evbevia.beepme.ui.layoutManagers;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;

public class ScrollingLinearLayoutManager extends LinearLayoutManager {

    private static final String TAG = ScrollingLinearLayoutManager.class.getSimpleName();


    public ScrollingLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
        // Negative positions and positions at or past getItemCount() return at once, so no scroller is
        // started.
        if (position < 0 || getItemCount() <= position) {
            return;
        }

        LinearSmoothScroller linearSmoothScroller =
                new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        // Gives no direction vector when getChildCount() is zero.
                        if (getChildCount() == 0) {
                            return null;
                        }
                        final int firstItem = findFirstVisiblePosition();

                        int d;
                        // Targets before the first attached child scroll toward lower positions,
                        // and equal or later ones toward higher positions. For example, with first
                        // visible 10, target 4 gives (0,-1) and target 10 gives (0,1).
                        if (targetPosition < firstItem) {
                            d = -1;
                        } else {
                            d = 1;
                        }
                        // Only the direction of this vector is used, since LinearSmoothScroller
                        // normalizes it before scrolling.
                        return new PointF(0, d);
                    }

                    @Override
                    protected int getVerticalSnapPreference() {
                        // SNAP_TO_START aligns the target's leading edge with the list's start,
                        // rather than stopping as soon as the target becomes visible.
                        return SNAP_TO_START;
                    }

                    @Override
                    protected int getHorizontalSnapPreference() {
                        return SNAP_TO_START;
                    }
                };
        // The position was range-checked above, so the scroller gets an index that is valid at the
        // time of the call.
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }

    /**
     * Falls back to 0 when getChildCount() is zero, so any non-negative target then scrolls with direction 1.
     */
    public int findFirstVisiblePosition() {
        if (getChildCount() != 0) {
            // getChildAt(0) is the first attached child, which may lie partly off screen. The
            // result is that child's adapter position.
            return getPosition(getChildAt(0));
        } else {
            return 0;
        }
    }
}
