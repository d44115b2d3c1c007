/*
 * Fetches the match data for one angel task of the current user and delivers it as an AngelTask on
 * the main thread. fetchMatches takes the Retrofit instance and the task id on each call and
 * retries a failed GET. Any final error reaches the callback as onFailure, with no throwable.
 */
package com.evbevia.beepme.model.useCases;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.network.responses.BMAngelTaskResponse;
import com.evbevia.beepme.model.entities.AngelTask;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class GetAngelMatchesUseCase extends BaseUseCase {

    public static GetAngelMatchesUseCase newInstance(String tag) {
        return new GetAngelMatchesUseCase(tag);
    }

    private GetAngelMatchesUseCase(String tag) {
        super(tag + ".GetAngelMatchesUseCase");
    }

    public void fetchMatches(Retrofit retrofit, String taskId, final Callback callback) {
        retrofit.create(GetAngelMatchesInterface.class)
                .getMatches(EvbeVia.appUser().getBeepMeId(), taskId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .retry(3L)
                .subscribe(new Subscriber<BMAngelTaskResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable error) {
                        Timber.e(error, "onError: %s", error.getMessage());
                        callback.onFailure();
                    }

                    @Override
                    public void onNext(final BMAngelTaskResponse response) {
                        Timber.d("success");
                        // The response's angel task goes through the same AngelTask.convert used
                        // by GetAngelTaskUseCase, so both callbacks receive the same type.
                        callback.onSuccess(AngelTask.convert(response.getAngelTask()));
                    }
                });
    }


    interface GetAngelMatchesInterface {
        @GET("api/v4/user/{user_id}/angel_task/{task_id}/matches")
        Observable<BMAngelTaskResponse> getMatches(@Path("user_id") String userId,
                                                   @Path("task_id") String taskId);
    }

    public interface Callback {
        void onSuccess(AngelTask task);
        void onFailure();

    }
}
