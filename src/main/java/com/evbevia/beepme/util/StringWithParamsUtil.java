package com.evbevia.beepme.util;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Fills a string resource template whose placeholders are written {name}, e.g. "Ride from
 * {origin} to {destination}" with putParam("origin", "Haifa") and putParam("destination",
 * "Tel Aviv"). A placeholder with no param is left as written.
 */
public class StringWithParamsUtil {

    private int resId;
    private boolean html;
    private final Map<String, String> params = new LinkedHashMap<>();

    public static StringWithParamsUtil newInstance() {
        return new StringWithParamsUtil();
    }

    public StringWithParamsUtil setResId(int resId) {
        this.resId = resId;
        return this;
    }

    public StringWithParamsUtil putParam(String name, Object value) {
        params.put(name, String.valueOf(value));
        return this;
    }

    /**
     * For an HTML template: the template's line breaks become &lt;br/&gt;, and values are put in
     * as given, so a value may carry markup.
     */
    public StringWithParamsUtil setHtml(boolean html) {
        this.html = html;
        return this;
    }

    public String build(Context context) {
        String text = context.getString(resId);
        if (html) {
            text = text.replace("\n", "<br/>");
        }
        for (Map.Entry<String, String> param : params.entrySet()) {
            text = text.replace("{" + param.getKey() + "}", param.getValue());
        }
        return text;
    }
}
