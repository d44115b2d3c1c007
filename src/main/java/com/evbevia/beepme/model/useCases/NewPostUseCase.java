/*
 * Publishes a locally created post to the server and, once the server returns its copy, stores
 * that copy in place of the local draft. publishPost sends the post body on an io thread, observes
 * on the main thread and retries failures up to three times. On success it saves the server post,
 * deletes the draft by its creation token, reports analytics and a bus event, and finally calls
 * back.
 */
package com.evbevia.beepme.model.useCases;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.NewPostSuccessEvent;
import com.evbevia.beepme.data.ResultTransactionListener;
import com.evbevia.beepme.data.entities.BMPost;
import com.evbevia.beepme.data.network.responses.BMSaveUpdatePostResponse;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.ui.busEvents.OnNewPostSavedOnServerEvent;

import java.util.List;

import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class NewPostUseCase extends BaseUseCase {

    /**
     * This is the only way to build an instance. It sets the retrofit field that publishPost
     * relies on, since the private constructor leaves that field null.
     */
    public static NewPostUseCase create(Retrofit retrofit, String caller) {
        NewPostUseCase newPostUseCase = new NewPostUseCase(caller);
        newPostUseCase.retrofit = retrofit;
        return newPostUseCase;
    }

    private NewPostUseCase(String caller) {
        super(caller + ".NewPostUseCase");
    }

    private Retrofit retrofit;

    public void publishPost(final Post newPost, final Callback callback) {
        // retry(3L) resubscribes after up to three errors, so the POST can be sent up to four
        // times before onFailure runs.
        retrofit.create(NewPostInterface.class).newPost(newPost.toBMPost())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .retry(3L)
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
                        onResponse((BMSaveUpdatePostResponse) o);
                    }
                    public void onResponse(BMSaveUpdatePostResponse response){
                        Timber.d("success");
                        // A response without a post counts as a failure, so the callback gets
                        // onFailure rather than a null post.
                        if(response.getPost() != null){
                            // The save receives both the server post and the local draft. The
                            // listener receives the transaction's result as a list of posts.
                            Post.save(response.getPost(), newPost, new ResultTransactionListener() {
                                @Override
                                public void onResultReceived(Object result) {
                                    onPostsSaved((List) result);
                                }

                                public void onPostsSaved(List<Post> posts) {
                                    // The draft is removed by its creation token only after the
                                    // server copy has been saved. posts.get(0) expects the saved
                                    // list to hold at least one post.
                                    Post.deleteByPostId(newPost.getCreationToken());
                                    Timber.d("post - %s saved", newPost.getId());
                                    Post newServerPost = posts.get(0);
                                    EvbeVia.mixPanel.track(new NewPostSuccessEvent(newServerPost));
                                    EvbeVia.BUS.post(new OnNewPostSavedOnServerEvent(newServerPost));
                                    EvbeVia.fabric.logNewPostEvent(newServerPost);
                                    // The success callback comes last, after analytics, the bus
                                    // event and the Fabric log have each been given the new server
                                    // post.
                                    callback.onSuccess(newServerPost);
                                }
                            });
                        }else{
                            callback.onFailure();
                        }
                    }


                });
    }

    public interface Callback {
        void onSuccess(Post result);
        void onFailure();
    }

    interface NewPostInterface {
        @POST("api/v4/post")
        Observable<BMSaveUpdatePostResponse> newPost(@Body BMPost post);
    }

}
