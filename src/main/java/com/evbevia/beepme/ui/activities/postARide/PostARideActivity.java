/*
 * Hosts a ride-post wizard: it builds a PostBuilder, either for a new ride or for a stored post in
 * edit mode, shows the first step fragment, and keeps the builder across recreation through the
 * saved instance state. Steps reach the shared builder through getPostBuilder and call
 * onDetailsStepCompleted when done. That method saves the post locally, opens the route screen and
 * finishes with a result telling the caller whether a post was saved.
 */
package com.evbevia.beepme.ui.activities.postARide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.evbevia.beepme.R;
import com.evbevia.beepme.model.entities.PostBuilder;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.model.entities.database.UserMasterRoute;
import com.evbevia.beepme.ui.activities.BaseActivity;
import com.evbevia.beepme.ui.activities.postARide.fragments.PostARideFragment;
import com.evbevia.beepme.ui.activities.route.RouteActivity;
import com.evbevia.beepme.util.FragmentsUtil;
import com.evbevia.beepme.util.SyncUtil;

import timber.log.Timber;

public class PostARideActivity extends BaseActivity {
    private static final String LOG_TAG = PostARideActivity.class.getSimpleName();

    private PostBuilder postBuilder;

    //
    // Intents
    //

    public static Intent createEditPostIntent(Activity activity, Post post) {
        Intent intent = new Intent(activity, PostARideActivity.class);
        intent.putExtra("post-in-edit-mode", true);
        intent.putExtra("post-edit-post-id", post.getId());
        return intent;
    }

    //
    // Activity lifecycle
    //

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_a_ride_wizard);

        boolean isDriver = getIntent().getExtras().getBoolean("post-is-driver", false);
        boolean isEditMode = getIntent().getExtras().getBoolean("post-in-edit-mode", false);
        String postIdInEdit = getIntent().getExtras().getString("post-edit-post-id", null);
        UserMasterRoute userMasterRouteOnScreen = (UserMasterRoute) getIntent().getExtras().get("post-user-master-route-on-screen");

        if (!isEditMode) {
            postBuilder = PostBuilder.newPostARideInstance(this, "New ride", isDriver, userMasterRouteOnScreen);
            // The first step is added only on a fresh start; after recreation the fragment manager
            // restores whichever step was showing.
            if (savedInstanceState == null) showRouteAndRoleStep();
        } else if (postIdInEdit != null) {
            Timber.d("Edit post %s", postIdInEdit);
            postBuilder = PostBuilder.newPostARideEditInstance(this, "New ride", Post.getById(postIdInEdit));
            if (savedInstanceState == null) showRouteAndRoleStep();
        }
        // On recreation the builder saved by onSaveInstanceState replaces the one just built, so
        // the user's entries survive.
        if (savedInstanceState != null && savedInstanceState.containsKey("post-builder")) {
            postBuilder = (PostBuilder) savedInstanceState.getSerializable("post-builder");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("post-builder", postBuilder);
    }

    @Override
    public void onBackPressed() {
        // With more than one step on the back stack, back returns to the previous step; from the
        // first step it leaves the wizard reporting no new post.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        }
        else {
            finishWizard(false);
        }
    }

    //
    // BaseActivity
    //

    @Override
    protected String getLogTag() {
        return LOG_TAG;
    }

    //
    // Methods
    //

    private void showRouteAndRoleStep() {
        Timber.i("startRouteAndRoleStep");
        showWizardFragment(PostARideFragment.newInstance(), PostARideFragment.TAG);
    }

    public void onDetailsStepCompleted() {
        Timber.i("onDetailsStepCompleted");
        // The route screen opens only once the local save hands back the stored post, since it
        // needs the post's id; an edited post also triggers a sync of the user posts provider.
        postBuilder.saveLocally(getApplicationContext(), new PostBuilder.DbSaveActionCallback() {
            @Override
            public void onSaveToDBFinished(Post post) {
                Intent intent = RouteActivity.createNewPostIntent(PostARideActivity.this, post.getId(), false);
                startActivity(intent);
                if (postBuilder.isEditMode()) {
                    SyncUtil.requestSync("com.evbevia.beepme.model.contentProviders.UserPostsContentProvider", false);
                }
                finishWizard(true);
            }
        });
    }

    private void showWizardFragment(Fragment fragment, String tag) {
        FragmentsUtil.replaceFragment(getSupportFragmentManager(), fragment, tag, R.id.content_fragment);
    }

    public PostBuilder getPostBuilder() {
        return postBuilder;
    }

    public void finishWizard(boolean newPost) {
        Intent intent = new Intent();
        Timber.d("finish wizard");
        intent.putExtra("wizard-new-post", newPost);
        // The result is always RESULT_OK, so callers tell a saved post from a cancelled wizard
        // only by the wizard-new-post extra.
        setResult(RESULT_OK, intent);
        finish();
    }
}
