/*
 * Loads one parent location by id in the app's current language and passes it to a Callback as a
 * ParentLocation. The request runs on the IO scheduler, and the callbacks run on the Android main
 * thread. The failure callback receives no Throwable, so the error detail is only written to the
 * log here.
 */
package com.evbevia.beepme.model.useCases;

import com.evbevia.beepme.app.AppLocale;
import com.evbevia.beepme.data.network.responses.BMGetParentLocationResponse;
import com.evbevia.beepme.model.entities.ParentLocation;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class GetParentLocationUseCase extends BaseUseCase{

    public static GetParentLocationUseCase create(String tag){
        return new GetParentLocationUseCase(tag);
    }

    private GetParentLocationUseCase(String tag) {
        super(tag + ".GetParentLocationUseCase");
    }

    public void fetchParentLocation(Retrofit retrofit, String parentLocationId, final Callback callback){
        // The locale query value is the language part of the locale that
        // AppLocale.getBeepMeLocale() returns. On error, retry(3) resends the request up to three
        // more times, and only then is onError called.
        retrofit.create(GetParentLocationInterface.class).getParentLocation(parentLocationId, AppLocale.getBeepMeLocale().getLocale().getLanguage())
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
                        callback.onFailure();
                    }

                    @Override
                    public void onNext(Object response) {
                        handleResponse((BMGetParentLocationResponse)response);
                    }

                    public void handleResponse(BMGetParentLocationResponse response){
                        Timber.d("success", new Object[0]);
                        // Only the nested parent location object is converted, and the rest of the
                        // response is dropped.
                        callback.onParentLocationLoaded(ParentLocation.convert(response.getParentLocation()));

                    }

                });
    }

    interface GetParentLocationInterface{
        @GET("api/v4/parent_location/{id}")
        Observable<BMGetParentLocationResponse> getParentLocation(@Path("id") String parentLocationId, @Query("locale") String locale);
    }

    public interface Callback{
        void onParentLocationLoaded(ParentLocation parentLocation);
        void onFailure();
    }
}
