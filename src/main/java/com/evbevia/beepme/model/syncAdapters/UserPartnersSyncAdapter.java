/*
 * Syncs the user's partners with the server. The "sync-all" flag selects an incremental download;
 * without it, partners marked UPDATE are pushed in one batch. The download asks only for changes
 * since a date kept in shared preferences. That date moves forward only after the fetched partners
 * have been saved through a DBFlow transaction. The push sends the whole UPDATE list in one
 * request and passes the server's reply, with the local list, to UserPartner.List.convert. It then
 * queues an update transaction over the local list.
 */
package com.evbevia.beepme.model.syncAdapters;

import android.content.Context;
import android.os.Bundle;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.ResultTransactionListener;
import com.evbevia.beepme.data.entities.BMUserPartner;
import com.evbevia.beepme.data.network.responses.BMUserPartnerResponse;
import com.evbevia.beepme.model.entities.base.InternalStatusModel;
import com.evbevia.beepme.model.entities.database.UserPartner;
import com.evbevia.beepme.util.Constants;
import com.evbevia.beepme.util.SharedPrefUtil;
import com.raizlabs.android.dbflow.runtime.TransactionManager;
import com.raizlabs.android.dbflow.runtime.transaction.process.ProcessModelInfo;
import com.raizlabs.android.dbflow.runtime.transaction.process.SaveModelTransaction;
import com.raizlabs.android.dbflow.runtime.transaction.process.UpdateModelListTransaction;

import java.io.IOException;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import timber.log.Timber;

public class UserPartnersSyncAdapter extends AbstractBaseSyncAdapter {
    private static final String LOG_TAG = UserPartnersSyncAdapter.class.getSimpleName();

    public UserPartnersSyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize, LOG_TAG);
        Thread.currentThread().setName(LOG_TAG);
    }

    @Override
    protected void performSync(Bundle bundle) {
        // The two modes exclude each other. A run either pulls changes or pushes local edits,
        // never both.
        if (bundle.getBoolean("sync-all", false))
            syncAll();
        else {
            syncDefault();
            onSyncStart();
            onSyncFinish();
        }
    }

    @Override
    protected void syncDefault() {
    }

    /**
     * No check is made for an empty UPDATE list, so the batch POST is sent even with zero
     * partners. The local list is then rewritten through UpdateModelListTransaction.
     */
    @Override
    protected void onSyncStart() {
        final UserPartner.List allUpdate = UserPartner.getByStatusFromDB(InternalStatusModel.Status.UPDATE);
        logDebug("syncUpdate - updating - " + allUpdate.size() + " user partners");

        // On any server failure, updatePartnersOnServer returns an empty list. That empty list is
        // what convert receives as the server's side.
        UserPartner.List.convert(allUpdate, updatePartnersOnServer(allUpdate));
        TransactionManager.getInstance().addTransaction(new UpdateModelListTransaction<>(ProcessModelInfo.withModels(allUpdate)));
    }

    @Override
    protected void onSyncFinish() {
    }

    @Override
    protected void syncAll() {
        // The time is taken before the request and stored only later, once the save completes. As
        // a result, a change made on the server while this fetch is running falls after the stored
        // date and is asked for again next time.
        final Date fetchDate = DateTime.now().toDate();
        UserPartner.List allFromServer = fetchFromServer();
        logDebug("syncAll - syncing - " + allFromServer.size() + " changed user partners");

        // When nothing changed, the method returns before any transaction is queued. The stored
        // sync date then stays as it was, so the next request uses the same last_sync_date.
        if (allFromServer.size() == 0)
            return;

        TransactionManager.getInstance().addTransaction(new SaveModelTransaction<UserPartner>(ProcessModelInfo.withModels(allFromServer).result(new ResultTransactionListener<List<UserPartner>>() {
                                                                                                               @Override
                                                                                                               public void onResultReceived(List<UserPartner> result) {
                                                                                                                   onPartnersSaved(result);
                                                                                                               }

                                                                                                               // The stored date advances only here, after DBFlow
                                                                                                               // reports the save. If the save never reports, the
                                                                                                               // same range is requested again.
                                                                                                               public void onPartnersSaved(List<UserPartner> partners) {
                                                                                                                   logDebug("syncAll - save success - updating SYNC_DATE");
                                                                                                                   SharedPrefUtil.putDate(getContext(), "EvbeVia.SharedPref", "user_partners_last_sync_date", fetchDate);
                                                                                                               }
                                                                                                           }
        )));
    }

    @Override
    protected String getSyncType() {
        return "user-partners-sync-adapter";
    }

    /**
     * With no stored date, Constants.epochDate is used, so the first sync asks for every change. A
     * failed call, a null body or a body without partners each yields a new empty list.
     */
    private UserPartner.List fetchFromServer() {
        RetrofitInterface retrofitInterface = createRetrofit().create(RetrofitInterface.class);
        Date lastDate = SharedPrefUtil.getDate(getContext(), "EvbeVia.SharedPref", "user_partners_last_sync_date", Constants.epochDate);
        // The date is rendered with milliseconds and a literal 'Z' suffix as the last_sync_date
        // query value.
        String lastSync = new DateTime(lastDate).toString("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        Call<BMUserPartnerResponse> call = retrofitInterface.getPartners(EvbeVia.appUser().getBeepMeId(), lastSync);

        try {
            Response<BMUserPartnerResponse> response = call.execute();
            if (response.isSuccessful() && response.body() != null && response.body().hasPartners()) {
                logDebug("getFromServer from server - " + response.body().getUserPartners().size() + " from date " + lastSync);

                return UserPartner.List.convert(response.body().getUserPartners());
            }
        } catch (IOException e) {
            Timber.e(e, e.getMessage());
        }

        return new UserPartner.List();
    }

    /**
     * Sends the converted list in one POST for the current user. The reply body is returned on any
     * success code; a non-success code or an IOException yields a new empty list.
     */
    private BMUserPartner.List updatePartnersOnServer(UserPartner.List list) {
        RetrofitInterface retrofitInterface = createRetrofit().create(RetrofitInterface.class);
        Call<BMUserPartner.List> call = retrofitInterface.updatePartner(EvbeVia.appUser().getBeepMeId(), list.toBMUserPartners());

        try {
            Response<BMUserPartner.List> response = call.execute();
            if (response.isSuccessful())
                return response.body();
        } catch (IOException e) {
            Timber.e(e, e.getMessage());
        }

        return new BMUserPartner.List();
    }

    public interface RetrofitInterface {
        @POST("/api/v1/user/{userId}/partners/update")
        Call<BMUserPartner.List> updatePartner(@Path("userId") String userId, @Body BMUserPartner.List userPartner);

        @GET("/api/v4/user/{id}/partners/sync")
        Call<BMUserPartnerResponse> getPartners(@Path("id") String id, @Query("last_sync_date") String date);
    }
}
