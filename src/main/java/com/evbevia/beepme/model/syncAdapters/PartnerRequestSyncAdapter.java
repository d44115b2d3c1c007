/*
 * A sync adapter that uploads partner-request changes made on the device in three passes: NEW,
 * then UPDATE, then DELETE. Each pass is a separate POST to the same endpoint. startSync queues it
 * through SyncUtil, and every run takes the default path. When the server accepts a batch, the
 * rows that were sent are deleted by primary key and status. Removals also drop the matching
 * UserPartner, and any partner list the server returns is saved.
 */
package com.evbevia.beepme.model.syncAdapters;

import android.content.Context;
import android.os.Bundle;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.entities.BMPartnerRequest;
import com.evbevia.beepme.data.network.responses.BMPartnerRequestResponse;
import com.evbevia.beepme.model.entities.base.InternalStatusModel;
import com.evbevia.beepme.model.entities.database.PartnerRequest;
import com.evbevia.beepme.model.entities.database.UserPartner;
import com.evbevia.beepme.util.SyncUtil;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Delete;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

import timber.log.Timber;

/**
 * Sends the partner requests made on the device (new requests, confirmations, refusals and
 * removals) to the server, one batch per status. A batch the server accepted is removed locally
 * and replaced by the server's copy.
 */
public class PartnerRequestSyncAdapter extends AbstractBaseSyncAdapter {

    private static final String TAG = PartnerRequestSyncAdapter.class.getSimpleName();

    public PartnerRequestSyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize, TAG);
        Thread.currentThread().setName(TAG);
    }

    public static void startSync() {
        // The authority must match the partner-requests content provider for the sync to reach
        // this adapter.
        SyncUtil.requestSync("com.evbevia.beepme.model.contentProviders.PartnerRequestsContentProvider", false);
    }

    @Override
    protected void performSync(Bundle bundle) {
        syncDefault();
    }

    @Override
    protected void syncDefault() {
        // Each pass catches its own IOException and returns normally, so a failed batch does not
        // stop the ones after it.
        sendRequestsWithStatus(InternalStatusModel.Status.NEW);
        sendRequestsWithStatus(InternalStatusModel.Status.UPDATE);
        sendRequestsWithStatus(InternalStatusModel.Status.DELETE);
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
        return "partner-request-sync-adapter";
    }

    /**
     * A failed batch keeps its rows and status, so the next sync sends it again.
     */
    private void sendRequestsWithStatus(InternalStatusModel.Status status) {
        // Only rows with the given status are sent, so each pass carries a single kind of change.
        PartnerRequest.List requests = PartnerRequest.getPartnerRequestsWithStatus(status);
        logDebug("sync " + status.name() + " - sending - " + requests.size() + " partner requests");
        if (requests.isEmpty()) {
            return;
        }

        // A fresh Retrofit service is built for each non-empty batch.
        RetrofitInterface retrofitInterface = createRetrofit().create(RetrofitInterface.class);
        try {
            Response<BMPartnerRequestResponse> response = retrofitInterface
                    .sendRequests(EvbeVia.appUser().getBeepMeId(), requests.toBMPartnerRequests())
                    .execute();
            if (response.isSuccessful()) {
                // only the rows sent, while they keep this status: a request made or changed during the upload waits for the next sync
                for (PartnerRequest request : requests) {
                    // The status condition makes the delete a no-op for a row whose status changed
                    // since it was read.
                    new Delete().from(PartnerRequest.class).where(FlowManager.getModelAdapter(PartnerRequest.class).getPrimaryModelWhere(request))
                            .and(Condition.column("status").is(status)).query();
                }
                if (status == InternalStatusModel.Status.DELETE) {
                    // a removed partner is no longer listed
                    for (PartnerRequest request : requests) {
                        // Runs only for the DELETE batch and after its rows are deleted, and it
                        // takes the friend id from each request that was sent.
                        UserPartner.deleteByFriendId(request.getFriendId());
                    }
                }
                // A missing body or partner list skips the save, but the local deletes above still
                // stand.
                BMPartnerRequest.List partners = response.body() != null ? response.body().getPartners() : null;
                if (partners != null) {
                    // The server's partner requests are converted to local rows and saved in a
                    // single call.
                    PartnerRequest.List.convert(partners).saveSync();
                }
            } else {
                // A non-2xx answer deletes nothing, so the batch keeps its rows for the next run.
                logError("sync " + status.name() + " - failed - " + response.code());
            }
        } catch (IOException e) {
            Timber.e(e, e.getMessage());
        }
    }

    interface RetrofitInterface {
        /**
         * The user id is in the path and the whole batch is sent as the body. Retrofit resolves
         * the relative path against the base URL.
         */
        @POST("api/v4/user/{userId}/partners/requests")
        Call<BMPartnerRequestResponse> sendRequests(@Path("userId") String userId, @Body BMPartnerRequest.List requests);
    }
}
