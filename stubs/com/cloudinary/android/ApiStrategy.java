// Stand-in for cloudinary-android's com.cloudinary.android.ApiStrategy (not served here), the Admin API
// transport that the served cloudinary-core 1.22.0 requires to be present to build a Cloudinary client.
// The app uses only uploads (UploaderStrategy); the Admin API cannot be reached from here.
package com.cloudinary.android;

import com.cloudinary.Api;
import com.cloudinary.api.ApiResponse;
import com.cloudinary.strategies.AbstractApiStrategy;

import java.util.Map;

public class ApiStrategy extends AbstractApiStrategy {
    @Override
    public ApiResponse callApi(Api.HttpMethod method, Iterable<String> uri, Map<String, ? extends Object> params, Map options) throws Exception {
        throw new UnsupportedOperationException("The Cloudinary Admin API is not available here (" + method + " " + uri + ")");
    }
}
