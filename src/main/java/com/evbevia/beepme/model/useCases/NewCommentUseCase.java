/*
 * Sends a new comment for a post to the server as a form-encoded request and hands the result back
 * through a callback. postComment builds the form fields, and the Retrofit-created
 * NewCommentInterface performs the POST on an io thread. Results are observed on the Android main
 * thread, so Callback methods run there. Connection-level failures are retried a few times; any
 * other error, or running out of retries, ends in Callback.onFailure.
 */
package com.evbevia.beepme.model.useCases;

import com.evbevia.beepme.data.entities.BMComment;
import com.evbevia.beepme.model.entities.database.Comment;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class NewCommentUseCase extends BaseUseCase {

    public static NewCommentUseCase create(String caller) {
        return new NewCommentUseCase(caller);
    }

    private NewCommentUseCase(String caller) {
        super(caller);
    }

    public void postComment(Retrofit retrofit, BMComment comment, String postId, final Callback callback) {
        // These keys are the form field names the server reads. The user id comes from the
        // comment's own user, not from the app user, so the comment must carry its user.
        Map<String, String> params = new HashMap<>();
        params.put("post_id", postId);
        params.put("user_id", String.valueOf(comment.getUser().getId()));
        params.put("text", comment.getText());

        retrofit.create(NewCommentInterface.class).createComment(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    // RxJava passes the number of failures so far, starting at 1. A
                    // ConnectException at counts 1, 2 and 3 each resubscribes, while a fourth
                    // failure (count 4) goes on to onError, which allows at most four attempts.
                    @Override
                    public Boolean call(Integer count, Throwable e) {
                        // Only retry when the request never reached the server.
                        return count <= 3 && (e instanceof ConnectException || e instanceof UnknownHostException);
                    }
                })
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "onError: %s", e.getMessage());
                        callback.onFailure();
                    }

                    @Override
                    public void onNext(Object o) {
                        onComment((BMComment) o);
                    }

                    public void onComment(BMComment bmComment){
                        Timber.d("success");
                        // The caller receives the database-model Comment built from the server's
                        // response, not the BMComment that was passed in.
                        callback.onSuccess(Comment.convert(bmComment));
                    }
                });
    }

    public interface Callback {
        void onSuccess(Comment result);
        void onFailure();
    }

    public interface NewCommentInterface {
        @FormUrlEncoded
        @POST("/api/v2/comments/create")
        Observable<BMComment> createComment(@FieldMap Map<String, String> params);
    }
}
