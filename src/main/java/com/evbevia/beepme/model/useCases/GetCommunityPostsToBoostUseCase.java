/*
 * Fetches the latest community posts that ask for a boost and hands them to a Callback as a
 * Post.List on the main thread. loadLatestPosts builds a query map from the app user's id, an
 * optional post id and a fixed page size. It then runs the request on the io scheduler with up to
 * three retries. Errors that outlast the retries go to onFailure with their throwable.
 */
package com.evbevia.beepme.model.useCases;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.network.responses.BMMatchesV3Response;
import com.evbevia.beepme.model.entities.database.Post;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Loads the latest community posts that ask for a boost, so the app user can boost them.
 */
public class GetCommunityPostsToBoostUseCase extends BaseUseCase {

    /**
     * caller is passed unchanged to the base class.
     */
    public static GetCommunityPostsToBoostUseCase create(String caller) {
        return new GetCommunityPostsToBoostUseCase(caller);
    }

    private GetCommunityPostsToBoostUseCase(String caller) {
        super(caller);
    }

    /**
     * postId is null when the carousel is opened for the community boosters; it is then not sent.
     * A reply without "data" is delivered as an empty list.
     */
    public void loadLatestPosts(Retrofit retrofit, String postId, final Callback callback) {
        requireCallback(callback);
        // Each map entry becomes one query parameter; a HashMap gives no fixed parameter order.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", EvbeVia.appUser().getBeepMeId());
        if (postId != null) {
            params.put("post_id", postId);
        }
        // The page size is always 20 and is stored as text because the map holds strings.
        params.put("total", "20");

        // The request runs on io and the callback on the main thread; retry(3L) allows up to four
        // attempts in all.
        retrofit.create(GetCommunityPostsToBoostInterface.class).getLatest(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .retry(3L)
                .subscribe(new Subscriber<BMMatchesV3Response>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "onError: %s", e.getMessage());
                        callback.onFailure(e);
                    }

                    @Override
                    public void onNext(BMMatchesV3Response response) {
                        Timber.d("success");
                        // A null list becomes an empty Post.List, so this branch never passes null
                        // to onSuccess.
                        callback.onSuccess(response.getMatchesList() != null
                                ? Post.List.convert(response.getMatchesList())
                                : new Post.List());
                    }
                });
    }

    public interface Callback {
        void onSuccess(Post.List posts);
        void onFailure(Throwable throwable);
    }

    interface GetCommunityPostsToBoostInterface {
        @GET("api/v4/community_posts_for_boost")
        Observable<BMMatchesV3Response> getLatest(@QueryMap Map<String, String> params);
    }
}
