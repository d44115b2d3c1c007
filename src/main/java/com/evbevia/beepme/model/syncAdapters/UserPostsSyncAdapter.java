/*
 * Pushes the user's locally changed posts to the server, and adds no pull step because syncAll is
 * empty. performSync runs three passes in a fixed order on every run, whatever the bundle holds.
 * syncDefault creates posts marked NEW. onSyncStart sends edits for active posts marked UPDATE,
 * handling recurring and single posts apart. onSyncFinish deletes active posts marked DELETE.
 * Results go back into the local store through Post.save and the Post delete helpers. The UI hears
 * through bus events when a new post reaches the server or when a recurring post's id changes, and
 * analytics events are tracked for creates and deletes.
 */
package com.evbevia.beepme.model.syncAdapters;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.NewPostSuccessEvent;
import com.evbevia.beepme.app.analytics.mixpanel.events.PostDeleteEvent;
import com.evbevia.beepme.data.ResultTransactionListener;
import com.evbevia.beepme.data.entities.BMPost;
import com.evbevia.beepme.data.network.responses.BMGetUserPostsResponse;
import com.evbevia.beepme.data.network.responses.BMSaveUpdatePostResponse;
import com.evbevia.beepme.model.entities.base.InternalStatusModel;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.ui.busEvents.OnEditRecurringPostIdChangedEvent;
import com.evbevia.beepme.ui.busEvents.OnNewPostSavedOnServerEvent;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import timber.log.Timber;

public class UserPostsSyncAdapter extends AbstractBaseSyncAdapter {

    private static final String LOG_TAG = UserPostsSyncAdapter.class.getSimpleName();
    public static final Uri SYNC_FAIL_URI = Uri.parse("content://com.evbevia.beepme.model.contentProviders.UserPartnersContentProvider/sync_fail");

    /**
     * Reads the user's active posts with history, active ones first; none of the shown methods
     * call it.
     */
    public interface UserPostsRetrofitInterface {
        @GET("api/v4/user/{userId}/posts/active?add_history=true&active_first=true")
        Call<BMGetUserPostsResponse> getAll(@Path("userId") String userId);
    }

    /**
     * One POST endpoint serves both creation and update of a post; the NEW and UPDATE passes both
     * use it.
     */
    interface PostRetrofitInterface {
        @POST("api/v4/post")
        Call<BMSaveUpdatePostResponse> updatePost(@Body BMPost model);
    }

    /**
     * With deleteOnlyThis set to false, as onSyncFinish passes it, the whole recurring series is
     * targeted rather than one occurrence.
     */
    interface DeleteRetrofitInterface {
        @DELETE("api/v4/post/{postId}")
        Call<BMSaveUpdatePostResponse> deletePost(@Path("postId") String postId, @Query("deleteOnlyThis") Boolean deleteOnlyThis);
    }

    public interface OnDeleteFinishedListener {
        void onDeleteFinished();
    }

    public UserPostsSyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize, LOG_TAG);
        Thread.currentThread().setName(LOG_TAG);
    }

    @Override
    protected String getSyncType() {
        return "user-posts-sync-adapter";
    }

    /**
     * Create runs before update and update before delete, so a post created in this run has been
     * handed to the save path before any update or delete pass queries the store.
     */
    @Override
    protected void performSync(Bundle bundle) {
        syncDefault();
        onSyncStart();
        onSyncFinish();
    }

    /**
     * Each post marked NEW is sent with up to 6 attempts, and the attempts follow one another with
     * no delay. A post that fails all 6 is left unchanged locally, so the next sync tries it
     * again.
     */
    @Override
    protected void syncDefault() {
        Post.List allNewPosts = Post.getByStatusFromDB(InternalStatusModel.Status.NEW);
        logDebug("syncNew - Creating new - " + allNewPosts.size() + " user posts");

        final PostRetrofitInterface postRetrofitInterface = createRetrofit().create(PostRetrofitInterface.class);

        for (final Post newPost : allNewPosts) {
            logDebug("Send NEW POST To Server - " + newPost.getId() + " with umr " + newPost.getUserMasterRouteId());
            // Success means a success code and a non-null post in the body. In that case retry is
            // set to 6, and the loop's increment takes it to 7, which ends the loop. Any other
            // outcome leaves retry as it is, so the next pass of the loop tries again.
            for (int retry = 0; retry < 6; retry++) {
                try {
                    Response<BMSaveUpdatePostResponse> response = postRetrofitInterface.updatePost(newPost.toBMPost()).execute();

                    if (response.isSuccessful()) {
                        BMPost bmPost = response.body().getPost();

                        if (bmPost != null) {                                            //finished, delete current post from list
                            // The server's post and the local one go to Post.save. The callback
                            // then deletes by the creation token and tracks the analytics event.
                            // It also posts the first saved post to the UI and logs it, in that
                            // order.
                            Post.save(bmPost, newPost, new ResultTransactionListener<List<Post>>() {
                                                               @Override
                                                               public void onResultReceived(List<Post> result) {
                                                                   onNewPostSaved(result);
                                                               }

                                                               public void onNewPostSaved(List<Post> posts) {
                                                                   Post.deleteByPostId(newPost.getCreationToken());

                                                                   logDebug("post - " + newPost.getId() + " saved");

                                                                   EvbeVia.mixPanel.track(new NewPostSuccessEvent(newPost));

                                                               /*** notify the ui post object was saved on server ***/
                                                                   Post savedPost = posts.get(0);
                                                                   EvbeVia.BUS.post(new OnNewPostSavedOnServerEvent(savedPost));
                                                                   EvbeVia.fabric.logNewPostEvent(savedPost);
                                                               }
                                                           }
                            );

                            //finished, break retry loop
                            retry = 6;
                            // did not save post. try again
                        } else {
                            // This branch is a success code whose body has no post. The attempt
                            // counts toward the 6 like any other failure.
                            logException("1. failed to save post on server, retry - " + retry, new Exception("failed to save post on server, retry - " + retry));
                            logDebug("retrying save post " + (retry + 1));
                        }
                    } else {
                        logException("2. failed to save post on server, retry - " + retry, new Exception("failed to save post on server, retry - " + retry));
                        logDebug("retrying save post " + (retry + 1));
                    }
                } catch (Exception e) {
                    // Any Exception is caught here, not only IOException, so an unexpected error
                    // costs one attempt instead of ending the pass.
                    logException("3. Exception: failed to save post on server, retry - " + retry, new Exception("failed to save post on server, retry - " + retry));
                    logDebug("retrying save post " + (retry + 1));
                }
            }
        }
    }

    /**
     * Inactive posts are skipped even when marked UPDATE, so they keep that status. Recurring
     * posts go through the id-checking path, and all others through the plain update.
     */
    @Override
    protected void onSyncStart() {
        final Post.List allUpdate = Post.getByStatusFromDB(InternalStatusModel.Status.UPDATE);
        logDebug("syncUpdate - Updating - " + allUpdate.size() + " user posts");

        for (Post post : allUpdate) {
            //Filter not active post for update
            if (!post.isActive())
                continue;

            if (post.isRecurring())
                updateRecurringPostOnServer(post);

            else {
                updatePostOnServer(post);
            }
        }
    }

    /**
     * The edited recurring post is sent with the same POST used for creation. The server may
     * answer with the same id or with a new one, and each case updates the local store
     * differently. A null body or post, a non-success code or an IOException each log and leave
     * the local post untouched.
     */
    private void updateRecurringPostOnServer(Post post) {
        BMPost bmPost = post.toBMPost();
        Call<BMSaveUpdatePostResponse> call = createRetrofit().create(PostRetrofitInterface.class).updatePost(bmPost);

        try {
            Response<BMSaveUpdatePostResponse> response = call.execute();
            if (response.isSuccessful()) {
                BMSaveUpdatePostResponse saveUpdatePostResponse = response.body();
                if (saveUpdatePostResponse != null && saveUpdatePostResponse.getPost() != null) {
                    // Same id means the server edited the existing post in place, so the local row
                    // is updated through Post.save with both objects.
                    if (saveUpdatePostResponse.getPost().getId().equals(post.getId())) {
                        Timber.d("recurring update - same ids %s", saveUpdatePostResponse.getPost().getId());
                        Post.save(saveUpdatePostResponse.getPost(), post);
                    } else {
                        Timber.d("recurring update - ids changed new-%s old-%s", saveUpdatePostResponse.getPost().getId(), post.getId());
                        // A changed id means the server returned a different post. The old local
                        // post is deleted first and the server's post is saved as a new row. The
                        // event then carries both the old and the new post, so the UI can swap one
                        // for the other.
                        post.deletePost();
                        Post updatedPost = Post.save(saveUpdatePostResponse.getPost());
                        EvbeVia.BUS.post(new OnEditRecurringPostIdChangedEvent(post, updatedPost));
                    }
                } else
                    logException("failed to update post " + post.getId() + " on server", new Exception("failed to update post " + post.getId() + " on server"));
            } else
                logException("failed to update post " + post.getId() + " on server", new Exception("failed to update post " + post.getId() + " on server"));
        } catch (IOException e) {

            logException("failed to update post " + post.getId() + " on server", new Exception("failed to update post " + post.getId() + " on server"));
        }
    }

    /**
     * Plain update for a single post. Only a success code with a non-null post writes back through
     * Post.save; every other outcome logs and leaves the local post as it was.
     */
    private void updatePostOnServer(Post post) {
        BMPost bmPost = post.toBMPost();
        Call<BMSaveUpdatePostResponse> call = createRetrofit().create(PostRetrofitInterface.class).updatePost(bmPost);

        try {
            Response<BMSaveUpdatePostResponse> response = call.execute();
            if (response.isSuccessful()) {
                BMSaveUpdatePostResponse saveUpdatePostResponse = response.body();
                if (saveUpdatePostResponse != null && saveUpdatePostResponse.getPost() != null)
                    Post.save(saveUpdatePostResponse.getPost(), post);
                else
                    logException("failed to update post " + post.getId() + " on server", new Exception("failed to update post " + post.getId() + " on server"));
            } else
                logException("failed to update post " + post.getId() + " on server", new Exception("failed to update post " + post.getId() + " on server"));
        } catch (IOException e) {
            logException("failed to update post " + post.getId() + " on server", new Exception("failed to update post " + post.getId() + " on server"));
        }
    }

    /**
     * Inactive posts are skipped even when marked DELETE. The remaining posts are removed one by
     * one, and the first failed server call ends the whole pass.
     */
    @Override
    protected void onSyncFinish() {
        final Post.List allDelete = Post.getByStatusFromDB(InternalStatusModel.Status.DELETE);
        DeleteRetrofitInterface retrofitInterface = createRetrofit().create(DeleteRetrofitInterface.class);
        logDebug("syncDelete - Deleting - " + allDelete.size() + " user posts");
        for (Post post : allDelete) {
            //Filter not active post for delete
            if (!post.isActive())
                continue;

            // A post that never reached the server is deleted locally with no request.
            if (!post.isSavedOnServer()) {
                logDebug("Post.delete local post" + post.getId().toString());
                post.deletePost();
                continue;
            }

            // The id comes from the post's BMPost form, and deleteOnlyThis is false.
            Call<BMSaveUpdatePostResponse> call = retrofitInterface.deletePost(String.valueOf(post.toBMPost().getId()), false);
            Response<BMSaveUpdatePostResponse> response;
            try {
                // On an IOException or a non-success code the method returns at once. That post
                // and every later one in the list keep their DELETE status until the next sync.
                response = call.execute();
            } catch (IOException e) {
                logException("Error: unable to delete post", e);
                return;
            }
            if (!response.isSuccessful()) {
                Timber.d("Error delete");
                return;
            }

            // A recurring post removes every local post sharing its recurring info id; a single
            // post removes only its own id. The analytics event is tracked in both cases.
            if (post.isRecurring())
                Post.deleteByRecurringId(
                        post.getPostRecurringInfo().getId(),
                        new ResultTransactionListener<List<Post>>() {
                            @Override
                            public void onResultReceived(List<Post> result) {
                                onRecurringPostsDeleted(result);
                            }

                            public void onRecurringPostsDeleted(List<Post> posts) {
                                logDebug("Post.deleteByRecurringId. " + posts.toString());
                            }
                        }
                );
            else
                Post.deleteByPostId(post.getId());

            EvbeVia.mixPanel.track(new PostDeleteEvent());
        }
    }

    @Override
    protected void syncAll() {
    }
}
