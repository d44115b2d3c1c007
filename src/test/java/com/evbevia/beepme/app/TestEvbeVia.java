package com.evbevia.beepme.app;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app as the tests run it (robolectric.properties): the Robolectric phone has no Google Play services, so
 * binding to their advertising-id service fails, as on such a phone. Left unanswered, each start's Facebook SDK
 * install and deferred-link threads waited for that service for good, until no AsyncTask of the app could run.
 */
public class TestEvbeVia extends EvbeVia {

    @Override
    public void onCreate() {
        shadowOf(this).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        super.onCreate();
    }
}
