/*
 * Marks the current app user as an angel on the server with a POST that has no body, and reports
 * the outcome through Callback. setAngel reads the user id from the app user, runs the request on
 * the io scheduler and calls back on the Android main thread. The response is not inspected, so
 * any successful reply counts as success.
 */
package com.evbevia.beepme.model.useCases;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.network.responses.BMResponseStatus;

import retrofit2.Retrofit;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class SetAngelUseCase extends BaseUseCase  {

    private SetAngelUseCase(String TAG) {
        // Here the class name comes first and the caller's tag is appended with no separator; for
        // example "Home" gives "SetAngelUseCaseHome".
        super("SetAngelUseCase" + TAG);
    }

    public interface Callback {
        void onSuccess();
        void onError(Throwable e);
    }

    public static SetAngelUseCase create(String TAG) {
        return new SetAngelUseCase(TAG);
    }

    public void setAngel(Retrofit retrofit, Callback callback) {
        // retry(3L) allows up to four attempts before callback.onError receives the last error.
        retrofit.create(UserPopUpBonusInterface.class).setAngel(EvbeVia.appUser().getBeepMeId())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).retry(3L).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e, "onError: %s", e.getMessage());
                callback.onError(e);

            }

            @Override
            public void onNext(Object o) {
                onResponse((BMResponseStatus) o);
            }

            private void onResponse(BMResponseStatus response) {
                Timber.d("success", new Object[0]);
                callback.onSuccess();
            }
        });
    }

    interface UserPopUpBonusInterface {
        /**
         * The is_mobile flag is fixed inside the path string rather than passed as a parameter.
         */
        @POST("api/v4/user/{user_id}/set_angel?is_mobile=true")
        Observable<BMResponseStatus> setAngel(@Path("user_id") String userId);
    }
}
