/*
 * Loads one page of a user's activity log, as seen by the app user, and delivers it with the
 * offset for the next page. fetchActivityLog builds the request from the target user id, the app
 * user's id and the paging values. It runs the request on an I/O thread with up to three retries.
 * On the main thread it converts the raw activities into a UserActivityLog.List and passes that to
 * the callback with the server's nextOffset. Failures are logged and passed to onError with their
 * throwable.
 */
package com.evbevia.beepme.model.useCases;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.network.responses.BMGetUserActivityLogResponse;
import com.evbevia.beepme.model.entities.UserActivityLog;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class GetUserActivityLogUseCase extends BaseUseCase {

    public static GetUserActivityLogUseCase create(String networkTag) {
        return new GetUserActivityLogUseCase(networkTag);
    }

    private GetUserActivityLogUseCase(String networkTag) {
        // The tag passed up is the caller's tag with a fixed suffix, so "main" becomes
        // "main.GetUserActivityLogUseCase".
        super(networkTag + ".GetUserActivityLogUseCase");
    }

    /**
     * This method takes offset before limit, while the Retrofit method takes limit before offset,
     * and the call below reorders them: offset 20 with limit 10 sends limit=10&offset=20.
     * EvbeVia.appUser() must be set, because its id is read here.
     */
    public void fetchActivityLog(Retrofit retrofit, final String userId, int offset, int limit, final Callback callback) {
        GetUserActivityLogInterface request = retrofit.create(GetUserActivityLogInterface.class);

        // retry sits between observeOn and subscribeOn here, but it still resubscribes the whole
        // request. onError fires only after three retries, four attempts in all.
        request.getActivityLog(userId, EvbeVia.appUser().getBeepMeId(), limit, offset)
                .observeOn(AndroidSchedulers.mainThread())
                .retry(3L)
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<BMGetUserActivityLogResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "onError: %s", e.getMessage());
                        callback.onError(e);
                    }

                    @Override
                    public void onNext(BMGetUserActivityLogResponse bmGetUserActivityLogResponse) {
                        deliverActivityLog(bmGetUserActivityLogResponse);
                    }

                    public void deliverActivityLog(final BMGetUserActivityLogResponse bmGetUserActivityLogResponse) {
                        Timber.d("success");
                        // nextOffset is passed through exactly as the server sent it; to page on,
                        // a caller hands it back as the offset of its next fetchActivityLog call.
                        callback.onSuccess(
                                UserActivityLog.List.convert(bmGetUserActivityLogResponse.activities),
                                bmGetUserActivityLogResponse.nextOffset
                        );
                    }
                });
    }

    public interface Callback {
        void onSuccess(UserActivityLog.List activities, int nextOffset);
        void onError(Throwable t);
    }

    interface GetUserActivityLogInterface {
        /**
         * The path carries the user whose log is read; my_user_id, limit and offset become query
         * parameters.
         */
        @GET("api/v4/user_activities/{id}")
        Observable<BMGetUserActivityLogResponse> getActivityLog(@Path("id") String userId,
                                                                @Query("my_user_id") String myUserId,
                                                                @Query("limit") int limit,
                                                                @Query("offset") int offset);
    }
}
