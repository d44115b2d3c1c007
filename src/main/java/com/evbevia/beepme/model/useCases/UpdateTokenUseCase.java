/*
 * Sends the current user's social network name and token to the server's token update endpoint,
 * and reports success through a callback. A caller gets an instance from create and then calls
 * updateSocialNetworkToken with a Retrofit instance. The request runs on the io scheduler and its
 * results arrive on the Android main thread. A failed request is resubscribed up to three more
 * times. Errors are only logged, so the callback only ever hears about success.
 */
package com.evbevia.beepme.model.useCases;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.entities.BMSocialNetwork;
import com.evbevia.beepme.data.network.responses.BMSocialNetworkResponse;

import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class UpdateTokenUseCase extends BaseUseCase
{
    public static UpdateTokenUseCase create(String callerTag)
    {
        return new UpdateTokenUseCase(callerTag);
    }

    private UpdateTokenUseCase(String callerTag)
    {
        // The logger tag joins the caller's tag and this class name with a colon, e.g. "Settings"
        // becomes "Settings:UpdateTokenUseCase".
        super(callerTag + ":" + UpdateTokenUseCase.class.getSimpleName());
    }

    public void updateSocialNetworkToken(final Retrofit retrofit, String socialNetwork, final String socialNetworkToken, final Callback callback)
    {
        BMSocialNetwork bmSocialNetwork = new BMSocialNetwork();
        bmSocialNetwork.socialNetwork = socialNetwork;
        bmSocialNetwork.socialNetworkToken = socialNetworkToken;
        // The user attached to the request is read from the app-wide user at call time and
        // converted to its network form, so the token is tied to whichever user is stored at that
        // moment.
        bmSocialNetwork.user =  EvbeVia.appUser().getUser().toBMUser();

        // retry(3L) resubscribes after an error up to three times, so up to four requests are sent
        // before onError fires.
        retrofit.create(UpdateTokenInterface.class)
                .updateToken(bmSocialNetwork)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .retry(3L)
                .subscribe(new Subscriber()
                {
                    @Override
                    public void onCompleted()
                    {

                    }

                    // Reached only after every attempt has failed; the callback is not called
                    // here.
                    @Override
                    public void onError(Throwable e)
                    {
                        Timber.e(e, "onError: %s", e.getMessage());
                    }

                    @Override
                    public void onNext(Object response)
                    {
                        // The subscriber is raw, so each emitted item is cast to the response type
                        // before it is handled.
                        onResponse((BMSocialNetworkResponse) response);
                    }

                    public void onResponse(BMSocialNetworkResponse response)
                    {
                        Timber.d("success", new Object[0]);
                        callback.onTokenUpdated();
                    }
                });
    }

    public interface Callback
    {
        public  void onTokenUpdated();
    }

    interface UpdateTokenInterface
    {
        @POST("api/v4/user/update_token")
        Observable<BMSocialNetworkResponse> updateToken(@Body BMSocialNetwork bmSocialNetwork);
    }
}
