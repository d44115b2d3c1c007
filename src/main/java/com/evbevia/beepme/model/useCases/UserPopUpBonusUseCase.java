/*
 * Fetches the signed-in user's pop-up bonus from the server and passes the first one to a callback
 * supplied by the caller. fetchBonus builds a Retrofit service from the nested interface and sends
 * the GET with the app user's id on an I/O thread. Results are delivered on the Android main
 * thread. A failed request is resubscribed up to three more times before onBonusError fires. An
 * empty bonus list is also reported through onBonusError rather than onBonusLoaded.
 */
package com.evbevia.beepme.model.useCases;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.network.responses.BMGetBonusesResponse;
import com.evbevia.beepme.model.entities.UserBonus;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class UserPopUpBonusUseCase extends BaseUseCase {

    interface UserPopUpBonusInterface {
        @GET("api/v4/user/{user_id}/bonus_to_pop")
        Observable<BMGetBonusesResponse> getBonus(@Path("user_id") String userId);
    }

    public interface Callback {
        void onBonusLoaded(UserBonus userBonus);

        void onBonusError(Throwable throwable);
    }

    public static UserPopUpBonusUseCase newInstance(String tag) {
        return new UserPopUpBonusUseCase(tag);
    }

    private UserPopUpBonusUseCase(String tag) {
        // The base class receives the caller's tag behind a fixed prefix, so tag "Home" becomes
        // GetUserBonusUseCase_Home.
        super("GetUserBonusUseCase_" + tag);
    }

    public void fetchBonus(Retrofit retrofit, final Callback callback) {
        UserPopUpBonusUseCase.UserPopUpBonusInterface service = retrofit.create(UserPopUpBonusUseCase.UserPopUpBonusInterface.class);

        service.getBonus(EvbeVia.appUser().getBeepMeId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .retry(3L)
                .subscribe(new Subscriber<BMGetBonusesResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "onError: %s", e.getMessage());
                        callback.onBonusError(e);
                    }

                    @Override
                    public void onNext(BMGetBonusesResponse resp) {
                        handleResponse(resp);
                    }

                    private void handleResponse(BMGetBonusesResponse resp) {
                        Timber.d("success");
                        // getUserPopUpBonuses is called with the argument 1, and only the first
                        // converted bonus is passed on. An empty conversion result becomes an
                        // error, so each response ends in exactly one of the two callbacks.
                        UserBonus.List userBonuses = UserBonus.List.convert(resp.getUserPopUpBonuses(1));
                        if (userBonuses.isEmpty()) {
                            callback.onBonusError(new Exception("UserBonuses response is empty"));
                            return;
                        }
                        callback.onBonusLoaded(userBonuses.get(0));
                    }
                });
    }
}
