package com.evbevia.beepme.util;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * Tints drawables with a colour resource of the app.
 */
public class DrawableColorFilter {

    private final Context context;

    public DrawableColorFilter(Context context) {
        this.context = context;
    }

    /**
     * A null drawable (e.g. a toolbar without a navigation icon) is left alone.
     */
    public void applyColorFilter(Drawable drawable, int colorRes) {
        if (drawable != null) {
            drawable.setColorFilter(ContextCompat.getColor(context, colorRes), PorterDuff.Mode.SRC_ATOP);
        }
    }

    public void clearColorFilter(Drawable drawable) {
        if (drawable != null) {
            drawable.clearColorFilter();
        }
    }
}
