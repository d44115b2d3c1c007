/*
 * Reads and updates the current app user's notification settings on the server. fetchSettings and
 * updateSettings both take the user's id from EvbeVia.appUser() and make the request on an io
 * thread with up to three retries. Both deliver the server's settings body on the main thread
 * through the same Callback, and pass the throwable on failure.
 */
package com.evbevia.beepme.model.useCases;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.network.requests.bodies.BMGetNotificationSettingsBody;

import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class NotificationSettingsUseCase extends BaseUseCase {

    public static NotificationSettingsUseCase create(String caller) {
        return new NotificationSettingsUseCase(caller);
    }

    private NotificationSettingsUseCase(String caller) {
        // The caller's name is extended with a fixed suffix to form the tag passed to BaseUseCase.
        super(caller + ".GetNotificationSettingsUseCase");
    }

    /**
     * Fetches the settings with a GET. retry(3L) allows up to four attempts before onFailure gets
     * the last error.
     */
    public void fetchSettings(Retrofit retrofit, final Callback callback) {
        retrofit.create(NotificationSettingsInterface.class).getNotificationSettings(EvbeVia.appUser().getBeepMeId())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(3L)
                .subscribeOn(Schedulers.io())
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
                        onSettings((BMGetNotificationSettingsBody) o);
                    }

                    public void onSettings(BMGetNotificationSettingsBody settingsBody) {
                        Timber.d("success");
                        callback.onSuccess(settingsBody);
                    }
                });
    }

    /**
     * Posts the given settings and hands onSuccess the settings body from the server's reply,
     * rather than the object passed in.
     */
    public void updateSettings(Retrofit retrofit, BMGetNotificationSettingsBody settings, final Callback callback) {
        retrofit.create(NotificationSettingsInterface.class).updateNotificationSettings(EvbeVia.appUser().getBeepMeId(), settings)
                .observeOn(AndroidSchedulers.mainThread())
                .retry(3L)
                .subscribeOn(Schedulers.io())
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
                        onSettings((BMGetNotificationSettingsBody) o);
                    }

                    public void onSettings(BMGetNotificationSettingsBody settingsBody) {
                        Timber.d("success");
                        callback.onSuccess(settingsBody);
                    }
                });
    }

    interface NotificationSettingsInterface {
        /**
         * In Retrofit a path without a leading slash resolves against the base URL's path, while
         * the POST path below, starting with a slash, resolves against the host root. The two only
         * reach the same resource when the base URL has no path of its own.
         */
        @GET("api/v4/user/{id}/user_notification_settings")
        Observable<BMGetNotificationSettingsBody> getNotificationSettings(@Path("id") String id);

        @POST("/api/v4/user/{id}/user_notification_settings")
        Observable<BMGetNotificationSettingsBody> updateNotificationSettings(@Path("id") String id, @Body BMGetNotificationSettingsBody settings);
    }


    /**
     * Both requests share this callback, and onFailure receives the error that ended the retries.
     */
    public interface Callback {
        void onSuccess(BMGetNotificationSettingsBody result);
        void onFailure(Throwable error);
    }
}
