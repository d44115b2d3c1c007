/*
 * Answers right-to-left questions by checking the Unicode directionality of one leading character.
 * It also formats currency amounts for a given locale through the JDK NumberFormat.
 */
package com.evbevia.beepme.util;

import java.text.NumberFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class LanguageUtil {
    private static final List<String> RTL_LANGUAGES = Arrays.asList("iw", "ar", "fa", "ur");

    /**
     * Judges the locale by the first character of its display name written in its own language.
     * Arabic's name in Arabic starts with an Arabic letter, whose directionality is
     * RIGHT_TO_LEFT_ARABIC.
     */
    public static boolean isRtlLocale(Locale locale) {
        return isRtlChar(locale.getDisplayName(locale).charAt(0));
    }

    private static boolean isRtlChar(char c) {
        byte directionality = Character.getDirectionality(c);
        return directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT ||
                directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC;
    }

    /**
     * Embedding and override marks also count as a right-to-left first character. Null or empty
     * text is not right-to-left.
     */
    public static boolean isRtlText(String str) {
        return str != null && !str.isEmpty() &&
                (Character.getDirectionality(str.charAt(0)) == Character.DIRECTIONALITY_RIGHT_TO_LEFT
                || Character.getDirectionality(str.charAt(0)) == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC
                || Character.getDirectionality(str.charAt(0)) == Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING
                || Character.getDirectionality(str.charAt(0)) == Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE);
    }

    public static String getCurrencyCode(Locale locale) {
        return NumberFormat.getCurrencyInstance(locale).getCurrency().getCurrencyCode();
    }

    public static String formatCurrency(double amount, Locale locale) {
        return formatCurrencyValue(amount, locale);
    }

    /**
     * A zero fraction is dropped only when no digit follows it. "1.000,00 €" keeps ".000" because
     * a digit follows ".00", then loses ",00" to give "1.000 €". "$12.00" becomes "$12".
     */
    private static String formatCurrencyValue(double amount, Locale forceLocale) {
        return NumberFormat.getCurrencyInstance(forceLocale).
                format(amount).
                replaceAll("\\.00(?!\\d)", "").
                replaceAll(",00(?!\\d)", "");
    }
}
