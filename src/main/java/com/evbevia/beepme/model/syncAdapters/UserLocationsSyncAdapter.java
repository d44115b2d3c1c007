/*
 * Keeps the app user's saved locations in step with the server, going by each row's local status.
 * performSync runs up to three passes in a fixed order. syncDefault posts the NEW and UPDATE rows
 * in one request and stores the server's copies. onSyncStart issues one DELETE request per row
 * marked DELETE and drops each row the server confirms. Only when the bundle carries "sync-all"
 * does syncAll then fetch the full list and replace the SYNCED rows. Each pass builds its own
 * Retrofit interface and logs an IOException instead of rethrowing it, so a failed pass leaves its
 * rows in their status for a later run.
 */
package com.evbevia.beepme.model.syncAdapters;

import android.content.Context;
import android.os.Bundle;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.entities.BMUserLocation;
import com.evbevia.beepme.data.network.responses.BMResponseStatus;
import com.evbevia.beepme.data.network.responses.BMUserLocationResponse;
import com.evbevia.beepme.model.entities.base.InternalStatusModel;
import com.evbevia.beepme.model.entities.database.UserLocation;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import timber.log.Timber;

/**
 * Sync adapter for the app user's saved locations. A normal run sends new and changed locations
 * and removes deleted ones on the server. A "sync-all" run then replaces the synced locations with
 * the server's list.
 */
public class UserLocationsSyncAdapter extends AbstractBaseSyncAdapter {

    /**
     * Serves both as the log tag handed to the base class and as the name given to the thread in
     * the constructor.
     */
    private static final String LOG_TAG = UserLocationsSyncAdapter.class.getSimpleName();

    public UserLocationsSyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize, LOG_TAG);
        // Renames whichever thread runs the constructor, so its log lines and thread dumps carry
        // the adapter's name.
        Thread.currentThread().setName(LOG_TAG);
    }

    @Override
    protected void performSync(Bundle bundle) {
        // The upload and the deletions run before sync-all, so local edits get their chance to
        // reach the server before syncAll wipes the SYNCED rows; rows still NEW, UPDATE or DELETE
        // are not touched by that wipe.
        syncDefault();
        onSyncStart();
        // The flag defaults to false, so a bundle without "sync-all" runs only the two upload
        // passes.
        if (bundle.getBoolean("sync-all", false)) {
            syncAll();
        }
    }

    /**
     * New and changed locations go in one request. The server's copies, with their server ids,
     * replace the new rows, whose ids were made on the device.
     */
    @Override
    protected void syncDefault() {
        // Kept as a separate list because only these device-made rows are deleted once the server
        // answers; the UPDATE rows are left in place.
        UserLocation.List sentNew = UserLocation.getByStatusFromDB(InternalStatusModel.Status.NEW);
        UserLocation.List toSend = UserLocation.getByStatusFromDB(InternalStatusModel.Status.UPDATE);
        // One list makes one request body; for example 2 UPDATE rows plus 1 NEW row give a body of
        // 3 locations.
        toSend.addAll(sentNew);
        logDebug("syncUpdate - sending - " + toSend.size() + " user locations");
        // With nothing to send, no request is made at all.
        if (toSend.isEmpty()) {
            return;
        }

        BMUserLocation.List bmLocations = new BMUserLocation.List();
        for (UserLocation userLocation : toSend) {
            bmLocations.add(userLocation.toBMUserLocation());
        }

        RetrofitInterface retrofitInterface = createRetrofit().create(RetrofitInterface.class);
        try {
            Response<BMUserLocationResponse> response = retrofitInterface
                    .updateLocations(EvbeVia.appUser().getBeepMeId(), bmLocations).execute();
            // An HTTP error, an empty body or a reply without locations leaves the NEW rows as
            // they are, so they are sent again on the next run.
            if (response.isSuccessful() && response.body() != null && response.body().hasLocations()) {
                // Deleting first avoids keeping both the device-id row and the server-id copy of
                // the same location.
                for (UserLocation sent : sentNew) {
                    sent.delete();
                }
                // Every location in the reply is saved, including any that were not part of this
                // request.
                for (UserLocation userLocation : UserLocation.List.convert(response.body().getUserLocations())) {
                    userLocation.save();
                }
            }
        } catch (IOException e) {
            // A network failure ends the pass without changing any row.
            Timber.e(e, e.getMessage());
        }
    }

    /**
     * Deleted locations. A location the server did not confirm stays marked DELETE for the next
     * run.
     */
    @Override
    protected void onSyncStart() {
        UserLocation.List toDelete = UserLocation.getByStatusFromDB(InternalStatusModel.Status.DELETE);
        logDebug("syncDelete - deleting - " + toDelete.size() + " user locations");
        if (toDelete.isEmpty()) {
            return;
        }

        // One interface instance serves every deletion in the loop.
        RetrofitInterface retrofitInterface = createRetrofit().create(RetrofitInterface.class);
        for (UserLocation userLocation : toDelete) {
            // The try sits inside the loop, so one failed delete does not stop the rest; with 3
            // rows and the second failing, the first and third are still removed locally.
            try {
                Response<BMResponseStatus> response = retrofitInterface
                        .deleteLocation(EvbeVia.appUser().getBeepMeId(), userLocation.getId()).execute();
                // A non-successful HTTP status keeps the row marked DELETE.
                if (response.isSuccessful()) {
                    userLocation.delete();
                }
            } catch (IOException e) {
                Timber.e(e, e.getMessage());
            }
        }
    }

    /**
     * Nothing needs doing after a run.
     */
    @Override
    protected void onSyncFinish() {

    }

    /**
     * Locations still waiting to be sent are kept; only the synced ones are replaced.
     */
    @Override
    protected void syncAll() {
        RetrofitInterface retrofitInterface = createRetrofit().create(RetrofitInterface.class);
        try {
            Response<BMUserLocationResponse> response = retrofitInterface
                    .getLocations(EvbeVia.appUser().getBeepMeId()).execute();
            // A failed or empty reply leaves every local row unchanged, SYNCED ones included.
            if (response.isSuccessful() && response.body() != null && response.body().hasLocations()) {
                UserLocation.List fromServer = UserLocation.List.convert(response.body().getUserLocations());
                logDebug("syncAll - got - " + fromServer.size() + " user locations");
                // Ids of rows deleted on the device that the server may still list; without this
                // filter the server list would bring them back.
                Set<String> pendingDeleteIds = new HashSet<>();
                for (UserLocation pending : UserLocation.getByStatusFromDB(InternalStatusModel.Status.DELETE)) {
                    pendingDeleteIds.add(pending.getId());
                }
                // Only SYNCED rows are wiped; NEW, UPDATE and DELETE rows survive the refresh.
                UserLocation.deleteByStatus(InternalStatusModel.Status.SYNCED);
                for (UserLocation userLocation : fromServer) {
                    // For example, server rows a, b and c with b marked DELETE locally: a and c
                    // are saved, and b remains only as the pending DELETE row.
                    if (!pendingDeleteIds.contains(userLocation.getId())) {
                        userLocation.save();
                    }
                }
            }
        } catch (IOException e) {
            Timber.e(e, e.getMessage());
        }
    }

    @Override
    protected String getSyncType() {
        // Identifier the base class asks for to tell this adapter apart.
        return "user-locations-sync-adapter";
    }

    /**
     * The paths begin with a slash, so Retrofit resolves them from the host root of the base URL
     * rather than below its path.
     */
    interface RetrofitInterface {
        @GET("/api/v4/user/{id}/locations")
        Call<BMUserLocationResponse> getLocations(@Path("id") String userId);

        /**
         * The whole list goes in the request body, and the reply has the same type as the GET.
         */
        @POST("/api/v4/user/{id}/locations")
        Call<BMUserLocationResponse> updateLocations(@Path("id") String userId, @Body BMUserLocation.List locations);

        @DELETE("/api/v4/user/{id}/locations/{location_id}")
        Call<BMResponseStatus> deleteLocation(@Path("id") String userId, @Path("location_id") String locationId);
    }
}
