/*
 * Requests one page of rated Facebook friends for the app user and passes it to a Callback as a
 * UserRating.List. Partners are excluded from every request, and the caller controls paging
 * through the record count and offset. The request runs on the IO scheduler, is retried on error
 * and delivers results on the Android main thread.
 */
package com.evbevia.beepme.model.useCases;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.network.responses.BMGetFacebookFriendRatingsResponse;
import com.evbevia.beepme.model.entities.UserRating;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Pages through the app user's Facebook friends to rate, each with the ratings they have so far.
 */
public class GetRatedFacebookFriendsUseCase extends BaseUseCase{

    public static GetRatedFacebookFriendsUseCase create(String tag){
        return new GetRatedFacebookFriendsUseCase(tag);
    }

    private GetRatedFacebookFriendsUseCase(String tag) {
        super(tag + ".GetRatedFacebookFriendsUseCase");
    }


    /**
     * numberRecords becomes the limit query parameter and offset is sent as is. For example,
     * numberRecords 20 with offset 40 asks for the third page of twenty.
     */
    public void fetchRatedFriends(Retrofit retrofit, int numberRecords, int offset,  final Callback callback){
        // exclude_partners is fixed to true here, and no parameter can include partners. On error,
        // retry(3) resends the request up to three more times before onFailure runs.
        retrofit.create(GetRatedFacebookFriendsInterface.class)
                .getRatedFriends(EvbeVia.appUser().getBeepMeId(), true, numberRecords, offset)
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
                        handleResponse((BMGetFacebookFriendRatingsResponse)response);
                    }

                    public void handleResponse(BMGetFacebookFriendRatingsResponse response){
                        Timber.d("success", new Object[0]);
                        // Only the users list of the response is passed on, converted in one step.
                        callback.onRatedFriendsLoaded(UserRating.List.convert(response.getUsers()));

                    }

                });

    }

    interface GetRatedFacebookFriendsInterface{
        @GET("api/v4/user/{id}/rated_fb_friends")
        Observable<BMGetFacebookFriendRatingsResponse> getRatedFriends(@Path("id") String id, @Query("exclude_partners") boolean excludePartners, @Query("limit") int numberRecords, @Query("offset") int offset);
    }

    public interface Callback{
        void onRatedFriendsLoaded(UserRating.List ratings);
        void onFailure(Throwable tr);
    }
}
