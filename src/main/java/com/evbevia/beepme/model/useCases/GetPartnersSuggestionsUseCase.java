/*
 * Fetches suggested ride partners from three endpoints and reports them to a Callback as a
 * SuggestedPartner.List. create stores the Retrofit instance once, and every fetch method uses it,
 * so instances must come from create. fetchSuggestions picks the endpoint from where the screen
 * was opened. Route screens ask for the partners of a master route, while a post that is still new
 * locally is matched by its origin and destination coordinates. fetchPartners asks for suggestions
 * without any route. Each request runs on the IO scheduler, is retried on error and reports on the
 * Android main thread.
 */
package com.evbevia.beepme.model.useCases;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.network.responses.BMPartnersSuggestionsForPostResponse;
import com.evbevia.beepme.model.entities.database.Location;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.model.entities.database.SuggestedPartner;
import com.evbevia.beepme.ui.activities.route.RouteActivity;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class GetPartnersSuggestionsUseCase extends BaseUseCase {

    private static final String TAG = GetPartnersSuggestionsUseCase.class.getSimpleName();

    /**
     * This field is set only in create, and the private constructor leaves it null. Each fetch
     * method therefore depends on the instance having been made through create.
     */
    private Retrofit retrofit;

    public static GetPartnersSuggestionsUseCase create(Retrofit retrofit, String tag) {
        GetPartnersSuggestionsUseCase useCase = new GetPartnersSuggestionsUseCase(tag);
        useCase.retrofit = retrofit;
        return useCase;
    }

    private GetPartnersSuggestionsUseCase(String tag) {
        super(tag);
    }

    /**
     * routeId is used by the route requests, and postId only in the POST case. A from value that
     * the switch does not name sends no request and never calls the callback.
     */
    public void fetchSuggestions(String routeId, RouteActivity.RideType from, String postId, final Callback callback) {
        switch (from) {
            case PARENT_ROUTE:
            case MASTER_ROUTE:
            case PARTNER_RIDES:
                fetchPartnersForRoute(routeId, callback);
                break;
            case POST:
                //check in offline
                Post localPost = Post.getById(postId);

                // A post whose isNew() is true is searched by its own coordinates with a limit of
                // 20. Otherwise routeId is sent as the master route id, just as for the route
                // screens.
                if (localPost.isNew()) {
                    fetchSuggestionsForPost(localPost, 20, callback);
                } else {
                    fetchPartnersForRoute(routeId, callback);
                }
                break;
        }
    }

    private void fetchSuggestionsForPost(Post post, int limit, Callback callback) {
        // The user id, origin and destination all come from the post itself, not from
        // EvbeVia.appUser().
        fetchSuggestionsByCoords(post.getUserId(), post.getOriginLocation(), post.getDestinationLocation(), limit, callback);
    }

    /**
     * Both locations must be non-null, because their latitude and longitude are read before the
     * request is built. Each coordinate becomes a path segment through its string form. For
     * example, an origin of 40.4 and -3.7 puts .../40.4/-3.7/... into the URL.
     */
    public void fetchSuggestionsByCoords(String userId, Location fromLocation, Location toLocation, int limit,  final Callback callback) {
        // retry(3) resubscribes up to three times on error. After the last failure the error is
        // logged and reported through onGetPartnersSuggestionsFailure without the Throwable.
        retrofit.create(GetPartnersSuggestionsInterface.class).getSuggestedPartnersByCoords(userId, fromLocation.getLat(), fromLocation.getLng(), toLocation.getLat(), toLocation.getLng(), limit)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .retry(3L)
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "onError: %s", e.getMessage());
                        callback.onGetPartnersSuggestionsFailure();
                    }

                    @Override
                    public void onNext(Object response) {
                        handleResponse((BMPartnersSuggestionsForPostResponse) response);
                    }

                    public void handleResponse(BMPartnersSuggestionsForPostResponse response) {
                        Timber.d("success", new Object[0]);
                        callback.onGetPartnersSuggestionsSuccess(SuggestedPartner.List.convert(response.getPartnersSuggestions()));
                    }

                });
    }

    private void fetchPartnersForRoute(String routeId, final Callback callback) {
        // This uses the two-argument getPartners, which puts the app user's id and routeId in the
        // path. The limit of 20 is fixed in the URL template rather than passed in.
        retrofit.create(GetPartnersSuggestionsInterface.class).getPartners(EvbeVia.appUser().getBeepMeId(), routeId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .retry(3L)
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "onError: %s", e.getMessage());
                        callback.onGetPartnersSuggestionsFailure();
                    }

                    @Override
                    public void onNext(Object response) {
                        handleResponse((BMPartnersSuggestionsForPostResponse) response);
                    }

                    public void handleResponse(BMPartnersSuggestionsForPostResponse response) {
                        Timber.d("success", new Object[0]);
                        // A null response or a null suggestion list is reported through the
                        // failure callback, so callers see one failure path for both network
                        // errors and missing payloads.
                        if (response != null && response.getPartnersSuggestions() != null) {
                            callback.onGetPartnersSuggestionsSuccess(SuggestedPartner.List.convert(response.getPartnersSuggestions()));
                        } else {
                            callback.onGetPartnersSuggestionsFailure();
                        }
                    }

                });
    }

    /**
     * Asks for partner suggestions for the app user without any route or post, through the
     * one-argument getPartners. Its result handling matches fetchPartnersForRoute.
     */
    public void fetchPartners(final Callback callback) {
        retrofit.create(GetPartnersSuggestionsInterface.class).getPartners(EvbeVia.appUser().getBeepMeId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .retry(3L)
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "onError: %s", e.getMessage());
                        callback.onGetPartnersSuggestionsFailure();
                    }

                    @Override
                    public void onNext(Object response) {
                        handleResponse((BMPartnersSuggestionsForPostResponse) response);
                    }

                    public void handleResponse(BMPartnersSuggestionsForPostResponse response) {
                        Timber.d("success", new Object[0]);
                        if (response != null && response.getPartnersSuggestions() != null) {
                            callback.onGetPartnersSuggestionsSuccess(SuggestedPartner.List.convert(response.getPartnersSuggestions()));
                        } else {
                            callback.onGetPartnersSuggestionsFailure();
                        }
                    }

                });
    }

    interface GetPartnersSuggestionsInterface {
        /**
         * The leading slash makes Retrofit resolve this path from the host root, not relative to
         * the base URL's path as the other two paths are.
         */
        @GET("/api/v4/user/{id}/partners/suggestions?limit=20")
        Observable<BMPartnersSuggestionsForPostResponse> getPartners(@Path("id") String userId);

        @GET("api/v4/user/{id}/master_route/{master_route_id}/partners/suggestions?limit=20")
        Observable<BMPartnersSuggestionsForPostResponse> getPartners(@Path("id") String userId, @Path("master_route_id") String routeId);

        /**
         * Both points are sent as path segments, and only the limit is a query parameter.
         */
        @GET("api/v4/user/{id}/master_route/{a_lat}/{a_lng}/{b_lat}/{b_lng}/partners/suggestions")
        Observable<BMPartnersSuggestionsForPostResponse> getSuggestedPartnersByCoords(@Path("id") String userId, @Path("a_lat") Double postOriginLat,
                                                                                      @Path("a_lng") Double postOriginLng, @Path("b_lat") Double postDestinationLat,
                                                                                      @Path("b_lng") Double postDestinationLng, @Query("limit") int limit);
    }

    /**
     * Callers get either a converted list or a bare failure signal. Errors are logged here and not
     * passed on.
     */
    public interface Callback {
        void onGetPartnersSuggestionsSuccess(SuggestedPartner.List suggestions);
        void onGetPartnersSuggestionsFailure();
    }
}
