/*
 * Sends a DELETE request that resets the phone of the signed-in app user and, on a usable reply,
 * replaces the locally held user with the one the server returns. resetUserPhone builds the
 * Retrofit client from the nested interface and runs the call on the io scheduler, with results
 * delivered on the Android main thread. Failures are only logged, and nothing is passed back to
 * the caller.
 */
package com.evbevia.beepme.model.useCases;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.network.responses.BMUserResponse;
import com.evbevia.beepme.model.entities.database.User;

import retrofit2.Retrofit;
import retrofit2.http.DELETE;
import retrofit2.http.Path;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class ResetUserPhoneUseCase extends BaseUseCase {

    private ResetUserPhoneUseCase(String TAG) {
        super(TAG + ".ResetUserPhoneUseCase");
    }

    public static ResetUserPhoneUseCase create(String callerTag) {
        return new ResetUserPhoneUseCase(callerTag);
    }

    public void resetUserPhone(Retrofit retrofit, User user){
        // The logged id comes from the user argument, while the request path uses the app user's
        // BeepMe id.
        Timber.i("Reset user phone. %s", user.getId());
        // retry(3L) resubscribes up to three more times, so the request is tried at most four
        // times before onError runs.
        retrofit.create(ResetUserPhoneInetrface.class).resetPhone(EvbeVia.appUser().getBeepMeId())
                .retry(3L)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "onError: %s", e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        onResponse((BMUserResponse) o);
                    }

                    private void onResponse(BMUserResponse response) {
                        Timber.d("success", new Object[0]);
                        // The reply must carry both a user and its id; otherwise the stored app
                        // user is left as it was.
                        if(response.getBMUser() != null && response.getBMUser().getId() != null){
                            EvbeVia.appUser().setUser(User.convert(response.getBMUser()));
                        }
                    }
                });
    }
    interface ResetUserPhoneInetrface{
        /**
         * The path starts with a slash, so Retrofit resolves it from the host root and drops any
         * path in the base URL.
         */
        @DELETE("/api/v4/user/{id}/reset_phone")
        Observable<BMUserResponse> resetPhone(@Path("id") String id);
    }
}
