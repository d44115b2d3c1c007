/*
 * Fetches a user's social ratings and delivers them grouped, as a list of Rating.List.
 * fetchRatingsLog requests them by user id on an I/O thread with up to three retries. On the main
 * thread the subscriber converts each BMRating.List group from the response into a Rating.List,
 * keeping the groups and their order, and passes the result to onSuccess. Errors are logged and
 * passed to onError. No app user id is sent.
 */
package com.evbevia.beepme.model.useCases;

import com.evbevia.beepme.data.entities.BMRating;
import com.evbevia.beepme.data.network.responses.BMUserRatingsLogResponse;
import com.evbevia.beepme.model.entities.Rating;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class GetUserRatingsLogUseCase extends BaseUseCase {

    private static final String TAG = GetUserRatingsLogUseCase.class.getSimpleName();

    public static GetUserRatingsLogUseCase create(String networkTag) {
        return new GetUserRatingsLogUseCase(networkTag);
    }

    private GetUserRatingsLogUseCase(String networkTag) {
        // The caller's tag is passed up unchanged.
        super(networkTag);
    }

    public void fetchRatingsLog(Retrofit retrofit, final String userId, final Callback callback) {
        GetUserRatingsLogInterface request = retrofit.create(GetUserRatingsLogInterface.class);

        // The request runs on the I/O scheduler, is resubscribed up to three times on error, and
        // its results are observed on the main thread.
        request.getRatings(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .retry(3L)
                .subscribe(new Subscriber<BMUserRatingsLogResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "onError: %s", e.getMessage());
                        callback.onError(e);
                    }

                    @Override
                    public void onNext(BMUserRatingsLogResponse bmUserRatingsLogResponse) {
                        deliverRatings(bmUserRatingsLogResponse);
                    }

                    public void deliverRatings(final BMUserRatingsLogResponse bmUserRatingsLogResponse) {
                        Timber.d("success");
                        // A new outer list is built for each response; a response holding two
                        // groups yields a list of size 2, with one converted Rating.List per group
                        // in the same order.
                        List<Rating.List> ratings = new ArrayList<>();
                        for (BMRating.List bmRatings : bmUserRatingsLogResponse.getSocialRatings()) {
                            ratings.add(Rating.List.convert(bmRatings));
                        }
                        callback.onSuccess(ratings);

                    }
                });
    }

    public interface Callback {
        void onSuccess(List<Rating.List> ratings);
        void onError(Throwable t);
    }

    interface GetUserRatingsLogInterface {
        /**
         * The relative path is resolved against the base URL, and the user id is its only
         * parameter.
         */
        @GET("api/v4/user/{id}/social_ratings")
        Observable<BMUserRatingsLogResponse> getRatings(@Path("id") String userId);
    }


}
