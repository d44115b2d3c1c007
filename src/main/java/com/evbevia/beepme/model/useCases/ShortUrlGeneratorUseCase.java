/*
 * Asks the server for short share links and hands the resulting short URL string to Callback. Each
 * of the three public methods builds a BMShortUrl body and posts it to its own endpoint. One is a
 * general generator for arbitrary long URLs, and two are dedicated blog-post and video endpoints
 * that use a fixed campaign label. All three run on the io scheduler, retry up to three times,
 * deliver on the Android main thread and read the short URL from the response's share URL object
 * in the same way.
 */
package com.evbevia.beepme.model.useCases;

import com.evbevia.beepme.data.entities.BMShortUrl;
import com.evbevia.beepme.data.network.responses.BMShortUrlResponse;

import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class ShortUrlGeneratorUseCase extends BaseUseCase {
    private static final String TAG = ShortUrlGeneratorUseCase.class.getSimpleName();

    private ShortUrlGeneratorUseCase(String classTag) {
        super(classTag + "." + TAG);
    }

    public static ShortUrlGeneratorUseCase create(String classTag) {
        return new ShortUrlGeneratorUseCase(classTag);
    }

    /**
     * The body is built from source, campaign, key and the long URL, in that constructor order,
     * and posted to the generic generator endpoint.
     */
    public void generateUrl(Retrofit retrofit, String type, String key, String source, String campaign, String longUrl, Callback callback) {
        Timber.i("generate url");

        ShortUrlGeneratorInterface retrofitInterface = retrofit.create(ShortUrlGeneratorInterface.class);

        // With retry(3L) the request gets up to four attempts before callback.onError fires.
        retrofitInterface.generate(new BMShortUrl(source, campaign, key, longUrl))
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).retry(3L).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e, "onError: %s", e.getMessage());
                callback.onError();
            }

            @Override
            public void onNext(Object o) {
                onResponse((BMShortUrlResponse) o);
            }

            private void onResponse(BMShortUrlResponse response) {
                Timber.d("success", new Object[0]);
                // The short URL is read from the nested share URL object, not from the top level
                // of the response.
                callback.onSuccess(response.getShareUrl().getShortUrl());
            }
        });
    }

    /**
     * Only a campaign label and the key are sent. The key takes the fourth BMShortUrl constructor
     * slot, the one generateUrl fills with the long URL, and the source and key slots stay null.
     */
    public void generateBlogPostUrl(Retrofit retrofit, String key, Callback callback) {
        Timber.d("generate blog post url", new Object[0]);

        ShortUrlGeneratorInterface retrofitInterface = retrofit.create(ShortUrlGeneratorInterface.class);

        // The campaign is fixed as "blog_post_bonus", and the body goes to the blog endpoint
        // instead of the generic generator.
        retrofitInterface.generateBlog(new BMShortUrl(null, "blog_post_bonus", null, key))
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).retry(3L).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e, "onError: %s", e.getMessage());
                callback.onError();
            }

            @Override
            public void onNext(Object o) {
                onResponse((BMShortUrlResponse) o);
            }

            private void onResponse(BMShortUrlResponse response) {
                Timber.d("success", new Object[0]);
                callback.onSuccess(response.getShareUrl().getShortUrl());
            }
        });
    }

    /**
     * Has the same shape as generateBlogPostUrl, but with the "share_video_bonus" campaign and the
     * video endpoint.
     */
    public void generateShareVideoUrl(Retrofit retrofit, String key, Callback callback) {
        Timber.d("generate share video url", new Object[0]);

        ShortUrlGeneratorInterface retrofitInterface = retrofit.create(ShortUrlGeneratorInterface.class);

        // The key again takes the long-URL slot of BMShortUrl, and up to four attempts are made.
        retrofitInterface.generateVideo(new BMShortUrl(null, "share_video_bonus", null, key))
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).retry(3L).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e, "onError: %s", e.getMessage());
                callback.onError();
            }

            @Override
            public void onNext(Object o) {
                onResponse((BMShortUrlResponse) o);
            }

            private void onResponse(BMShortUrlResponse response) {
                Timber.d("success", new Object[0]);
                callback.onSuccess(response.getShareUrl().getShortUrl());
            }
        });
    }

    interface ShortUrlGeneratorInterface {
        @POST("api/v4/url_generator")
        Observable<BMShortUrlResponse> generate(@Body BMShortUrl shortUrl);

        /**
         * Takes the URL, a user value and a deep-link flag as query parameters and returns the
         * same response type as the generators.
         */
        @GET("api/v4/url_decoder")
        Observable<BMShortUrlResponse> decode(@Query("url") String url, @Query("user") String user, @Query("deep_link") boolean isDeep);

        @POST("api/v4/blog_shared_url")
        Observable<BMShortUrlResponse> generateBlog(@Body BMShortUrl url);

        @POST("api/v4/video_shared_url")
        Observable<BMShortUrlResponse> generateVideo(@Body BMShortUrl url);
    }

    /**
     * onSuccess receives the short URL string, and onError carries no cause, so callers only learn
     * that the request failed.
     */
    public interface Callback {
        void onSuccess(String url);
        void onError();
    }
}
