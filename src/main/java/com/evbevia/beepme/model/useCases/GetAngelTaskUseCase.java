/*
 * Fetches the current user's angel task from the server and delivers it as an AngelTask on the
 * main thread. fetchAngelTask takes the Retrofit instance on each call, needs no other input and
 * retries a failed GET. On final failure it calls onFailure without the throwable, so callers
 * cannot tell one error from another.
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

public class GetAngelTaskUseCase extends BaseUseCase {

    public static GetAngelTaskUseCase newInstance(String tag) {
        return new GetAngelTaskUseCase(tag);
    }

    private GetAngelTaskUseCase(String tag) {
        super(tag + ".GetAngelTaskUseCase");
    }

    public void fetchAngelTask(Retrofit retrofit, final Callback callback) {
        retrofit.create(GetAngelTaskInterface.class)
                .getAngelTask(EvbeVia.appUser().getBeepMeId())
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
                        // Only the log keeps the error; the callback gets no detail.
                        callback.onFailure();
                    }

                    @Override
                    public void onNext(final BMAngelTaskResponse response) {
                        Timber.d("success");
                        // The response's task is converted before delivery, so callers never see
                        // the network response type.
                        callback.onSuccess(AngelTask.convert(response.getAngelTask()));
                    }
                });
    }

    interface GetAngelTaskInterface {
        @GET("api/v4/user/{user_id}/angel_task")
        Observable<BMAngelTaskResponse> getAngelTask(@Path("user_id") String userId);
    }

    public interface Callback {
        void onSuccess(AngelTask result);
        void onFailure();

    }
}
