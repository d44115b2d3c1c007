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
        // sendRatings deletes the local requests only after the server accepts the upload.
        sendRatings(toRate);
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
            // The response body is not checked. Local requests are kept unless the status is
            // successful; an IOException is logged and the requests stay for the next sync.
            if (retrofit.rate(list.toBMRatings()).execute().isSuccessful()) {
                list.delete();
            }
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
