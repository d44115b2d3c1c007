package com.evbevia.beepme.util;

public class SearchUtil {

    /**
     * Each shortening takes its prefix from the start of fullString, not from the given prefix.
     * Example: "abx" against "abcd" gives "ab" and "cd". An empty prefix leaves the whole string
     * as suffix.
     */
    public static ResultStrings splitCommonPrefix(String prefix, String fullString){
        //shorten the prefix until the full string starts with it
        while(prefix.length() > 0){ //until prefix is empty and nothing found -> incomplete item
            if(fullString.startsWith(prefix)){ //if the text starts with the prefix - break and return
                break;
            } else if(prefix.length() > fullString.length()){ //if the prefix is longer than the string, use the whole string
                // A longer prefix that is not contained becomes the whole string, leaving an empty
                // suffix.
                prefix = fullString;
                break;
            } else {
                //otherwise decrease prefix length and try again
                prefix = fullString.substring(0, prefix.length() - 1);
            }
        }

        return new ResultStrings(prefix, fullString);
    }

    public static class ResultStrings{

        String prefix;
        String suffix;

        public ResultStrings(String prefix, String fullString) {
            this.prefix = prefix;
            // Removes the first prefix.length() characters. splitCommonPrefix keeps the prefix no
            // longer than fullString, so this cannot go out of range.
            this.suffix = fullString.substring(prefix.length());
        }

        public String getPrefix() {
            return prefix;
        }

        public String getSuffix() {
            return suffix;
        }
    }
}
