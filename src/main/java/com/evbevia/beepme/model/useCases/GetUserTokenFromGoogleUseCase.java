/*
 * Obtains a Google OAuth token for an account and scope through GoogleAuthUtil and hands it to a
 * callback on the main thread. fetchToken wraps the blocking getToken call in an Observable that
 * runs on a new thread and emits the token once. The Observable is resubscribed up to three times
 * if it fails. The final outcome goes to onSuccess or onError.
 */
package com.evbevia.beepme.model.useCases;

import android.accounts.Account;
import android.content.Context;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;

import java.io.IOException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class GetUserTokenFromGoogleUseCase extends BaseUseCase {

    public static GetUserTokenFromGoogleUseCase create(String networkTag) {
        return new GetUserTokenFromGoogleUseCase(networkTag);
    }

    private GetUserTokenFromGoogleUseCase(String networkTag) {
        super(networkTag + ".GetUserFromGoogleUseCase");
    }

    public void fetchToken(final Context context, final String email, final String scope, final Callback callback) {
        Timber.i("getting token with mail %s", email);
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    // "com.google" is the account type for Google accounts on the device, so the
                    // email has to name a Google account present there.
                    Account account = new Account(email, "com.google");
                    // getToken blocks on account and network work, which is why the Observable
                    // subscribes on a new thread; the scope string is passed through unchanged.
                    String token = GoogleAuthUtil.getToken(context, account, scope);
                    subscriber.onNext(token);
                    subscriber.onCompleted();

                } catch (GoogleAuthException | IOException e) {
                    // Both exception types become onError, which makes retry run getToken again;
                    // the callback sees the error only after four failed attempts.
                    subscriber.onError(e);
                }
            }
        })
        .subscribeOn(Schedulers.newThread())
        .retry(3L)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The error is not logged here; it goes straight to the callback.
                callback.onError(e);
            }

            @Override
            public void onNext(String token) {
                deliverToken(token);
            }

            public void deliverToken(String token) {
                callback.onSuccess(token);
            }
        });
    }

    public interface Callback {
        void onSuccess(String usersGoogleToken);
        void onError(Throwable t);
    }
}
