/*
 * Loads one post by id, asking for its ride requests too, and hands the post plus its converted
 * UserMasterRoute to an MrCallback. Two cases end in the same onInvalidPost callback: a network
 * error left after the retries, and a post whose isValid() is false. Callers therefore cannot tell
 * the two apart. The request runs on the IO scheduler, and the callbacks run on the Android main
 * thread.
 */
package com.evbevia.beepme.model.useCases;

import com.evbevia.beepme.data.entities.BMPost;
import com.evbevia.beepme.data.network.responses.BMPostResponse;
import com.evbevia.beepme.model.entities.database.UserMasterRoute;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class GetPostByIdUseCase extends BaseUseCase{

    private static final String TAG = GetPostByIdUseCase.class.getSimpleName();

    public static GetPostByIdUseCase create(String tag) {
        return new GetPostByIdUseCase(tag);
    }

    private GetPostByIdUseCase(String tag) {
        super(tag + "." + TAG);
    }

    public void fetchPost(Retrofit retrofit, final String postId, final MrCallback callback){
        Timber.i("GET TEMP POST %s", postId);
        // The true argument is sent as load_ride_requests=true. On error, retry(3) resends the
        // request up to three more times.
        retrofit.create(GetPostByIdInterface.class).getPost(postId,true)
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

                        // A request error is reported as an invalid post, and the Throwable is not
                        // passed on.
                        callback.onInvalidPost();
                    }

                    @Override
                    public void onNext(Object response) {
                        handleResponse((BMPostResponse)response);
                    }

                    public void handleResponse(BMPostResponse response){
                        Timber.d("success", new Object[0]);

                        // isValid() on the returned post decides between the two outcomes. The
                        // Exception is created only so Timber logs it with a stack trace, and it
                        // is never thrown.
                        if (!response.getBMPost().isValid()){
                            Exception ex = new Exception("Invalid post");
                            Timber.e(ex, "Invalid post, post %s not exist", postId);
                            callback.onInvalidPost();
                        }

                        else {
                            UserMasterRoute userMasterRoute = UserMasterRoute.convert(response.getBMPost().userMasterRoute);
                            // The users preview string from the post's master route is copied onto
                            // the converted route only when it is non-null. A null preview leaves
                            // whatever convert set.
                            if (response.getBMPost().getMasterRoute().getUsersPreviewAsString() != null) {
                                userMasterRoute.getMasterRoute().setUsersPreview(response.getBMPost().getMasterRoute().getUsersPreviewAsString());
                            }
                            // The raw BMPost is passed on unconverted, alongside the converted
                            // route.
                            callback.onPostLoaded(response.getBMPost(), userMasterRoute);
                        }

                    }

                });

    }

    interface GetPostByIdInterface{
        @GET("api/v4/post/{postId}")
        Observable<BMPostResponse> getPost(@Path("postId") String postId, @Query("load_ride_requests") boolean loadRideRequests);

    }


    public interface MrCallback{
        void onPostLoaded(BMPost post, UserMasterRoute userMasterRoute);
        void onInvalidPost();
    }

}
