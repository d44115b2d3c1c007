// Stand-in for Twitter Kit's TwitterCore (com.twitter.sdk.android.core, not served here; no Twitter
// service on this machine): a Fabric kit holding its auth config.
package com.twitter.sdk.android.core;

import io.fabric.sdk.android.Kit;

public class TwitterCore extends Kit {
    private final TwitterAuthConfig authConfig;

    public TwitterCore(TwitterAuthConfig authConfig) {
        this.authConfig = authConfig;
    }
}
