/*
 * Turns a short URL into a BMShortUrl by calling the server's URL decoder through a Retrofit
 * client on the AsyncTask background thread. The call sends the current app user's BeepMe id and
 * asks for the deep-link form. doInBackground passes its arguments to getFullAddress, which reads
 * only the first one. A non-successful HTTP status or an IOException leaves the result null, and
 * an IOException is also logged.
 */
package com.evbevia.beepme.model.asyncTasks;

import android.os.AsyncTask;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.entities.BMShortUrl;
import com.evbevia.beepme.data.network.BeepMeRetrofitClientBuilder;
import com.evbevia.beepme.data.network.responses.BMShortUrlResponse;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

import timber.log.Timber;

public class GetFullAddressAsyncTask extends AsyncTask<String, Void, BMShortUrl> {

    @Override
    protected BMShortUrl doInBackground(String... params) {
        return getFullAddress(params);
    }

    protected BMShortUrl getFullAddress(String... shortAddress) {

        BMShortUrl url = null;

        try {

            // execute() blocks until the response arrives, which is why this runs from
            // doInBackground rather than on the calling thread.
            Response<BMShortUrlResponse> shortUrlResponse = BeepMeRetrofitClientBuilder
                    .get()
                    .build()
                    .create(ShortUrlDecoderInterface.class)
                    .decode(shortAddress[0],
                            EvbeVia.appUser().getBeepMeId(), true)
                    .execute();

            // Non-2xx responses skip the body and fall through to return null.
            if (shortUrlResponse.isSuccessful()) {
                url = shortUrlResponse.body().getShareUrl();
            }

        } catch (IOException ioe) {
            Timber.e(ioe, ioe.getMessage());
        }
        return url;
    }

    interface ShortUrlDecoderInterface {
        @GET("/api/v4/url_decoder")
        Call<BMShortUrlResponse> decode(@Query("url") String shortUrlString,
                                        @Query("user") String userId,
                                        @Query("deep_link") boolean isDeep);
    }
}
