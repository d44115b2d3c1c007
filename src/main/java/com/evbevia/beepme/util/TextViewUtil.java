package com.evbevia.beepme.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

public class TextViewUtil {

    /**
     * Puts the drawable resource on the left of the text (the rating, comment and like icons
     * beside their counts), replacing any compound drawable.
     */
    public static void setCompoundDrawable(TextView textView, Context context, int drawableResId) {
        textView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, drawableResId), null, null, null);
    }

    /**
     * Puts the drawable resource at the end of the text (e.g. a message's status icon after its
     * time).
     */
    public static void setDrawable(TextView textView, Context context, int drawableResId) {
        setDrawable(textView, ContextCompat.getDrawable(context, drawableResId));
    }

    /**
     * A null drawable removes the icon.
     */
    public static void setDrawable(TextView textView, Drawable drawable) {
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
    }

    @SuppressWarnings("deprecation")
    public static void setTextAppearance(TextView textView, Context context, int styleResId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            textView.setTextAppearance(styleResId);
        } else {
            textView.setTextAppearance(context, styleResId);
        }
    }
}
