/*
 * Loads the current user's community leader lists from the server and hands them to a callback.
 * The caller passes the Retrofit instance on each fetchCommunityLeaders call, since none is
 * stored. The single response holds three lists, which are converted into UserCommunityLeader
 * lists and delivered together on the main thread. Failures are retried and then passed on as the
 * throwable.
 */
package com.evbevia.beepme.model.useCases;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.network.responses.BMGetCommunityLeadersResponse;
import com.evbevia.beepme.model.entities.UserCommunityLeader;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class CommunityLeadersUseCase extends BaseUseCase {

    public static CommunityLeadersUseCase newInstance(String tag) {
        return new CommunityLeadersUseCase(tag);
    }

    public CommunityLeadersUseCase(String tag) {
        // Unlike the other use cases here, the name joins a fixed prefix and the tag with an
        // underscore.
        super("GetCommunityLeadersUseCase_" + tag);
    }

    public void fetchCommunityLeaders(Retrofit retrofit, final Callback callback) {
        requireCallback(callback);
        retrofit.create(GetCommunityLeadersInterface.class)
                .getCommunityLeaders(EvbeVia.appUser().getBeepMeId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .retry(3L)
                .subscribe(new Subscriber<BMGetCommunityLeadersResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable error) {
                        Timber.e(error, "onError: %s", error.getMessage());
                        callback.onError(error);
                    }

                    @Override
                    public void onNext(final BMGetCommunityLeadersResponse response) {
                        // Arguments follow the callback's order: friends leaders, all-users
                        // leaders, then recent activities, each converted separately.
                        callback.onLeadersLoaded(
                                UserCommunityLeader.List.convert(response.getFriendsLeaders()),
                                UserCommunityLeader.List.convert(response.getAllUsersLeaders()),
                                UserCommunityLeader.List.convert(response.getRecentActivities())
                        );
                    }
                });
    }


    public interface GetCommunityLeadersInterface {
        @GET("api/v4/user/{user_id}/community_leaders")
        Observable<BMGetCommunityLeadersResponse> getCommunityLeaders(@Path("user_id") String userId);
    }

    public interface Callback {
        void onLeadersLoaded(UserCommunityLeader.List friends,
                             UserCommunityLeader.List all,
                             UserCommunityLeader.List recent);

        void onError(Throwable throwable);
    }
}
