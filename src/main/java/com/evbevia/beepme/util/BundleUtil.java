package com.evbevia.beepme.util;

import android.os.Bundle;

public class BundleUtil {

    /**
     * For log lines, e.g. "{type=new-match, post_id=12}"; a null bundle gives "null".
     */
    public static String bundleToString(Bundle bundle) {
        if (bundle == null) {
            return "null";
        }
        StringBuilder builder = new StringBuilder("{");
        for (String key : bundle.keySet()) {
            builder.append(builder.length() > 1 ? ", " : "").append(key).append('=').append(bundle.get(key));
        }
        return builder.append('}').toString();
    }
}
