/*
 * Asks the server to delete the current user's account and reports the outcome to a callback on
 * the main thread. The Retrofit instance is kept from construction. deleteAccount checks the
 * callback and posts to the delete endpoint with the user's id. It retries on failure before
 * passing the throwable on.
 */
package com.evbevia.beepme.model.useCases;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.network.responses.BMUserResponse;

import retrofit2.Retrofit;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class DeleteAccountUseCase extends BaseUseCase {

    private Retrofit retrofit;

    public static DeleteAccountUseCase newInstance(String tag, Retrofit retrofit) {
        return new DeleteAccountUseCase(tag, retrofit);
    }

    public DeleteAccountUseCase(String tag, Retrofit retrofit) {
        // The tag is appended directly, with no separator after the prefix.
        super("DeleteAccountUseCase" + tag);
        this.retrofit = retrofit;
    }

    public void deleteAccount(final Callback callback) {

        requireCallback(callback);

        retrofit.create(DeleteAccountInterface.class)
                .deleteAccount(EvbeVia.appUser().getBeepMeId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .retry(3L)
                .subscribe(new Subscriber<BMUserResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(final Throwable e) {
                        Timber.e(e, "onError: %s", e.getMessage());
                        callback.onError(e);
                    }

                    @Override
                    public void onNext(final BMUserResponse response) {
                        Timber.d("success");
                        // The response body is not read; any emitted item counts as success.
                        callback.onSuccess();
                    }
                });

    }

    interface DeleteAccountInterface {
        @POST("api/v4/delete/user/{user_id}")
        Observable<BMUserResponse> deleteAccount(@Path("user_id") String userId);
    }

    public interface Callback {
        void onSuccess();
        void onError(Throwable throwable);
    }
}
