/*
 * Fetches pages of ride matches from the backend for four kinds of request, chosen by
 * RouteActivity.RideType: a single post, partner rides on a route, a parent route, and a master
 * route on a given day. loadMatches dispatches to one private loader per type. Each loader builds
 * a query map of paging, user and route parameters and picks a Retrofit endpoint. It subscribes on
 * the io scheduler with results on the main thread. Every loader converts the response into four
 * Match.List values plus a load-more flag and a total count, and passes them to
 * Callback.onMatchesLoaded. The Retrofit instance stored by create is shared by all loads.
 */
package com.evbevia.beepme.model.useCases;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.entities.BMPost;
import com.evbevia.beepme.data.network.responses.BMMatchesV4Response;
import com.evbevia.beepme.model.entities.database.Match;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.ui.activities.route.RouteActivity;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class GetMatchesFromServerUseCase extends BaseUseCase {

    /**
     * Assigned only in create; every loader builds its service proxy from it.
     */
    private Retrofit retrofit;

    /**
     * The Retrofit instance is attached after construction, so instances must come from this
     * factory for the loaders to work.
     */
    public static GetMatchesFromServerUseCase create(Retrofit retrofit, String tagPrefix) {
        GetMatchesFromServerUseCase useCase = new GetMatchesFromServerUseCase(tagPrefix);
        useCase.retrofit = retrofit;
        return useCase;
    }

    private GetMatchesFromServerUseCase(String tagPrefix) {
        super(tagPrefix + ".GetPostMatchFromServerUseCase");
    }

    /**
     * canLoadMore comes straight from the response. totalMatchesCount is -1 when the server sends
     * no total.
     */
    public interface Callback {
        void onMatchesLoaded(Match.List postMatches, Match.List newMatches, Match.List matchesFromNotification, Match.List boostedMatches, boolean canLoadMore, int totalMatchesCount);
        void onFailure();
    }

    public void loadMatches(RouteActivity.RideType rideType, String extraId, Post post, String matchesFromNotification, String masterRouteId, Callback callback, int count, int page) {
        requireCallback(callback);

        Timber.d("GetMatchesFromServerUseCase - Start Loading Matches - ride type: %s extra id: %s", rideType.name(), extraId);
        // extraId means something different in each case. For POST it is used only in the log
        // line, since the Post object drives the request. For PARTNER_RIDES it is the master route
        // id, for PARENT_ROUTE the parent route id, and for MASTER_ROUTE a date string, with
        // masterRouteId naming the route. Any other ride type reaches default, and neither
        // callback method is called.
        switch (rideType) {
            case POST:
                Timber.d("loading matches for post %s", extraId);
                loadPostMatches(post, matchesFromNotification, count, page, callback);
                break;
            case PARTNER_RIDES:
                Timber.d("loading matches for partner rides with master route %s", extraId);
                loadPartnerRides(extraId, matchesFromNotification, count, page, callback);
                break;
            case PARENT_ROUTE:
                Timber.d("loading matches for parent route %s", extraId);
                loadParentRouteRides(extraId, matchesFromNotification, count, page, callback);
                break;
            case MASTER_ROUTE:
                Timber.d("loading matches for master route %s", extraId);
                // extraId is parsed by the Joda DateTime constructor, so it must be a string that
                // constructor accepts, such as an ISO-8601 timestamp. A value it cannot parse
                // throws here, before any request is made.
                loadMasterRouteRides(masterRouteId, new DateTime(extraId), count, page, callback);
                break;
            default:
                break;
        }
    }

    private void loadPostMatches(final Post post, final String matchesFromNotification, int count, int page, final Callback callback) {
        // Three queries are possible, tried in order: by the post's server id if it has one, else
        // by its route id, else by its raw start and end coordinates.
        BMPost bmPost = post.toBMPost();
        Observable<BMMatchesV4Response> matchesV4ResponseObservable;
        Map<String, String> queryMap = new HashMap<>();
        // limit and offset are taken directly from count and page.
        queryMap.put("limit", String.valueOf(count));
        queryMap.put("offset", String.valueOf(page));
        queryMap.put("my_user_id", EvbeVia.appUser().getBeepMeId());
        // Boosted posts are requested and come back in a separate list, read through
        // getBoostedPosts.
        queryMap.put("get_boosted", String.valueOf(true));
        queryMap.put("show_angels", "true");
        // The pattern writes T and Z as literal characters and gives millisecond precision. The
        // time is formatted in this formatter's default time zone.
        SimpleDateFormat mysqlDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        if (bmPost.hasId()) {
            // Do Post based
            queryMap.put("post_id", String.valueOf(bmPost.getId()));
            // Notification ids are sent only when they are present and not the "invalid-value"
            // marker, which is treated the same as null.
            if (matchesFromNotification != null && !matchesFromNotification.equals("invalid-value")) {
                queryMap.put("from_notification_ids", matchesFromNotification);
            }
            // A post with a server id is queried only by that id and the paging and notification
            // parameters. The departure time and driver flag are added only in the route and
            // coordinate branches.
            matchesV4ResponseObservable = retrofit.create(GetMatchesFromServerInterface.class).getPostMatchesByPost(queryMap);
        } else if (bmPost.hasRouteId()) {
            // Do Route based
            queryMap.put("user_id", EvbeVia.appUser().getBeepMeId());
            queryMap.put("route_id", bmPost.getRouteId());
            queryMap.put("departure_time", mysqlDateFormat.format(bmPost.getDepartureTime()));
            queryMap.put("is_driving", String.valueOf(bmPost.isDriver()));
            // Route-based lookup sends the route id together with the departure time and the
            // driver flag.
            matchesV4ResponseObservable = retrofit.create(GetMatchesFromServerInterface.class).getPostMatchesByRoute(queryMap);
        } else {
            // Do Coordinates based
            queryMap.put("user_id", EvbeVia.appUser().getBeepMeId());
            queryMap.put("a_lat", bmPost.getALat());
            queryMap.put("a_lng", bmPost.getALng());
            queryMap.put("b_lat", bmPost.getBLat());
            queryMap.put("b_lng", bmPost.getBLng());
            queryMap.put("departure_time", mysqlDateFormat.format(bmPost.getDepartureTime()));
            queryMap.put("is_driving", String.valueOf(bmPost.isDriver()));
            // Coordinate-based lookup sends start (a) and end (b) latitude and longitude as
            // strings, with the same time and driver parameters.
            matchesV4ResponseObservable = retrofit.create(GetMatchesFromServerInterface.class).getPostMatchesByCoordinates(queryMap);
        }

        // The endpoint chosen above runs on the io scheduler and is delivered on the main thread.
        // After an error it is resubscribed up to three more times before onFailure.
        matchesV4ResponseObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .retry(3L)
                .subscribe(new Subscriber<BMMatchesV4Response>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "onError: %s", e.getMessage());
                        callback.onFailure();
                    }

                    @Override
                    public void onNext(BMMatchesV4Response response) {
                        handleResponse(response);
                    }

                    protected void handleResponse(BMMatchesV4Response response) {
                        Timber.d("success");
                        // A null response is treated as a failure, the same as a network error.
                        if (response == null) {
                            callback.onFailure();

                        } else {

                            // Regular, new and notification matches are tagged with the post's
                            // cache key. Boosted matches get an empty key.
                            Match.List matches = Match.List.convert(post.getCacheKey(), response.getMatchesList());
                            Match.List newMatches = Match.List.convert(post.getCacheKey(), response.getNewMatchesList());
                            Match.List matchesFromNotifications = Match.List.convert(post.getCacheKey(), response.getMatchesFromNotificationList());
                            Match.List boostedMatches = Match.List.convert("", response.getBoostedPosts());
                            // A missing total becomes -1. For example, a response with a null
                            // total and canLoadMore true reports -1 and true.
                            int postCount = response.getTotalPostCount() != null ? response.getTotalPostCount() : -1;
                            callback.onMatchesLoaded(matches, newMatches, matchesFromNotifications, boostedMatches, response.canLoadMore(), postCount);
                        }
                    }
                });
    }

    /**
     * Partner rides are queried by master route id, starting from the current moment rather than
     * from a stored departure time.
     */
    private void loadPartnerRides(String routeServerId, String matchesFromNotification, int count, int page, final Callback callback) {
        Observable<BMMatchesV4Response> postsResponseObservable = null;
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("limit", String.valueOf(count));
        queryMap.put("offset", String.valueOf(page));
        queryMap.put("get_boosted", String.valueOf(true));

        Timber.i("get partner rides");
        queryMap.put("user_id", EvbeVia.appUser().getBeepMeId());
        queryMap.put("my_user_id", EvbeVia.appUser().getBeepMeId());
        queryMap.put("mroute_id", routeServerId);
        // The current time is formatted with a literal Z, in the default zone of DateTime.now().
        queryMap.put("departure_time", DateTime.now().toString("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));
        if (matchesFromNotification != null && !matchesFromNotification.equals("invalid-value")) {
            queryMap.put("from_notification_ids", matchesFromNotification);
        }
        // Notification ids follow the same rule as for posts, and the request goes to the partners
        // endpoint.
        postsResponseObservable = retrofit.create(GetMatchesFromServerInterface.class).getPartnerRidesOnRoute(queryMap);


        postsResponseObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .retry(3L)
                .subscribe(new Subscriber<BMMatchesV4Response>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "onError: %s", e.getMessage());
                        callback.onFailure();
                    }

                    @Override
                    public void onNext(BMMatchesV4Response response) {
                        handleResponse(response);
                    }

                    protected void handleResponse(BMMatchesV4Response response) {
                        Timber.d("success");
                        if (response == null) {
                            callback.onFailure();
                        } else {
                            // Unlike the post loader, every list here is converted with an empty
                            // cache key.
                            Match.List matches = Match.List.convert("", response.getMatchesList());
                            Match.List newMatches = Match.List.convert("", response.getNewMatchesList());
                            Match.List matchesFromNotifications = Match.List.convert("", response.getMatchesFromNotificationList());
                            Match.List boostedMatches = Match.List.convert("", response.getBoostedPosts());
                            int postCount = response.getTotalPostCount() != null ? response.getTotalPostCount() : -1;
                            callback.onMatchesLoaded(matches, newMatches, matchesFromNotifications, boostedMatches, response.canLoadMore(), postCount);
                        }
                    }
                });
    }

    private void loadMasterRouteRides(String masterRouteServerId, DateTime dateTime, int count, int page, final Callback callback) {
        // Truncates to the start of the given day in its own zone, so a 14:30 value becomes 00:00
        // on the same day. Matches are then requested from that moment on.
        DateTime fromTime = dateTime.withTime(0, 0, 0, 0);
        Observable<BMMatchesV4Response> postsResponseObservable = null;
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("limit", String.valueOf(count));
        queryMap.put("offset", String.valueOf(page));
        queryMap.put("get_boosted", String.valueOf(true));

        Timber.i("get rides by master route");
        queryMap.put("user_id", EvbeVia.appUser().getBeepMeId());
        queryMap.put("my_user_id", EvbeVia.appUser().getBeepMeId());
        queryMap.put("mroute_id", masterRouteServerId);
        queryMap.put("from_departure_time", fromTime.toString("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));
        // This endpoint shares the api/v4/matches/latest path with the parent route query. The two
        // differ only in their parameters: mroute_id with from_departure_time here, and proute_id
        // with show_angels there.
        postsResponseObservable = retrofit.create(GetMatchesFromServerInterface.class).getMatchesByMastersRoute(queryMap);


        postsResponseObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .retry(3L)
                .subscribe(new Subscriber<BMMatchesV4Response>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "onError: %s", e.getMessage());
                        callback.onFailure();
                    }

                    @Override
                    public void onNext(BMMatchesV4Response response) {
                        handleResponse(response);
                    }

                    // The same conversion as for partner rides: four lists with empty cache keys
                    // and a total of -1 when the server sends none.
                    protected void handleResponse(BMMatchesV4Response response) {
                        Timber.d("success");
                        if (response == null) {
                            callback.onFailure();
                        } else {
                            Match.List matches = Match.List.convert("", response.getMatchesList());
                            Match.List newMatches = Match.List.convert("", response.getNewMatchesList());
                            Match.List matchesFromNotifications = Match.List.convert("", response.getMatchesFromNotificationList());
                            Match.List boostedMatches = Match.List.convert("", response.getBoostedPosts());
                            int postCount = response.getTotalPostCount() != null ? response.getTotalPostCount() : -1;
                            callback.onMatchesLoaded(matches, newMatches, matchesFromNotifications, boostedMatches, response.canLoadMore(), postCount);
                        }
                    }
                });
    }

    /**
     * The parent route query sends no departure time. It sends the parent route id, the paging and
     * user ids, and optionally the notification ids.
     */
    private void loadParentRouteRides(String parentRouteServerId, String matchesFromNotification, int count, int page, final Callback callback) {
        Observable<BMMatchesV4Response> postsResponseObservable = null;
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("limit", String.valueOf(count));
        queryMap.put("offset", String.valueOf(page));
        queryMap.put("get_boosted", String.valueOf(true));

        Timber.i("get partner rides");
        queryMap.put("user_id", EvbeVia.appUser().getBeepMeId());
        queryMap.put("my_user_id", EvbeVia.appUser().getBeepMeId());
        queryMap.put("proute_id", parentRouteServerId);
        queryMap.put("show_angels", "true");
        if (matchesFromNotification != null && !matchesFromNotification.equals("invalid-value")) {
            queryMap.put("from_notification_ids", matchesFromNotification);
        }
        postsResponseObservable = retrofit.create(GetMatchesFromServerInterface.class).getMatchesByParentRoute(queryMap);


        postsResponseObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .retry(3L)
                .subscribe(new Subscriber<BMMatchesV4Response>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "onError: %s", e.getMessage());
                        callback.onFailure();
                    }

                    @Override
                    public void onNext(BMMatchesV4Response response) {
                        handleResponse(response);
                    }

                    // A null response fails. Otherwise all four lists are converted with empty
                    // cache keys.
                    protected void handleResponse(BMMatchesV4Response response) {
                        Timber.d("success");

                        if (response == null) {
                            callback.onFailure();
                        } else {
                            Match.List matches = Match.List.convert("", response.getMatchesList());
                            Match.List newMatches = Match.List.convert("", response.getNewMatchesList());
                            Match.List matchesFromNotifications = Match.List.convert("", response.getMatchesFromNotificationList());
                            Match.List boostedMatches = Match.List.convert("", response.getBoostedPosts());
                            int postCount = response.getTotalPostCount() != null ? response.getTotalPostCount() : -1;
                            callback.onMatchesLoaded(matches, newMatches, matchesFromNotifications, boostedMatches, response.canLoadMore(), postCount);
                        }
                    }
                });
    }

    /**
     * All six endpoints return BMMatchesV4Response, which is why every loader handles its result
     * the same way. Two of them map to the same latest path.
     */
    interface GetMatchesFromServerInterface {

        @GET("api/v4/matches/post")
        Observable<BMMatchesV4Response> getPostMatchesByPost(@QueryMap Map<String, String> options);

        @GET("api/v4/matches/coordinates")
        Observable<BMMatchesV4Response> getPostMatchesByCoordinates(@QueryMap Map<String, String> options);

        @GET("api/v4/matches/route")
        Observable<BMMatchesV4Response> getPostMatchesByRoute(@QueryMap Map<String, String> options);

        @GET("api/v4/matches/latest")
        Observable<BMMatchesV4Response> getMatchesByParentRoute(@QueryMap Map<String, String> options);

        @GET("api/v4/matches/latest")
        Observable<BMMatchesV4Response> getMatchesByMastersRoute(@QueryMap Map<String, String> options);

        @GET("api/v4/matches/partners")
        Observable<BMMatchesV4Response> getPartnerRidesOnRoute(@QueryMap Map<String, String> options);
    }
}
