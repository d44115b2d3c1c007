/*
 * Fetches one page of a given user's Facebook friends and passes them to a Callback as a
 * FacebookFriend.List on the main thread. loadFriends takes the user id from its caller, not from
 * the app user, so it can page through any user's list. The request runs on the io scheduler and
 * is retried up to three times after an error. A final error reaches onFailure along with its
 * throwable.
 */
package com.evbevia.beepme.model.useCases;

import com.evbevia.beepme.data.network.responses.BMGetFacebookFriendsResponse;
import com.evbevia.beepme.model.entities.database.FacebookFriend;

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
 * Loads one page of a user's Facebook friends who use the app. The caller decides whether to save
 * them.
 */
public class GetFacebookFriendsUseCase extends BaseUseCase {

    /**
     * caller is passed unchanged to the base class.
     */
    public static GetFacebookFriendsUseCase create(String caller) {
        return new GetFacebookFriendsUseCase(caller);
    }

    private GetFacebookFriendsUseCase(String caller) {
        super(caller);
    }

    /**
     * A reply without "friends" is delivered as an empty list.
     */
    public void loadFriends(Retrofit retrofit, String userId, int limit, int offset, final Callback callback) {
        requireCallback(callback);
        // userId, limit and offset go into the request unchanged; for example limit 20 and offset
        // 40 ask for the third page of twenty. retry(3L) allows up to four attempts before
        // onError.
        retrofit.create(GetFacebookFriendsInterface.class)
                .getFacebookFriends(userId, limit, offset)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .retry(3L)
                .subscribe(new Subscriber<BMGetFacebookFriendsResponse>() {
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
                    public void onNext(BMGetFacebookFriendsResponse response) {
                        Timber.d("success");
                        // A null list becomes an empty FacebookFriend.List, so this branch never
                        // passes null to onSuccess.
                        callback.onSuccess(response.getUsers() != null
                                ? FacebookFriend.List.convert(response.getUsers())
                                : new FacebookFriend.List());
                    }
                });
    }

    /**
     * onSuccess runs on the main thread, so it can update views directly.
     */
    public interface Callback {
        void onSuccess(FacebookFriend.List friends);
        void onFailure(Throwable throwable);
    }

    interface GetFacebookFriendsInterface {
        /**
         * The same path the Facebook friends sync adapter reads, paged by limit and offset.
         */
        @GET("/api/v4/user/{id}/fb_friends")
        Observable<BMGetFacebookFriendsResponse> getFacebookFriends(@Path("id") String userId,
                                                                    @Query("limit") int limit,
                                                                    @Query("offset") int offset);
    }
}
