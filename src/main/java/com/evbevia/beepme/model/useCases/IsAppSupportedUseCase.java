/*
 * Asks the server whether this app build is still supported and reports one of three outcomes on
 * the main thread. checkSupport sends a fixed version code in the path. If the response says an
 * update is needed, onUpdateCheckResult gets the isAppSupported() flag. Otherwise onAppUpToDate
 * runs. An error that remains after the retries goes to onCheckFailure.
 */
package com.evbevia.beepme.model.useCases;

import com.evbevia.beepme.data.network.responses.IsAppSupportedResponse;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class IsAppSupportedUseCase extends BaseUseCase {

//////////////////////////////////////////////////////////////////////////////////////////// CALLBACK

    public interface Callback {
        /**
         * Runs only when shouldUpdate() is true; isSupported is the reply's isAppSupported()
         * value.
         */
        void onUpdateCheckResult(boolean isSupported);

        void onCheckFailure();

        void onAppUpToDate();
    }

/////////////////////////////////////////////////////////////////////////////////////////////// API

    private Retrofit retrofit;

//////////////////////////////////////////////////////////////////////////////////////// CONSTRUCTORS

    public static IsAppSupportedUseCase create(Retrofit retrofit, String fromLocation) {
        IsAppSupportedUseCase usecase = new IsAppSupportedUseCase(fromLocation);

        usecase.retrofit = retrofit;

        return usecase;
    }

    private IsAppSupportedUseCase(String fromLocation) {
        // Unlike the other use cases, the tag is the caller's location alone, with no class name
        // added.
        super(fromLocation);
    }

////////////////////////////////////////////////////////////////////////////////// SUPPORT CHECKING

    public void checkSupport(final Callback callback) {
        // The version code sent is the literal in this call, not read from the build, so it has to
        // be changed here to report a different build.
        retrofit.create(IsAppSupportedInterface.class)
            .isAppSupported(230)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .retry(3L)
            .subscribe(new Subscriber<IsAppSupportedResponse>() {

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    Timber.e(e, "onError: %s", e.getMessage());

                    callback.onCheckFailure();
                }

                @Override
                public void onNext(IsAppSupportedResponse isAppSupportedResponse) {
                    handleResponse(isAppSupportedResponse);
                }

                private void handleResponse(IsAppSupportedResponse isAppSupportedResponse) {
                    Timber.d("success");

                    // shouldUpdate() decides the branch first; isAppSupported() is read only on
                    // the update path.
                    if (isAppSupportedResponse.shouldUpdate()) {
                        callback.onUpdateCheckResult(isAppSupportedResponse.isAppSupported());
                    } else {
                        callback.onAppUpToDate();
                    }
                }

            });
    }

/////////////////////////////////////////////////////////////////////////////// RETROFIT INTERFACE

    interface IsAppSupportedInterface {
        /**
         * Leading slash, so the path starts at the host root; the int is written into the path as
         * a decimal segment.
         */
        @GET("/api/v4/version/{version_code}")
        Observable<IsAppSupportedResponse> isAppSupported(@Path("version_code") int versionCode);

    }

}
