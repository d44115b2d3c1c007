/*
 * Keeps locally stored user master routes in step with the server. performSync first brackets the
 * run with a started and a finished state event on the app bus. Within that bracket it pushes
 * routes marked DELETE to the server, and it runs syncAll only when the bundle carries "sync-all".
 * syncAll replaces the local set with the server's list by a mark-and-sweep on the routes'
 * internal status, and deleteRoutesWithStatus performs the sweep. syncDefault and onSyncStart are
 * empty, so they add nothing to the order of calls.
 */
package com.evbevia.beepme.model.syncAdapters;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.ResultTransactionListener;
import com.evbevia.beepme.data.entities.BMUserMasterRoute;
import com.evbevia.beepme.data.network.responses.BMUserMasterRouteResponse;
import com.evbevia.beepme.model.entities.base.InternalStatusModel;
import com.evbevia.beepme.model.entities.database.UserMasterRoute;
import com.evbevia.beepme.ui.busEvents.OnUserMasterRouteSyncAdapterStateChangedEvent;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import timber.log.Timber;

public class UserMasterRouteSyncAdapter extends AbstractBaseSyncAdapter {

    private static final String LOG_TAG = UserMasterRouteSyncAdapter.class.getSimpleName();
    public static final Uri SYNC_FAIL_URI = Uri.parse("content://com.evbevia.beepme.model.contentProviders.UserMasterRouteContentProvider/sync_fail");

    public UserMasterRouteSyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize, LOG_TAG);
        Thread.currentThread().setName(LOG_TAG);
    }

    @Override
    protected void performSync(Bundle bundle) {
        // The true event is posted before any work and the false event after the optional full
        // sync, so listeners see one busy span that covers both the push and the pull.
        EvbeVia.BUS.post(new OnUserMasterRouteSyncAdapterStateChangedEvent(true));

        syncDefault();
        onSyncStart();
        onSyncFinish();

        if (bundle.getBoolean("sync-all", false))
            syncAll();

        EvbeVia.BUS.post(new OnUserMasterRouteSyncAdapterStateChangedEvent(false));
    }


    @Override
    protected void syncDefault() {
    }

    @Override
    protected void onSyncStart() {
    }

    /**
     * Each route marked DELETE gets leaveRoute called and is then sent by POST. Only routes whose
     * POST returns a success code are collected for local deletion. An IOException for one route
     * is logged and the loop moves on to the next.
     */
    @Override
    protected void onSyncFinish() {
        UpdateRetrofitInterface retrofitInterface = createRetrofit().create(UpdateRetrofitInterface.class);

        UserMasterRoute.List userMasterRoutes = UserMasterRoute.getUserMasterRoutesWithStatus(InternalStatusModel.Status.DELETE);
        logDebug("syncDelete - Deleting - " + userMasterRoutes.size() + " user user master routes");

        UserMasterRoute.List pushedRoutes = new UserMasterRoute.List();
        for (UserMasterRoute userMasterRoute : userMasterRoutes) {
            userMasterRoute.leaveRoute();
            BMUserMasterRoute mr = userMasterRoute.toBMUserMasterRoute();
            try {
                // A failed POST is only logged. The local row is kept, so this route is sent
                // again on the next sync.
                if (retrofitInterface.update(mr).execute().isSuccessful())
                    pushedRoutes.add(userMasterRoute);
            } catch (IOException e) {
                Timber.e(e, e.getMessage());
            }
        }

        // This covers only the routes whose POST succeeded. The result
        // callback does nothing.
        pushedRoutes.delete(new ResultTransactionListener<List<UserMasterRoute>>() {
                                    @Override
                                    public void onResultReceived(List<UserMasterRoute> result) {
                                        onRoutesDeleted(result);
                                    }

                                    public void onRoutesDeleted(List<UserMasterRoute> result) {
                                    }
                                }
        );
    }

    /**
     * A full download for the current app user. On an IOException or a non-success response,
     * nothing local is marked or deleted, so the stored routes stay as they were.
     */
    @Override
    protected void syncAll() {
        GetRetrofitInterface getRetrofitInterface = createRetrofit().create(GetRetrofitInterface.class);

        try {
            Response<BMUserMasterRouteResponse> response = getRetrofitInterface.getUserMasterRoutes(EvbeVia.appUser().getBeepMeId()).execute();
            if (response.isSuccessful()) {
                BMUserMasterRoute.List bmUserMasterRoutes = response.body().getBMUserMasterRoutes();

                UserMasterRoute.List list = new UserMasterRoute.List();

                // A null or empty server list leaves the empty list in place. After the marking
                // below, every stored route then stays PENDING and is swept, so the local table
                // ends up empty.
                if (bmUserMasterRoutes != null && !bmUserMasterRoutes.isEmpty())
                    list = UserMasterRoute.List.convert(bmUserMasterRoutes);

                // Order matters. Every stored route is marked PENDING before the server's routes
                // are written synchronously by saveSync, and the sweep runs only after that write.
                // Whatever still has PENDING status at that point is deleted.
                UserMasterRoute.updateUserMasterRouteStatus(InternalStatusModel.Status.PENDING);

                list.saveSync();
                deleteRoutesWithStatus(InternalStatusModel.Status.PENDING);
            }
        } catch (IOException e) {
            Timber.e(e, e.getMessage());
        }
    }

    /**
     * Looks up routes by the given status and deletes them in one call. A null or empty result
     * skips the delete, and the result callback does no further work.
     */
    private void deleteRoutesWithStatus(InternalStatusModel.Status status) {
        UserMasterRoute.List userMasterRoutes = UserMasterRoute.getUserMasterRoutesWithStatus(status);
        if (userMasterRoutes != null && !userMasterRoutes.isEmpty()) {
            Timber.d("deleting %d user master routes", userMasterRoutes.size());
            userMasterRoutes.delete(new ResultTransactionListener<List<UserMasterRoute>>() {
                                        @Override
                                        public void onResultReceived(List<UserMasterRoute> result) {
                                            onRoutesDeletedByStatus(result);
                                        }

                                        public void onRoutesDeletedByStatus(List<UserMasterRoute> result) {
                                        }
                                    }
            );
        }
    }

    @Override
    protected String getSyncType() {
        return "user-master-route-sync-adapter";
    }

    /**
     * Read endpoint for the user's master routes; its fixed query string is sent as part of the
     * path.
     */
    interface GetRetrofitInterface {
        @GET("/api/v4/user/{user_id}/master_routes?users_preview=true")
        Call<BMUserMasterRouteResponse> getUserMasterRoutes(@Path("user_id") String userId);
    }

    /**
     * Write endpoint; the same POST is used here to report routes the user has deleted.
     */
    interface UpdateRetrofitInterface {
        @POST("/api/v4/user_master_route")
        Call<BMUserMasterRouteResponse> update(@Body BMUserMasterRoute model);
    }
}
