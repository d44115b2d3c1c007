/*
 * Submits a coin conversion request for the current app user, bundling the user, the conversion
 * details and a PayPal email into one body, and reports plain success or failure.
 * submitCoinExchange reads the stored user from the app user and converts both entities into their
 * network forms. It then posts to the conversion endpoint on the io scheduler, with results on the
 * Android main thread. The callback may be null, and both result paths check for that.
 */
package com.evbevia.beepme.model.useCases;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.network.requests.bodies.BMCoinExchangeBody;
import com.evbevia.beepme.data.network.responses.BMResponseStatus;
import com.evbevia.beepme.model.entities.database.CoinConversation;
import com.evbevia.beepme.model.entities.database.User;

import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class SubmitCoinExchangeUseCase extends BaseUseCase {
    private static final String TAG = SubmitCoinExchangeUseCase.class.getSimpleName();

    private SubmitCoinExchangeUseCase(String classTag) {
        super(classTag + "." + TAG);
    }

    public static SubmitCoinExchangeUseCase create(String classTag) {
        return new SubmitCoinExchangeUseCase(classTag);
    }

    public void submitCoinExchange(Retrofit retrofit, CoinConversation coinConversation, String payPalEmail, Callback callback) {
        // The service interface is named DeletePostInterface, but its only method posts to the
        // conversion endpoint.
        DeletePostInterface retrofitInterface = retrofit.create(DeletePostInterface.class);

        // The full stored user is needed because the body embeds it through toBMUser, while the
        // path uses only the BeepMe id.
        User user = EvbeVia.appUser().getUser();
        BMCoinExchangeBody exchangeBody = new BMCoinExchangeBody(user.toBMUser(), coinConversation.toBMCoinConversion(), payPalEmail);

        // retry(3L) allows up to four attempts before onError runs.
        retrofitInterface.submitCoinExchange(EvbeVia.appUser().getBeepMeId(), exchangeBody)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).retry(3L).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e, "onError: %s", e.getMessage());
                // With a null callback the call is fire-and-forget: a failure is still logged, but
                // nobody is told.
                if (callback != null) {
                    callback.onError();
                }
            }

            @Override
            public void onNext(Object o) {
                onResponse((BMResponseStatus) o);
            }

            private void onResponse(BMResponseStatus response) {
                Timber.d("success", new Object[0]);
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    private interface DeletePostInterface {
        @POST("api/v4/conversion/user/{user_id}")
        Observable<BMResponseStatus> submitCoinExchange(@Path("user_id") String userId, @Body BMCoinExchangeBody body);
    }

    /**
     * Neither method carries data, so the throwable logged in onError does not reach the caller.
     */
    public interface Callback {
        void onSuccess();
        void onError();
    }


}
