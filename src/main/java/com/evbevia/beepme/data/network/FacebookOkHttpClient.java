package com.evbevia.beepme.data.network;

import com.evbevia.beepme.util.FacebookUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The HTTP client for m.facebook.com: every request carries the Facebook session cookies the app's
 * web views hold (FacebookUtil.getFacebookCookies), so pages load as the signed-in user.
 */
public class FacebookOkHttpClient {

    public OkHttpClient getOkClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        String cookies = FacebookUtil.getFacebookCookies();
                        if (cookies != null) {
                            request = request.newBuilder().header("Cookie", cookies).build();
                        }
                        return chain.proceed(request);
                    }
                })
                .build();
    }
}
