/*
 * Fetches the boosted posts the app user can share to a given network and hands them to a Callback
 * on the main thread. The private constructor leaves create as the only way to get an instance.
 * loadPosts reads the user id at call time, runs the request on the io scheduler, retries on error
 * and converts the reply to a Post.List before calling onSuccess. Errors that outlast the retries
 * go to onFailure with the throwable.
 */
package com.evbevia.beepme.model.useCases;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.network.responses.BMMatchesV4Response;
import com.evbevia.beepme.model.entities.database.Post;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Loads boosted posts the app user can share on a social network for a bonus. Callers share the
 * first one.
 */
public class GetBoostedPostToShareUseCase extends BaseUseCase {

    /**
     * caller is passed unchanged to the base class.
     */
    public static GetBoostedPostToShareUseCase create(String caller) {
        return new GetBoostedPostToShareUseCase(caller);
    }

    private GetBoostedPostToShareUseCase(String caller) {
        super(caller);
    }

    /**
     * network names where the post will be shared ("facebook"); source names the screen that
     * asks. A reply without "boosted_posts" is delivered as an empty list.
     */
    public void loadPosts(Retrofit retrofit, String network, String source, final Callback callback) {
        requireCallback(callback);
        // subscribeOn io keeps the request off the UI thread, and observeOn main thread makes both
        // callback methods run on it. retry(3L) resubscribes after an error up to three more
        // times, so a failing request is tried up to four times and onFailure sees only the last
        // error.
        retrofit.create(GetBoostedPostToShareInterface.class)
                .getPostsToShare(EvbeVia.appUser().getBeepMeId(), network, source)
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
                        // Reached only after the retries are used up.
                        callback.onFailure(e);
                    }

                    @Override
                    public void onNext(BMMatchesV4Response response) {
                        Timber.d("success");
                        // A null list becomes an empty Post.List, so this branch never passes null
                        // to onSuccess.
                        callback.onSuccess(response.getBoostedPosts() != null
                                ? Post.List.convert(response.getBoostedPosts())
                                : new Post.List());
                    }
                });
    }

    public interface Callback {
        void onSuccess(Post.List posts);
        void onFailure(Throwable error);
    }

    interface GetBoostedPostToShareInterface {
        /**
         * The path has no leading slash, so it is resolved relative to the Retrofit base URL.
         */
        @GET("api/v4/user/{user_id}/boosted_posts_to_share")
        Observable<BMMatchesV4Response> getPostsToShare(@Path("user_id") String userId,
                                                        @Query("network") String network,
                                                        @Query("source") String source);
    }
}
