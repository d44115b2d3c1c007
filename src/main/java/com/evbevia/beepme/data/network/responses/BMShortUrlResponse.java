/*
 * Wraps the url object as a BMShortUrl; getShareUrl returns that field directly, so a missing url
 * key yields null.
 */
package com.evbevia.beepme.data.network.responses;

import com.evbevia.beepme.data.entities.BMShortUrl;
import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BMShortUrlResponse implements Serializable {

    @BeepMeField
    @SerializedName("url")
    public BMShortUrl mBMShortUrl;

    public BMShortUrl getShareUrl() {
        return mBMShortUrl;
    }
}
