// Stand-in for Google Play services' appindexing.AppIndex (not served here): the App Indexing API a
// client is built with, and its entry point (see AppIndexApi).
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.Api;

public final class AppIndex {
    public static final Api<Void> API = new Api<Void>("AppIndex.API");
    public static final AppIndexApi AppIndexApi = new AppIndexApi();

    private AppIndex() {
    }
}
