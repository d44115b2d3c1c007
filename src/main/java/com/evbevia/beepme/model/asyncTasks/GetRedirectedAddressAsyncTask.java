/*
 * Finds where a short URL redirects to, without following the redirect, on an AsyncTask background
 * thread. The result is the Location header of the first response, or null when that header is
 * missing or an IOException occurs.
 */
package com.evbevia.beepme.model.asyncTasks;

import android.os.AsyncTask;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import timber.log.Timber;

public class GetRedirectedAddressAsyncTask extends AsyncTask<String, Void, String> {

    @Override
    protected String doInBackground(String... params) {
        return getRedirectedAddress(params);
    }

    protected String getRedirectedAddress(String... shortAddress) {
        String real = null;

        try {

            URL url = new URL(shortAddress[0]);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // With redirects off, the headers read below belong to the 3xx response itself rather
            // than to the final page.
            conn.setInstanceFollowRedirects(false);
            real = conn.getHeaderField("Location");
            conn.disconnect();

        } catch (IOException ioe) {
            Timber.e(ioe, "%s", shortAddress[0]);
        }
        return real;
    }

}
