/*
 * RecyclerView that swallows every touch event. dispatchTouchEvent reports each event as handled
 * without passing it on, so neither the list nor its children scroll or respond to taps.
 */
package com.evbevia.beepme.ui.recyclerViews;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class UntouchableRecyclerView extends RecyclerView {

    private static final String TAG = UntouchableRecyclerView.class.getSimpleName();


    public UntouchableRecyclerView(Context context) {
        super(context);
    }
    public UntouchableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UntouchableRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true without calling super keeps the event from reaching onTouchEvent and the
        // child views.
        return true;
    }
}
