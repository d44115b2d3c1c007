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

/**
 * Registers or updates an install referral at sign-up. Both calls handle the reply in the same
 * way.
 */
public class ReferralSignUpUseCase extends BaseUseCase {

    private static final String simpleName = ReferralSignUpUseCase.class.getSimpleName();

    public static ReferralSignUpUseCase create(String caller) {
        return new ReferralSignUpUseCase(caller);
    }

    private ReferralSignUpUseCase(String caller) {
        super(caller + "." + simpleName);
    }

    /**
     * Creates the referral record through the user_installed endpoint.
     */
    public void signUp(Retrofit retrofit, BMUserSignUpReferral signUpReferral, final Callback callback) {
        Timber.b("ReferralSignUpUseCase");
        retrofit.create(ReferralSignUpInterface.class).send(signUpReferral)
                .a(AndroidSchedulers.mainThread())
                .b(Schedulers.c())
                .a(3L)
                .b(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.b(e, "onError: %s", e.getMessage());
                        callback.onFailure(e);
                    }

                    @Override
                    public void onNext(Object o) {
                        onReferral((BMUserSignUpReferralResponse) o);
                    }

                    public void onReferral(BMUserSignUpReferralResponse response){
                        Timber.a("success");
                        // A null reply, or one without the referral object, becomes a failure, so
                        // onSuccess never receives null.
                        if (response != null && response.getBMUserSignUpReferral() != null) {
                            Timber.b("send referrer Succeed %s", DebugUtil.describe(response));
                            callback.onSuccess(response.getBMUserSignUpReferral());
                        } else {
                            // The exception that is logged and the one passed to the caller are
                            // separate instances with the same message.
                            Timber.b(new Exception("Error: sign up referral:  empty obj from server"), "Error: sign up referral:  empty obj from server");
                            callback.onFailure(new Exception("Error: sign up referral:  empty obj from server"));
                        }
                    }

                });
    }

    /**
     * Same as signUp but posts to user_installed_update. The two reply handlers are copies and
     * have to be changed together to stay alike.
     */
    public void updateSignUp(Retrofit retrofit, BMUserSignUpReferral signUpReferral, final Callback callback) {
        Timber.b("ReferralSignUpUseCase");
        retrofit.create(ReferralSignUpInterface.class).update(signUpReferral)
                .a(AndroidSchedulers.mainThread())
                .b(Schedulers.c())
                .a(3L)
                .b(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.b(e, "onError: %s", e.getMessage());
                        callback.onFailure(e);
                    }

                    @Override
                    public void onNext(Object o) {
                        onReferral((BMUserSignUpReferralResponse) o);
                    }

                    public void onReferral(BMUserSignUpReferralResponse response){
                        Timber.a("success");
                        if (response != null && response.getBMUserSignUpReferral() != null) {
                            Timber.b("send referrer Succeed %s", DebugUtil.describe(response));
                            callback.onSuccess(response.getBMUserSignUpReferral());
                        } else {
                            Timber.b(new Exception("Error: sign up referral:  empty obj from server"), "Error: sign up referral:  empty obj from server");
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
     * Failure always carries a Throwable: either the network error or the one built for an empty
     * reply.
     */
    public interface Callback {
        void onSuccess(BMUserSignUpReferral referral);
        void onFailure(Throwable error);
    }
}
