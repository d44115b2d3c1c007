/*
 * Requests a guest user from the backend for a given uuid and the app's current locale, then
 * converts the returned server user into the local User model. fetchGuestUser wraps the uuid in a
 * SocialNetwork, converts it to its network form and posts it. The subscriber reports the outcome
 * through Callback on the main thread.
 */
package com.evbevia.beepme.model.useCases;

import com.evbevia.beepme.app.AppLocale;
import com.evbevia.beepme.data.entities.BMSocialNetwork;
import com.evbevia.beepme.data.network.responses.BMLoginResponse;
import com.evbevia.beepme.model.entities.database.SocialNetwork;
import com.evbevia.beepme.model.entities.database.User;

import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class GetGuestUserUseCase extends BaseUseCase {

    public static GetGuestUserUseCase create(String tagPrefix) {
        return new GetGuestUserUseCase(tagPrefix);
    }

    /**
     * The base class receives the caller's prefix joined to ".GetGuestUserUseCase". For example,
     * the prefix "Login" gives "Login.GetGuestUserUseCase".
     */
    private GetGuestUserUseCase(String tagPrefix) {
        super(tagPrefix + ".GetGuestUserUseCase");
    }

    public interface Callback {

        void onUserLoaded(User user);

        void onFailure(Throwable t);
    }

    public void fetchGuestUser(Retrofit retrofit, String uuid, final Callback callback) {
        SocialNetwork socialNetwork = new SocialNetwork();
        socialNetwork.setUUID(uuid);
        // The app's current locale code travels with the request as the forced locale.
        socialNetwork.setForcedLocale(AppLocale.getBeepMeLocale().getLocaleCode());

        // The post runs on the io scheduler with up to three resubscriptions after an error. Only
        // the last error is logged and passed to onFailure together with its throwable.
        retrofit.create(RetrofitInterface.class).getGuest(socialNetwork.toBMSocialNetwork())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .retry(3L)
                .subscribe(new Subscriber<BMLoginResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, e.getMessage());
                        callback.onFailure(e);
                    }

                    @Override
                    public void onNext(BMLoginResponse bmLoginResponse) {
                        handleResponse(bmLoginResponse);
                    }

                    protected void handleResponse(BMLoginResponse bmLoginResponse) {
                        // A null response and a response without a user are both reported as
                        // failure with a new Throwable. In either case onFailure receives a
                        // throwable.
                        if (bmLoginResponse == null || bmLoginResponse.getBMUser() == null) {
                            callback.onFailure(new Throwable("Response is null"));
                        } else {
                            callback.onUserLoaded(User.convert(bmLoginResponse.getBMUser()));
                        }
                    }
                });
    }

    interface RetrofitInterface {
        @POST("api/v4/guest/login")
        Observable<BMLoginResponse> getGuest(@Body BMSocialNetwork socialNetwork);
    }
}
