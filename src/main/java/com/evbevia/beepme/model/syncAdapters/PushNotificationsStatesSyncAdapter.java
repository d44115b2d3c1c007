/*
 * A sync adapter that reports push-notification tokens to the server in two passes on every run.
 * The received tokens go first, through syncDefault. The opened tokens follow, through
 * onSyncStart, which performSync calls as its second step. Each pass reads its rows, sends only
 * their tokens, and deletes the rows only when the answer is successful, has a body and is ok. An
 * IOException in one pass is logged and the other pass still runs.
 */
package com.evbevia.beepme.model.syncAdapters;

import android.content.Context;
import android.os.Bundle;

import com.evbevia.beepme.data.network.requests.bodies.BMPushNotificationsOpenedBody;
import com.evbevia.beepme.data.network.responses.BMResponseStatus;
import com.evbevia.beepme.model.entities.database.PushNotificationState;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

import timber.log.Timber;

/**
 * Reports to the server which push notifications were received and which were opened, by their
 * tokens. Rows are removed once the server answers ok; otherwise they are sent again next time.
 */
public class PushNotificationsStatesSyncAdapter extends AbstractBaseSyncAdapter {

    private static final String TAG = PushNotificationsStatesSyncAdapter.class.getSimpleName();

    public PushNotificationsStatesSyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize, TAG);
        Thread.currentThread().setName(TAG);
    }

    @Override
    protected void performSync(Bundle bundle) {
        // The received pass always runs first in a run, and its early return on an empty list does
        // not skip the opened pass.
        syncDefault();
        // Called directly here to serve as the opened pass.
        onSyncStart();
    }

    /**
     * Received states.
     */
    @Override
    protected void syncDefault() {
        PushNotificationState.List received = PushNotificationState.getReceived();
        logDebug("syncReceived - sending - " + received.size() + " received notifications");
        if (received.isEmpty()) {
            return;
        }
        // A fresh Retrofit service is built each time a pass has rows to send.
        RetrofitInterface retrofitInterface = createRetrofit().create(RetrofitInterface.class);
        try {
            Response<BMResponseStatus> response = retrofitInterface.sendReceived(toBodies(received)).execute();
            if (response.isSuccessful() && response.body() != null && response.body().isOk()) {
                // Only the rows read at the start are deleted, one at a time. Rows stored while
                // the request was in flight stay for the next run.
                for (PushNotificationState state : received) {
                    state.delete();
                }
            }
        } catch (IOException e) {
            Timber.e(e, e.getMessage());
        }
    }

    /**
     * Opened states.
     */
    @Override
    protected void onSyncStart() {
        PushNotificationState.List opened = PushNotificationState.getOpened();
        logDebug("syncOpened - sending - " + opened.size() + " opened notifications");
        if (opened.isEmpty()) {
            return;
        }
        RetrofitInterface retrofitInterface = createRetrofit().create(RetrofitInterface.class);
        try {
            Response<BMResponseStatus> response = retrofitInterface.sendOpened(toBodies(opened)).execute();
            if (response.isSuccessful() && response.body() != null && response.body().isOk()) {
                // The opened rows are removed through the list's own helper rather than row by
                // row.
                opened.deleteOpened();
            }
        } catch (IOException e) {
            Timber.e(e, e.getMessage());
        }
    }

    @Override
    protected void onSyncFinish() {

    }

    @Override
    protected void syncAll() {

    }

    @Override
    protected String getSyncType() {
        return "push-notifications-states-sync-adapter";
    }

    /**
     * Each state becomes one body holding only its token, in the same order. Callers return on an
     * empty list before reaching this method.
     */
    private BMPushNotificationsOpenedBody.List toBodies(PushNotificationState.List states) {
        BMPushNotificationsOpenedBody.List bodies = new BMPushNotificationsOpenedBody.List();
        for (PushNotificationState state : states) {
            bodies.add(new BMPushNotificationsOpenedBody(state.getToken()));
        }
        return bodies;
    }

    interface RetrofitInterface {
        /**
         * The leading slash makes Retrofit resolve the path from the host root, ignoring any path
         * in the base URL. The other adapters use relative paths.
         */
        @POST("/api/v1/notifications/push/received")
        Call<BMResponseStatus> sendReceived(@Body BMPushNotificationsOpenedBody.List tokens);

        /**
         * Takes the same token body type as the received endpoint, so toBodies serves both passes.
         */
        @POST("/api/v1/notifications/push/opened")
        Call<BMResponseStatus> sendOpened(@Body BMPushNotificationsOpenedBody.List tokens);
    }
}
