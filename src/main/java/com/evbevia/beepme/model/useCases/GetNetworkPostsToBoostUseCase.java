/*
 * Loads the posts the app user can boost and hands them to a Callback as a Post.List. A caller
 * gets an instance from create, then calls fetchBoostPosts with a Retrofit instance and the id of
 * its latest post. The request runs on the IO scheduler, and both callback methods run on the
 * Android main thread. A failed request is resubscribed before onFailure is reached.
 */
package com.evbevia.beepme.model.useCases;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.network.responses.BMMatchesV4Response;
import com.evbevia.beepme.model.entities.database.Post;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class GetNetworkPostsToBoostUseCase extends BaseUseCase{


    public static GetNetworkPostsToBoostUseCase create(String tag){
        return new GetNetworkPostsToBoostUseCase(tag);
    }

    private GetNetworkPostsToBoostUseCase(String tag) {
        super("GetNetworkPostsToBoostUseCase_" + tag);
    }

    public void fetchBoostPosts(Retrofit retrofit, String latestPostId, final Callback callback){

        // The query carries the app user's id, the latestPostId passed in and a fixed page size of
        // 20. All three are strings because the map is sent whole through @QueryMap.
        Map<String,String> params = new HashMap<>();
        params.put("user_id",EvbeVia.appUser().getBeepMeId());
        params.put("post_id",latestPostId);
        params.put("total","20");


        // The request runs on the IO scheduler and is delivered on the main thread. retry(3)
        // resubscribes up to three times, so one call makes at most four attempts, and only the
        // last error reaches onError.
        retrofit.create(GetNetworkPostsToBoostInterface.class).getLatest(params)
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
                        callback.onFailure(e);
                    }

                    @Override
                    public void onNext(Object response) {
                        // The cast relies on the raw Subscriber only ever receiving the
                        // BMMatchesV4Response that getLatest emits.
                        handleResponse((BMMatchesV4Response)response);
                    }

                    public void handleResponse(BMMatchesV4Response response){
                        Timber.d("success", new Object[0]);
                        // Only the boosted posts in the response are converted and passed on.
                        // onCompleted does nothing, so this is the only success path.
                        callback.onPostsLoaded(Post.List.convert(response.getBoostedPosts()));

                    }

                });
    }


    interface GetNetworkPostsToBoostInterface{
        @GET("api/v4/posts_for_boost")
        Observable<BMMatchesV4Response> getLatest(@QueryMap Map<String,String> params);
    }

    public interface Callback{
        void onPostsLoaded(Post.List posts);
        void onFailure(Throwable tr);

    }

}
