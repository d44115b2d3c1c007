/*
 * Deletes a post: locally when it was never sent to the server, and otherwise through the server's
 * DELETE endpoint. For a new post the callback runs at once on the caller's thread. For other
 * posts the request runs on the IO scheduler and is retried. The callback then gets, on the main
 * thread, either the post converted from the response or onFailure with no error detail.
 */
package com.evbevia.beepme.model.useCases;

import com.evbevia.beepme.data.network.responses.BMSaveUpdatePostResponse;
import com.evbevia.beepme.model.entities.database.Post;

import retrofit2.Retrofit;
import retrofit2.http.DELETE;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class DeletePostUseCase extends BaseUseCase {

    private static final String TAG = DeletePostUseCase.class.getSimpleName();

    private final Retrofit retrofit;


    public static DeletePostUseCase newInstance(String tag, Retrofit retrofit) {
        return new DeletePostUseCase(tag, retrofit);
    }

    public DeletePostUseCase(String tag, Retrofit retrofit) {
        super(tag + "." + TAG);
        this.retrofit = retrofit;
    }

    public void deletePost(Post post, final Callback callback) {
        Timber.i("Delete %s Post To SERVER  %s", post.isRecurring() ? "RECURRING" : "ONE-TIME", post);
        requireCallback(callback);

        // new posts don't need to come to the server
        if (post.isNew()) {
            post.deletePost();
            // Returns without touching the network, and the callback gets the same Post instance
            // it was given.
            callback.onSuccess(post);
            return;
        }

        retrofit.create(DeletePostInterface.class)
                .deletePost(post.getId(), false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .retry(3L)
                .subscribe(new Subscriber<BMSaveUpdatePostResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "onError: %s", e.getMessage());
                        callback.onFailure();
                    }

                    @Override
                    public void onNext(BMSaveUpdatePostResponse response) {
                        Timber.d("success");
                        // The caller gets a Post converted from the server's response, not the
                        // instance it passed in.
                        callback.onSuccess(Post.convert(response.getPost()));
                    }
                });
    }

    /**
     * Private to this class, so only deletePost builds requests with it.
     */
    private interface DeletePostInterface {
        @DELETE("api/v4/post/{postId}")
        Observable<BMSaveUpdatePostResponse> deletePost(@Path("postId") String postId,
                                                        @Query("deleteOnlyThis") Boolean deleteOnlyThis);
    }

    public interface Callback {
        void onSuccess(Post post);

        void onFailure();
    }
}
