// Stand-in for Google Play services' appindexing.Action (not served here): a user action on a page
// (schema.org type, title, web URL, app deep link) reported to App Indexing.
package com.google.android.gms.appindexing;

import android.net.Uri;

public final class Action {
    private final String type;
    private final String title;
    private final Uri webUrl;
    private final Uri appUri;

    private Action(String type, String title, Uri webUrl, Uri appUri) {
        this.type = type;
        this.title = title;
        this.webUrl = webUrl;
        this.appUri = appUri;
    }

    public static Action newAction(String type, String title, Uri webUrl, Uri appUri) {
        return new Action(type, title, webUrl, appUri);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Action)) {
            return false;
        }
        Action other = (Action) o;
        return String.valueOf(type).equals(String.valueOf(other.type)) && String.valueOf(title).equals(String.valueOf(other.title))
                && String.valueOf(webUrl).equals(String.valueOf(other.webUrl)) && String.valueOf(appUri).equals(String.valueOf(other.appUri));
    }

    @Override
    public int hashCode() {
        return (String.valueOf(type) + title + webUrl + appUri).hashCode();
    }

    @Override
    public String toString() {
        return "Action{type=" + type + ", title=" + title + ", webUrl=" + webUrl + ", appUri=" + appUri + "}";
    }
}
