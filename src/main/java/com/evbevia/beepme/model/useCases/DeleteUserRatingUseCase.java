/*
 * Sends a DELETE to the social ratings endpoint for the current user and a rated user id, and
 * reports the result to a callback. deleteUserRating stores the callback in a field through
 * setCallback, then fires the request. The subscriber reads that field when the result arrives on
 * the main thread. The caller supplies the Retrofit instance on each call.
 */
package com.evbevia.beepme.model.useCases;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.network.responses.BMUserRatings;

import retrofit2.Retrofit;
import retrofit2.http.DELETE;
import retrofit2.http.Path;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class DeleteUserRatingUseCase extends BaseUseCase {

    /**
     * Set on each deleteUserRating call. A later call replaces it, so a result still pending from
     * an earlier call is delivered to the newer callback.
     */
    private Callback callback;

    public interface Callback {
        void onSuccess();

        void onError(Throwable throwable);
    }

    public static DeleteUserRatingUseCase newInstance(final String parentTag) {
        return new DeleteUserRatingUseCase(parentTag);
    }

    /**
     * @param parentTag Parent Use Case Tag
     */
    private DeleteUserRatingUseCase(final String parentTag) {
        super(parentTag + ".DeleteUserRatingUseCase");
    }

    public void deleteUserRating(Retrofit retrofit, final String ratedUserID, final Callback callback) {

        setCallback(callback);
        retrofit.create(DeleteUserRatingInterface.class)
                .deleteUserRating(EvbeVia.appUser().getUser().getId(), ratedUserID)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .retry(3L)
                .subscribe(new Subscriber<BMUserRatings>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(final Throwable e) {
                        Timber.e(e, "onError: %s", e.getMessage());
                        DeleteUserRatingUseCase.this.callback.onError(e);
                    }

                    @Override
                    public void onNext(final BMUserRatings response) {
                        Timber.d("success");
                        DeleteUserRatingUseCase.this.callback.onSuccess();
                    }
                });

    }

    /**
     * Checks for null before storing, so a null callback throws before any request is made.
     */
    private void setCallback(final Callback callback) {
        requireCallback(callback);
        this.callback = callback;
    }

    interface DeleteUserRatingInterface {

        @DELETE("api/v4/user/{my_id}/for/{rated_user_id}/social_ratings/delete_all")
        Observable<BMUserRatings> deleteUserRating(@Path("my_id") String myUserId,
                                                   @Path("rated_user_id") String ratedUserId);

    }
}
