/*
 * Fetches the partner requests for the app user and converts them into a PartnerRequest.List for
 * the caller. fetchPartnerRequests issues a GET on an io thread with up to three retries and
 * handles the reply on the main thread. A missing body or a missing partner list counts as a
 * failure.
 */
package com.evbevia.beepme.model.useCases;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.network.responses.BMPartnerRequestResponse;
import com.evbevia.beepme.model.entities.database.PartnerRequest;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class PartnersRequestsUseCase extends BaseUseCase {

    public static PartnersRequestsUseCase create(String caller) {
        return new PartnersRequestsUseCase(caller);
    }

    private PartnersRequestsUseCase(String caller) {
        super(caller);
    }

    public void fetchPartnerRequests(Retrofit retrofit, final Callback callback) {
        // retry(3L) allows up to four attempts, and only the final error reaches onError.
        retrofit.create(PartnersRequestsInterface.class).getPartnerRequests(EvbeVia.appUser().getBeepMeId()).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .retry(3L)
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "onError: %s", e.getMessage());
                        callback.onFailure();
                    }

                    @Override
                    public void onNext(Object o) {
                        onResponse((BMPartnerRequestResponse) o);
                    }

                    public void onResponse(BMPartnerRequestResponse response){
                        Timber.d("success");
                        // A reply that parsed but carries no partner list is handled like a
                        // network failure. In both cases the caller gets onFailure with no error
                        // object.
                        if (response != null && response.getPartners() != null) {
                            callback.onSuccess(PartnerRequest.List.convert(response.getPartners()));
                        } else {
                            // The exception is built only so the log carries a stack trace; it is
                            // never thrown.
                            Timber.e(new Exception("Server error: couldn't get partners request"),
                                    "onError: Server error: couldn't get partners request");

                            callback.onFailure();
                        }
                    }

                });
    }

    interface PartnersRequestsInterface {
        @GET("api/v4/user/{userId}/partners/requests")
        Observable<BMPartnerRequestResponse> getPartnerRequests(@Path("userId") String userId);
    }

    public interface Callback {
        void onSuccess(PartnerRequest.List result);
        void onFailure();
    }
}
