/*
 * Fetches the angel post suggestion tied to one of the current user's posts and gives it to a
 * callback as an AngelPost. fetchPostSuggestion takes the Retrofit instance and the post id on
 * each call. It runs the GET on the IO scheduler with retries and delivers, on the main thread,
 * either the converted post or the final throwable.
 */
package com.evbevia.beepme.model.useCases;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.network.responses.BMAngelPostSuggestionResponse;
import com.evbevia.beepme.model.entities.AngelPost;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class GetAngelPostSuggestionUseCase extends BaseUseCase {

    private static final String TAG = GetAngelPostSuggestionUseCase.class.getSimpleName();


    public static GetAngelPostSuggestionUseCase newInstance(String tag) {
        return new GetAngelPostSuggestionUseCase(tag);
    }

    private GetAngelPostSuggestionUseCase(String tag) {
        // The tag is used unchanged as the base name, with no suffix added, unlike the sibling use
        // cases.
        super(tag);
    }

    public void fetchPostSuggestion(Retrofit retrofit, final String postId, final Callback callback) {
        retrofit.create(GetAngelPostSuggestionInterface.class)
                .getPost(EvbeVia.appUser().getBeepMeId(), postId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .retry(3L)
                .subscribe(new Subscriber<BMAngelPostSuggestionResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable error) {
                        Timber.e(error, "onError: %s", error.getMessage());
                        callback.onError(error);
                    }

                    @Override
                    public void onNext(final BMAngelPostSuggestionResponse response) {
                        Timber.d("success");
                        // Reads the response's angelPost field directly rather than through a
                        // getter.
                        callback.onSuccess(AngelPost.convert(response.angelPost));
                    }
                });
    }

    interface GetAngelPostSuggestionInterface {
        @GET("api/v4/user/{user_id}/post/{post_id}/angel_post")
        Observable<BMAngelPostSuggestionResponse> getPost(@Path("user_id") String userId,
                                                          @Path("post_id") String postId);
    }

    public interface Callback {
        void onSuccess(AngelPost result);
        void onError(Throwable error);
    }
}
