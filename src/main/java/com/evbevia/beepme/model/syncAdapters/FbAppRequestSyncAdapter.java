/*
 * A sync adapter that either sends pending Facebook app invitations or uploads the whole stored
 * first-degree friend list. startSyncFromSource puts a source label and a sync-all flag into the
 * sync extras. performSync reads both back and keeps the source in a field for whichever pass
 * runs. The default pass marks friends as invited only after an ok answer. The full pass changes
 * no local data. IOExceptions are logged and swallowed, so a network failure does not fail the
 * sync.
 */
package com.evbevia.beepme.model.syncAdapters;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.entities.BMFbFirstDegree;
import com.evbevia.beepme.data.network.responses.BMResponseStatus;
import com.evbevia.beepme.model.entities.FbFirstDegree;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import timber.log.Timber;

/**
 * Sends the Facebook app requests (invitations) to the first-degree friends marked to invite. A
 * "sync-all" run uploads the whole stored first-degree list instead.
 */
public class FbAppRequestSyncAdapter extends AbstractBaseSyncAdapter {

    private static final String TAG = FbAppRequestSyncAdapter.class.getSimpleName();
    /**
     * The content authority passed to requestSync; the system uses it to route the sync to this
     * adapter.
     */
    private static final String AUTHORITY = "com.evbevia.beepme.model.contentProviders.FbAppRequestsContentProvider";

    /**
     * The screen or flow that asked for the sync, sent along with the invitations.
     */
    private String source;

    public FbAppRequestSyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize, TAG);
        // Renames the thread that constructs the adapter, so log lines can be traced to it.
        Thread.currentThread().setName(TAG);
    }

    /**
     * Queues a manual, expedited sync for the app user's account. source travels in the extras
     * under "sync-source".
     */
    public static void startSyncFromSource(String source, boolean syncAll) {
        Bundle settingsBundle = new Bundle();
        // A manual sync runs even when automatic sync is off, and an expedited one is placed ahead
        // of other queued syncs.
        settingsBundle.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        settingsBundle.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        settingsBundle.putBoolean("sync-all", syncAll);
        settingsBundle.putString("sync-source", source);
        // Queued for the app user's account, so the adapter runs under that account.
        ContentResolver.requestSync(EvbeVia.appUser().getAccount(), AUTHORITY, settingsBundle);
    }

    @Override
    protected void performSync(Bundle bundle) {
        // Bundle.getString returns null when the extra is missing, so the source sent to the
        // server can be null.
        source = bundle.getString("sync-source");
        // A missing flag selects the default invitation pass.
        if (bundle.getBoolean("sync-all", false)) {
            syncAll();
        } else {
            syncDefault();
        }
    }

    /**
     * Friends stay marked to invite until the server confirms the invitations, so a failed run is
     * retried by the next one.
     */
    @Override
    protected void syncDefault() {
        FbFirstDegree.List needToInvite = FbFirstDegree.getNeedToInvite();
        logDebug("syncDefault - sending - " + needToInvite.size() + " app requests from " + source);
        // Nothing to invite means no request is made at all.
        if (needToInvite.isEmpty()) {
            return;
        }

        RetrofitInterface retrofitInterface = createRetrofit().create(RetrofitInterface.class);
        try {
            // execute is a blocking call, which suits the background thread a sync adapter runs
            // on.
            Response<BMResponseStatus> response = retrofitInterface
                    .sendAppRequests(EvbeVia.appUser().getBeepMeId(), source, needToInvite.toBMFbFirstDegrees())
                    .execute();
            // All three checks must pass: HTTP success, a body, and isOk. Any other answer leaves
            // every friend marked to invite.
            if (response.isSuccessful() && response.body() != null && response.body().isOk()) {
                for (FbFirstDegree firstDegree : needToInvite) {
                    firstDegree.markAsInvited();
                }
                // The marks are set in memory first, then the whole list is saved in one call.
                needToInvite.saveSync();
                logDebug("syncDefault - " + needToInvite.size() + " marked as invited");
            }
        } catch (IOException e) {
            Timber.e(e, e.getMessage());
        }
    }

    @Override
    protected void onSyncStart() {

    }

    @Override
    protected void onSyncFinish() {

    }

    @Override
    protected void syncAll() {
        FbFirstDegree.List firstDegrees = FbFirstDegree.getAll();
        logDebug("syncAll - uploading - " + firstDegrees.size() + " first degree friends from " + source);
        // An empty stored list sends nothing rather than uploading an empty list.
        if (firstDegrees.isEmpty()) {
            return;
        }

        RetrofitInterface retrofitInterface = createRetrofit().create(RetrofitInterface.class);
        try {
            Response<BMResponseStatus> response = retrofitInterface
                    .updateFirstDegrees(EvbeVia.appUser().getBeepMeId(), firstDegrees.toBMFbFirstDegrees())
                    .execute();
            // Only logged, because this pass keeps no local state; a later sync-all sends the full
            // list again.
            if (!response.isSuccessful()) {
                logError("syncAll - upload failed - " + response.code());
            }
        } catch (IOException e) {
            Timber.e(e, e.getMessage());
        }
    }

    @Override
    protected String getSyncType() {
        return "fb-app-request-sync-adapter";
    }

    interface RetrofitInterface {
        /**
         * The source goes in the query string and the friend list goes in the body. The path is
         * relative, so it is resolved against the base URL of the Retrofit built by
         * createRetrofit.
         */
        @POST("api/v4/user/{user_id}/fb_app_requests")
        Call<BMResponseStatus> sendAppRequests(@Path("user_id") String userId,
                                               @Query("source") String source,
                                               @Body BMFbFirstDegree.List firstDegrees);

        @POST("api/v4/user/{user_id}/fb_first_degrees")
        Call<BMResponseStatus> updateFirstDegrees(@Path("user_id") String userId,
                                                  @Body BMFbFirstDegree.List firstDegrees);
    }
}
