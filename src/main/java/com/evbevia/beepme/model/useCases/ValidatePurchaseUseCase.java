/*
 * Submits an in-app billing Purchase to the server for validation and reports the verdict through
 * a callback with three outcomes. submitPurchase wraps the Purchase in a BMValidatePurchase body
 * and POSTs it for the app user's id on an I/O thread. The reply is handled on the main thread. An
 * approved flag of true calls onApproved, and a false or missing flag calls onRejected. A request
 * that still fails after three retries calls onPurchaseError, and the exception itself is not
 * passed on.
 */
package com.evbevia.beepme.model.useCases;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.entities.BMValidatePurchase;
import com.evbevia.beepme.data.network.responses.BMValidatePurchaseResponse;
import com.evbevia.beepme.util.InAppBilling.Purchase;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class ValidatePurchaseUseCase extends BaseUseCase {
    private static final String TAG = ValidatePurchaseUseCase.class.getSimpleName();

    public interface Callback {
        void onApproved();

        void onRejected();

        void onPurchaseError();
    }

    interface ValidatePurchaseInterface {

        @POST("api/v4/google/user/{user_id}/purchase")
        Observable<BMValidatePurchaseResponse> validatePurchase(@Path("user_id") String userId,
                                                                   @Body BMValidatePurchase purchase);

        /**
         * Same endpoint and body as validatePurchase, but returned as a Retrofit Call that the
         * caller must execute or enqueue itself.
         */
        @POST("api/v4/google/user/{user_id}/purchase")
        Call<BMValidatePurchaseResponse> validatePurchaseSync(@Path("user_id") String userId,
                                                                   @Body BMValidatePurchase purchase);
    }

    public static ValidatePurchaseUseCase newInstance(String tag) {
        return new ValidatePurchaseUseCase(tag);
    }

    public ValidatePurchaseUseCase(String tag) {
        // The base tag is the caller's tag, a dot, and this class's simple name, for example
        // Shop.ValidatePurchaseUseCase for the tag Shop.
        super(tag + "." + TAG);
    }

    public void submitPurchase(Retrofit retrofit, Purchase purchase, final Callback callback) {
        final BMValidatePurchase bmValidatePurchase = new BMValidatePurchase(purchase);

        ValidatePurchaseInterface service = retrofit.create(ValidatePurchaseInterface.class);
        service.validatePurchase(EvbeVia.appUser().getBeepMeId(), bmValidatePurchase)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .retry(3L)
                .subscribe(new Subscriber<BMValidatePurchaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "onError: %s", e.getMessage());
                        callback.onPurchaseError();
                    }

                    @Override
                    public void onNext(BMValidatePurchaseResponse resp) {
                        handleResponse(resp);
                    }

                    private void handleResponse(BMValidatePurchaseResponse resp) {

                        // The verdict is read from the BMValidatePurchase inside the server's
                        // response, not from the request object built above.
                        BMValidatePurchase bmValidatePurchase = resp.getBMValidatePurchase();

                        // isApproved is a boxed Boolean, so the null check comes before unboxing.
                        // A missing verdict is treated the same as a rejection.
                        if (bmValidatePurchase.isApproved != null && bmValidatePurchase.isApproved) {
                            callback.onApproved();
                        } else {
                            callback.onRejected();
                        }
                    }
                });
    }
}
