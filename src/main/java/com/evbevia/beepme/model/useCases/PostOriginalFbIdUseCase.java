/*
 * Sends an id for the app user to the server as the o_fb_id query parameter of a POST, without
 * reporting back to the caller. The Retrofit instance is fixed at creation. sendOriginalFbId runs
 * the request on an io thread with up to three retries and only logs the outcome.
 */
package com.evbevia.beepme.model.useCases;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.network.responses.BMResponseStatus;

import retrofit2.Retrofit;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class PostOriginalFbIdUseCase extends BaseUseCase {

    private static final String simpleName = PostOriginalFbIdUseCase.class.getSimpleName();

    public static PostOriginalFbIdUseCase create(String caller , Retrofit retrofit) {
        return new PostOriginalFbIdUseCase(caller , retrofit);
    }

    private PostOriginalFbIdUseCase(String caller , Retrofit retrofit) {
        super(caller + "." + simpleName);
        this.retrofit = retrofit;
    }
    /**
     * Supplied once through create and reused for every send.
     */
    private final Retrofit retrofit;

    /**
     * There is no callback: success only writes a debug log and failure only writes an error log,
     * so callers cannot react to either.
     */
    public void sendOriginalFbId(String OfbId) {

        retrofit.create(DeletePostInterface.class).sendId(EvbeVia.appUser().getBeepMeId() , OfbId)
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
                    }

                    @Override
                    public void onNext(Object o) {
                        onStatus((BMResponseStatus) o);
                    }

                    public void onStatus(BMResponseStatus responseStatus){
                        Timber.d("success");
                    }


                });
    }

    /**
     * Private to this class; only sendOriginalFbId creates it.
     */
    private interface DeletePostInterface {

        @POST("api/v4/user/{user_id}/fb_id")
        Observable<BMResponseStatus> sendId(@Path("user_id") String userId , @Query("o_fb_id") String oFbId);
    }
}
