/*
 * Uppercases only the first character; an empty or null string throws.
 */
package com.evbevia.beepme.util;

public class WordUtil {

    public static String capitalize(String s) {
        return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

}
