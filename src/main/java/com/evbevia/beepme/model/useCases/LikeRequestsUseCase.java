/*
 * Sends a like or an unlike for a post and, on success, updates the caller's PostLike. sendLike
 * converts the PostLike once and picks the endpoint from the converted isLiked flag. The
 * subscriber later reuses that same BMPostLike to update the original object before calling
 * onLikeSent. Errors are only logged, because the Callback has no failure method.
 */
package com.evbevia.beepme.model.useCases;

import com.evbevia.beepme.data.entities.BMPostLike;
import com.evbevia.beepme.data.network.responses.BMPostLikeResponse;
import com.evbevia.beepme.model.entities.database.PostLike;

import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class LikeRequestsUseCase extends BaseUseCase {

//////////////////////////////////////////////////////////////////////////////////////////// CALLBACK

    public interface Callback {
        /**
         * Receives the very object passed to sendLike, after it has been updated.
         */
        void onLikeSent(PostLike postLike);
    }

/////////////////////////////////////////////////////////////////////////////////////////////// API

    private Retrofit retrofit;

//////////////////////////////////////////////////////////////////////////////////////// CONSTRUCTORS

    public static LikeRequestsUseCase create(Retrofit retrofit, String fromLocation) {
        LikeRequestsUseCase usecase = new LikeRequestsUseCase(fromLocation);

        usecase.retrofit = retrofit;

        return usecase;
    }

    private LikeRequestsUseCase(String fromLocation) {
        super(fromLocation + ".LikeRequestsUseCase");
    }

/////////////////////////////////////////////////////////////////////////// SENDING POST REQUESTS

    public void sendLike(final PostLike postLike, final Callback callback) {
        // The log reads postLike.isLike(), while the endpoint choice below reads the converted
        // flag.
        Timber.i("Send post %s", postLike.isLike() ? "LIKE" : "UNLIKE");

        // Kept final so the subscriber can reuse this exact request object when the reply arrives.
        final BMPostLike bmPostLike = postLike.toBMPostLike();

        Observable<BMPostLikeResponse> response;

        // true selects the like endpoint, and false selects unlike.
        if (bmPostLike.isLiked) {
            response = retrofit.create(LikeRequestsInterface.class).like(bmPostLike);
        } else {
            response = retrofit.create(LikeRequestsInterface.class).unlike(bmPostLike);
        }

        response.observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .retry(3L)
            .subscribe(new Subscriber<BMPostLikeResponse>() {

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // Nothing is reported to the caller, so on failure onLikeSent never runs and
                    // postLike is left unchanged.
                    Timber.e(e, "onError: %s", e.getMessage());
                }

                @Override
                public void onNext(BMPostLikeResponse bmCheckInResponse) {
                    handleResponse(bmCheckInResponse);
                }

                private void handleResponse(BMPostLikeResponse response) {
                    Timber.d("success");

                    // postLike is updated from the request object that was sent, not from the
                    // response, whose contents are not read.
                    PostLike.convert(bmPostLike, postLike);

                    callback.onLikeSent(postLike);
                }

            });
    }

/////////////////////////////////////////////////////////////////////////////// RETROFIT INTERFACE

    interface LikeRequestsInterface {
        @POST("api/v4/post/like")
        Observable<BMPostLikeResponse> like(@Body BMPostLike bmPostLike);

        /**
         * Both endpoints take the same body; only the path tells the server which action to apply.
         */
        @POST("api/v4/post/unlike")
        Observable<BMPostLikeResponse> unlike(@Body BMPostLike bmPostLike);
    }

}
