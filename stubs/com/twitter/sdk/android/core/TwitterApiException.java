// Stand-in for Twitter Kit's TwitterApiException (com.twitter.sdk.android.core, not served here):
// describes an unsuccessful HTTP response by its status code and message.
package com.twitter.sdk.android.core;

import retrofit2.Response;

public class TwitterApiException extends TwitterException {

    public TwitterApiException(Response response) {
        super("HTTP request failed, Status: " + response.code() + " " + response.message());
    }
}
