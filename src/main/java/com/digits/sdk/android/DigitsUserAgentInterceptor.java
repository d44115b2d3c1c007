/*
 * An OkHttp interceptor that sets the user-agent header on each outgoing request to the
 * DigitsUserAgent string.
 */
package com.digits.sdk.android;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Add User-Agent header to request.
 */
class DigitsUserAgentInterceptor implements Interceptor {

    private final DigitsUserAgent userAgent;

    public DigitsUserAgentInterceptor(DigitsUserAgent userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        final Request original = chain.request();
        final Request request =
                original.newBuilder().header("user-agent", userAgent.toString()).build();
        return chain.proceed(request);
    }
}
