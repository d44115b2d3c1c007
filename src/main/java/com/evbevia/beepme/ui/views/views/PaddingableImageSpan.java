/*
 * ImageSpan that reserves horizontal padding around its image, lifts it by a bottom padding and
 * can override the drawable's bounds. getSize widens the span by the padding on both sides. draw
 * shifts the image right by one padding and passes a reduced bottom to the base drawing.
 * getDrawable caps the bounds when sizes are given.
 */
package com.evbevia.beepme.ui.views.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.style.ImageSpan;

/**
 * Allowing different padding of image in spans
 */
public class PaddingableImageSpan extends ImageSpan {

    private int horizontalPadding = 0;
    private int bottomPadding = 0;
    /**
     * A value of -1, or any value of 0 or below, keeps the drawable's own bound on that side.
     */
    private int boundsHeight = -1;
    private int boundsWidth = -1;

    public PaddingableImageSpan(Context context, int drawableRes, int horizontalPadding, int bottomPadding,
                                int boundsWidth, int boundsHeight, int verticalAlignment) {
        super(context, drawableRes, verticalAlignment);
        this.horizontalPadding = horizontalPadding;
        this.bottomPadding = bottomPadding;
        this.boundsWidth = boundsWidth;
        this.boundsHeight = boundsHeight;
    }

    public PaddingableImageSpan(Context context, int drawableRes, int horizontalPadding, int bottomPadding,
                                int verticalAlignment) {
        this(context, drawableRes, horizontalPadding, bottomPadding, -1, -1, verticalAlignment);
    }

    @Override
    public Drawable getDrawable() {
        Drawable drawable = super.getDrawable();

        // Only right and bottom change; because the drawable's bounds start at the origin, a
        // boundsWidth of 24 gives a 24-pixel-wide image.
        if (boundsHeight > 0 || boundsWidth > 0) {
            Rect dstBounds = drawable.getBounds();
            if (boundsHeight > 0) dstBounds.bottom = boundsHeight;
            if (boundsWidth > 0) dstBounds.right = boundsWidth;

            drawable.setBounds(dstBounds);
        }

        return drawable;
    }

    @Override
    public int getSize(@NonNull Paint paint,
                       CharSequence text,
                       int start,
                       int end,
                       Paint.FontMetricsInt fm) {
        int size = super.getSize(paint, text, start, end, fm);
        // Example: a 20-pixel image with horizontalPadding 4 takes 28 pixels of line width,
        // leaving 4 on each side once draw shifts it by 4.
        return size + horizontalPadding * 2;
    }

    @Override
    public void draw(@NonNull Canvas canvas,
                     CharSequence text,
                     int start,
                     int end,
                     float x,
                     int top,
                     int y,
                     int bottom,
                     @NonNull Paint paint) {
        // The base span positions the image from bottom, so subtracting bottomPadding raises the
        // image by that many pixels.
        super.draw(canvas, text, start, end, x + horizontalPadding, top, y, bottom - bottomPadding, paint);
    }
}
