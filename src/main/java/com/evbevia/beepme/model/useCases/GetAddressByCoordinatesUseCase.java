/*
 * Resolves a latitude and longitude to a single Address and hands it to a callback on the main
 * thread. fetchAddress wraps the blocking Geocoder call in an Observable that runs on a new
 * thread. It turns an empty result into an error and retries before reporting failure. No result
 * is cached, so each call repeats the lookup.
 */
package com.evbevia.beepme.model.useCases;

import android.location.Address;
import android.location.Geocoder;

import com.evbevia.beepme.app.AppLocale;
import com.facebook.FacebookSdk;

import java.io.IOException;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Looks up the address at the given coordinates with the Geocoder
 */
public class GetAddressByCoordinatesUseCase extends BaseUseCase {

    public static GetAddressByCoordinatesUseCase newInstance(final String parentTag) {
        return new GetAddressByCoordinatesUseCase(parentTag);
    }

    /**
     * @param parentTag Parent Use Case Tag
     */
    private GetAddressByCoordinatesUseCase(final String parentTag) {
        super(parentTag + ".UpdateUserUseCase");
    }

    public void fetchAddress(final double latitude, final double longitude,
                             final Callback callback) {
        Timber.i("getting address file %f/%f", latitude, longitude);

        Observable.create(
                new Observable.OnSubscribe<Address>() {
                    @Override
                    public void call(Subscriber<? super Address> subscriber) {
                        // A new Geocoder is made on every subscription, using the application
                        // context from the Facebook SDK and the locale from
                        // AppLocale.getBeepMeLocale().
                        Geocoder geocoder = new Geocoder(FacebookSdk.getApplicationContext(),
                                AppLocale.getBeepMeLocale().getLocale());
                        List<Address> addresses;
                        try {
                            // Asks for at most one result; getFromLocation throws IOException when
                            // the lookup fails.
                            addresses = geocoder.getFromLocation(latitude, longitude, 1);
                            // If the result is null or empty, onError is emitted so the callback
                            // still gets called.
                            if (addresses != null && addresses.size() > 0) {
                                subscriber.onNext(addresses.get(0));
                                subscriber.onCompleted();
                            } else {
                                subscriber.onError(new IOException("No address found"));
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            subscriber.onError(e);
                        }
                    }
                }
        )
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(3L)
                .subscribe(new Subscriber<Address>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, e.getMessage());
                        callback.onError(e);

                    }

                    @Override
                    public void onNext(Address address) {
                        deliverAddress(address);
                    }

                    public void deliverAddress(Address address) {
                        callback.onAddressFound(address);
                    }
                });

    }



    public interface Callback {
        void onAddressFound(Address address);
        void onError(Throwable throwable);
    }
}
