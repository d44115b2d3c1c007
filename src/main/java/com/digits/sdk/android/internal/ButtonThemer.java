/*
 * Derives state-dependent button backgrounds and text colors from one base color. Backgrounds are
 * StateListDrawables with 5dp corners. Focused or pressed states use a highlight color: the base
 * blended with black at 0.2 for light colors, or with white for dark ones. Outlined variants also
 * use a 0.6 blend for the disabled state. Text colors are ColorStateLists built from the same
 * helpers, and ThemeUtils.isLightColor picks each blend direction.
 */
package com.digits.sdk.android.internal;

import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.StateSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.digits.sdk.android.R;

class ButtonThemer {

    /**
     * Each row also requires enabled, so a disabled view that is focused falls through to later
     * states.
     */
    private static int[][] FOCUS_AND_PRESS_STATES = {
      // Non-disabled states
      {android.R.attr.state_focused, android.R.attr.state_enabled},
      {android.R.attr.state_pressed, android.R.attr.state_enabled}
    };

    private final Resources resources;

    public ButtonThemer(Resources resources) {
        this.resources = resources;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    void setFilledBackground(View view, int color) {
        final StateListDrawable sld = new StateListDrawable();
        // 5dp converted to pixels; at density 2.0 this is 10px.
        final float radius = TypedValue
          .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
            resources.getDisplayMetrics());

        final GradientDrawable primaryStateDrawable = new GradientDrawable();
        primaryStateDrawable.setCornerRadius(radius);
        primaryStateDrawable.setColor(getHighlightColor(color));

        // StateListDrawable picks the first matching entry, so specific states go in before
        // WILD_CARD, which matches anything; a disabled filled button therefore shows the default
        // color.
        for (final int[] stateSet : FOCUS_AND_PRESS_STATES) {
            sld.addState(stateSet, primaryStateDrawable);
        }

        final GradientDrawable defaultStateDrawable = new GradientDrawable();
        defaultStateDrawable.setColor(color);
        defaultStateDrawable.setCornerRadius(radius);

        sld.addState(StateSet.WILD_CARD, defaultStateDrawable);

        // setBackground exists from API 16; older devices use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(sld);
        } else {
            view.setBackgroundDrawable(sld);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    void setOutlinedBackground(View view, int color) {
        final StateListDrawable sld = new StateListDrawable();
        final float radius = TypedValue
          .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
            resources.getDisplayMetrics());
        // The 2dp border is cut to an int below; density 1.75 gives 3.5, which is used as 3px.
        final float borderSize = TypedValue
          .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
            resources.getDisplayMetrics());

        // Focused or pressed
        final GradientDrawable primaryStateDrawable = new GradientDrawable();
        primaryStateDrawable.setCornerRadius(radius);
        primaryStateDrawable.setStroke((int) borderSize,
          getHighlightColor(color));

        for (final int[] stateSet : FOCUS_AND_PRESS_STATES) {
            sld.addState(stateSet, primaryStateDrawable);
        }

        // Disabled state
        final GradientDrawable mutedStateDrawable = new GradientDrawable();
        mutedStateDrawable.setCornerRadius(radius);
        mutedStateDrawable.setStroke((int) borderSize,
          getMutedColor(color));

        // A negative attribute matches when the state is absent, so this entry applies to disabled
        // views.
        sld.addState(new int[]{-android.R.attr.state_enabled},
          mutedStateDrawable);

        // Default state
        final GradientDrawable defaultStateDrawable = new GradientDrawable();
        defaultStateDrawable.setCornerRadius(radius);
        defaultStateDrawable.setStroke((int) borderSize, color);

        sld.addState(StateSet.WILD_CARD, defaultStateDrawable);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(sld);
        } else {
            view.setBackgroundDrawable(sld);
        }
    }

    /**
     * The blend direction contrasts with the base: light colors darken and dark colors lighten.
     */
    private int getHighlightColor(int color) {
        if (ThemeUtils.isLightColor(color)) {
            return ThemeUtils.blendColors(0.2, Color.BLACK, color);
        } else {
            return ThemeUtils.blendColors(0.2, Color.WHITE, color);
        }
    }

    private int getMutedColor(int color) {
        if (ThemeUtils.isLightColor(color)) {
            return ThemeUtils.blendColors(0.6, Color.BLACK, color);
        } else {
            return ThemeUtils.blendColors(0.6, Color.WHITE, color);
        }
    }

    /**
     * The text color is chosen to contrast with the fill, and the disabled color is muted from
     * that text color rather than from the fill.
     */
    void setFilledTextColor(TextView textView, int color) {
        final int textColor = getTextColor(color);

        final int mutedColor = getMutedColor(textColor);

        final int[][] states = new int[][]{
                {-android.R.attr.state_enabled},
                StateSet.WILD_CARD
        };

        final int[] colors = new int[]{
                mutedColor,
                textColor
        };

        textView.setTextColor(new ColorStateList(states, colors));
    }

    void setOutlinedTextColor(TextView textView, int color) {
        final int highlightColor = getHighlightColor(color);
        final int mutedColor = getMutedColor(color);

        // Order matters because the first matching row wins; the wildcard row must stay last.
        final int[][] states = new int[][]{
                {android.R.attr.state_pressed, android.R.attr.state_enabled},
                {android.R.attr.state_focused, android.R.attr.state_enabled},
                {-android.R.attr.state_enabled},
                StateSet.WILD_CARD
        };

        final int[] colors = new int[]{
                highlightColor,
                highlightColor,
                mutedColor,
                color
        };

        textView.setTextColor(new ColorStateList(states, colors));
    }

    /**
     * Light backgrounds get the dark text resource and dark backgrounds get the light one.
     */
    int getTextColor(int color) {
        if (ThemeUtils.isLightColor(color)) {
            return resources.getColor(R.color.dgts__text_dark);
        } else {
            return resources.getColor(R.color.dgts__text_light);
        }
    }

    int identity(int color) {
        return color;
    }

    /**
     * On API 21 and up, removes the state-list animator and sets elevation to zero; it does
     * nothing on older versions.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    void clearElevation(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.setStateListAnimator(null);
            view.setElevation(0);
        }
    }
}
