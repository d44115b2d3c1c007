/*
 * Posts the user's full record to the user endpoint and refreshes the app-wide user from the
 * reply. The Retrofit instance is fixed at create time and kept in a field, so updateUser needs
 * only the user, a locale flag and a callback. The request runs on the io scheduler with results
 * on the Android main thread, is retried up to three times, and ends in onSuccess or onFailure.
 */
package com.evbevia.beepme.model.useCases;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.entities.BMUser;
import com.evbevia.beepme.data.network.responses.BMUserResponse;
import com.evbevia.beepme.model.entities.database.User;

import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class UpdateUserUseCase extends BaseUseCase
{
    /**
     * Set only in create, right after construction; the constructor is private, so every instance
     * gets this field there.
     */
    private Retrofit retrofit;

    private UpdateUserUseCase(String callerTag)
    {
        // e.g. "Main" gives "Main.UpdateUserUseCase".
        super(callerTag+".UpdateUserUseCase");
    }

    public static UpdateUserUseCase create(Retrofit retrofit, String callerTag)
    {
        UpdateUserUseCase updateUserUseCase = new UpdateUserUseCase(callerTag);
        updateUserUseCase.retrofit = retrofit;

        return updateUserUseCase;
    }

    public  void updateUser(User user, boolean updateWithLocale, final Callback callback)
    {
        Timber.i("UPDATING user %s", user.getId());
        BMUser bmUser = user.toBMUser();
        if (!updateWithLocale)
        {
            // With updateWithLocale false, the converted copy carries a null locale, so the locale
            // is kept out of this request.
            bmUser.locale = null;
        }
        retrofit.create(UpdateUserInterface.class)
                .updateInfo(bmUser)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .retry(3L)
                .subscribe(new Subscriber<BMUserResponse>()
                {
                    @Override
                    public void onCompleted()
                    {

                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        Timber.e(e, "onError: %s", e.getMessage());
                        // No error details reach the callback; they are only logged above.
                        callback.onFailure();
                    }

                    @Override
                    public void onNext(BMUserResponse response)
                    {
                        onResponse(response);
                    }

                    public void onResponse(BMUserResponse response)
                    {
                        Timber.d("success", new Object[0]);

                        // A reply without a user or without a user id leaves the stored user
                        // unchanged, yet onSuccess still runs below.
                        if (null != response.getBMUser() && null != response.getBMUser().getId())
                        {
                            EvbeVia.appUser().setUser(User.convert(response.getBMUser()));
                        }

                        callback.onSuccess();
                    }
                });

    }

    public  interface Callback
    {
        void onSuccess();

        void onFailure();
    }

    interface UpdateUserInterface
    {
        @POST("api/v4/user")
        Observable<BMUserResponse> updateInfo(@Body BMUser user);
    }
}
