// Stand-in for Twitter Kit's Result (com.twitter.sdk.android.core, not served here): the data a
// Callback's success receives, with the HTTP response it came in (null when none).
package com.twitter.sdk.android.core;

import retrofit2.Response;

public class Result<T> {
    public final T data;
    public final Response response;

    public Result(T data, Response response) {
        this.data = data;
        this.response = response;
    }
}
