/*
 * Tells the server that the current user has seen notifications up to a given send time.
 * notifySeen formats the time as text and posts it as a query parameter under the app user's
 * BeepMe id. The request runs on the io scheduler with results on the Android main thread, is
 * retried up to three times, and reports through onSuccess or onFailure.
 */
package com.evbevia.beepme.model.useCases;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.network.responses.BMResponseStatus;

import org.joda.time.DateTime;

import retrofit2.Retrofit;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class UserNotificationsHelperUseCase extends BaseUseCase {
    public static UserNotificationsHelperUseCase create(String callerTag) {
        return new UserNotificationsHelperUseCase(callerTag);
    }

    private UserNotificationsHelperUseCase(String callerTag) {
        // Unlike the other use cases, this one passes the caller's tag on unchanged, without
        // adding the class name.
        super(callerTag);
    }

    public void notifySeen(Retrofit apiService, DateTime sentTime, final Callback callback)
    {
        // sentTime is formatted in its own zone with a 24-hour clock and seconds precision;
        // milliseconds and the zone are dropped from the text.
        apiService.create(UserNotificationsHelperInterface.class)
                .sendSeen(EvbeVia.appUser().getBeepMeId(), sentTime.toString("yyyy-MM-dd HH:mm:ss"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .retry(3L)
                .subscribe(new Subscriber<BMResponseStatus>()
                {
                    @Override
                    public void onCompleted()
                    {

                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        Timber.e(e, "onError: %s", e.getMessage());
                        // Only the log keeps the error; the callback gets no details.
                        callback.onFailure();
                    }

                    @Override
                    public void onNext(BMResponseStatus response)
                    {
                        onResponse(response);
                    }

                    public void onResponse(BMResponseStatus response)
                    {
                        Timber.d("success", new Object[0]);
                        // The response status is not inspected; any parsed reply counts as
                        // success.
                        callback.onSuccess();
                    }
                });
    }
    public interface Callback
    {
        void onSuccess();
        void onFailure();
    }

    interface UserNotificationsHelperInterface
    {
        @POST("api/v1/notifications/user/{userId}/seen")
        Observable<BMResponseStatus> sendSeen(@Path("userId") String userId, @Query("sent_time") String sent_time);
    }
}
