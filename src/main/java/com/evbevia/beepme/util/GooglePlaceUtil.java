package com.evbevia.beepme.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs Google Maps web API URLs (static maps).
 */
public class GooglePlaceUtil {

    /**
     * Returns path?query&signature=..., the HMAC-SHA1 of "path?query" under the URL-safe base64
     * key, itself URL-safe base64. Callers put it after the scheme and host. A key that is not
     * URL-safe base64 throws IllegalArgumentException; a missing HMAC-SHA1 throws
     * IllegalStateException.
     */
    public static String signUrl(String key, String path, String query) {
        String resource = path + '?' + query;
        byte[] keyBytes = Base64.decode(key, Base64.URL_SAFE);
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(keyBytes, "HmacSHA1"));
            byte[] signature = mac.doFinal(resource.getBytes("UTF-8"));
            return resource + "&signature=" + Base64.encodeToString(signature, Base64.URL_SAFE | Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException | InvalidKeyException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
