/*
 * Syncs the user's notifications in one of two modes, chosen by the "sync-all" bundle flag. The
 * full mode downloads the user's notifications, saves them in a DBFlow transaction and, once that
 * save reports back, calls deleteOldUserNotifications. The default mode tells the server that each
 * notification marked UPDATE was opened. A notification is marked SYNCED only after the server
 * confirms it. Either mode is bracketed by a started and a finished state event on the app bus.
 */
package com.evbevia.beepme.model.syncAdapters;

import android.content.Context;
import android.os.Bundle;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.ResultTransactionListener;
import com.evbevia.beepme.data.entities.BMUserNotification;
import com.evbevia.beepme.data.network.responses.BMResponseStatus;
import com.evbevia.beepme.model.entities.base.InternalStatusModel;
import com.evbevia.beepme.model.entities.database.UserNotification;
import com.evbevia.beepme.ui.busEvents.OnUserNotificationSyncAdapterStateChangedEvent;
import com.raizlabs.android.dbflow.runtime.TransactionManager;
import com.raizlabs.android.dbflow.runtime.transaction.process.ProcessModelInfo;
import com.raizlabs.android.dbflow.runtime.transaction.process.SaveModelTransaction;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import timber.log.Timber;

public class UserNotificationsSyncAdapter extends AbstractBaseSyncAdapter {

    private static final String LOG_TAG = UserNotificationsSyncAdapter.class.getSimpleName();

    public UserNotificationsSyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize, LOG_TAG);
        Thread.currentThread().setName(LOG_TAG);
    }

    @Override
    protected void performSync(Bundle bundle) {
        // The finished event is posted in both branches, so any listener waiting on it is released
        // whichever mode ran.
        EvbeVia.BUS.post(new OnUserNotificationSyncAdapterStateChangedEvent(true));

        if (bundle.getBoolean("sync-all", false)) {
            syncAll();
            EvbeVia.BUS.post(new OnUserNotificationSyncAdapterStateChangedEvent(false));
        }
        else {
            onSyncStart();
            EvbeVia.BUS.post(new OnUserNotificationSyncAdapterStateChangedEvent(false));
        }
    }


    @Override
    protected void syncDefault() {
    }

    /**
     * One POST with an empty string body is sent per notification, identified by the
     * notification's token. A notification that fails keeps its UPDATE status, so it is picked up
     * again on the next default sync. An IOException is reported through logException with a new
     * exception that names the notification.
     */
    @Override
    protected void onSyncStart() {
        final UserNotification.List notifications = UserNotification.getByStatusFromDB(InternalStatusModel.Status.UPDATE);
        RetrofitInterface retrofitInterface = createRetrofit().create(RetrofitInterface.class);

        logDebug("syncUpdate - Updating - mark " + notifications.size() + " notifications as read");

        for (UserNotification notification : notifications) {

            try {
                Response<BMResponseStatus> response = retrofitInterface.sendOpenNotification(notification.getToken(), "").execute();

                // A success code alone is not enough: the response body must also report ok before
                // the local status moves to SYNCED and is saved asynchronously.
                if (response.isSuccessful() && response.body().isOk()) {
                    notification.setStatus(InternalStatusModel.Status.SYNCED);
                    notification.saveAsync();
                }
            } catch (IOException e) {
                logException("failed to update notification " + notification.toString() + " on server", new Exception("failed to update notification " + notification.toString() + " on server"));
            }
        }
    }

    @Override
    protected void onSyncFinish() {
    }

    @Override
    protected void syncAll() {
        // fetchFromServer never returns null. On any failure it gives an empty list, so the save
        // transaction below still runs, and its callback still calls deleteOldUserNotifications.
        UserNotification.List userNotifications = fetchFromServer();

        TransactionManager.getInstance().addTransaction(new SaveModelTransaction<UserNotification>(ProcessModelInfo.withModels(userNotifications).result(new ResultTransactionListener<List<UserNotification>>() {
                                                                                                                    @Override
                                                                                                                    public void onResultReceived(List<UserNotification> result) {
                                                                                                                        onNotificationsSaved(result);
                                                                                                                    }

                                                                                                                    // The cleanup call with 50 is placed in the save
                                                                                                                    // callback, so it runs only after DBFlow has
                                                                                                                    // finished saving the fetched list.
                                                                                                                    public void onNotificationsSaved(List<UserNotification> notifications) {
                                                                                                                        logDebug("syncAll - save success - " + notifications.size() + " saved");
                                                                                                                        UserNotification.deleteOldUserNotifications(50);
                                                                                                                    }
                                                                                                                }
        )));
    }

    @Override
    protected String getSyncType() {
        return "notifications-sync-adapter";
    }

    /**
     * Fetches all notifications for the current app user and converts them to database models. A
     * null body is logged as an error. That case, a non-success code and an IOException all fall
     * through to a new empty list.
     */
    private UserNotification.List fetchFromServer() {
        RetrofitInterface retrofitInterface = createRetrofit().create(RetrofitInterface.class);
        Call<BMUserNotification.List> call = retrofitInterface.getNotifications(EvbeVia.appUser().getBeepMeId());

        try {
            Response<BMUserNotification.List> response = call.execute();
            if (response.isSuccessful()) {
                BMUserNotification.List notifications = response.body();
                if (notifications != null) {
                    logDebug("getFromServer from server - " + notifications.size());
                    return UserNotification.List.convert(notifications);
                } else {
                    logError("user notification is NULL");
                }
            }
        } catch (IOException e) {
            Timber.e(e, e.getMessage());
        }

        return new UserNotification.List();
    }

    /**
     * The first method reads the user's notifications. The second posts the opened receipt for one
     * notification token.
     */
    interface RetrofitInterface {
        @GET("/api/v1/notifications/user/{userId}")
        Call<BMUserNotification.List> getNotifications(@Path("userId") String userId);

        @POST("/api/v1/notifications/bm/{token}/opened")
        Call<BMResponseStatus> sendOpenNotification(@Path("token") String token, @Body String body);
    }
}
