/*
 * Both join methods fill a BMUserMasterRoute with the current app user and the status "ACTIVE" and
 * post it to one endpoint. They convert the reply with UserMasterRoute.convert, save it, and only
 * then pass it to onJoinRouteSuccess on the main thread. An error that remains after the retries
 * reaches onGetJoinRouteFailure without its cause. The two subscribers are written out twice with
 * the same body, so a change to response handling has to be made in both.
 */
package com.evbevia.beepme.model.useCases;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.entities.BMMasterRoute;
import com.evbevia.beepme.data.entities.BMUserMasterRoute;
import com.evbevia.beepme.data.network.responses.BMUserMasterRouteResponse;
import com.evbevia.beepme.model.entities.database.ExactLocation;
import com.evbevia.beepme.model.entities.database.Location;
import com.evbevia.beepme.model.entities.database.MasterRoute;
import com.evbevia.beepme.model.entities.database.UserMasterRoute;

import java.io.Serializable;

import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Joins the current user to a route on the server, then stores the returned user route locally.
 * Both entry points use one endpoint. joinRouteWithExactLocations builds a master route from two parent locations
 * plus exact endpoints, while joinMasterRoute sends an existing master route without exact
 * endpoints.
 */
public class JoinRouteUseCase extends BaseUseCase implements Serializable {

//////////////////////////////////////////////////////////////////////////////////////////// CALLBACK

    public interface Callback {

        /**
         * Carries no error, so the cause is only in the log.
         */
        void onGetJoinRouteFailure();

        /**
         * Receives the route after it has already been saved locally.
         */
        void onJoinRouteSuccess(UserMasterRoute userMasterRoute);

    }

//////////////////////////////////////////////////////////////////////////////////////// CONSTRUCTORS

    public static JoinRouteUseCase create(String fromLocation) {
        return new JoinRouteUseCase(fromLocation);
    }

    private JoinRouteUseCase(String fromLocation) {
        // For example, create("Map") gives the tag "Map.JoinRouteUseCase".
        super(fromLocation + ".JoinRouteUseCase");
    }

////////////////////////////////////////////////////////////////////////////////////////// JOIN ROUTE

    public void joinRouteWithExactLocations(Retrofit retrofit, ExactLocation origin, ExactLocation destination, Location mainOrigin, Location mainDestination, final Callback callback) {
        // A new request body is built on every call, so nothing is shared between joins.
        BMUserMasterRoute bmUserMasterRoute = new BMUserMasterRoute();
        BMMasterRoute bmMasterRoute = new BMMasterRoute();

        // The main locations become the master route's two parent locations, while the exact
        // points go on the user route itself; all four arguments are dereferenced, so none may be
        // null.
        bmMasterRoute.parentLocation1 = mainOrigin.toBMLocation();
        bmMasterRoute.parentLocation2 = mainDestination.toBMLocation();
        bmUserMasterRoute.exactOrigin = origin.toBMUserExactLocation();
        bmUserMasterRoute.exactDestination = destination.toBMUserExactLocation();
        bmUserMasterRoute.masterRoute = bmMasterRoute;
        // The user is read from EvbeVia.appUser() at call time, so an app user must be set.
        bmUserMasterRoute.user = EvbeVia.appUser().getUser().toBMUser();
        // Every join request asks for the status "ACTIVE".
        bmUserMasterRoute.status = "ACTIVE";

        retrofit.create(JoinRouteInterface.class)
            .joinRoute(bmUserMasterRoute)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .retry(3L)
            .subscribe(new Subscriber<BMUserMasterRouteResponse>() {

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    Timber.e(e, "onError: %s", e.getMessage());

                    callback.onGetJoinRouteFailure();
                }

                @Override
                public void onNext(BMUserMasterRouteResponse bmUserMasterRouteResponse) {
                    handleResponse(bmUserMasterRouteResponse);
                }

                private void handleResponse(BMUserMasterRouteResponse response) {
                    Timber.d("success");

                    // The route comes from the nested user master route in the reply, not from the
                    // request that was sent.
                    UserMasterRoute route = UserMasterRoute.convert(response.getBMUserMasterRoute());

                    Timber.d("Successfully joined to route %s", route.getId());

                    // Saving before the callback means code reacting to onJoinRouteSuccess can
                    // already find the route in local storage.
                    route.save();

                    callback.onJoinRouteSuccess(route);
                }

            });
    }

    public void joinMasterRoute(Retrofit retrofit, MasterRoute masterRoute, final Callback callback) {
        // Unlike the other method, no exact origin or destination is set on this body.
        BMUserMasterRoute bmUserMasterRoute = new BMUserMasterRoute();

        // The whole existing master route is converted and sent, so it should already match what
        // the server knows.
        bmUserMasterRoute.masterRoute = masterRoute.toBMMasterRoute();
        // Reads the app user at call time, with the same requirement as in
        // joinRouteWithExactLocations.
        bmUserMasterRoute.user = EvbeVia.appUser().getUser().toBMUser();
        bmUserMasterRoute.status = "ACTIVE";

        retrofit.create(JoinRouteInterface.class)
            .joinRoute(bmUserMasterRoute)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .retry(3L)
            .subscribe(new Subscriber<BMUserMasterRouteResponse>() {

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    Timber.e(e, "onError: %s", e.getMessage());

                    callback.onGetJoinRouteFailure();
                }

                @Override
                public void onNext(BMUserMasterRouteResponse bmUserMasterRouteResponse) {
                    handleResponse(bmUserMasterRouteResponse);
                }

                private void handleResponse(BMUserMasterRouteResponse response) {
                    Timber.d("success");

                    UserMasterRoute route = UserMasterRoute.convert(response.getBMUserMasterRoute());

                    Timber.d("Successfully joined to route %s", route.getId());

                    // As in joinRouteWithExactLocations, the route is saved locally before the caller is told.
                    route.save();

                    callback.onJoinRouteSuccess(route);
                }

            });
    }

    //////////////////////////////////////////////////////////////////////////////// RETROFIT METHODS

    interface JoinRouteInterface {

        /**
         * Leading slash, so this path is resolved from the host root.
         */
        @POST("/api/v4/user_master_route")
        Observable<BMUserMasterRouteResponse> joinRoute(@Body BMUserMasterRoute bmUserMasterRoute);

    }

}
