/*
 * Item decoration that pads each list item with the same bottom gap and with equal left and right
 * gaps, in whatever units the caller passes. The top offset is never set.
 */
package com.evbevia.beepme.ui.recyclerViews;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BottomAndSidesSpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int bottomSpace;
    private final int sideSpace;

    public BottomAndSidesSpacesItemDecoration(int bottom, int side) {
        this.bottomSpace = bottom;
        this.sideSpace = side;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The last item gets the bottom space too, so the gap between items equals bottomSpace.
        outRect.bottom = bottomSpace;
        outRect.right = sideSpace;
        outRect.left = sideSpace;
    }

}
