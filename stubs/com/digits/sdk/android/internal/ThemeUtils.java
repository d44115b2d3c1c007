// Stand-in for the Digits SDK's ThemeUtils (com.digits.sdk.android.internal, not served here):
// reads the theme's accent colour and mixes colours for the invite screen.
package com.digits.sdk.android.internal;

import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;

public final class ThemeUtils {

    private ThemeUtils() {
    }

    /**
     * The theme's colorAccent, or its colorPrimary when it sets no accent, or black when it sets
     * neither.
     */
    public static int getAccentColor(Resources res, Resources.Theme theme) {
        TypedValue value = new TypedValue();
        if (theme.resolveAttribute(android.R.attr.colorAccent, value, true)
                || theme.resolveAttribute(android.R.attr.colorPrimary, value, true)) {
            if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                return value.data;
            }
            if (value.resourceId != 0) {
                return res.getColor(value.resourceId);
            }
        }
        return Color.BLACK;
    }

    /** True when the colour's perceived brightness is above the middle of the scale. */
    public static boolean isLightColor(int color) {
        double luminance = 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color);
        return luminance > 127.5;
    }

    /** ratio parts of color1 mixed with (1 - ratio) parts of color2, channel by channel. */
    public static int blendColors(double ratio, int color1, int color2) {
        double inverse = 1 - ratio;
        int a = (int) (Color.alpha(color1) * ratio + Color.alpha(color2) * inverse);
        int r = (int) (Color.red(color1) * ratio + Color.red(color2) * inverse);
        int g = (int) (Color.green(color1) * ratio + Color.green(color2) * inverse);
        int b = (int) (Color.blue(color1) * ratio + Color.blue(color2) * inverse);
        return Color.argb(a, r, g, b);
    }
}
