/*
 * Fetches the users referred by the app user and delivers them as a FacebookFriend.List.
 * fetchReferredFriends builds the request with the app user's id and runs it on an I/O thread with
 * up to three retries. On the main thread it converts the response's user list before onSuccess.
 * Errors are logged and handed to onError.
 */
package com.evbevia.beepme.model.useCases;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.network.responses.BMGetFacebookFriendsResponse;
import com.evbevia.beepme.model.entities.database.FacebookFriend;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class GetUserReferredFriendsUseCase extends BaseUseCase {

    private static final String TAG = GetUserReferredFriendsUseCase.class.getSimpleName();

    public static GetUserReferredFriendsUseCase create(String networkTag) {
        return new GetUserReferredFriendsUseCase(networkTag);
    }

    private GetUserReferredFriendsUseCase(String networkTag) {
        // The caller's tag is passed up unchanged.
        super(networkTag);
    }

    /**
     * There is no user id parameter: the id always comes from EvbeVia.appUser(), which must be set
     * before this is called.
     */
    public void fetchReferredFriends(Retrofit retrofit, final Callback callback) {
        GetUserPartnersInterface request = retrofit.create(GetUserPartnersInterface.class);

        request.getReferredFacebookFriends(EvbeVia.appUser().getBeepMeId())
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
                        callback.onError(e);
                    }

                    @Override
                    public void onNext(BMGetFacebookFriendsResponse bmGetFacebookFriendsResponse) {
                        deliverFriends(bmGetFacebookFriendsResponse);
                    }

                    public void deliverFriends(final BMGetFacebookFriendsResponse bmGetFacebookFriendsResponse) {
                        Timber.d("success");
                        // Only the converted list from getUsers reaches the callback.
                        callback.onSuccess(FacebookFriend.List.convert(bmGetFacebookFriendsResponse.getUsers()));
                    }
                });
    }

    public interface Callback {
        void onSuccess(FacebookFriend.List referredFriends);
        void onError(Throwable t);
    }

    /**
     * This nested interface is a different type from the one with the same simple name in
     * GetUserPartnersUseCase, since each is a member of its own outer class. Its leading-slash
     * path is resolved from the host root of the base URL.
     */
    interface GetUserPartnersInterface {
        @GET("/api/v4/user/{id}/referred_users")
        Observable<BMGetFacebookFriendsResponse> getReferredFacebookFriends(@Path("id") String userId);
    }


}
