/*
 * Shows the rides of one route, post or group, and picks what to load from the way it was opened:
 * a parent-route id, the database id of a freshly saved post, or route extras. For route extras,
 * onCreate resolves the user master route and master route ids from the local database, fills the
 * toolbar, fetches the master route, draws its static map image and puts a RouteFragment in the
 * fragment container. For a new post it chains the people and boosters dialogs, saves the boosted
 * post and requests a sync. The @State fields survive recreation, and bus events are handled only
 * between onStart and onStop.
 */
package com.evbevia.beepme.ui.activities.route;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.GoogleAppInvitesSentEvent;
import com.evbevia.beepme.app.analytics.mixpanel.events.GroupNotificationsTipClickedEvent;
import com.evbevia.beepme.app.analytics.mixpanel.events.GroupNotificationsTipShowEvent;
import com.evbevia.beepme.app.analytics.mixpanel.events.PointsEarnedShowEvent;
import com.evbevia.beepme.data.entities.BMPost;
import com.evbevia.beepme.model.entities.BoostPostBuilder;
import com.evbevia.beepme.model.entities.database.Location;
import com.evbevia.beepme.model.entities.database.MasterRoute;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.model.entities.database.Route;
import com.evbevia.beepme.model.entities.database.UserMasterRoute;
import com.evbevia.beepme.model.useCases.GetMasterRouteUseCase;
import com.evbevia.beepme.model.useCases.GetPostByIdUseCase;
import com.evbevia.beepme.model.useCases.ResetUnseenRidesCountersUseCase;
import com.evbevia.beepme.ui.activities.BaseActivity;
import com.evbevia.beepme.ui.activities.beepme.fragments.DeletedPostFragment;
import com.evbevia.beepme.ui.activities.landingPage.LandingPageBActivity;
import com.evbevia.beepme.ui.activities.masterRoute.JoinGroupActivity;
import com.evbevia.beepme.ui.activities.messenger.MessengerActivity;
import com.evbevia.beepme.ui.activities.postARide.fragments.PostARideDialogFragment;
import com.evbevia.beepme.ui.activities.userProfile.ProfileActivity;
import com.evbevia.beepme.ui.busEvents.OnClickActionChatEvent;
import com.evbevia.beepme.ui.busEvents.OnClickActionProfileEvent;
import com.evbevia.beepme.ui.busEvents.OnClickMatchScoreEvent;
import com.evbevia.beepme.ui.busEvents.OnEditRecurringPostIdChangedEvent;
import com.evbevia.beepme.ui.busEvents.OnMasterRouteItemMapClickEvent;
import com.evbevia.beepme.ui.busEvents.OnNewPostSavedOnServerEvent;
import com.evbevia.beepme.ui.busEvents.OpenUserProfileEvent;
import com.evbevia.beepme.ui.dialogs.AddPhoneNumberDialogFragment;
import com.evbevia.beepme.ui.dialogs.MatchScoreDialogFragment;
import com.evbevia.beepme.ui.dialogs.SelectBoostersDialogFragment;
import com.evbevia.beepme.ui.dialogs.SelectPeopleDialogFragment;
import com.evbevia.beepme.ui.toolbars.RouteToolbar;
import com.evbevia.beepme.ui.views.ScoreTipLayout;
import com.evbevia.beepme.ui.views.views.SpannableTextView;
import com.evbevia.beepme.util.DebugUtil;
import com.evbevia.beepme.util.GooglePlaceUtil;
import com.evbevia.beepme.util.MyDateUtils;
import com.evbevia.beepme.util.SharedPrefUtil;
import com.evbevia.beepme.util.SoundUtil;
import com.evbevia.beepme.util.SyncUtil;
import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.github.library.bubbleview.BubbleLinearLayout;
import com.google.android.gms.appinvite.AppInviteInvitation;
import android.animation.Animator;

import java.net.MalformedURLException;
import java.net.URL;

import icepick.State;

import jonathanfinerty.once.Amount;
import jonathanfinerty.once.Once;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class RouteActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener {

    /**
     * The ride type decides which ids onCreate must resolve and what extraId holds: a post id for
     * POST and a parent route id for PARENT_ROUTE. setupRoute and resetUnseenCounters switch on
     * it, and for PARTNER_RIDES and MASTER_ROUTE extraId is not read by setupRoute.
     */
    public enum RideType {
        POST,
        PARTNER_RIDES,
        PARENT_ROUTE,
        MASTER_ROUTE
    }

    /**
     * Used as the log tag and also passed to the use-case factories in downloadMasterRoute,
     * resetUnseenCounters, downloadPost and openParentRoute.
     */
    private static final String tag = RouteActivity.class.getSimpleName();
    /**
     * When this extra is present in a fresh start, onCreate takes the new-post branch and looks
     * the post up by this local database id.
     */
    private static final String NEW_POST_DB_ID_KEY = "new-post-db-id";

    /**
     * startRouteForResult starts this activity with this code. The caller's onActivityResult
     * receives it together with the refresh flag that finishWithResult sets.
     */
    private static final int USER_MASTER_ROUTE_CHANGED_REQUEST_CODE = 89;
    /**
     * onActivityResult only logs this code and takes no further action.
     */
    private static final int FROM_NOTIFICATIONS_WIZARD_CODE = 704;

 /**
  * These views are bound by ButterKnife.bind in onCreate, so they are null before that call and
  * must not be touched earlier.
  */
 @BindView(R.id.route_toolbar)    RouteToolbar mToolbar;
 @BindView(R.id.google_map_image_view)    ImageView mGoogleMapImageView;
 @BindView(R.id.new_ride_fab)    FloatingActionMenu mNewRidesFabMenu;
 @BindView(R.id.find_ride_fab_button)    FloatingActionButton mFindRidesFab;
 @BindView(R.id.offer_ride_fab_button)
 FloatingActionButton mOfferRidesFab;
 @BindView(R.id.notification_tooltip_container)
 RelativeLayout mNotificationContainer;
 @BindView(R.id.tip_container)
 FrameLayout mTipContainer;
 @BindView(R.id.fab_tooltip_layout)
 RelativeLayout mFabTooltipLayout;
 @BindView(R.id.filter_rides_tip_text)
 SpannableTextView mRouteFilterRidesTooltipText;
 @BindView(R.id.notification_tooltip_layout)    BubbleLinearLayout mNotificationTip;
 @BindView(R.id.activity_main_loader)    ProgressBar mMainProgressBar;
 @BindView(R.id.activity_loader)    ProgressBar mProgressBar;
 @BindView(R.id.appbar_layout)
 AppBarLayout mAppBarLayout;

    /**
     * Filled from the extras, from a locally stored post, or from the parent-route lookup in
     * onCreate. setupRoute, the find and offer buttons and resetUnseenCounters all read it.
     */
    @State
    String userMasterRouteId;
    @State
    RideType rideType;
    /**
     * For POST it holds a post id, which onCreate may replace with the id of the stored post. For
     * PARENT_ROUTE it holds a parent route id, which setupRoute compares with the master route's
     * two parent routes.
     */
    @State
    String extraId;
    /**
     * Set by showPostDetails or setupRoute from the post or the parent route, so it is saved with
     * the rest of the state.
     */
    @State
    Route route;
    /**
     * Taken from the intent and handed unchanged to RouteFragment when the search or post-route
     * fragment is created.
     */
    @State
    String notificationMatchesList;
    @State
    MasterRoute masterRoute;
    /**
     * Read from a boolean extra and defaults to false when that extra is absent. It only gates the
     * notification tooltip in setupRoute.
     */
    @State
    boolean showNotificationsTip;
    /**
     * Set to 0 when the intent has no count, which happens when putRouteExtras was given a count
     * of 0 or less.
     */
    @State
    int unseenRidesNumber;
    /**
     * Stays true while a newly created post still needs a sync request. It is cleared when the
     * boosted post is saved locally, or in onStop after onStop requests the sync itself.
     */
    @State
    boolean sendNewPostToServer = false;

    /**
     * Set by openBoostPostDialogs and shared by both dialogs. It is reset to null once the post is
     * saved locally, and bus events are forwarded to it only while it is not null.
     */
    BoostPostBuilder boostPostBuilder;
    /**
     * Created only when the delayed score tip is scheduled. onStop removes its pending callbacks
     * so the tip does not appear after the activity stops.
     */
    private Handler scoreTipHandler;
    /**
     * Set in onCreate after the score tip view is added. showScoreTip consumes the flag, so the
     * delayed reveal is scheduled at most once.
     */
    private boolean scoreTipShown = false;
    /**
     * Becomes the refresh flag returned when the user leaves with the back key.
     */
    private boolean openedFromNewPost = false;
    /**
     * Becomes true the first time showMasterRouteMap gets a non-null route. While it is false,
     * onNewPostSavedOnServerEvent tries to draw the map from the saved post.
     */
    private boolean masterRouteLoaded = false;
    /**
     * Read from the new-post intent. When it is true, the add-phone-number dialog is skipped after
     * boosting.
     */
    private boolean joinGroupFlow = false;

    @Override
    protected String getLogTag() {
        return tag;
    }

    /**
     * Starts the route activity for a parent route.
     */
    public static void startParentRoute(final BaseActivity context, final String parentRouteId) {
        // The intent has no CLEAR_TOP or SINGLE_TOP flags, unlike createRouteIntent, so a new
        // instance is always stacked.
        Timber.i("Start route activity");
        final Intent i = createParentRouteIntent(context, parentRouteId);
        context.startActivity(i);
    }

    /**
     * Creates an intent that opens the route activity for a parent route.
     *
     * @return A Parent-Route Intent.
     */
    public static Intent createParentRouteIntent(final Context context, final String parentRouteId) {
        // Only the parent route id and the ride type are set. onCreate sees the parent id and goes
        // straight to openParentRoute, ignoring every other extra.
        final Intent i = new Intent(context, RouteActivity.class);
        i.putExtra("parent-route-id", parentRouteId);
        i.putExtra("ride-type", RideType.PARENT_ROUTE);
        return i;
    }

    /**
     * Starts the route activity for a user master route.
     */
    public static void startRoute(
            final BaseActivity context,
            final String userMasterRouteId,
            final RideType rideType,
            final String extraId,
            final String masterRouteId,
            final int unseenRidesNumber) {
        Timber.i("Start route activity");
        final Intent i = createRouteIntent(context, userMasterRouteId, rideType, extraId, masterRouteId, unseenRidesNumber);
        context.startActivity(i);
    }

    /**
     * Same intent as startRoute, but started for a result, so the caller learns through the
     * refresh extra whether to reload its list.
     */
    public static void startRouteForResult(
            final BaseActivity context,
            final String userMasterRouteId,
            final RideType rideType,
            final String extraId,
            final String masterRouteId,
            final int unseenRidesNumber) {
        Timber.i("Start route activity");
        final Intent i = createRouteIntent(context, userMasterRouteId, rideType, extraId, masterRouteId, unseenRidesNumber);
        context.startActivityForResult(i, USER_MASTER_ROUTE_CHANGED_REQUEST_CODE);
    }

    /**
     * The post must already be saved locally, because onCreate reads it with Post.getById using
     * this id. CLEAR_TOP with SINGLE_TOP sends the intent to an existing RouteActivity through
     * onNewIntent, which finishes that instance and starts a fresh one.
     */
    public static Intent createNewPostIntent(
            final Context context,
            final String dbId,
            final boolean joinGroupFlow) {
        final Intent i = new Intent(context, RouteActivity.class);
        i.putExtra(NEW_POST_DB_ID_KEY, dbId);
        i.putExtra("ride-type", RideType.POST);
        i.putExtra("join-group-flow", joinGroupFlow);
        i.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return i;
    }

    /**
     * Creates an intent that opens the route activity for a user master route.
     */
    public static Intent createRouteIntent(
            final Context context,
            final String userMasterRouteId,
            final RideType rideType,
            final String extraId,
            final String masterRouteId,
            final int unseenRidesNumber) {
        // The unseen count is always written, even when it is 0. onCreate reads 0 whether the
        // extra holds 0 or is missing.
        final Intent i = new Intent(context, RouteActivity.class);
        i.putExtra("user-master-route-id", userMasterRouteId);
        i.putExtra("ride-type", rideType);
        i.putExtra("extra-id", extraId);
        i.putExtra("master-route-id", masterRouteId);
        i.putExtra("unseen-rides-number", unseenRidesNumber);
        i.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return i;
    }

    /**
     * Fills an intent built by the caller and also adds the notification matches list. A count of
     * 0 or less is left out, and onCreate then falls back to 0; for example, -1 arrives as 0.
     */
    public static void putRouteExtras(final Intent i, final String userMasterRouteId,
                                      final RideType rideType,
                                      final String extraId,
                                      final String masterRouteId,
                                      final String notificationMatchesPostList,
                                      final int unseenRidesNumber) {
        i.putExtra("user-master-route-id", userMasterRouteId);
        i.putExtra("ride-type", rideType);
        i.putExtra("extra-id", extraId);
        i.putExtra("master-route-id", masterRouteId);
        i.putExtra("notification-matches-post-list", notificationMatchesPostList);
        if (unseenRidesNumber > 0) {
            i.putExtra("unseen-rides-number", unseenRidesNumber);
        }
        i.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);

    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_route);

        ButterKnife.bind(this);
        Timber.i("creating, restored=%b", savedInstanceState != null);

        // Registering here makes every app bar scroll call onOffsetChanged, which fades the map
        // and collapses the toolbar.
        mAppBarLayout.addOnOffsetChangedListener(this);

        mToolbar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                onBackPressed();
            }
        });
        setupListeners();
        // On recreation the @State fields must already hold their saved values. Only the toolbar
        // and the map are redrawn here; the fragment manager restores the fragment container
        // itself, so no fragment is opened.
        if (savedInstanceState != null) {
            setupRoute(userMasterRouteId, rideType, extraId);
            showMasterRouteMap(masterRoute);
            mProgressBar.setVisibility(View.GONE);

        } else {
            final Bundle extras = getIntent().getExtras();
            // A missing ride type leaves rideType null.
            rideType = extras.getSerializable("ride-type") != null ? (RideType) extras.getSerializable("ride-type") : null;
            joinGroupFlow = extras.getBoolean("join-group-flow", false);

            String parentRouteId = extras.getString("parent-route-id", null);
            // A parent route id takes precedence over every other extra in the intent.
            if (parentRouteId != null) {
                // we are in the parent route flow
                openParentRoute(parentRouteId);
            } else {
                // The app bar starts collapsed for the post and route flows; the parent-route flow
                // keeps its default.
                mAppBarLayout.setExpanded(false);
                final String postDbId = extras.getString(NEW_POST_DB_ID_KEY, null);
                if (postDbId != null) {
                    // we are in new post flow
                    openedFromNewPost = true;
                    // This flag makes onStop request a sync if the boost dialogs have not saved
                    // the post by then.
                    sendNewPostToServer = true;

                    final Post post = Post.getById(postDbId);
                    // A post without a user master route still opens. The map is then drawn later
                    // by onNewPostSavedOnServerEvent.
                    final UserMasterRoute um = UserMasterRoute.getById(post.getUserMasterRouteId());
                    if (um != null) {
                        Timber.d("opening new post with id %s with umr %s and mr %s", postDbId, um.getId(), um.getMasterRoute().getId());
                        userMasterRouteId = um.getId();
                        showMasterRouteMap(um.getMasterRoute());
                    } else {
                        Timber.d("opening new post with id %s without umr", postDbId);
                    }

                    // The toolbar and the fragment are set up before the boost dialogs open on top
                    // of them.
                    showPostDetails(post);
                    openRouteFragment(RouteFragment.createForPost(post));
                    openBoostPostDialogs(post);

                    // Only a post flagged to show its score with a positive score gets the tip.
                    // The flag is cleared and saved so the tip is not shown again for that post;
                    // the view is added now but revealed later by showScoreTip.
                    if (post.showScore() && post.getActionScore() > 0) {
                        Timber.d("Score tip layout showed with %d points", post.getActionScore());
                        ScoreTipLayout stl = new ScoreTipLayout(this);
                        stl.showScoreTip(post.isDriver(), post.getActionScore());
                        mTipContainer.addView(stl);
                        post.setShowScore(false);
                        post.save();

                        // Tapping hides the tip and tracks a type built from the role and the
                        // privacy policy, for example "offer_" followed by the policy for a
                        // driver.
                        mTipContainer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mTipContainer.setVisibility(View.GONE);
                                EvbeVia.mixPanel.track(new PointsEarnedShowEvent("points earned clicked")
                                        .type((post.isDriver() ? "offer_" : "search_") + post.getPrivacyPolicy().toString()));
                            }
                        });
                        scoreTipShown = true;
                    }
                } else {
                    userMasterRouteId = extras.getString("user-master-route-id");
                    extraId = extras.getString("extra-id");
                    notificationMatchesList = extras.getString("notification-matches-post-list");
                    String masterRouteId = extras.getString("master-route-id");
                    unseenRidesNumber = extras.containsKey("unseen-rides-number") ? extras.getInt("unseen-rides-number") : 0;
                    showNotificationsTip = extras.getBoolean("single-post-in-route-tip");

                    Timber.i("ride type = %s, umr = %s, extra = %s, mr = %s", rideType.name(), userMasterRouteId, extraId, masterRouteId);

                    // missing umr or mr means we should find them from the post id
                    if (RideType.POST == rideType && (userMasterRouteId == null || masterRouteId == null)) {

                        final Post post = Post.getById(extraId);
                        // A missing post is detected by comparing with the Post.NULL sentinel, not
                        // with null.
                        if (!post.equals(Post.NULL)) {
                            // found post
                            extraId = post.getId();
                            userMasterRouteId = post.getUserMasterRouteId();

                            Timber.i("handling active post %s with umr=%s", extraId, userMasterRouteId);
                            final UserMasterRoute um = UserMasterRoute.getById(userMasterRouteId);
                            if (um != null) {
                                Timber.d("umr=%s", DebugUtil.toDebugString(um));
                            } else {
                                Timber.d("umr %s is NULL", userMasterRouteId);
                            }
                            // Without a stored master route, masterRouteId stays null and is still
                            // passed to downloadMasterRoute below.
                            if (um != null && um.getMasterRoute() != null) {
                                masterRouteId = um.getMasterRoute().getId();
                            } else {
                                Timber.e("Open post %s from DB with null master route and %s umr", extraId, userMasterRouteId);
                            }
                        } else if (!Post.hadId(extraId)) {
                            Timber.i("handling temporary post");
                            // post wasn't found and wasn't saved before
                            downloadPost(extraId);

                            return;
                        }
                    }

                    // Both ids are looked up through the parent route id in extraId. If either
                    // lookup fails, the activity finishes with refresh set to false.
                    if (RideType.PARENT_ROUTE == rideType && (userMasterRouteId == null && masterRouteId == null)) {
                        // UMR and MR are missing, find them by the parent route
                        final MasterRoute mr = MasterRoute.getByParentId(extraId);
                        if (mr == null) {
                            Timber.e("Can't find mr by pr %s", extraId);
                            finishWithResult(false);
                            return;
                        }
                        masterRouteId = mr.getId();
                        final UserMasterRoute umr = UserMasterRoute.getByMasterRouteId(masterRouteId);
                        if (umr == null) {
                            Timber.e("Can't find umr by mr %s", masterRouteId);
                            finishWithResult(false);
                            return;
                        }
                        userMasterRouteId = umr.getId();
                    }

                    // The master route is read from the stored user master route, so that record
                    // must exist locally.
                    if (RideType.PARTNER_RIDES == rideType && userMasterRouteId != null && masterRouteId == null) {
                        UserMasterRoute userMasterRoute = UserMasterRoute.getById(userMasterRouteId);
                        masterRouteId = userMasterRoute.getMasterRoute().getId();
                    }

                    if (RideType.MASTER_ROUTE == rideType) {
                        Timber.d("RideType.MASTER_ROUTE");
                    }

                    // The toolbar is filled from local data first. downloadMasterRoute then opens
                    // the fragment whether the fetch succeeds or fails, and the counter reset is
                    // sent in parallel.
                    setupRoute(userMasterRouteId, rideType, extraId);

                    downloadMasterRoute(masterRouteId);
                    resetUnseenCounters();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mToolbar.updateBadges();
    }

    /**
     * With the CLEAR_TOP and SINGLE_TOP flags, a new route intent arrives here instead of creating
     * a new instance. Rather than reload in place, the activity shows its loader, finishes with
     * refresh set to true and starts a fresh instance with the new intent. An intent with no
     * extras is ignored.
     */
    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        if (intent.getExtras() == null) {
            Timber.d("onNewIntent = return");
        } else {
            mMainProgressBar.setVisibility(View.VISIBLE);
            Timber.d("onNewIntent = reopen activity");
            finishWithResult(true);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void onKarmaBought() {
        mToolbar.updateBadges();
    }

    public void onCoinsChanged() {
        mToolbar.updateBadges();
    }

    /**
     * People are selected first. Dismissing that dialog opens the boosters dialog, but only if the
     * activity is resumed; otherwise sendBoostPostToServer is never reached, and for a new post
     * the sync falls to onStop. Dismissing the boosters dialog sends the post, and then may ask
     * for a phone number.
     */
    public void openBoostPostDialogs(final Post post) {
         Timber.d("openBoostPostDialogs %s", post.getId());
        // One builder holds both dialogs' choices and is kept in a field so that server-save
        // events can update it.
        boostPostBuilder = BoostPostBuilder.newInstance(
                getApplicationContext(),
                post,
                createRetrofit());
        final SelectBoostersDialogFragment.Callbacks callbacks = new SelectBoostersDialogFragment.Callbacks() {
            @Override
            public void onDismissed() {
                 // The post is sent before the phone-number check, so that dialog never delays or
                 // blocks the save.
                 sendBoostPostToServer();

                if (isResumed() && !joinGroupFlow) {
                    // check if user needs to add a phone number
                     if(EvbeVia.appUser().getUser().showAddPhoneNumberDialog(RouteActivity.this)) {
                         AddPhoneNumberDialogFragment.newInstance(
                                 null,
                                 "new post",
                                 null)
                                 .showDialog(getSupportFragmentManager());
                     }
                }
            }
        };
        final SelectPeopleDialogFragment.Callbacks cb = new SelectPeopleDialogFragment.Callbacks() {
            @Override
            public void onDismissed() {
                if (isResumed()) {
                    SelectBoostersDialogFragment.newInstance(boostPostBuilder, callbacks)
                            .show(getSupportFragmentManager(), SelectBoostersDialogFragment.TAG);
                }
            }
        };
        SelectPeopleDialogFragment.newInstance(boostPostBuilder, cb)
                .show(getSupportFragmentManager(), SelectPeopleDialogFragment.TAG);
    }

    /**
     * The post is saved locally only when it is new or the builder flagged a change, and a sync is
     * requested after the save. RouteFragment is told the post was sent in every case.
     */
    private void sendBoostPostToServer() {
        Timber.d("sendBoostPostToServer: new %b, send to server = %b", boostPostBuilder.getBoostedPost().isNew(), boostPostBuilder.getSendPostToServer());
        if (boostPostBuilder.getBoostedPost().isNew() || boostPostBuilder.getSendPostToServer()) {
            // a new or changed post needs to be sent to the server
            showScoreTip(boostPostBuilder.getBoostedPost());

            boostPostBuilder.saveLocally(this, new BoostPostBuilder.DbSaveActionCallback() {
                @Override
                public void onSaveToDatabaseFinished(Post post) {
                    sendNewPostToServer = false;
                    // Clearing the builder stops later bus events from being forwarded to a post
                    // that has already been saved.
                    boostPostBuilder = null;
                    mToolbar.updateBadges();

                    SyncUtil.requestSync("com.evbevia.beepme.model.contentProviders.UserPostsContentProvider", false);
                }
            });
        }

        RouteFragment rf = (RouteFragment) getSupportFragmentManager().findFragmentByTag(RouteFragment.TAG);
        if (rf != null) {
            rf.onBoostedPostSent();
        }
    }

    /**
     * Runs only if onCreate added a score tip, and resets the flag so it runs once. After 2000 ms
     * it shows the tip, plays the points sound and tracks the view. onStop cancels a reveal that
     * is still pending.
     */
    private void showScoreTip(final Post post) {
        Timber.d("showScoreTip");
        if (scoreTipShown) {
            scoreTipShown = false;

            scoreTipHandler = new Handler();
            scoreTipHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTipContainer.setVisibility(View.VISIBLE);
                    SoundUtil.playPointsEarnedSound(RouteActivity.this);
                    EvbeVia.mixPanel.track(new PointsEarnedShowEvent("points earned show")
                            .type((post.isDriver() ? "offer_" : "search_") + post.getPrivacyPolicy().toString()));
                }
            }, 2000);
        }
    }

    /**
     * Success and failure both open a search RouteFragment; only success stores the master route
     * for saved state and draws the map. Either callback returns early when the activity is not
     * resumed, so in that case no fragment is opened.
     */
    private void downloadMasterRoute(final String masterRouteId) {
         Timber.d("downloading master route %s", masterRouteId);
        GetMasterRouteUseCase.create(tag).fetchMasterRoute(createRetrofit(), masterRouteId, new GetMasterRouteUseCase.Callback() {
            @Override
            public void onRouteLoaded(final MasterRoute mr) {
                 Timber.d("Master route downloaded, open route fragment");
                if (!isResumed()) {
                     Timber.d("activity isn't running, return");
                    return;
                }

                mProgressBar.setVisibility(View.GONE);
                masterRoute = mr;
                showMasterRouteMap(masterRoute);
                openRouteFragment(RouteFragment.createForSearch(userMasterRouteId, rideType, extraId, notificationMatchesList, unseenRidesNumber));
            }

            @Override
            public void onFailure() {
                 Timber.d("Failed to download master route, open route fragment");

                if (!isResumed()) {
                     Timber.d("activity isn't running, return");
                    return;
                }

                mProgressBar.setVisibility(View.GONE);
                openRouteFragment(RouteFragment.createForSearch(userMasterRouteId, rideType, extraId, notificationMatchesList, unseenRidesNumber));
            }
        });
    }

    private void resetUnseenCounters() {
        /* reset unseen rides counters */
        String originId = "";
        String postId = "";

        // Only PARENT_ROUTE fills originId and only POST fills postId. MASTER_ROUTE and
        // PARTNER_RIDES reset with both left empty.
        switch (rideType) {
            case MASTER_ROUTE:
            case PARTNER_RIDES:
                break;

            // Without a local user master route there is no reset call at all; an unmatched parent
            // id still sends the reset with an empty originId.
            case PARENT_ROUTE:
                UserMasterRoute umr = UserMasterRoute.getById(this.userMasterRouteId);

                if (umr != null) {
                    // originId is the origin of whichever parent route matches extraId.
                    // If neither matches, it stays empty.
                    if (umr.getMasterRoute().getParentRoute1() != null &&
                            umr.getMasterRoute().getParentRoute1().getId().equals(extraId)) {
                        originId = umr.getMasterRoute().getParentRoute1().getOriginId();

                    } else if (umr.getMasterRoute().getParentRoute2() != null &&
                            umr.getMasterRoute().getParentRoute2().getId().equals(extraId)) {
                        originId = umr.getMasterRoute().getParentRoute2().getOriginId();
                    }
                } else {
                    Timber.e("resetUnseenCounters: Can't find umr %s", userMasterRouteId);
                    return;
                }

                break;

            case POST:
                postId = extraId;
                break;

            default:
                return;
        }

        // The server resets counters for the user master route, narrowed by originId or postId
        // when one is set. Its callback only logs, so a failed reset is not shown to the user.
        ResetUnseenRidesCountersUseCase.create(tag).resetCounters(
                createRetrofit(),
                userMasterRouteId,
                originId,
                postId,
                new ResetUnseenRidesCountersUseCase.Callback() {
                    @Override
                    public void onResult() {
                         Timber.d("Reset unseen counter - umr %s, type - %s, extra -  %s",
                                userMasterRouteId,
                                rideType.name(),
                                extraId);
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration here and unregistration in onStop limit every @Subscribe handler below to
        // the started period.
        EvbeVia.BUS.register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (scoreTipHandler != null) {
            scoreTipHandler.removeCallbacksAndMessages(null);
        }

        // If the boost flow never saved the new post, a sync is still requested here. The flag is
        // cleared first, so the request is made once.
        if (sendNewPostToServer) {
             Timber.d("Sending post to server");
            sendNewPostToServer = false;
            SyncUtil.requestSync("com.evbevia.beepme.model.contentProviders.UserPostsContentProvider", false);
        }
        EvbeVia.BUS.unregister(this);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
         Timber.i("onActivityResult: requestCode=%d, resultCode=%d", requestCode, resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Several request codes are only logged. Code 143 handles the post screen's result: a
        // deleted post finishes this screen, an edited post reopens the route on the edited post,
        // and a viewed post refreshes its row.
        switch (requestCode) {
            case 4273:
                 Timber.d("PostARideActivity.REQUEST_CODE");
                // nothing to do
                break;
            case 7352:
                 Timber.d("WHATSAPP_REQUEST_CODE");
                break;
            case FROM_NOTIFICATIONS_WIZARD_CODE:
                 Timber.i("handling route notifications wizard result on umr %s", userMasterRouteId);
                break;
            case 143:
                 Timber.i("handling post activity result");
                if (resultCode == RESULT_OK) {
                    // post was deleted
                    if (data.getBooleanExtra("post-deleted-extra-key", false)) {
                         Timber.d("Post deleted - finish()");
                        finishWithResult(true);
                        return;
                    }

                    // post was edited
                    if (data.getStringExtra("edit-post-id-key") != null) {
                         Timber.d("Post deleted - finish()");

                        Post post = Post.getById(data.getStringExtra("edit-post-id-key"));
                        if (!post.equals(Post.NULL)) {
                            final Intent newRouteIntent;

                             Timber.d("open edited post %s", post.getId());
                            // The edited post's own route ids are used, and the unseen count is
                            // passed as 0.
                            newRouteIntent = createRouteIntent(this, post.getUserMasterRouteId(), RideType.POST, post.getId(), post.getMasterRoute().getId(), 0);

                            // FLAG_ACTIVITY_FORWARD_RESULT sends the new activity's result to
                            // whoever started this one, replacing the result this activity sets
                            // before finishing.
                            newRouteIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);

                            finishWithResult(true);
                            startActivity(newRouteIntent);
                        }
                        // An edited post that is not found locally is simply ignored, and this
                        // screen stays open.
                        return;
                    }

                    // refresh the viewed post's row in the route list
                    if (data.getStringExtra("view-post-id-key") != null) {
                        RouteFragment rf = (RouteFragment) getSupportFragmentManager().findFragmentByTag(RouteFragment.TAG);
                        if (rf != null) {
                            rf.refreshItem(data.getStringExtra("view-post-id-key"));
                        }
                        return;
                    }
                }
                break;

            // Any result other than RESULT_OK, including a user cancel, is tracked as a failed
            // invitation.
            case 1960:
                // Check how many invitations were sent and log.
                if (resultCode == RESULT_OK) {
                    String[] ids = AppInviteInvitation.getInvitationIds(resultCode, data);
                    Timber.i("invitation sent to %d users", ids.length);
                    EvbeVia.mixPanel.track(new GoogleAppInvitesSentEvent(false)
                            .source("RouteActivity")
                            .invitesSent(ids.length));
                } else {
                    Timber.i("invitation failed");
                    EvbeVia.mixPanel.track(new GoogleAppInvitesSentEvent(true)
                            .source("RouteActivity"));
                }
                break;
        }
    }

    /**
     * Used for posts that are not stored locally. An invalid post shows the deleted-post screen
     * with Post.NULL, a logically deleted post shows it with that post, and an inactive route
     * sends the user to join the group. Any other post is shown as a temporary post with its
     * route. Results that arrive after the activity is paused are dropped.
     */
    private void downloadPost(final String postId) {
         Timber.d("downloadPostFromServer POST_ID %s", postId);
        GetPostByIdUseCase.create(tag)
                .fetchPost(createRetrofit(), postId, new GetPostByIdUseCase.MrCallback() {
                    @Override
                    public void onInvalidPost() {
                         Timber.e("Failed to get post- %s from server", postId);
                        if (!isResumed()) {
                             Timber.d("activity isn't running, return");
                            return;
                        }
                        openDeletedPostFragment(Post.NULL);
                    }

                    @Override
                    public void onPostLoaded(BMPost downloadedPost, final UserMasterRoute userMasterRoute) {
                        final Post p = Post.convert(downloadedPost);

                         Timber.i("post %s downloaded from server", p.getId());
                        if (!isResumed()) {
                             Timber.d("activity isn't running, return");
                            return;
                        }

                        if (p.isLogicallyDeleted()) {
                             Timber.i("open deleted post fragment");
                            openDeletedPostFragment(p);
                        } else if (!userMasterRoute.isActive()) {
                            // route isn't active, send the user to join the group
                            finish();
                            JoinGroupActivity.start(RouteActivity.this, userMasterRoute.getMasterRoute().getId());
                        } else {
                            p.setIsTemp(true);
                            userMasterRouteId = userMasterRoute.getId();
                            showPostDetails(p);
                            showMasterRouteMap(userMasterRoute.getMasterRoute());
                            openRouteFragment(
                                    RouteFragment.createForPostRoute(
                                            p,
                                            userMasterRoute,
                                            notificationMatchesList));
                        }
                    }
                });
    }

    /**
     * The toolbar is blanked and the loader and ride buttons are hidden before the deleted-post
     * fragment replaces the container with slide animations.
     */
    private void openDeletedPostFragment(final Post post) {
        Timber.i("openDeletedPostFragment");
        clearToolbarForDeletedPost();
        mProgressBar.setVisibility(View.GONE);
        mNewRidesFabMenu.setVisibility(View.GONE);

        final DeletedPostFragment dpf = DeletedPostFragment.newInstance(post);
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(
                        R.anim.enter_from_right,
                        R.anim.exit_to_left,
                        R.anim.enter_from_left,
                        R.anim.exit_to_right)
                .replace(R.id.route_fragment_container, dpf, DeletedPostFragment.TAG)
                .addToBackStack((String) null)
                .commit();

    }

    /**
     * A null route is ignored and leaves masterRouteLoaded false, so a later call can still draw
     * the map. Tapping the map posts the origin and destination on the bus.
     */
    private void showMasterRouteMap(final MasterRoute masterRoute) {
        if (masterRoute != null) {
            masterRouteLoaded = true;

            mGoogleMapImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EvbeVia.BUS.post(
                            new OnMasterRouteItemMapClickEvent(
                                    new Location(
                                            masterRoute.getOriginLat(),
                                            masterRoute.getOriginLng(),
                                            masterRoute.getOriginName()),
                                    new Location(
                                            masterRoute.getDestinationLat(),
                                            masterRoute.getDestinationLng(),
                                            masterRoute.getDestinationName()))
                    );
                }
            });

            // optimize size according to resolution
            final WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            final Display display = wm.getDefaultDisplay();
            final Point size = new Point();
            display.getSize(size);

            final String origin = masterRoute.getOriginLat() + "," + masterRoute.getOriginLng();
            final String destination = masterRoute.getDestinationLat() + "," + masterRoute.getDestinationLng();

            // The image is requested at half the screen width and half the item height, and
            // scale=2 doubles its pixels back. For example, a 1080 px wide screen asks for 540 px
            // and receives about 1080 px.
            final int staticWidth = size.x / 2;
            final int staticHeight = (getResources().getDimensionPixelOffset(R.dimen.join_route_item_map_height)) / 2;

            // Marker A, in red, is the origin and marker B, in green, is the destination; %7C is
            // the URL-encoded pipe separator.
            final String prefix = "key=" + getString(R.string.google_android_api_key) + "&markers=color:red%7Clabel:A%7Csize:mid%7C" + origin + "&markers=color:green%7Clabel:B%7Csize:mid%7C" + destination;
            // The map labels follow the language of the user's locale.
            final String size_scale_language_param = "&size=" + staticWidth + "x" + staticHeight + "&scale=2&language=" + EvbeVia.appUser().getUser().getLocale().getLocale().getLanguage();

            try {

                // A system property can override the base endpoint; otherwise the Google Static
                // Maps URL is used.
                final URL url = new URL(System.getProperty("beepme.staticmap.url", "https://maps.googleapis.com/maps/api/staticmap?") + prefix + size_scale_language_param);
                // The returned path replaces the path and query of url in the final address, which
                // is the scheme and authority followed by that path.
                String path = GooglePlaceUtil.signUrl(getString(R.string.google_android_api_key), url.getPath(), url.getQuery());
                String urlString = url.getProtocol() + "://" + url.getAuthority() + path;

                // The map view is made visible only once a URL has been built. The placeholder
                // also serves as the error image, so a failed load still shows a drawable.
                mGoogleMapImageView.setVisibility(View.VISIBLE);
                Glide.with(this)
                        .load(urlString)
                        .placeholder(ContextCompat.getDrawable(this, R.drawable.ic_map_placeholder))
                        .error(ContextCompat.getDrawable(this, R.drawable.ic_map_placeholder))
                        .animate(R.anim.fade_in_long)
                        .into(mGoogleMapImageView);
            } catch (MalformedURLException e) {
                Timber.e(e, e.getMessage());
            } catch (IllegalArgumentException | IllegalStateException ignored) {

            }
        }
    }

    /**
     * The fragment is registered under RouteFragment.TAG so that other methods can find it. The
     * back-stack entry is not popped by the back key, because onBackPressed never calls super.
     */
    private void openRouteFragment(final RouteFragment fragment) {
        Timber.i("openRouteFragment");

        mProgressBar.setVisibility(View.GONE);

        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(
                        R.anim.up_from_bottom,
                        R.anim.down_from_top,
                        R.anim.up_from_bottom,
                        R.anim.down_from_top)
                .replace(R.id.route_fragment_container, fragment, RouteFragment.TAG)
                .addToBackStack((String) null)
                .commit();
    }

    private void clearToolbarForDeletedPost() {
        mToolbar.setToolbarTitle("");
        mToolbar.hideSubTitles();
        mToolbar.hideBadgesAndSettings();
    }

    /**
     * The title is the destination and the subtitle is the departure day and time. The route is
     * rebuilt from the post's two locations and saved with the state. Toolbar click actions are
     * set only when the post has a user master route.
     */
    private void showPostDetails(final Post post) {
        mToolbar.setToolbarTitle(post.getToDestinationString(this));
        final String subTitle = MyDateUtils
                .formatDayAndTime(
                        this,
                        R.string.address_and_date_date_format,
                        R.string.address_and_date_hour_format,
                        post.getDepartureDateTime(),
                        post.getGeneralTimeTypeEnum(),
                        post.getGeneralTimeH1(),
                        post.getGeneralTimeH2());

        mToolbar.setToolbarSubTitle(subTitle);
        this.route = new Route(post.getOriginLocation(), post.getDestinationLocation());

        // the post may have no user master route
        if (post.hasUserMasterRoute()) {
            mToolbar.setClickListeners(post.getUserMasterRoute().getMasterRoute(), post.getUserMasterRoute());
        }
    }

    /**
     * Reads the user master route locally. Every type except POST needs it to exist, along with
     * its master route and first parent route.
     */
    private void setupRoute(final String userMasterRouteId, final RideType rideType, final String extraId) {
        final UserMasterRoute userMasterRoute = UserMasterRoute.getById(userMasterRouteId);

        switch (rideType) {
            case POST:
                showPostDetails(Post.getById(extraId));
                break;

            case PARTNER_RIDES:
            case MASTER_ROUTE:
                mToolbar.setToolbarTitle(getString(R.string.activity_route_toolbar_partners_rides_title));
                mToolbar.setAddressSubTitle(userMasterRoute.getMasterRoute().getOriginName(), userMasterRoute.getMasterRoute().getDestinationName());
                mToolbar.setClickListeners(userMasterRoute.getMasterRoute(), userMasterRoute);
                this.route = userMasterRoute.getMasterRoute().getParentRoute1().getRoute();

                break;

            case PARENT_ROUTE:
                String title = "";
                int subTitle = 0;

                // sub title will say if it's departing route or returning route
                if (extraId.equals(userMasterRoute.getMasterRoute().getParentRoute1().getId())) {
                    title = userMasterRoute.getMasterRoute().getParentRoute1().getToDestinationString(this);
                    subTitle = R.string.activity_route_toolbar_departing_rides_title;
                    this.route = userMasterRoute.getMasterRoute().getParentRoute1().getRoute();

                } else {
                    title = userMasterRoute.getMasterRoute().getParentRoute2().getToDestinationString(this);
                    subTitle = R.string.activity_route_toolbar_returning_rides_title;
                    this.route = userMasterRoute.getMasterRoute().getParentRoute2().getRoute();
                }

                mToolbar.setToolbarTitle(title);
                mToolbar.setToolbarSubTitle(getString(subTitle));
                mToolbar.setClickListeners(userMasterRoute.getMasterRoute(), userMasterRoute);
                break;
        }

        // markDone records this opening, and beenDone then checks whether fewer than 3 openings
        // have been recorded for this route. The first opening gives a count of 1 and the tip
        // shows, the second gives 2 and it shows, and from the third opening on it stays hidden.
        if (showNotificationsTip) {
            Once.markDone("notification-tooltip-key" + userMasterRouteId);
            boolean shouldShow = Once.beenDone("notification-tooltip-key" + userMasterRouteId, Amount.lessThan(3));
            if (shouldShow) {
                final TextView notificationTipText = (TextView) mNotificationTip.findViewById(R.id.notification_tooltip_text);
                notificationTipText.setText(getString(EvbeVia.appUser().isMale() ? R.string.route_activity_notification_tooltip_male : R.string.route_activity_notification_tooltip_female));
                mNotificationContainer.setVisibility(View.VISIBLE);
                EvbeVia.mixPanel.track(new GroupNotificationsTipShowEvent());
                mNotificationTip.findViewById(R.id.notification_tooltip_v_button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EvbeVia.mixPanel.track(new GroupNotificationsTipClickedEvent());
                        mNotificationContainer.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    /**
     * For POST the tooltip is hidden at once without animation. Otherwise closed animates it out
     * and false animates it in.
     */
    public void updateFabTooltip(boolean closed) {

        if (rideType == RideType.POST) {
            mFabTooltipLayout.setVisibility(View.GONE);
            return;
        }

        if (closed) {
            hideFabTooltip();
        } else {
            showFabTooltip();
        }
    }

    /**
     * The view is set to GONE only when the 250 ms zoom-out ends, so it stays visible while the
     * animation plays.
     */
    private void hideFabTooltip() {
 Timber.d("hide fab tooltip");
        YoYo.with(Techniques.ZoomOut).duration(250).withListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mFabTooltipLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        }).playOn(mFabTooltipLayout);
    }

    private void showFabTooltip() {
        // An empty click listener makes the tooltip consume taps, so they do not reach the views
        // beneath it.
        mFabTooltipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
 Timber.d("show fab tooltip");
        YoYo.with(Techniques.ZoomIn).duration(500).withListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The view becomes visible when the 500 ms zoom-in starts, so the animation is
                // seen from its first frame.
                mFabTooltipLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        }).playOn(mFabTooltipLayout);
    }

    private void setupListeners() {
        mNewRidesFabMenu.setClosedOnTouchOutside(true);
        mNewRidesFabMenu.setOnMenuToggleListener(new FloatingActionMenu.OnMenuToggleListener() {
            @Override
            public void onMenuToggle(boolean opened) {
                // The icon swaps between the add drawable while open and the new-ride drawable
                // while closed.
                mNewRidesFabMenu.getMenuIconView().setImageDrawable(ContextCompat.getDrawable(RouteActivity.this, opened ? R.drawable.fab_add : R.drawable.ic_fab_new_ride));
            }
        });

        mNewRidesFabMenu.setOnMenuButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!mNewRidesFabMenu.isOpened()) {
                    // NO_TIME is the default when the counter has never been stored.
                    final int NO_TIME = 0;

                    // open the menu
                    openFabMenu();

                    // Outside POST, opening the menu hides the tooltip and increments a counter in
                    // shared preferences; the first opening stores 1.
                    if (rideType != RideType.POST) {
                        mFabTooltipLayout.setVisibility(View.GONE);
                        int fabCounter = SharedPrefUtil.getInt(RouteActivity.this, "EvbeVia.SharedPref", "beepme_fab_opened_counter", NO_TIME);
                        SharedPrefUtil.putInt(RouteActivity.this, "EvbeVia.SharedPref", "beepme_fab_opened_counter", ++fabCounter);
                    }
                } else {
                    closeFabMenu();
                }
            }
        });

        mFindRidesFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user master route is looked up on each tap, so the current userMasterRouteId
                // is used. Find passes false and offer passes true as the last argument.
                PostARideDialogFragment.newInstanceForRide(
                        getApplicationContext(),
                        UserMasterRoute.getById(userMasterRouteId),
                        false).show(getSupportFragmentManager(), PostARideDialogFragment.LOG_TAG);
                closeFabMenu();
            }
        });

        mOfferRidesFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PostARideDialogFragment.newInstanceForRide(
                        getApplicationContext(),
                        UserMasterRoute.getById(userMasterRouteId),
                        true).show(getSupportFragmentManager(), PostARideDialogFragment.LOG_TAG);
                closeFabMenu();
            }
        });

        // The tooltip text is built from two sections, a 14sp title and a non-bold 12sp subtitle,
        // each picked by the user's gender. refreshText renders them.
        mRouteFilterRidesTooltipText.getSection()
                .setTextRes(EvbeVia.appUser().isMale() ?
                        R.string.route_activity_fab_tooltip_title_male :
                        R.string.route_activity_fab_tooltip_title_female)
                .setBackgroundColorRes(R.color.white)
                .setTextSizeRes(R.dimen.beepme_14sp)
                .build();
        mRouteFilterRidesTooltipText.addLineBreak();

        mRouteFilterRidesTooltipText.getSection()
                .setTextRes(EvbeVia.appUser().isMale() ?
                        R.string.route_activity_fab_tooltip_subtitle_male :
                        R.string.route_activity_fab_tooltip_subtitle_female).setBold(false)
                .setBackgroundColorRes(R.color.white)
                .setTextSizeRes(R.dimen.beepme_12sp)
                .build();

        mRouteFilterRidesTooltipText.refreshText();
    }

    private void openFabMenu() {
        mNewRidesFabMenu.open(true);
    }

    private void closeFabMenu() {
        mNewRidesFabMenu.close(true);
    }

    /**
     * The fragment refreshes the post's state, and a pending builder gets the saved post. If the
     * map was never drawn, as with a new post that had no user master route, it is drawn from the
     * saved post's master route.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewPostSavedOnServerEvent(OnNewPostSavedOnServerEvent event) {
        Fragment f = getSupportFragmentManager().findFragmentByTag(RouteFragment.TAG);
        if (f != null) {
            RouteFragment rf = RouteFragment.class.cast(f);
            rf.refreshPostState();
        }

        if (boostPostBuilder != null) {
            boostPostBuilder.onPostSavedOnServer(event.getPost());
        }

        if (masterRouteLoaded == false) {
            showMasterRouteMap(event.getPost().getMasterRoute());
        }
    }

    /**
     * Both the list row and a pending builder swap the old post id for the new one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditRecurringPostIdChangedEvent(OnEditRecurringPostIdChangedEvent event) {
        Fragment f = getSupportFragmentManager().findFragmentByTag(RouteFragment.TAG);
        if (f != null) {
            RouteFragment rf = RouteFragment.class.cast(f);
            rf.replaceRideItemId(event.getNewPost().getId(), event.getOldPost().getId());
        }

        if (boostPostBuilder != null) {
            boostPostBuilder.onEditRecurringPostIdChanged(event.getNewPost(), event.getOldPost());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickUserProfileEvent(final OnClickActionProfileEvent eve) {
         Timber.d(eve.toString());
        // An event without a user is only logged.
        if (eve.getUser() != null) {
            ProfileActivity.startWithUser(this, eve.getUser(), eve.getSource());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenUserProfileEvent(final OpenUserProfileEvent eve) {
        Timber.d(eve.toString());
        ProfileActivity.startWithIdentifier(this, eve.getUserId(), eve.getSource());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickChatEvent(final OnClickActionChatEvent eve) {
         Timber.d(eve.toString());
        MessengerActivity.openFromUser(this, eve.getUser(), eve.getSource());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickMatchScoreEvent(final OnClickMatchScoreEvent eve) {
         Timber.d(eve.toString());
        MatchScoreDialogFragment.newInstance(eve.getMatch().getScore()).showDialog(getSupportFragmentManager());
    }

    @Override
    public void onBackPressed() {
        // An open menu is closed first. Otherwise the activity finishes with refresh set to true
        // only when it was opened for a new post.
        if (mNewRidesFabMenu.isOpened()) {
            closeFabMenu();
        } else {
            finishWithResult(openedFromNewPost);
        }
    }

    @Override
    public void onOffsetChanged(final AppBarLayout appBarLayout, final int verticalOffset) {
        final int totalScrollRange = appBarLayout.getTotalScrollRange();
        // A zero scroll range is skipped so the ratio never divides by zero.
        if (totalScrollRange == 0) {
            return;
        }

        float percentChange = (float) Math.abs(verticalOffset) / (float) totalScrollRange;
        mToolbar.applyCollapseProgress(percentChange);

        // The overlay alpha runs from 25 when expanded to 150 when fully collapsed. For example, a
        // range of 300 with an offset of -150 gives 0.5, then 62 after truncation, plus 25 for an
        // alpha of 87.
        final float percentToAddZero = 125f * percentChange;
        mGoogleMapImageView.setColorFilter(Color.argb((int) percentToAddZero + 25, 0, 0, 0));
    }

    /**
     * The result is always RESULT_OK; only the boolean extra tells the caller whether to refresh.
     */
    public void finishWithResult(boolean needToRefresh) {
        final Intent intent = new Intent();
        intent.putExtra("need-to-refresh-key", needToRefresh);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void finish() {
        // When this is the last activity in its task, the landing page is launched so that closing
        // this screen does not leave the task empty.
        if (isTaskRoot()) {
            LandingPageBActivity.launch(this);
        }
        super.finish();
    }

    /**
     * On success, the fetched master route is wrapped in a new, unsaved UserMasterRoute that is
     * not looked up locally. The fragment gets that wrapper, the ride type from the intent and the
     * parent id. On failure, the activity finishes and the landing page opens.
     */
    private void openParentRoute(final String parentRouteId) {
        final GetMasterRouteUseCase usecase = GetMasterRouteUseCase.create(tag);
        usecase.fetchMasterRouteByParentRoute(createRetrofit(), parentRouteId, new GetMasterRouteUseCase.Callback() {
            @Override
            public void onRouteLoaded(final MasterRoute route) {
                UserMasterRoute umr = new UserMasterRoute();
                umr.setMasterRoute(route);
                openRouteFragment(RouteFragment.createForRoute(umr, rideType, parentRouteId));
                showMasterRouteMap(route);
            }

            @Override
            public void onFailure() {
                finish();
                LandingPageBActivity.launch(RouteActivity.this);
            }
        });
    }
}
