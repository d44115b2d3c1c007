/*
 * Reports to the server that the app was opened, sending the app version and device details for
 * the current user. The result is only logged, and no callback is offered. sendAppOpened builds a
 * string map, creates the Retrofit proxy from the stored instance and fires the POST on the IO
 * scheduler, with delivery on the main thread. A failed request is retried before the error is
 * logged.
 */
package com.evbevia.beepme.model.useCases;

import android.os.Build;
import android.support.v4.util.ArrayMap;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.network.responses.BMResponseStatus;

import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class ApplicationOpenedUseCase extends BaseUseCase {


    /**
     * Set by newInstance and used on every sendAppOpened call to create the endpoint proxy.
     */
    private Retrofit retrofit;

    public static ApplicationOpenedUseCase newInstance(Retrofit retrofit,
                                                       String tag) {
        return new ApplicationOpenedUseCase(retrofit, tag);
    }

    private ApplicationOpenedUseCase(Retrofit retrofit, String tag) {
        super(tag + ".SendLikeUserProfileUseCase");
        this.retrofit = retrofit;
    }

    public void sendAppOpened() {
        // The map becomes the JSON request body, so its keys are the field names the endpoint
        // receives.
        ArrayMap<String, String> paramsMap = new ArrayMap<>();
        paramsMap.put("app_version", "2.9.22");
        // Example: manufacturer Acme and model X1 give "Acme - X1".
        paramsMap.put("device_name", Build.MANUFACTURER + " - " + Build.MODEL);
        paramsMap.put("device_version", Build.VERSION.RELEASE);
        retrofit.create(ApplicationOpenedInterface.class)
                .applicationOpened(EvbeVia.appUser().getBeepMeId(), paramsMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .retry(3L)
                .subscribe(new Subscriber<BMResponseStatus>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable error) {
                        Timber.e(error, "onError: %s", error.getMessage());
                    }

                    @Override
                    public void onNext(final BMResponseStatus response) {
                        Timber.d("success");
                    }
                });
    }

    public interface ApplicationOpenedInterface {
        @POST("/api/v4/user/{id}/application_open")
        Observable<BMResponseStatus> applicationOpened(@Path("id") String id,
                                                       @Body ArrayMap<String, String> clientInfo);
    }
}
