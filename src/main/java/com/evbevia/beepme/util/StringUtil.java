package com.evbevia.beepme.util;

import com.evbevia.beepme.app.AppLocale;

public class StringUtil {

    /**
     * Grouped in the app's locale, e.g. 12345 gives "12,345" in English.
     */
    public static String formatNumber(long number) {
        return AppLocale.createNumberFormat().format(number);
    }

    /**
     * False for null, empty or whitespace-only text.
     */
    public static boolean isNotBlank(String text) {
        return text != null && text.trim().length() > 0;
    }

    /**
     * Prepends pad until the text is at least minLength long, e.g. ("5012", 6, "0") gives
     * "005012".
     */
    public static String padStart(String text, int minLength, String pad) {
        StringBuilder builder = new StringBuilder();
        while (builder.length() + text.length() < minLength) {
            builder.append(pad);
        }
        return builder.append(text).toString();
    }
}
