/*
 * Sends the user's record to the phone endpoint, marked as verified through a query flag, and
 * hands back any bonus the server grants. The locale can be stripped before sending. If the
 * response carries a user with an id, that user replaces the app-wide user before the callback
 * receives the converted bonus. Errors that remain after three retries go to onUpdateFailure. The
 * request runs on the io scheduler with results on the Android main thread.
 */
package com.evbevia.beepme.model.useCases;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.entities.BMUser;
import com.evbevia.beepme.data.network.responses.BMUpdatePhoneResponse;
import com.evbevia.beepme.model.entities.UserBonus;
import com.evbevia.beepme.model.entities.database.User;

import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class UpdateUserPhoneUseCase extends BaseUseCase
{

    private UpdateUserPhoneUseCase(String callerTag)
    {
        // The suffix is a literal, e.g. "Profile" gives "Profile.UpdateUserPhoneUseCase".
        super(callerTag + ".UpdateUserPhoneUseCase");
    }

    public static UpdateUserPhoneUseCase create(String callerTag)
    {
        return new UpdateUserPhoneUseCase(callerTag);
    }

    public  void updateUserPhone(Retrofit retrofit, User user, boolean updateWithLocale, final Callback callback)
    {
        Timber.i("UPDATING user %s phone number", user.getId());

        // The whole user is converted and sent, not only the phone number.
        BMUser bmUser = user.toBMUser();
        if (!updateWithLocale)
        {
            // When updateWithLocale is false, the locale is cleared on the converted copy only, so
            // the caller's User keeps its own locale.
            bmUser.locale = null;
        }
        retrofit.create(UpdateUserPhoneInterface.class)
                .updatePhone(bmUser)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .retry(3L)
                .subscribe(new Subscriber<BMUpdatePhoneResponse>()
                {
                    @Override
                    public void onCompleted()
                    {

                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        Timber.e(e, "onError: %s", e.getMessage());
                        callback.onUpdateFailure(e);
                    }

                    @Override
                    public void onNext(BMUpdatePhoneResponse response)
                    {
                        onResponse(response);
                    }

                    public void onResponse(BMUpdatePhoneResponse response)
                    {
                        Timber.d("success", new Object[0]);

                        // A user without an id is treated as empty and the stored user is left as
                        // is; both checks on getBMUser must pass before the stored user is
                        // replaced.
                        if (null != response.getBMUser() && null != response.getBMUser().getId())
                        {
                            EvbeVia.appUser().setUser(User.convert(response.getBMUser()));
                        }

                        // The bonus is converted and passed on whether or not the stored user was
                        // replaced.
                        callback.onUpdateSucceed(UserBonus.convert(response.getBMUserBonus()));
                    }
                });
    }

    public  interface Callback
    {
        void onUpdateSucceed(UserBonus bonus);
        void onUpdateFailure(Throwable throwable);
    }

    interface UpdateUserPhoneInterface
    {
        /**
         * The query string is part of the fixed path, so every request sends
         * is_phone_verified=true.
         */
        @POST("/api/v4/user/phone" + "?is_phone_verified=true")
        Observable<BMUpdatePhoneResponse> updatePhone(@Body BMUser bmUser);
    }


}
