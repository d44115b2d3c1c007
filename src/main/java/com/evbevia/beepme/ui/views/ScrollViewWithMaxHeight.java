/*
 * A ScrollView whose height can be capped. onMeasure clamps the offered height to maxHeight, hands
 * an AT_MOST spec of that height to the normal measure and writes the same height into the layout
 * params. A maxHeight equal to NO_MAX_HEIGHT (0) leaves the offered height unchanged.
 */
package com.evbevia.beepme.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import timber.log.Timber;

public class ScrollViewWithMaxHeight extends ScrollView {

    public static int NO_MAX_HEIGHT = 0;

    private int maxHeight = NO_MAX_HEIGHT;

    public ScrollViewWithMaxHeight(Context context) {
        super(context);
    }

    public ScrollViewWithMaxHeight(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public ScrollViewWithMaxHeight(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            int measuredHeight = View.MeasureSpec.getSize(heightMeasureSpec);

            // Example: an offered 800 px with maxHeight 500 becomes 500, and an offered 300 stays
            // 300.
            if (maxHeight != NO_MAX_HEIGHT && measuredHeight > maxHeight) {
                measuredHeight = maxHeight;
            }
            final int maxHeightHackMeasureSpec = View.MeasureSpec.makeMeasureSpec(measuredHeight, View.MeasureSpec.AT_MOST);
            heightMeasureSpec = maxHeightHackMeasureSpec;

            // this is how we force the height apparently
            this.getLayoutParams().height = measuredHeight;

        } catch (Exception e) {
            // Any failure here, such as absent layout params, is only logged.
            Timber.e(e, "onMeasure: Error forcing height");
        } finally {
            // super runs in finally, so the measured dimension is always set; the spec has already
            // been replaced before the layout-params write, so that write failing still leaves the
            // clamped spec in use.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Takes effect at the next measure pass.
     */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }
}
