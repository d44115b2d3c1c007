package com.evbevia.beepme.model.syncAdapters;

import android.content.Context;
import android.os.Bundle;

import com.evbevia.beepme.data.entities.BMRating;
import com.evbevia.beepme.model.entities.database.UserRatingRequest;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import timber.log.Timber;

/**
 * Uploads every stored rating request in one POST, then deletes them locally.
 */
public class UserRatingRequestsSyncAdapter extends AbstractBaseSyncAdapter {

    private static final String TAG = UserRatingRequestsSyncAdapter.class.getSimpleName();

    /**
     * Set up the sync adapter
     */
    public UserRatingRequestsSyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize, TAG);
        // Renames whichever thread runs this constructor to TAG.
        Thread.currentThread().setName(TAG);
    }

    @Override
    protected void performSync(Bundle extras) {
        syncDefault();
    }

    @Override
    protected void syncDefault() {
        final UserRatingRequest.List toRate = UserRatingRequest.getAll();
        logDebug("syncNew - Creating new - " + toRate.size() + " rating requests");
        sendRatings(toRate);
        // This runs after sendRatings returns, and sendRatings catches its IOException. So local
        // requests are deleted whether or not the upload went through.
        toRate.delete();
    }

    @Override
    protected void onSyncStart() {

    }

    @Override
    protected void onSyncFinish() {

    }

    @Override
    protected void syncAll() {

    }

    @Override
    protected String getSyncType() {
        return "user-rating-requests-sync-adapter";
    }

    private void sendRatings(UserRatingRequest.List list) {
        // A null or empty list sends nothing.
        if (list == null || list.isEmpty()) {
            return;
        }
        final RetrofitInterface retrofit = createRetrofit().create(RetrofitInterface.class);
        try {
            // The response body and status are not checked. Only an IOException counts as failure,
            // and it is logged rather than rethrown.
            retrofit.rate(list.toBMRatings()).execute();
        } catch (IOException e) {
            Timber.e(e, e.getMessage());
        }
    }


    public interface RetrofitInterface {
        /**
         * In Retrofit, a leading slash resolves against the host root, dropping any path in the
         * base URL.
         */
        @POST("/api/v4/social_ratings")
        Call<Object> rate(@Body BMRating.List ratings);
    }

}
