/*
 * Reports a referral sign-up record to the server, either as a first send or as an update, and
 * hands back the record from the server's reply. signUp and updateSignUp differ only in the
 * endpoint they post to. Both run the request on an io thread with up to three retries and check
 * the reply on the main thread. An empty reply becomes a failure with its own exception.
 */
package com.evbevia.beepme.model.useCases;

import com.evbevia.beepme.data.entities.BMUserSignUpReferral;
import com.evbevia.beepme.data.network.responses.BMUserSignUpReferralResponse;
import com.evbevia.beepme.util.DebugUtil;

import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class ReferralSignUpUseCase extends BaseUseCase {

    private static final String simpleName = ReferralSignUpUseCase.class.getSimpleName();

    public static ReferralSignUpUseCase create(String caller) {
        return new ReferralSignUpUseCase(caller);
    }

    private ReferralSignUpUseCase(String caller) {
        super(caller + "." + simpleName);
    }

    /**
     * Posts to user_installed. retry(3L) means the body may be sent up to four times before
     * onFailure gets the last error.
     */
    public void signUp(Retrofit retrofit, BMUserSignUpReferral signUpReferral, final Callback callback) {
        Timber.i("ReferralSignUpUseCase");
        retrofit.create(ReferralSignUpInterface.class).send(signUpReferral)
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
                        callback.onFailure(e);
                    }

                    @Override
                    public void onNext(Object o) {
                        onReferral((BMUserSignUpReferralResponse) o);
                    }

                    public void onReferral(BMUserSignUpReferralResponse response){
                        Timber.d("success");
                        // A reply whose referral is missing counts as a failure, so the caller
                        // gets a new exception rather than a null referral.
                        if (response != null && response.getBMUserSignUpReferral() != null) {
                            Timber.i("send referrer Succeed %s", DebugUtil.toDebugString(response));
                            callback.onSuccess(response.getBMUserSignUpReferral());
                        } else {
                            // The log and the callback each get a separate Exception object with
                            // the same message.
                            Timber.e(new Exception("Error: sign up referral:  empty obj from server"), "Error: sign up referral:  empty obj from server");
                            callback.onFailure(new Exception("Error: sign up referral:  empty obj from server"));
                        }
                    }

                });
    }

    /**
     * Posts to user_installed_update and handles the reply exactly as signUp does, so a change to
     * one handler needs the same change in the other.
     */
    public void updateSignUp(Retrofit retrofit, BMUserSignUpReferral signUpReferral, final Callback callback) {
        Timber.i("ReferralSignUpUseCase");
        retrofit.create(ReferralSignUpInterface.class).update(signUpReferral)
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
                        callback.onFailure(e);
                    }

                    @Override
                    public void onNext(Object o) {
                        onReferral((BMUserSignUpReferralResponse) o);
                    }

                    public void onReferral(BMUserSignUpReferralResponse response){
                        Timber.d("success");
                        if (response != null && response.getBMUserSignUpReferral() != null) {
                            Timber.i("send referrer Succeed %s", DebugUtil.toDebugString(response));
                            callback.onSuccess(response.getBMUserSignUpReferral());
                        } else {
                            Timber.e(new Exception("Error: sign up referral:  empty obj from server"), "Error: sign up referral:  empty obj from server");
                            callback.onFailure(new Exception("Error: sign up referral:  empty obj from server"));
                        }
                    }

                });
    }

    interface ReferralSignUpInterface {
        @POST("api/v4/user_installed")
        Observable<BMUserSignUpReferralResponse> send(@Body BMUserSignUpReferral user);

        @POST("api/v4/user_installed_update")
        Observable<BMUserSignUpReferralResponse> update(@Body BMUserSignUpReferral user);

    }

    /**
     * onSuccess receives the referral from the server's reply, not the one that was sent.
     * onFailure gets either the network error or the empty-reply exception.
     */
    public interface Callback {
        void onSuccess(BMUserSignUpReferral referral);
        void onFailure(Throwable error);
    }
}
