// Stand-in for Twitter Kit's TwitterAuthConfig (com.twitter.sdk.android.core, not served here):
// the consumer key and secret handed to TwitterCore.
package com.twitter.sdk.android.core;

public class TwitterAuthConfig {
    private final String consumerKey;
    private final String consumerSecret;

    public TwitterAuthConfig(String consumerKey, String consumerSecret) {
        this.consumerKey = consumerKey;
        this.consumerSecret = consumerSecret;
    }
}
