package com.evbevia.beepme.model.useCases;

import com.evbevia.beepme.data.network.responses.BMFbFirstDegreeResponse;
import com.evbevia.beepme.model.entities.FbFirstDegree;
import com.facebook.AccessToken;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Loads the signed-in Facebook user's first-degree friends from the Facebook mobile site, the
 * people an app request (invitation) can be sent to, and stores them.
 */
public class GetFacebookAppRequestUseCase extends BaseUseCase {

    public static GetFacebookAppRequestUseCase create(String caller) {
        return new GetFacebookAppRequestUseCase(caller);
    }

    private GetFacebookAppRequestUseCase(String caller) {
        super(caller);
    }

    /**
     * retrofit must be built by FacebookMobileRetrofitClientBuilder. Without a Facebook session
     * there is no viewer to ask for, and the callback fails at once. The friends are saved before
     * onSuccess, so callers can read them back with FbFirstDegree.getAll().
     */
    public void loadAppRequests(Retrofit retrofit, final FirstDegreeCallback callback) {
        requireCallback(callback);
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken == null) {
            callback.onFailure(new IllegalStateException("no facebook session"));
            return;
        }

        retrofit.create(GetFacebookAppRequestInterface.class)
                .getFirstDegree(accessToken.getUserId(), "user", 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .retry(3L)
                .subscribe(new Subscriber<BMFbFirstDegreeResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "onError: %s", e.getMessage());
                        callback.onFailure(e);
                    }

                    @Override
                    public void onNext(BMFbFirstDegreeResponse response) {
                        FbFirstDegree.List firstDegrees = FbFirstDegree.List.convert(response.getBMFbFirstDegrees());
                        Timber.d("success - %d first degree friends", firstDegrees.size());
                        firstDegrees.saveSync();
                        callback.onSuccess(firstDegrees);
                    }
                });
    }

    public interface FirstDegreeCallback {
        void onSuccess(FbFirstDegree.List firstDegrees);
        void onFailure(Throwable t);
    }

    interface GetFacebookAppRequestInterface {
        @GET("ajax/typeahead/first_degree.php")
        Observable<BMFbFirstDegreeResponse> getFirstDegree(@Query("viewer") String viewerId,
                                                           @Query("filter[]") String filter,
                                                           @Query("__a") int ajax);
    }
}
