/*
 * Reads and updates the current user's bonuses on the server, using a Retrofit instance fixed at
 * construction. fetchBonuses asks for the app user's bonuses filtered by a source tag, then
 * converts and sorts them and hands the list to Callback. updateBonus marks the bonus done locally
 * with the Once library, then posts it with a tag and a note and answers through UpdateCallback.
 * Both requests run on the io scheduler with results on the Android main thread, are retried up to
 * three times, and pass the final error to onFailure.
 */
package com.evbevia.beepme.model.useCases;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.network.requests.bodies.BMUpdateUserBonusBody;
import com.evbevia.beepme.data.network.responses.BMGetBonusesResponse;
import com.evbevia.beepme.data.network.responses.BMUpdateBonusesResponse;
import com.evbevia.beepme.model.entities.UserBonus;

import jonathanfinerty.once.Once;

import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class UserBonusesUseCase extends BaseUseCase
{
    /**
     * Shared by both requests; it is final, so an instance always talks to the service it was
     * built with.
     */
    private final Retrofit retrofit;

    public UserBonusesUseCase(Retrofit retrofit, String loggerTag)
    {
        // The prefix is a fixed literal, e.g. loggerTag "Home" gives "GetUserBonusesUseCase_Home".
        super("GetUserBonusesUseCase_" + loggerTag);
        this.retrofit = retrofit;
    }

    public static UserBonusesUseCase create(Retrofit retrofit, String loggerTag) {
        return new UserBonusesUseCase(retrofit, loggerTag);
    }

    public void fetchBonuses(final String tag,
                             final Callback callback)
    {
        requireCallback(callback);
        // tag is sent as the source query parameter; the user id in the path comes from the
        // app-wide user at call time.
        retrofit
                .create(GetUserBonusInterface.class)
                .getBonus(EvbeVia.appUser().getBeepMeId(), tag)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .retry(3L)
                .subscribe(new Subscriber()
                {
                    @Override
                    public void onCompleted()
                    {

                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        Timber.e(e, "onError: %s", e.getMessage());
                        callback.onFailure(e);
                    }

                    @Override
                    public void onNext(Object response)
                    {
                        // The raw subscriber receives Object, so the item is cast to the fetch
                        // response type.
                        onResponse((BMGetBonusesResponse) response);
                    }
                    public void onResponse(BMGetBonusesResponse response)
                    {
                        // The list comes from the response's getUserBonuses(230) and is converted
                        // into the app-side UserBonus list.
                        UserBonus.List userBonuses
                                = UserBonus.List.convert(response.getUserBonuses(230));

                        // The list is sorted with sortByOrder before delivery, so callers get it
                        // in that order rather than in server order.
                        userBonuses.sortByOrder();

                        callback.onSuccess(userBonuses);
                    }
                });
    }
    public void updateBonus(UserBonus userBonus,
                             String bonusTag,
                             String note,
                             final UpdateCallback callback)
    {
        requireCallback(callback);
        // The bonus name is marked done in Once before the request is sent, so it stays marked
        // even when every attempt fails.
        Once.markDone(userBonus.getName());
        // The body bundles the app user's BeepMe id, the bonus tag, the bonus in network form and
        // the note.
        retrofit
                .create(GetUserBonusInterface.class)
                .updateBonus(new BMUpdateUserBonusBody(EvbeVia.appUser().getBeepMeId(),bonusTag, userBonus.toBMUserBonus(), note))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .retry(3L)
                .subscribe(new Subscriber()
                {
                    @Override
                    public void onCompleted()
                    {

                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        Timber.e(e, "onError: %s", e.getMessage());
                        callback.onFailure(e);
                    }

                    @Override
                    public void onNext(Object response)
                    {
                        // The response is cast and then used only for logging; any parsed reply
                        // counts as success.
                        onResponse((BMUpdateBonusesResponse) response);

                    }
                    public void onResponse(BMUpdateBonusesResponse response)
                    {
                        Timber.i("UpdateUserBonusesUseCase Success");
                        callback.onSuccess();
                    }
                });
    }

    public interface Callback
    {
        void onSuccess(UserBonus.List userBonuses);
        void onFailure(Throwable error);
    }

    public interface UpdateCallback
    {
        void onSuccess();
        void onFailure(Throwable error);
    }


    /**
     * Declares both endpoints: a GET of the user's bonuses filtered by the source query, and a
     * POST of a bonus update body.
     */
    public interface GetUserBonusInterface {
        @GET("api/v4/user/{user_id}/bonuses")
        Observable<BMGetBonusesResponse> getBonus(@Path("user_id") String userId,
                                                  @Query("source") String source);
        @POST ("api/v4/bonus")
        Observable<BMUpdateBonusesResponse> updateBonus(@Body BMUpdateUserBonusBody updateBonusRequest);
    }
}
