/*
 * Shows a swipeable page for each person to rate. loadRatings picks the source from the launch
 * extras: one user's profile, rated friends fetched from the server PAGE_SIZE at a time, or
 * friends already stored. Every source ends in addRatings, which appends to the list the pager
 * shows, logs the opening once, and closes the screen when the list is empty. The loading and
 * hasMore flags let onPageSelected ask for the next server page only at the last page and only
 * when no request is running.
 */
package com.evbevia.beepme.ui.activities.ratingCarousel;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.RatingCarouselOpenedEvent;
import com.evbevia.beepme.app.analytics.mixpanel.events.RatingCarouselRateEvent;
import com.evbevia.beepme.model.entities.Rating;
import com.evbevia.beepme.model.entities.UserRating;
import com.evbevia.beepme.model.entities.database.FacebookFriend;
import com.evbevia.beepme.model.entities.database.PartnerRequest;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.model.entities.database.UserRatingRequest;
import com.evbevia.beepme.model.entities.base.InternalStatusModel;
import com.evbevia.beepme.model.useCases.GetProfileUseCase;
import com.evbevia.beepme.model.useCases.GetRatedFacebookFriendsUseCase;
import com.evbevia.beepme.ui.activities.BaseActivity;
import com.evbevia.beepme.ui.activities.landingPage.LandingPageBActivity;
import com.evbevia.beepme.util.SyncUtil;

import timber.log.Timber;

/**
 * Rate friends: one page per person (RatingCarouselItemFragment), swiped sideways. The pages
 * store every vote as a local rating request; leaving the screen sends them to the server.
 * Opened for the user's rated Facebook friends (page by page from the server, or the friends
 * already stored) or for one user.
 */
public class RatingCarouselActivity extends BaseActivity {

    private static final String TAG = RatingCarouselActivity.class.getSimpleName();

    private static final String LOAD_FROM_SERVER_KEY = "load-friends-from-server";
    private static final String OPENED_FROM_KEY = "carousel-opened-from";
    private static final String RATED_USER_ID_KEY = "carousel-rated-user-id";
    private static final int PAGE_SIZE = 20;

    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @BindView(R.id.ratings_progress_bar)
    ProgressBar mProgressBar;

    @BindView(R.id.network_error_layout)
    LinearLayout mNetworkErrorLayout;

    @BindView(R.id.network_error_retry_button)
    Button mNetworkErrorRetryButton;

    /**
     * The same list object is given to the pager adapter in onCreate. It is only appended to, and
     * each append is followed by notifyDataSetChanged.
     */
    private final UserRating.List ratings = new UserRating.List();
    private RatingCarouselPagerAdapter pagerAdapter;
    private String source;
    private String ratedUserId;
    private boolean loadFromServer;
    /**
     * True while a request runs, which stops onPageSelected from starting a second fetch of the
     * same offset.
     */
    private boolean loading;
    /**
     * Set when the last server page came back full, so another page may exist.
     */
    private boolean hasMore;

    /**
     * Without a rated user id extra, ratedUserId reads null in onCreate and loadRatings takes the
     * friends route. Passing false here picks the stored friends rather than the server.
     */
    public static void startWithServerFriends(BaseActivity activity, boolean loadFromServer, String source) {
        Intent intent = new Intent(activity, RatingCarouselActivity.class);
        intent.putExtra(LOAD_FROM_SERVER_KEY, loadFromServer);
        intent.putExtra(OPENED_FROM_KEY, source);
        activity.startActivity(intent);
    }

    /**
     * Opens the carousel for rating the user with this id.
     */
    public static void startWithUserFriends(BaseActivity activity, String userId, String source) {
        // No server flag is set, so loadFromServer reads false, but a non-null ratedUserId takes
        // precedence in loadRatings anyway.
        Intent intent = new Intent(activity, RatingCarouselActivity.class);
        intent.putExtra(RATED_USER_ID_KEY, userId);
        intent.putExtra(OPENED_FROM_KEY, source);
        activity.startActivity(intent);
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rating_carousel);
        ButterKnife.bind(this);

        source = getIntent().getStringExtra(OPENED_FROM_KEY);
        ratedUserId = getIntent().getStringExtra(RATED_USER_ID_KEY);
        loadFromServer = getIntent().getBooleanExtra(LOAD_FROM_SERVER_KEY, false);

        mViewPager.setClipToPadding(false);
        // Keeps one page on each side alive beside the current one.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.carousel_viewpager_page_margin));
        pagerAdapter = new RatingCarouselPagerAdapter(getSupportFragmentManager(), ratings);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The next page of friends is asked for when the last one is reached.
                if (position == ratings.size() - 1 && hasMore && !loading) {
                    loadServerFriends();
                }
            }
        });

        mNetworkErrorRetryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the error layout and dispatches again by the same rules. In server mode
                // with nothing loaded, it starts again from offset 0.
                loadRatings();
            }
        });

        loadRatings();
    }

    /**
     * Votes are stored locally as they are made; they go to the server whenever the screen is left.
     */
    @Override
    protected void onStop() {
        super.onStop();
        SyncUtil.requestSync("com.evbevia.beepme.model.contentProviders.UserRatingRequestsContentProvider", false);
    }

    @Override
    public void finish() {
        // This runs on every finish, including the one from addRatings when the list is empty,
        // which then reports 0 rated out of 0. A null ratedUserId marks the friends routes.
        EvbeVia.mixPanel.track(new RatingCarouselRateEvent()
                .openedFrom(source)
                .isFacebook(ratedUserId == null)
                .ratedProfiles(countRatedProfiles())
                .totalProfile(ratings.size()));

        // With nothing under this screen in the task, the landing page is opened so that leaving
        // does not close the app.
        if (isTaskRoot()) {
            LandingPageBActivity.launch(this);
        }
        super.finish();
    }

    private void loadRatings() {
        mNetworkErrorLayout.setVisibility(View.GONE);
        // A rated user id wins over the server flag; the stored friends are the fallback.
        if (ratedUserId != null) {
            loadUserRating();
        } else if (loadFromServer) {
            loadServerFriends();
        } else {
            loadStoredFriends();
        }
    }

    private void loadUserRating() {
        showLoading(true);
        GetProfileUseCase.create(TAG).fetchProfile(createRetrofit(), ratedUserId, new GetProfileUseCase.Callback() {
            @Override
            public void onProfileLoaded(User user, Rating.List personalRating, Rating.List generalRatings, PartnerRequest partnerRequest,
                                        int activityCount, int partnersCount, int ratingsCount) {
                showLoading(false);
                UserRating.List list = new UserRating.List();
                list.add(UserRating.newInstance(EvbeVia.appUser().getUser(), user, personalRating, generalRatings, partnerRequest));
                // A single user gives a single page, so no further page is ever requested.
                addRatings(list, false);
            }

            @Override
            public void onFailure(Throwable tr) {
                Timber.e(tr, "could not load the rated user");
                showLoading(false);
                mNetworkErrorLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    private void loadServerFriends() {
        showLoading(true);
        // The offset is the number of pages already held, so each page continues where the last
        // one ended.
        GetRatedFacebookFriendsUseCase.create(TAG).fetchRatedFriends(createRetrofit(), PAGE_SIZE, ratings.size(), new GetRatedFacebookFriendsUseCase.Callback() {
            @Override
            public void onRatedFriendsLoaded(UserRating.List list) {
                showLoading(false);
                // Example: 20 results set hasMore, so reaching the last page asks again; a later
                // reply of 0 clears it. A short page such as 7 ends paging at once.
                addRatings(list, list.size() >= PAGE_SIZE);
            }

            @Override
            public void onFailure(Throwable tr) {
                Timber.e(tr, "could not load friends to rate");
                showLoading(false);
                // A failed first page leaves nothing to show; a later one keeps the pages shown.
                if (ratings.isEmpty()) {
                    mNetworkErrorLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * The Facebook friends the last friends sync stored, without their earlier ratings.
     */
    private void loadStoredFriends() {
        UserRating.List list = new UserRating.List();
        for (FacebookFriend friend : FacebookFriend.getAllByStatus(InternalStatusModel.Status.SYNCED)) {
            list.add(UserRating.newInstance(EvbeVia.appUser().getUser(), friend, null, null, null));
        }
        // Stored friends come as one batch, so paging stays off.
        addRatings(list, false);
    }

    private void addRatings(UserRating.List list, boolean hasMore) {
        // This is read before the append, so the opening event fires only for the first batch. It
        // fires even when that batch is empty, reporting 0 profiles.
        boolean first = ratings.isEmpty();
        this.hasMore = hasMore;
        ratings.addAll(list);
        pagerAdapter.notifyDataSetChanged();

        if (first) {
            RatingCarouselOpenedEvent openedEvent = new RatingCarouselOpenedEvent().openedFrom(source).numOfProfiles(ratings.size());
            EvbeVia.mixPanel.track(ratedUserId == null ? openedEvent.facebook() : openedEvent.partners());
        }

        // Nothing to rate after the first batch means the screen closes straight away.
        if (ratings.isEmpty()) {
            Timber.i("no friends to rate");
            finish();
        }
    }

    private void showLoading(boolean loading) {
        this.loading = loading;
        mProgressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    private int countRatedProfiles() {
        int rated = 0;
        for (UserRating rating : ratings) {
            // A page counts as rated if the app user has any stored rating request for that user,
            // whatever the vote. Example: 5 pages with requests for 2 people gives 2.
            if (!UserRatingRequest.getAllByUsers(EvbeVia.appUser().getBeepMeId(), rating.getRatedUser().getId()).isEmpty()) {
                rated++;
            }
        }
        return rated;
    }
}
