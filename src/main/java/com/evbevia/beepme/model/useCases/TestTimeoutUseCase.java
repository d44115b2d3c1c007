/*
 * Declares a Retrofit endpoint that takes a whole number of seconds in its path, inside a use case
 * whose protected constructor passes a null tag to the base class.
 */
package com.evbevia.beepme.model.useCases;

import com.evbevia.beepme.data.network.responses.BMResponseStatus;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public class TestTimeoutUseCase extends BaseUseCase {
    private static final String TAG = TestTimeoutUseCase.class.getSimpleName();

    protected TestTimeoutUseCase() {
        super(null);
    }

    interface TestTimeoutInterface {
        @GET("api/v4/dev/timeout/{seconds}")
        Observable<BMResponseStatus> send(@Path("seconds") int seconds);
    }
}
