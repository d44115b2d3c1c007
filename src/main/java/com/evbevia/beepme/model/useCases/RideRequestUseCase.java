/*
 * Posts a ride request against one of the two posts that a RideRequest refers to, and hands the
 * converted Post back through Callback. requestRide picks the post id from the current user's
 * role, serialises the request and subscribes on the io scheduler. Results are observed on the
 * Android main thread, and errors are logged and then forwarded to the callback.
 */
package com.evbevia.beepme.model.useCases;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.entities.BMRideRequest;
import com.evbevia.beepme.data.network.responses.BMPostResponse;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.model.entities.database.RideRequest;

import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class RideRequestUseCase extends BaseUseCase  {

    private RideRequestUseCase(String TAG) {
        super(TAG + ".RideRequestUseCase");
    }

    /**
     * Both methods run on the Android main thread, because observeOn comes before subscribe.
     */
    public interface Callback {
        void onSuccess(Post post);
        void onError(Throwable e);
    }

    public static RideRequestUseCase create(String callerTag) {
        return new RideRequestUseCase(callerTag);
    }

    public void requestRide(Retrofit retrofit, RideRequest request, Callback callback) {
        RideRequestInterface retrofitInterface = retrofit.create(RideRequestInterface.class);

        // The driver post id is used when isDriver holds for the app user's BeepMe id, and the
        // rider post id is used in every other case.
        String postId = request.isDriver(EvbeVia.appUser().getBeepMeId()) ? request.getDriverPostId() : request.getRiderPostId();

        // retry(3L) comes after the scheduler operators but still resubscribes the whole request,
        // so a failing call is attempted up to four times before callback.onError runs.
        retrofitInterface.rideRequest(postId, request.toBMRideRequest())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).retry(3L).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e, "onError: %s", e.getMessage());
                callback.onError(e);

            }

            @Override
            public void onNext(Object o) {
                onResponse((BMPostResponse) o);
            }

            private void onResponse(BMPostResponse response) {
                Timber.d("success", new Object[0]);
                // Whatever getBMPost returns is converted, and only the converted Post reaches the
                // callback.
                callback.onSuccess(Post.convert(response.getBMPost()));
            }
        });
    }

    interface RideRequestInterface {
        @POST("api/v4/post/{post_id}/ride_request")
        Observable<BMPostResponse> rideRequest(@Path("post_id") String postId, @Body BMRideRequest request);
    }
}
