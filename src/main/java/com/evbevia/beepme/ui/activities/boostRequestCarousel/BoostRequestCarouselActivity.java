/*
 * Shows a horizontally paged carousel of posts for the user to boost, and reports back how many
 * were boosted. Callers start it through one of two static methods: one for a network post id, one
 * for community boosters. Both log a Mixpanel event and use request code 9154. onCreate reads the
 * intent extras. If the intent carries a post list, the pager shows it at once; otherwise one of
 * two use cases loads the posts while a progress bar is visible. A successful load installs a
 * BoostRequestCarouselPagerAdapter, and a failed one shows a toast and closes the screen. Each
 * countBoost call raises the count that finish puts into the result intent.
 */
package com.evbevia.beepme.ui.activities.boostRequestCarousel;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import icepick.State;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.TypeSourceEvent;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.model.useCases.GetCommunityPostsToBoostUseCase;
import com.evbevia.beepme.model.useCases.GetNetworkPostsToBoostUseCase;
import com.evbevia.beepme.ui.activities.BaseActivity;
import com.evbevia.beepme.ui.activities.landingPage.LandingPageBActivity;

import java.util.ArrayList;

import timber.log.Timber;

/**
 * Started with {@link android.app.Activity#startActivityForResult(Intent, int)}; the result intent
 * carries how many posts got boosted
 */
public class BoostRequestCarouselActivity extends BaseActivity {
    private static final String TAG = BoostRequestCarouselActivity.class.getSimpleName();

    /**
     * These three fields are saved and restored through the generated Icepick injector.
     */
    @State
    ArrayList<Post> posts;
    @State
    String source;
    @State
    String postId;

    @BindView(R.id.boost_request_viewpager)
    ViewPager friendsViewPager;

    @BindView(R.id.boost_request_carousel_progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.network_error_layout)
    LinearLayout networkErrorLayout;

    @BindView(R.id.network_error_retry_button)
    Button networkErrorRetryButton;

    /**
     * Set from the intent in onCreate. It decides whether loadPosts calls the community use case
     * or the network use case.
     */
    private boolean communityBoosters = false;
    /**
     * Incremented by countBoost and returned to the caller in finish.
     */
    private int boostedCount = 0;

    /**
     * Starts the ActivityForResult
     */
    public static void startForBoostedPost(BaseActivity baseActivity, String postId, String source) {
        EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("share boosted post dialog opened", "network", source));
        Intent startIntent = new Intent(baseActivity, BoostRequestCarouselActivity.class);
        startIntent.putExtra("boost-requests-post-id", postId);
        startIntent.putExtra("boost-requests-source", source);
        // Callers match request code 9154 in onActivityResult to read the boosted count.
        baseActivity.startActivityForResult(startIntent, 9154);
    }

    public static void startForCommunityBoosters(Fragment fragment, String source) {
        EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("share boosted post dialog opened", "community", source));
        // The activity is started from the fragment, so the result goes to that fragment's
        // onActivityResult.
        Intent startIntent = new Intent(fragment.getContext(), BoostRequestCarouselActivity.class);
        startIntent.putExtra("boost-requests-community-boosters", true);
        startIntent.putExtra("boost-requests-source", source);
        fragment.startActivityForResult(startIntent, 9154);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boost_requests_carousel);
        ButterKnife.bind(this);

        source = getIntent().getStringExtra("boost-requests-source");
        postId = getIntent().getStringExtra("boost-requests-post-id");
        communityBoosters = getIntent().getBooleanExtra("boost-requests-community-boosters", false);
        // With clip-to-padding off, neighbouring pages can draw inside the padding. Keeping three
        // offscreen pages on each side avoids rebuilding nearby pages while swiping.
        friendsViewPager.setClipToPadding(false);
        friendsViewPager.setOffscreenPageLimit(3);
        friendsViewPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.carousel_viewpager_page_margin));
        // The extra must be a Post.List or absent, because any other Serializable fails this cast.
        // If it is absent, the posts are fetched.
        posts = (Post.List) getIntent().getSerializableExtra("boost-requests-posts");

        if (posts == null) {
            loadPosts();
        } else {
            FragmentPagerAdapter fragmentPagerAdapter = new BoostRequestCarouselPagerAdapter(getSupportFragmentManager(), (Post.List) posts);
            friendsViewPager.setAdapter(fragmentPagerAdapter);
        }
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }

    /**
     * The progress bar stays visible until showPosts or closeOnLoadFailure hides it.
     */
    private void loadPosts() {
        progressBar.setVisibility(View.VISIBLE);

        if (communityBoosters) {
            loadCommunityPosts();
        } else {
            loadNetworkPosts();
        }
    }

    /**
     * Loads community posts. On failure, closeOnLoadFailure shows an error toast and closes the
     * screen.
     */
    private void loadCommunityPosts() {
        GetCommunityPostsToBoostUseCase.create(TAG).loadLatestPosts(createRetrofit(), postId, new GetCommunityPostsToBoostUseCase.Callback() {
            @Override
            public void onSuccess(Post.List posts) {
                Timber.d("adding %d posts to boost", posts.size());

                showPosts(posts);
                progressBar.setVisibility(View.GONE);

                BoostRequestCarouselActivity.this.posts = posts;

                FragmentPagerAdapter fragmentPagerAdapter = new BoostRequestCarouselPagerAdapter(getSupportFragmentManager(), (Post.List) BoostRequestCarouselActivity.this.posts);
                friendsViewPager.setAdapter(fragmentPagerAdapter);
            }

            @Override
            public void onFailure(Throwable throwable) {
                Timber.e(throwable, "Error: could not download posts to boost");
                closeOnLoadFailure();
            }
        });
    }

    private void loadNetworkPosts() {
        // The network path passes postId to the use case and hands the result straight to
        // showPosts.
        GetNetworkPostsToBoostUseCase.create(TAG).fetchBoostPosts(createRetrofit(), postId, new GetNetworkPostsToBoostUseCase.Callback() {
            @Override
            public void onPostsLoaded(Post.List posts) {
                Timber.d("adding %d posts to boost", posts.size());

                showPosts(posts);
            }

            @Override
            public void onFailure(Throwable throwable) {
                Timber.e(throwable, "Error: could not download posts to boost");
                closeOnLoadFailure();
            }
        });
    }

    /**
     * Each call replaces the pager's adapter with one built over the new list.
     */
    private void showPosts(Post.List posts) {
        progressBar.setVisibility(View.GONE);

        this.posts = posts;

        FragmentPagerAdapter fragmentPagerAdapter = new BoostRequestCarouselPagerAdapter(getSupportFragmentManager(), (Post.List) this.posts);
        friendsViewPager.setAdapter(fragmentPagerAdapter);
    }

    private void closeOnLoadFailure() {
        progressBar.setVisibility(View.GONE);

        Toast.makeText(this, R.string.network_error_message, Toast.LENGTH_LONG).show();
        // finish still returns RESULT_OK, with a boosted count of 0 after a failed load.
        finish();
    }

    /**
     * Public, so other code can call it: each call adds one to the count sent back in finish.
     */
    public void countBoost() {
        boostedCount++;
    }

    @Override
    public void finish() {
        // When no activity sits below this one in the task, the landing page is launched so that
        // closing the carousel does not leave the app.
        if (isTaskRoot()) {
            LandingPageBActivity.launch(this);
        }

        Intent returnIntent = new Intent();
        // The caller reads the count under "post-got-boosted-key".
        returnIntent.putExtra("post-got-boosted-key", boostedCount);

        setResult(RESULT_OK, returnIntent);

        super.finish();
    }
}
