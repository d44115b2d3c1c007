/*
 * Logs a user in to the app server with a Facebook or Google SocialNetwork and returns the
 * resulting User. login dispatches on the network type to one of two private methods. Those
 * methods differ only in the endpoint and the type they report back. Each one converts the
 * SocialNetwork with loginSource, posts it on the io scheduler, and converts the reply's user. The
 * User reaches the callback on the main thread, and an error that remains after the retries goes
 * to onLoginFailed.
 */
package com.evbevia.beepme.model.useCases;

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

public class LoginUseCase extends BaseUseCase {

    private static final String TAG = LoginUseCase.class.getSimpleName();

//////////////////////////////////////////////////////////////////////////////////////////// CALLBACK

    public interface Callback {

        void onLoginSucceeded(User user, SocialNetwork.SocialNetworkType socialNetworkType);

        void onLoginFailed(Throwable e);

    }

/////////////////////////////////////////////////////////////////////////////////////// VARIABLES

    private String loginSource;

//////////////////////////////////////////////////////////////////////////////////////// CONSTRUCTORS

    public static LoginUseCase create(String fromLocation) {
        return new LoginUseCase(fromLocation);
    }

    private LoginUseCase(String loginSource) {
        // The tag is the class name alone while the caller's location goes to loginSource, so
        // create("Welcome") gives the tag "LoginUseCase" and the loginSource "Welcome".
        super(TAG);

        this.loginSource = loginSource;
    }

////////////////////////////////////////////////////////////////////////////////////// AUTHENTICATE

    public void login(Retrofit retrofit, SocialNetwork socialNetwork, SocialNetwork.SocialNetworkType socialNetworkType, final Callback callback) {
        // Enum constants are compared by identity, and a null type falls through to the last
        // branch.
        if (socialNetworkType == SocialNetwork.SocialNetworkType.FACEBOOK) {
            loginWithFacebook(retrofit, socialNetwork, callback);
        } else if (socialNetworkType == SocialNetwork.SocialNetworkType.GOOGLE) {
            loginWithGoogle(retrofit, socialNetwork, callback);
        } else {
            // Any other type, null included, only logs an error: no request is made and neither
            // callback runs.
            Timber.e(new Exception("Error: no social network type " + socialNetworkType), TAG);
        }
    }

    private void loginWithGoogle(Retrofit retrofit, SocialNetwork socialNetwork, final Callback callback) {
        Timber.i("Executing Google Authentication Request");

        // The request body carries loginSource, so the server sees where the login was started.
        retrofit.create(LoginInterface.class)
            .googleLogin(socialNetwork.toBMSocialNetwork(loginSource))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .retry(3L)
            .subscribe(new Subscriber<BMLoginResponse>() {

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    Timber.e(e, "onError: %s", e.getMessage());

                    callback.onLoginFailed(e);
                }

                @Override
                public void onNext(BMLoginResponse bmLoginResponse) {
                    handleResponse(bmLoginResponse);
                }

                private void handleResponse(BMLoginResponse response) {
                    Timber.d("success");

                    // With a null response neither callback runs, so the caller is left without a
                    // result.
                    if (response != null) {
                        User user = User.convert(response.getBMUser());
                        // The type passed on is fixed to GOOGLE by this method, not read from the
                        // reply.
                        callback.onLoginSucceeded(user, SocialNetwork.SocialNetworkType.GOOGLE);
                    }
                }

            });
    }

    private void loginWithFacebook(Retrofit retrofit, SocialNetwork socialNetwork, final Callback callback) {
        Timber.i("Executing Facebook Authentication Request");

        retrofit.create(LoginInterface.class)
            .facebookLogin(socialNetwork.toBMSocialNetwork(loginSource))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .retry(3L)
            .subscribe(new Subscriber<BMLoginResponse>() {

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    Timber.e(e, "onError: %s", e.getMessage());

                    callback.onLoginFailed(e);
                }

                @Override
                public void onNext(BMLoginResponse bmLoginResponse) {
                    handleResponse(bmLoginResponse);
                }

                private void handleResponse(BMLoginResponse response) {
                    Timber.d("success");

                    if (response != null) {
                        User user = User.convert(response.getBMUser());
                        // Same as the Google path, but the type passed on is FACEBOOK.
                        callback.onLoginSucceeded(user, SocialNetwork.SocialNetworkType.FACEBOOK);
                    }
                }

            });
    }

    //////////////////////////////////////////////////////////////////////////////// RETROFIT METHODS

    interface LoginInterface {

        /**
         * Relative paths, resolved against the Retrofit base URL; both endpoints take the same
         * body type.
         */
        @POST("api/v4/facebook/login")
        Observable<BMLoginResponse> facebookLogin(@Body BMSocialNetwork bmSocialNetwork);

        @POST("api/v4/google/login")
        Observable<BMLoginResponse> googleLogin(@Body BMSocialNetwork bmSocialNetwork);

    }

}
