/*
 * Fetches the app user's notifications and delivers them to a Callback as a UserNotification.List.
 * fetchNotifications runs the request on the IO scheduler and retries a failed request up to three
 * times. It then calls back on the Android main thread, with either the converted list or the last
 * error.
 */
package com.evbevia.beepme.model.useCases;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.entities.BMUserNotification;
import com.evbevia.beepme.model.entities.database.UserNotification;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class GetNotificationsUseCase extends BaseUseCase{

    public static GetNotificationsUseCase create(String tag){
        return new GetNotificationsUseCase(tag);
    }

    private GetNotificationsUseCase(String tag) {
        super(tag + ".GetMessagesUseCase");
    }

    public void fetchNotifications(Retrofit retrofit, final Callback callback ){

        // The user id path segment is read from EvbeVia.appUser() when this method runs, so the
        // request targets whoever is the app user at that moment. On error, retry(3) resends the
        // request up to three more times before onFailure runs.
        retrofit.create(GetNotificationsInterface.class).getNotification(EvbeVia.appUser().getBeepMeId())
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
                    public void onNext(Object response) {
                        handleResponse((BMUserNotification.List)response);
                    }

                    public void handleResponse(BMUserNotification.List response){
                        Timber.d("success", new Object[0]);
                        // The whole response list is converted in one step. onCompleted is empty,
                        // so this call is the only success signal.
                        callback.onNotificationsLoaded(UserNotification.List.convert(response));

                    }

                });

    }


    interface GetNotificationsInterface{
        @GET("api/v1/notifications/user/{userId}")
        Observable<BMUserNotification.List> getNotification(@Path("userId") String userId);
    }

    public interface Callback{
        void onNotificationsLoaded (UserNotification.List notifications);
        void onFailure(Throwable tr);

    }
}
