/*
 * Shows one ride post: a header with its author, rating, posted time, privacy, notes and action
 * buttons, above a two-page pager whose tab 0 holds comments and tab 1 ride requests. onCreate
 * reads the intent extras and draws the header at once from a locally stored Post or Match with
 * that id. It then asks the server for the post; the loaded copy replaces the field post through
 * setPost, is saved locally or marked temporary, and the pager is built, or a deleted-post page is
 * shown instead. Event-bus handlers run only between onStart and onStop. Notification intents that
 * arrive while the screen is open either restart it for another post or refresh a tab, deferred to
 * onResume when the screen is not started.
 */
package com.evbevia.beepme.ui.activities.post;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.CommentAddedEvent;
import com.evbevia.beepme.app.analytics.mixpanel.events.OnPostActionEvent;
import com.evbevia.beepme.app.analytics.mixpanel.events.ShareToFacebookEvent;
import com.evbevia.beepme.app.analytics.mixpanel.events.UserProfileOpenedEvent;
import com.evbevia.beepme.data.entities.BMPost;
import com.evbevia.beepme.model.entities.BoostPostBuilder;
import com.evbevia.beepme.model.entities.database.Booster;
import com.evbevia.beepme.model.entities.database.Comment;
import com.evbevia.beepme.model.entities.database.Match;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.model.entities.database.PostLike;
import com.evbevia.beepme.model.entities.database.PushMessage;
import com.evbevia.beepme.model.entities.database.RideRequest;
import com.evbevia.beepme.model.entities.database.UserMasterRoute;
import com.evbevia.beepme.model.useCases.DeletePostUseCase;
import com.evbevia.beepme.model.useCases.GetPostByIdUseCase;
import com.evbevia.beepme.model.useCases.LikeRequestsUseCase;
import com.evbevia.beepme.ui.activities.BaseActivity;
import com.evbevia.beepme.ui.activities.beepme.fragments.DeletedPostFragment;
import com.evbevia.beepme.ui.activities.joinRide.JoinRideActivity;
import com.evbevia.beepme.ui.activities.landingPage.LandingPageBActivity;
import com.evbevia.beepme.ui.activities.masterRoute.JoinGroupActivity;
import com.evbevia.beepme.ui.activities.messenger.MessengerActivity;
import com.evbevia.beepme.ui.activities.post.fragments.commentsTab.PostCommentsTabFragment;
import com.evbevia.beepme.ui.activities.post.fragments.ridersTab.PostRideRequestTabFragment;
import com.evbevia.beepme.ui.activities.postARide.PostARideActivity;
import com.evbevia.beepme.ui.activities.postARide.fragments.PostARideDialogFragment;
import com.evbevia.beepme.ui.activities.userProfile.ProfileActivity;
import com.evbevia.beepme.ui.busEvents.OnClickActionChatEvent;
import com.evbevia.beepme.ui.busEvents.OnClickActionProfileEvent;
import com.evbevia.beepme.ui.busEvents.OnClickContactSupportEvent;
import com.evbevia.beepme.ui.busEvents.OnClickRateUsEvent;
import com.evbevia.beepme.ui.busEvents.OnCommentAddedEvent;
import com.evbevia.beepme.ui.busEvents.OnToolbarClickedEvent;
import com.evbevia.beepme.ui.busEvents.OpenPostEvent;
import com.evbevia.beepme.ui.dialogs.BuyKarmaDialogFragment;
import com.evbevia.beepme.ui.dialogs.GenericYesNoDialogFragment;
import com.evbevia.beepme.ui.dialogs.GetBonusCoinsDialogFragment;
import com.evbevia.beepme.ui.dialogs.LoveBeepMeOldDialogFragment;
import com.evbevia.beepme.ui.dialogs.PostPickerDialogFragment;
import com.evbevia.beepme.ui.dialogs.RateUsDialogFragment;
import com.evbevia.beepme.ui.dialogs.RideOptionsDialogFragment;
import com.evbevia.beepme.ui.dialogs.SelectBoostersDialogFragment;
import com.evbevia.beepme.ui.dialogs.SelectPeopleDialogFragment;
import com.evbevia.beepme.ui.dialogs.share.ShareDialogFragment;
import com.evbevia.beepme.ui.snackBar.SnackbarFactory;
import com.evbevia.beepme.ui.toolbars.PostToolbar;
import com.evbevia.beepme.ui.views.ChatSendMessageLayout;
import com.evbevia.beepme.ui.views.CircularImageView;
import com.evbevia.beepme.util.MyDateUtils;
import com.evbevia.beepme.util.ShareUtil;
import com.evbevia.beepme.util.SharedPrefUtil;
import com.evbevia.beepme.util.SoundUtil;
import com.evbevia.beepme.util.SupportUtil;
import com.evbevia.beepme.util.SyncUtil;
import com.evbevia.beepme.util.TextViewUtil;
import com.bumptech.glide.Glide;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.raizlabs.android.dbflow.config.FlowManager;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

import static com.evbevia.beepme.model.entities.database.PushMessage.NotificationType.COMMENT;
import static com.evbevia.beepme.model.entities.database.PushMessage.NotificationType.RIDE_INVITATION;
import static com.evbevia.beepme.model.entities.database.PushMessage.NotificationType.RIDE_REQUEST;
import static com.evbevia.beepme.ui.dialogs.LoveBeepMeOldDialogFragment.OpenedFrom.OPENED_FROM_COMMENT_OR_MESSAGE_NOTIFICATION;
import static com.evbevia.beepme.ui.dialogs.LoveBeepMeOldDialogFragment.OpenedFrom.OPENED_FROM_RIDE_INVITATION_NOTIFICATION;
import static com.evbevia.beepme.ui.dialogs.LoveBeepMeOldDialogFragment.OpenedFrom.OPENED_FROM_RIDE_REQUEST_NOTIFICATION;

public class PostActivity extends BaseActivity {
    private static final String TAG = PostActivity.class.getSimpleName();

    /**
     * Id of the post on screen, readable by other classes. It is set in onResume and in setPost
     * and cleared in onPause, so a download that finishes while paused sets it again until the
     * screen pauses once more.
     */
    public static String currentPostId = null;
    public static int pendingTabIndex = -1;

    /**
     * Intent extra keys: createPostIntent and putNotificationExtras write them, and onCreate and
     * onNewIntent read them, so each writer and its reader must use the same string.
     */
    private static final String POST_ID_KEY = "in-post-id-to-show";
    private static final String POST_ID_KEY_SCROLL_TO_BOTTOM = "in-post-id-to-show-scroll-bottom";
    private static final String SHOW_KEYBOARD_KEY = "show-keyboard";
    private static final String POST_TAB_TO_OPEN_KEY = "in-post-tab-to-open-key";
    private static final String POST_MY_USER_MASTER_ROUTE_KEY = "in-post-my-user-master-route-key";
    private static final String POST_MY_POST_KEY = "in-post-my-post-key";
    /**
     * Result extra set to true by finishWithPostDeleted after a successful delete.
     */
    public static final String POST_DELETED_KEY = "post-deleted-extra-key";
    /**
     * Result extra holding the shown post's id, added by finishWithResult to every result it sets.
     */
    private static final String VIEW_POST_ID_KEY = "view-post-id-key";
    /**
     * Boolean read from the result of PICK_JOIN_GROUP_REQUEST; when true, the post is reloaded
     * from the local database.
     */
    private static final String NEW_RIDE_REQUEST_CREATED_KEY = "new-ride-request-created-key";
    public static final String NOTIFICATION_TYPE = "notification-type";
    public static final String OPEN_SOURCE = "open-source";
    /**
     * Request code matched in onActivityResult. The other request codes in this class, 143 for
     * launchPost and 4274 for post editing, have no case there.
     */
    private static final int PICK_JOIN_GROUP_REQUEST = 7533;

    @BindView(R.id.tabs)
    TabLayout mTabs;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.input_layout)
    ChatSendMessageLayout mInputLayout;
    @BindView(R.id.toolbar)
    PostToolbar mToolbar;
    @BindView(R.id.post_container_relativeLayout)
    RelativeLayout mPostContainer;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;

    /**
     * Starts as the Post.NULL sentinel rather than null. Most checks compare with
     * equals(Post.NULL), while several also test for null.
     */
    Post post = Post.NULL;
    private boolean scrollToBottom;
    private boolean showKeyboard;

    /**
     * The defaults are sentinels, but onCreate overwrites both from extras, which hold null when
     * the screen was launched without a route. bindRideRequestAction therefore tests each for null
     * and for its NULL sentinel.
     */
    UserMasterRoute myUserMasterRoute = UserMasterRoute.NULL;
    Post myActiveRidePost = Post.NULL;

    /**
     * A new holder is created by each bindPostView call. It stays null until the first call, which
     * refreshPostViews checks.
     */
    private PostViewHolder viewHolder;
    /**
     * Receives Facebook share results through onActivityResult for shareRideIfNeeded.
     */
    private CallbackManager callbackManager;

    /**
     * -1 lets setupViewPager pick the tab; 0 is comments and 1 is ride requests.
     */
    private int tabToOpen = -1;

    /**
     * Name of a PushMessage.NotificationType constant, turned back into the enum with valueOf,
     * which throws IllegalArgumentException for an unknown name. It is null when the screen was
     * not opened from a notification.
     */
    String notificationType = null;
    /**
     * Where the screen was opened from; forwarded to analytics events and to the profile screen.
     */
    String source;
    /**
     * Set by onNewIntent when a notification arrives while the screen is not started. Exactly one
     * of the pair is set there, and onResume clears it and runs the matching refresh.
     */
    private boolean pendingCommentsTab = false;
    private boolean pendingRideRequestsTab = false;

    /**
     * Starts the screen for a result with request code 143. Back navigation returns the post id
     * under VIEW_POST_ID_KEY; a delete also adds POST_DELETED_KEY.
     */
    public static void launchPost(BaseActivity activity,
                                  @NonNull String postId,
                                  @Nullable UserMasterRoute myUserMasterRoute,
                                  @Nullable Post myActiveRidePost,
                                  boolean scrollToBottom,
                                  boolean showKeyboard,
                                  @NonNull String openSource,
                                  int tabToOpen) {
        Timber.i("Start post activity");
        activity.startActivityForResult(PostActivity.createPostIntent(activity, postId, myUserMasterRoute, myActiveRidePost, scrollToBottom,
                showKeyboard, openSource, tabToOpen), 143);
    }

    /**
     * Passes no route and no active ride post, so both arrive as null extras and the ride-request
     * action stays hidden on other users' posts.
     */
    public static void launchPostWithoutRoute(BaseActivity activity, @NonNull String postId, boolean scrollToBottom, boolean showKeyboard,
                                              @NonNull String openSource, int tabToOpen) {
        Timber.i("Start post activity");
        PostActivity.launchPost(activity, postId, null, null, scrollToBottom,
                showKeyboard, openSource, tabToOpen);
    }

    /**
     * Fills a notification's intent. The tab and open source are left unset, so onCreate reads -1
     * and null for them. notificationType must be non-null because its name() is stored.
     */
    public static void putNotificationExtras(Intent intent, String postId, boolean scrollToBottom, boolean showKeyboard,
                                             PushMessage.NotificationType notificationType) {
        intent.putExtra(POST_ID_KEY, postId);
        intent.putExtra(POST_ID_KEY_SCROLL_TO_BOTTOM, scrollToBottom);
        intent.putExtra(SHOW_KEYBOARD_KEY, showKeyboard);
        intent.putExtra(NOTIFICATION_TYPE, notificationType.name());
    }

    /**
     * The route and active ride post go in as Serializable extras and may be null; onCreate reads
     * them back with getSerializable and casts them.
     */
    private static Intent createPostIntent(Context context, @NonNull String postId,
                                           @Nullable UserMasterRoute myUserMasterRoute,
                                           @Nullable Post myActiveRidePost,
                                           boolean scrollToBottom,
                                           boolean showKeyboard,
                                           @NonNull String openSource,
                                           int tabToOpen) {
        Intent intent = new Intent(context, PostActivity.class);
        intent.putExtra(POST_ID_KEY, postId);
        intent.putExtra(POST_ID_KEY_SCROLL_TO_BOTTOM, scrollToBottom);
        intent.putExtra(SHOW_KEYBOARD_KEY, showKeyboard);
        intent.putExtra(OPEN_SOURCE, openSource);
        intent.putExtra(POST_TAB_TO_OPEN_KEY, tabToOpen);
        intent.putExtra(POST_MY_USER_MASTER_ROUTE_KEY, myUserMasterRoute);
        intent.putExtra(POST_MY_POST_KEY, myActiveRidePost);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the @BindView ids in it.
        setContentView(R.layout.activity_post);
        ButterKnife.bind(this);

        // Created before any share can start, so onActivityResult can hand every result to it.
        callbackManager = CallbackManager.Factory.create();

        // getExtras() returns null for an intent with no extras, so this screen must be started
        // with at least the post id extra, as createPostIntent and putNotificationExtras provide.
        Bundle extras = getIntent().getExtras();
        String postIdToDownload = extras.getString(POST_ID_KEY);
        scrollToBottom = extras.getBoolean(POST_ID_KEY_SCROLL_TO_BOTTOM);
        showKeyboard = extras.getBoolean(SHOW_KEYBOARD_KEY);
        source = extras.getString(OPEN_SOURCE);
        // Present only on intents filled by putNotificationExtras. It turns on the
        // notification-only steps in onNewIntent, setupViewPager, showLoveBeepMeDialogLater and
        // shareRideIfNeeded.
        notificationType = extras.getString(NOTIFICATION_TYPE, null);

        tabToOpen = extras.getInt(POST_TAB_TO_OPEN_KEY, -1);

        // Null when launched through launchPostWithoutRoute or from a notification intent, since
        // neither carries these extras.
        myActiveRidePost = (Post) extras.getSerializable(POST_MY_POST_KEY);
        myUserMasterRoute = (UserMasterRoute) extras.getSerializable(POST_MY_USER_MASTER_ROUTE_KEY);

        // Post.getById yields the Post.NULL sentinel when no own post has this id, and the match
        // table is tried next. The check that follows tests for both null and Post.NULL before
        // drawing the header.
        post = Post.getById(postIdToDownload);

        if (post.equals(Post.NULL)) {
            post = Match.getMatchById(postIdToDownload);
        }

        // Show the locally stored post right away; a fresh copy is downloaded below.
        if (post != null && !post.equals(Post.NULL)) {
            bindPostView();
        }

        // The server copy is fetched whether or not a local copy was found. When none was found,
        // the header stays empty until the download completes and setupViewPager binds it.
        downloadPost(postIdToDownload);

        mToolbar.setAppCompatActivity(this);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Ends with RESULT_OK and the post id instead of the default back handling. Because super
        // is not called, back finishes the screen even while the deleted-post fragment's
        // back-stack entry is showing.
        finishWithResult(new Intent());
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Paired with unregister in onStop, so the @Subscribe handlers below run only while the
        // screen is started.
        EvbeVia.BUS.register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        currentPostId = post != null ? post.getId() : null;

        // Runs a tab refresh that onNewIntent deferred: comments (tab 0) with the new-message
        // sound, or ride requests (tab 1) without it.
        if (pendingCommentsTab) {
            pendingCommentsTab = false;
            downloadPostAndShowTab(0, true);
        }
        if (pendingRideRequestsTab) {
            pendingRideRequestsTab = false;
            downloadPostAndShowTab(1, false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        currentPostId = null;
    }

    @Override
    protected void onStop() {
        super.onStop();
        EvbeVia.BUS.unregister(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Both fields are overwritten from the new intent. An intent without these extras resets
        // notificationType to null and scrollToBottom to false.
        notificationType = intent.getStringExtra(NOTIFICATION_TYPE);
        scrollToBottom = intent.getBooleanExtra(POST_ID_KEY_SCROLL_TO_BOTTOM, false);

        if (notificationType != null) {

            String postIdToDownload = intent.getStringExtra(POST_ID_KEY);

            PushMessage.NotificationType type = PushMessage.NotificationType.valueOf(notificationType);

            // Only ride request, ride invitation and comment notifications are handled; any other
            // type leaves the screen as it is.
            if (type == RIDE_REQUEST || type == RIDE_INVITATION || type == COMMENT) {
                // For a different post, this screen closes and a new one opens on tab 0 for a
                // comment or tab 1 otherwise, with the type name passed as the open source. The
                // new intent carries no notification type.
                if (!post.getId().equals(postIdToDownload)) {
                    finishWithResult(new Intent());
                    launchPostWithoutRoute(this, postIdToDownload, false, false,
                            notificationType, type == COMMENT ? 0 : 1);
                } else {
                    // For the same post, the tab is refreshed in place; when isStarted() is false,
                    // the wanted tab is recorded instead so that onResume does the refresh.
                    boolean openedFromComment = type == COMMENT;
                    if (isStarted()) {
                        downloadPostAndShowTab(!openedFromComment ? 1 : 0, openedFromComment);
                    } else {
                        pendingCommentsTab = openedFromComment;
                        pendingRideRequestsTab = !openedFromComment;
                    }
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Timber.i("onActivityResult: requestCode=%d, resultCode=%d", requestCode, resultCode);
        // Every result goes to the Facebook callback manager first, so a share started by
        // shareRideIfNeeded reports back.
        callbackManager.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case PICK_JOIN_GROUP_REQUEST:
                if (resultCode == RESULT_OK && data != null) {
                    // Reloads the post from the local table that matches its owner (own posts via
                    // Post.getById, others via Match.getMatchById). The reloaded post is handed to
                    // the ride-requests fragment when that page exists.
                    if (data.getBooleanExtra(NEW_RIDE_REQUEST_CREATED_KEY, false)) {
                        if (post.isMine()) {
                            post = Post.getById(post.getId());
                        } else {
                            post = Match.getMatchById(post.getId());
                        }
                        PostRideRequestTabFragment fragment = (PostRideRequestTabFragment) getSupportFragmentManager()
                                .findFragmentByTag(getFragmentTag(1));
                        if (fragment != null) {
                            fragment.setPost(post, scrollToBottom);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void finish() {
        // When this screen is the only one in its task, the landing page is started before
        // finishing so the task still has a screen.
        if (isTaskRoot()) {
            LandingPageBActivity.launch(this);
        }
        super.finish();
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }

    // Tag under which the view pager's adapter stores the fragment of the given tab.
    public String getFragmentTag(int index){
        // This matches the tag format FragmentPagerAdapter uses for the item at that position. For
        // example, tab 1 gives "android:switcher:" + R.id.post_activity_viewpager + ":1". It only
        // holds while the adapter's item ids equal positions.
        return "android:switcher:"+R.id.post_activity_viewpager+":"+index;
    }

    /**
     * Re-fetches the current post by id. On success it swaps the post in, saves it when it is
     * already stored locally or marks it temporary, switches to tabToOpen and pushes the post to
     * whichever tab fragments exist. The header is not re-bound here, and a failed fetch is only
     * logged.
     */
    public void downloadPostAndShowTab(final int tabToOpen, final boolean playSound){
        GetPostByIdUseCase.create(TAG).fetchPost(createRetrofit(), post.getId(), new GetPostByIdUseCase.MrCallback() {
            @Override
            public void onInvalidPost() {
                Timber.e("Failed to get post %s from server", post.getId());
            }

            @Override
            public void onPostLoaded(BMPost serverPost, UserMasterRoute myUserMasterRoute) {
                Timber.d("successfully downloaded post %s from server", post.getId());
                setPost(serverPost.isMyPost() ? Post.convert(serverPost) : Match.convert(serverPost));

                if (!Post.getById(post.getId()).equals(Post.NULL)) {
                    post.savePost();
                } else {
                    Timber.d("set temporary post");
                    post.setIsTemp(true);
                }

                mViewPager.setCurrentItem(tabToOpen);

                PostCommentsTabFragment fragment = (PostCommentsTabFragment) getSupportFragmentManager()
                        .findFragmentByTag(getFragmentTag(0));
                if (fragment != null) {
                    fragment.loadPost(post, scrollToBottom);
                }

                PostRideRequestTabFragment rideRequestTabFragment = (PostRideRequestTabFragment) getSupportFragmentManager()
                        .findFragmentByTag(getFragmentTag(1));
                if (rideRequestTabFragment != null) {
                    rideRequestTabFragment.setPost(post, scrollToBottom);
                }

                if (playSound) {
                    SoundUtil.playNewMessageSound(FlowManager.getContext());
                }
            }
        });
    }

    /**
     * Both branches fetch from the server; only the log message depends on whether a notification
     * opened the screen.
     */
    private void downloadPost(final String postId) {
        if (notificationType != null) {
            Timber.d("Notification flow(%s): Downloading from server %s", notificationType, postId);

            downloadPostFromServer(postId);
        } else {
            Timber.d("NOT FOUND POST_ID Downloading from server %s", postId);
            downloadPostFromServer(postId);
        }
    }

    /**
     * Main load path. An invalid post shows the deleted-post page, and a logically deleted one
     * shows it with the post. An own post under an inactive route sends the user to join the
     * group. Any other post is stored and shown in the pager.
     */
    private void downloadPostFromServer(String postId) {
        Timber.d("downloadPostFromServer POST_ID %s", postId);
        GetPostByIdUseCase.create(TAG).fetchPost(createRetrofit(), postId, new GetPostByIdUseCase.MrCallback() {
            @Override
            public void onInvalidPost() {
                Timber.e("Failed to get post- %s from server", postId);

                // The deleted-post page is committed only while resumed, because a fragment
                // transaction committed after the state is saved throws IllegalStateException.
                if (!isResumed()) {
                    Timber.d("activity isn't running, return");
                    return;
                }
                openDeletedPostFragment(Post.NULL);
            }

            @Override
            public void onPostLoaded(BMPost serverPost, UserMasterRoute myUserMasterRoute) {

                Timber.d("Successfully downloaded post %s from server", serverPost.getId());

                // The server flag picks the local type: own posts become Post, others become
                // Match.
                setPost(serverPost.isMyPost() ? Post.convert(serverPost) : Match.convert(serverPost));

                if (PostActivity.this.post.isLogicallyDeleted()) {
                    Timber.i("open deleted post fragment");
                    openDeletedPostFragment(PostActivity.this.post);
                } else {
                    // The route tested here is the one returned with the post, not the field.
                    // finish runs before JoinGroupActivity starts, so the landing page is also
                    // launched when this screen is the task root.
                    if (PostActivity.this.post.isMine() && !myUserMasterRoute.isActive()) {
                        Timber.d("Can't open post with inactive umr");
                        finish();
                        JoinGroupActivity.start(PostActivity.this, myUserMasterRoute.getMasterRoute().getId());
                        return;
                    }

                    // An own post is saved only when a local row already exists and is otherwise
                    // kept as temporary; other users' posts are always saved.
                    if (PostActivity.this.post.isMine()) {
                        if (!Post.getById(PostActivity.this.post.getId()).equals(Post.NULL)) {
                            Timber.d("saving post");
                            PostActivity.this.post.savePost();
                        } else {
                            Timber.d("open temporary post");
                            PostActivity.this.post.setIsTemp(true);
                        }
                    } else {
                        PostActivity.this.post.savePost();
                    }

                    // The pager is built only after the post is stored. The rating dialog and the
                    // Facebook share each act only for their own notification types.
                    setupViewPager();
                    showLoveBeepMeDialogLater();
                    shareRideIfNeeded();
                }
            }
        });
    }

    /**
     * Keeps currentPostId in step with the field and rewrites the tab titles. Before the pager
     * exists, setTabTitle skips every index, so an early call changes nothing on screen.
     */
    private void setPost(Post post) {
        this.post = post;
        currentPostId = post.getId();
        updateTabTitles();
    }

    /**
     * An empty title, not null, makes updateTitle set empty text directly. The page replaces the
     * container's content with slide animations and is added to the back stack.
     */
    private void openDeletedPostFragment(Post post) {
        Timber.i("openDeletedPostFragment");
        updateTitle("");
        mProgressBar.setVisibility(View.GONE);
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                .replace(R.id.deleted_post_container,
                        DeletedPostFragment.newInstance(post),
                        DeletedPostFragment.TAG)
                .addToBackStack((String) null)
                .commit();
    }

    /**
     * A null title is derived from the post: the own-post pattern when the author's id equals the
     * app user's, otherwise the driver or rider pattern. Each pattern is filled with the author's
     * first name.
     */
    private void updateTitle(String title) {
        if (title != null) {
            mToolbar.setTitleString(title);
        } else {
            int titlePattern = R.string.inpost_myPost_title;
            if (!post.getUser().getId().equals(EvbeVia.appUser().getUser().getId())) {
                titlePattern = post.isDriver() ? R.string.inpost_title_driver : R.string.inpost_title_rider;
            }

            mToolbar.setTitleString(getString(titlePattern, post.getUser().getFirstName()));
        }
    }

    /**
     * Runs only for a SHARE_YOUR_RIDE notification: it opens a Facebook share of the post's share
     * URL. Success (with the shared post id), cancel and error are each tracked as analytics
     * events.
     */
    private void shareRideIfNeeded() {
        if (notificationType != null && PushMessage.NotificationType.valueOf(notificationType) == PushMessage.NotificationType.SHARE_YOUR_RIDE) {
            ShareUtil.shareOnFacebook(this, post.getShareUrl(), callbackManager, new FacebookCallback<Sharer.Result>() {
                @Override
                public void onSuccess(Sharer.Result result) {
                    onShareSucceeded(result);
                }

                public void onShareSucceeded(Sharer.Result result) {
                    EvbeVia.mixPanel.track(new ShareToFacebookEvent()
                            .post()
                            .shareYourRideNotification()
                            .success(result.getPostId()));
                }

                @Override
                public void onCancel() {
                    EvbeVia.mixPanel.track(new ShareToFacebookEvent()
                            .post()
                            .shareYourRideNotification()
                            .cancel());

                }

                @Override
                public void onError(FacebookException error) {
                    EvbeVia.mixPanel.track(new ShareToFacebookEvent()
                            .post()
                            .shareYourRideNotification()
                            .error(error));
                }
            });
        }
    }

    /**
     * For comment, ride invitation and ride request notifications only, schedules
     * LoveBeepMeOldDialogFragment.showIfAllowed after 5 or 10 seconds. Each delay has an even
     * chance: Math.random() below 0.5 picks 5000 ms.
     */
    private void showLoveBeepMeDialogLater() {
        if (notificationType == null) {
            return;
        }
        PushMessage.NotificationType type =
                PushMessage.NotificationType.valueOf(notificationType);
        if (type != COMMENT && type != RIDE_INVITATION && type != RIDE_REQUEST) {
            return;
        }
        int delay;
        if (Math.random() < 0.5f) {
            delay = 5_000;
        } else {
            delay = 10_000;
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // By the time the delay ends, the screen may have been paused, finished or
                // rotated; in each of those cases the dialog is skipped.
                if (!isResumed()) {
                    return;
                }
                if (isFinishing() || isChangingConfigurations()) {
                    return;
                }
                Timber.d("love beep me dialog");
                // COMMENT maps to the comment or message origin, RIDE_INVITATION to the invitation
                // origin, and the remaining type, RIDE_REQUEST, to the request origin.
                LoveBeepMeOldDialogFragment.showIfAllowed(PostActivity.this, TAG,
                        type == COMMENT
                                ? OPENED_FROM_COMMENT_OR_MESSAGE_NOTIFICATION
                                : (type == RIDE_INVITATION
                                        ? OPENED_FROM_RIDE_INVITATION_NOTIFICATION
                                        : OPENED_FROM_RIDE_REQUEST_NOTIFICATION));
            }
        }, delay);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unused")
    public void openPostEvent(OpenPostEvent openPostEvent) {
        // Opens the requested post as a new screen on top of this one, on tab 1. This screen's
        // route and active ride post are passed on only when the current post is the user's own.
        launchPost(this, openPostEvent.getPostId(), post.isMine() ? myUserMasterRoute : null,
                post.isMine() ? myActiveRidePost : null, false, false, openPostEvent.getSource(),
                1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unused")
    public void onClickRateUsEvent(OnClickRateUsEvent event) {
        RateUsDialogFragment.newInstance(TAG + event.getText()).show(getSupportFragmentManager(), RateUsDialogFragment.TAG);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unused")
    public void onClickContactSupportEvent(OnClickContactSupportEvent supportEvent) {
        SupportUtil.contactSupport(this, createRetrofit(), TAG + supportEvent.getSupportText());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unused")
    public void onCommentAddedEvent(OnCommentAddedEvent event) {
        // This screen's open source fills both source fields of the event.
        EvbeVia.mixPanel.track(new CommentAddedEvent()
                .source(source)
                .source1(source)
                .isRepling(event.isReply()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unused")
    public void onClickUserProfileEvent(OnClickActionProfileEvent event) {
        Timber.d(event.toString());
        if (event.getUser() != null) {
            ProfileActivity.startWithUser(this, event.getUser(), event.getSource());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unused")
    public void onToolbarClickedEvent(OnToolbarClickedEvent event) {
        // Only the first matching flag acts, in the order coins, karma, rate us, contact. The
        // coins and karma dialogs refresh the toolbar badges when the amount changes or the
        // purchase is confirmed.
        if (event.isCoinsClicked()) {
            GetBonusCoinsDialogFragment.newInstance("post toolbar", new GetBonusCoinsDialogFragment.OnBeepCoinsAmountChanged() {
                @Override
                public void onAmountChanged() {
                    mToolbar.updateBadges();
                }
            }).show(getSupportFragmentManager(), GetBonusCoinsDialogFragment.TAG);
        } else if (event.isKarmaClicked()) {
            BuyKarmaDialogFragment.newInstance(true, "post toolbar", new BuyKarmaDialogFragment.Callbacks() {
                @Override
                public void onConfirmed() {
                    mToolbar.updateBadges();
                }

                @Override
                public void onDismissed() {

                }
            }).show(getSupportFragmentManager(), BuyKarmaDialogFragment.TAG);
        } else if (event.isRateUsClicked()) {
            RateUsDialogFragment.newInstance(TAG).show(getSupportFragmentManager(), "post toolbar");
        } else if (event.isContactUsClicked()) {
            SupportUtil.contactSupport(this, createRetrofit(), "post toolbar");
        }
    }

    /**
     * Marks the result as a deletion; finishWithResult then adds the post id and finishes.
     */
    private void finishWithPostDeleted() {
        Intent intent = new Intent();
        intent.putExtra(POST_DELETED_KEY, true);
        finishWithResult(intent);
    }

    /**
     * The result code is always RESULT_OK; the id extra is null only when post itself is null.
     */
    private void finishWithResult(Intent intent) {
        intent.putExtra(VIEW_POST_ID_KEY, post != null ? post.getId() : null);
        setResult(RESULT_OK, intent);
        finish();
    }

    public ChatSendMessageLayout getInputLayout() {
        return mInputLayout;
    }

    /**
     * Tab 0 shows the comment count and tab 1 the ride request count, labelled riders on a
     * driver's post and drivers on a rider's post. MessageFormat fills each pattern with its
     * count. The resources must be plain strings, because getText returns a styled CharSequence
     * for marked-up text and the String cast would then throw.
     */
    public void updateTabTitles() {
        setTabTitle(0, MessageFormat.format((String) getText(R.string.bm_in_post_comments_tab_title), post.getCommentList().size()));
        setTabTitle(1, MessageFormat.format((String) getText(post.isDriver() ? R.string.bm_in_post_riders_tab_title :
                R.string.bm_in_post_drivers_tab_title), post.getRideRequests().size()));
    }

    /**
     * Indexes past the current tab count are ignored, which covers calls made before
     * setupViewPager adds the tabs.
     */
    private void setTabTitle(int tabIndex, String title) {
        if (tabIndex >= mTabs.getTabCount()) {
            return;
        }

        TabLayout.Tab tab = mTabs.getTabAt(tabIndex);
        if (tab != null) {
            tab.setText(title);
        }
    }

    /**
     * Keeps pages and titles in two parallel lists in the order added, so a page's position is its
     * index. FragmentPagerAdapter's default item id is the position, which getFragmentTag relies
     * on. getItem is asked only for a page the fragment manager does not already hold.
     */
    private static class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    /**
     * Draws the header and title, builds both pages, picks the starting tab and ties the
     * send-message bar's position to paging.
     */
    private void setupViewPager() {
        Timber.i("openPostFragment");
        updateTitle(null);
        bindPostView();

        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(PostCommentsTabFragment.newInstance(scrollToBottom, showKeyboard),
                getString(R.string.post_fragment_comments_tab_label));

        adapter.addFragment(PostRideRequestTabFragment.newInstance(),
                getString(post.isDriver() ? R.string.post_fragment_riders_tab_label : R.string.post_fragment_drivers_tab_label));

        // Screen height stored in shared preferences, or 0 if none was stored; it is the y given
        // to the input bar to hide it.
        int screenHeight = SharedPrefUtil.getInt(this, "EvbeVia.SharedPref", "screen-height", 0);
        mViewPager.setAdapter(adapter);
        mTabs.setupWithViewPager(mViewPager);
        mProgressBar.setVisibility(View.GONE);

        // Ride request and ride invitation notifications always open the ride-requests tab,
        // whatever tab the intent asked for.
        if (notificationType != null) {
            PushMessage.NotificationType type = PushMessage.NotificationType.valueOf(notificationType);
            if (type == PushMessage.NotificationType.RIDE_REQUEST || type == RIDE_INVITATION) {
                tabToOpen = 1;
            }
        }

        // Without a requested tab, the fuller list wins and ties go to comments: 2 comments and 5
        // ride requests open tab 1, while 4 and 4 open tab 0.
        if (tabToOpen == -1) {
            // open the tab that has more entries
            tabToOpen = post.getCommentList().size() >= post.getRideRequests().size() ? 0 : 1;
        }

        // Starting on the ride-requests page places the input bar at screenHeight so it is out of
        // sight.
        if (tabToOpen == 1) {
            mInputLayout.setY(screenHeight);
        }

        mViewPager.setCurrentItem(tabToOpen);

        mInputLayout.setVisibility(View.VISIBLE);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // While paging away from comments, the bar slides down with the offset. With
                // screenHeight 1920 and a 120 px bar, offset 0 gives y 1800, 0.5 gives 1860 and 1
                // gives 1920. A height of 0 means the bar is not measured yet, so nothing moves.
                if (position != 1) {
                    int inputHeight = mInputLayout.getHeight();
                    if (inputHeight != 0) {
                        mInputLayout.setY(screenHeight - inputHeight + inputHeight * positionOffset);
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Titles are set again because setupWithViewPager took them from the adapter's page
        // titles, which carry no counts.
        updateTabTitles();
    }

    /**
     * Returns the field as it stands, which is Post.NULL until a local or server copy is found.
     */
    public Post getPost() {
        return post;
    }

    /**
     * Only the seats line is refreshed, and only once bindPostView has created the holder.
     */
    public void refreshPostViews() {
        if (viewHolder != null) {
            updateSeatsText(viewHolder);
        }
    }

    /**
     * Binds a fresh holder to the header on each call: from onCreate for a local copy and from
     * setupViewPager after a download. Every listener below is therefore attached again on each
     * call. It returns early, leaving the views unfilled, when no post is available.
     */
    private void bindPostView() {

        viewHolder = new PostViewHolder(mPostContainer);

        // A new post that has a creation token is replaced by the stored post with that token; if
        // none is found, binding stops.
        if (post != null && post.isNew() && post.hasCreationToken()) {
            Post postByToken = Post.getByCreationToken(post.getCreationToken());
            if (postByToken == null) {
                Timber.e("PostItem: match is null");
                return;
            }
            setPost(postByToken);
            Timber.i("PostItem: fetchPost: new post- %s, token - %s", post.getId(), post.getCreationToken());
        }

        if (post == null || post.equals(Post.NULL)) {
            Timber.e("PostItem: match is null");
            return;
        }

        // Chat is shown for other users' posts (a Match, or a post by someone else) and settings
        // for one's own; exactly one of the two is visible.
        boolean showChatImage = post instanceof Match || !post.getUserId().equals(EvbeVia.appUser().getBeepMeId());
        viewHolder.actionChat.setVisibility(showChatImage ? View.VISIBLE : View.GONE);
        viewHolder.actionSettings.setVisibility(showChatImage ? View.GONE : View.VISIBLE);

        viewHolder.userName.setText(post.getUser().getViewName());

        // The placeholder is used both while the image loads and when loading fails.
        Glide.with(getApplicationContext()).load(post.getUser().getProfileImageUrl()).placeholder(post.getUser().getProfileImagePlaceholder())
                .error(post.getUser().getProfileImagePlaceholder()).dontAnimate()
                .into(viewHolder.profileImageView);

        // Besides two analytics events, the click posts OnClickActionProfileEvent.
        // onClickUserProfileEvent turns that event into the profile screen while this screen is
        // registered on the bus.
        viewHolder.profileImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvbeVia.mixPanel.track(new OnPostActionEvent(post, post.isLocked(FlowManager.getContext()))
                        .source(source)
                        .action("open profile"));
                EvbeVia.mixPanel.track(new UserProfileOpenedEvent()
                        .source("matches")
                        .user(post.getUser().getId()));

                EvbeVia.BUS.post(new OnClickActionProfileEvent(post.getUser(), source));
            }
        });

        viewHolder.roleBadge.setImageResource(post.isDriver() ? R.drawable.ic_driver_badge_small : R.drawable.ic_rider_badge_small);
        updateRating();
        updatePostedTimeAndPrivacy();
        setNotesText(viewHolder.rideNotes);
        updateLikeButton();

        // Both calls write to actionRideRequest. The first touches only other users' posts and the
        // second only one's own, so each post gets one label and one listener.
        bindRideRequestAction();
        bindBoostAction();
        updateCommentCount();
        updateSeatsText(viewHolder);
        updateBoosters();

        viewHolder.actionChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvbeVia.mixPanel.track(new OnPostActionEvent(post, post.isLocked(FlowManager.getContext()))
                        .source("post screen")
                        .action("chat"));
                MessengerActivity.openFromPost(PostActivity.this, post, "post screen");

                EvbeVia.BUS.post(new OnClickActionChatEvent(post, "in post-chat"));
            }
        });

        viewHolder.actionSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvbeVia.mixPanel.track(new OnPostActionEvent(post, post.isLocked(FlowManager.getContext()))
                        .source("post screen")
                        .action("settings"));

                // Delete asks for confirmation first. Edit opens the ride editor with request code
                // 4274, only while the post's route is active and after checkAndFixInvalidDates.
                // onActivityResult has no case for 4274, so only the Facebook manager sees that
                // result.
                RideOptionsDialogFragment.newInstance(post, new RideOptionsDialogFragment.OnPostOptionDialogClickListener() {
                    @Override
                    public void onDeleteClicked(RideOptionsDialogFragment dialog, Post post) {
                        dialog.dismiss();
                        confirmDeletePost(post);
                    }

                    @Override
                    public void onEditClicked(RideOptionsDialogFragment dialog, Post post) {
                        dialog.dismiss();

                        if (UserMasterRoute.hasActiveUserMasterRoute(post.getUserMasterRouteId())) {
                            post.checkAndFixInvalidDates();
                            startActivityForResult(PostARideActivity.createEditPostIntent(PostActivity.this, post),
                                    4274);
                        } else {
                            Timber.e("Try to edit post %s in inactive umr", post.getId());
                        }
                    }
                }).show(getSupportFragmentManager(), RideOptionsDialogFragment.TAG);
            }
        });

        viewHolder.actionShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvbeVia.mixPanel.track(new OnPostActionEvent(post, post.isLocked(FlowManager.getContext()))
                        .source("post screen")
                        .action("share"));
                ShareDialogFragment.newInstance(post, TAG).show(getSupportFragmentManager(), ShareDialogFragment.TAG);
            }
        });

        // The view stays hidden but holds the post id, with a _ninja suffix for ninja users.
        viewHolder.debugText.setVisibility(View.GONE);
        viewHolder.debugText.setText(new StringBuilder().append("").append(post.getId())
                .append(post.getUser().isNinja() ? "_ninja" : "")
                .toString());

    }

    /**
     * The colour is reset first because a re-bind may follow an earlier red time. A recurring post
     * shows its relative posted time in red once expired and the updated label otherwise. Other
     * posts show the relative time, or nothing when there is no posted time.
     */
    private void updatePostedTimeAndPrivacy() {
        viewHolder.ridePostedTime.setTextColor(ContextCompat.getColor(getApplicationContext(),
                R.color.post_posted_time_color));
        if (post.isRecurring()) {
            if (post.Expired()) {
                viewHolder.ridePostedTime.setTextColor(Color.RED);
                viewHolder.ridePostedTime.setText(post.hasPostedTime() ?
                        MyDateUtils.formatRelativeTime(post.getPostedTime().getTime(), DateUtils.MINUTE_IN_MILLIS, DateUtils.WEEK_IN_MILLIS, getResources()) : "");
            } else {
                viewHolder.ridePostedTime.setText(getString(R.string.general_updated));
            }

        } else {
            viewHolder.ridePostedTime.setText(post.hasPostedTime() ?
                    MyDateUtils.formatRelativeTime(post.getPostedTime().getTime(), DateUtils.MINUTE_IN_MILLIS, DateUtils.WEEK_IN_MILLIS, getResources()) : "");
        }

        int drawableId;
        // Public and private posts have their own icons; every other policy gets the partners
        // icon.
        switch (post.getPrivacyPolicy()) {
            case PUBLIC:
                drawableId = R.drawable.ic_post_privacy_public;
                break;
            case PRIVATE:
                drawableId = R.drawable.ic_post_privacy_private;
                break;
            default:
                drawableId = R.drawable.ic_post_privacy_partners;
                break;
        }

        viewHolder.postPrivacyImageView.setImageResource(drawableId);
    }

    /**
     * HTML notes take precedence over plain ones. From Android N the flag overload is used, and
     * earlier versions use the one-argument form. With no notes, the text is empty.
     */
    private void setNotesText(TextView rideNotes) {
        if (post.hasNotesHtml()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                rideNotes.setText(Html.fromHtml(post.getNotesHtml(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                rideNotes.setText(Html.fromHtml(post.getNotesHtml()));
            }
        } else {
            rideNotes.setText(post.hasNotes() ? post.getNotes() : "");
        }
    }

    private void updateRating() {
        int starResId;

        // A positive rating shows its number beside a gold star with 5 px padding, so a rating of
        // 4 shows "4". A rating of 0 or below shows a grey star and no text.
        if (post.getUserRating() > 0) {
            starResId = R.drawable.ic_rating_star_gold;
            viewHolder.userRating.setText(String.valueOf(post.getUserRating()));
            viewHolder.userRating.setCompoundDrawablePadding(5);
        } else {
            starResId = R.drawable.ic_rating_star_grey;
            viewHolder.userRating.setText("");
            viewHolder.userRating.setCompoundDrawablePadding(0);
        }

        TextViewUtil.setCompoundDrawable(viewHolder.userRating, getApplicationContext(), starResId);
    }

    private void updateCommentCount() {
        // The count comes from the local comments table, not from the post's comment list. A count
        // above 0 gives the red icon and shows the number; 0 gives the plain icon and no text.
        int commentCount = (int) Comment.countComments(post.getId());

        TextViewUtil.setCompoundDrawable(viewHolder.actionComment, getApplicationContext(), commentCount > 0 ? R.drawable.ic_action_comment_red :
                R.drawable.ic_action_comment);
        viewHolder.actionComment.setText(commentCount > 0 ? String.valueOf(commentCount) : "");
        viewHolder.actionComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvbeVia.mixPanel.track(new OnPostActionEvent(post, post.isLocked(FlowManager.getContext()))
                        .source("post screen")
                        .action("comment"));

                // Switches to the comments tab. The list is scrolled to the bottom and the input
                // focused only if that fragment already exists.
                mViewPager.setCurrentItem(0);
                PostCommentsTabFragment fragment = (PostCommentsTabFragment) getSupportFragmentManager()
                        .findFragmentByTag(getFragmentTag(0));
                if (fragment != null) {
                    fragment.scrollToBottomAndFocusInput();
                }
            }
        });
    }

    private void updateLikeButton() {

        // The count and the user's own like are both read from local storage; with no like record,
        // the button shows as not liked.
        long likeCount = PostLike.countPostLikes(post.getId());
        boolean likeIt = false;
        PostLike postLike = PostLike.getUserLike(post.getId(), EvbeVia.appUser().getBeepMeId());

        if (postLike != null) {
            likeIt = postLike.isLike();
        }

        setLikeState((int) likeCount, likeIt);

        viewHolder.actionLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvbeVia.mixPanel.track(new OnPostActionEvent(post, post.isLocked(FlowManager.getContext()))
                        .source("post screen")
                        .action("like"));

                // The shown count is derived from the count read before toggling: 4 likes plus a
                // new like show 5 in blue, and unliking from 4 shows 3.
                long likeCount = PostLike.countPostLikes(post.getId());

                // The post toggles and saves the like locally before sending, and drops its cached
                // likes so that a later save of the post (after a comment) keeps it. The send
                // callback ignores the result, so the local state stays as toggled either way.
                PostLike postLike = post.toggleLike();
                setLikeState((int) (likeCount + (postLike.isLike() ? 1 : -1)), postLike.isLike());

                LikeRequestsUseCase.create(createRetrofit(), TAG).sendLike(postLike, new LikeRequestsUseCase.Callback() {
                    @Override
                    public void onLikeSent(PostLike postLike) {

                    }
                });
            }
        });
    }

    /**
     * A driver's post counts approved requests (approved by either side) and treats the rest as
     * pending: 5 requests with 2 approved gives the requests pattern with 3, then a space and the
     * riders pattern with 2. A rider's post counts all its requests as invitations. Empty text
     * hides the view but keeps its space in the layout.
     */
    private void updateSeatsText(PostViewHolder viewHolder) {
        String result = "";
        if (post.isDriver()) {
            int numOfApprovedRequests = post.getDriverRideRequests().getAllByStatus(RideRequest.RideStatus.APPROVED_BY_DRIVER,
                    RideRequest.RideStatus.APPROVED_BY_RIDER).size();

            int numOfPendingRequests = post.getDriverRideRequests().size() - numOfApprovedRequests;
            if (numOfPendingRequests > 0) {
                result += MessageFormat.format((String) FlowManager.getContext().getText(R.string.bm_requests), numOfPendingRequests);
            }

            if (numOfApprovedRequests > 0) {
                result += " " + MessageFormat.format((String) FlowManager.getContext().getText(R.string.bm_riders), numOfApprovedRequests);
            }
        } else {
            int numOfPendingRequests = post.getRiderRideRequests().size();
            if (numOfPendingRequests > 0) {
                result += MessageFormat.format((String) FlowManager.getContext().getText(R.string.bm_invitations), numOfPendingRequests);
            }
        }

        viewHolder.seatsTextView.setVisibility(result.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        viewHolder.seatsTextView.setText(result);
    }

    /**
     * Clears the container and its padding, then adds at most three booster icons. The first has
     * no left margin and the rest use booster_in_post_margin, so 5 boosters show only the first 3.
     */
    private void updateBoosters() {
        LinearLayout boostersContainer = viewHolder.boostersContainer;
        boostersContainer.removeAllViewsInLayout();
        boostersContainer.setPadding(0, 0, 0, 0);

        Booster.List boosterList = post.getBoosterList();
        if (boosterList != null && !boosterList.isEmpty()) {

            int margin = FlowManager.getContext().getResources().getDimensionPixelSize(R.dimen.booster_in_post_margin);

            for (int i = 0; i < 3 && i < boosterList.size(); i++) {
                ImageView imageView = new ImageView(FlowManager.getContext());
                LinearLayout.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(i == 0 ? 0 : margin, 0, 0, 0);
                imageView.setLayoutParams(layoutParams);
                imageView.setImageResource(boosterList.get(i).getSmallImage());

                boostersContainer.addView(imageView);
            }
        }
    }

    /**
     * Runs two dialogs on one shared BoostPostBuilder: first choosing people, then choosing
     * boosters once that dialog is dismissed while the screen is resumed. Dismissing the boosters
     * dialog sends the boost. If the screen is not resumed when the first dialog closes, the
     * second dialog and the send are skipped.
     */
    private void showBoostDialogs() {
        Timber.d("openBoostPostDialogs %s", post.getId());

        final BoostPostBuilder boostPostBuilder = BoostPostBuilder.newInstance(getApplicationContext(), post, createRetrofit());

        final SelectBoostersDialogFragment.Callbacks boosterCallback = new SelectBoostersDialogFragment.Callbacks() {
            @Override
            public void onDismissed() {
                sendBoostPostToServer(boostPostBuilder);
            }
        };

        //  select people
        SelectPeopleDialogFragment.newInstance(boostPostBuilder, new SelectPeopleDialogFragment.Callbacks() {
            @Override
            public void onDismissed() {
                //show select booster dialog
                if (isResumed()) {
                    SelectBoostersDialogFragment.newInstance(boostPostBuilder, boosterCallback)
                            .show(getSupportFragmentManager(), SelectPeopleDialogFragment.TAG);
                }
            }
        }).show(getSupportFragmentManager(), SelectPeopleDialogFragment.TAG);

    }

    private void sendBoostPostToServer(BoostPostBuilder boostPostBuilder) {
        Timber.d("sendBoostPostToServer: new %b, send to server = %b", boostPostBuilder.getBoostedPost().isNew(), boostPostBuilder.getSendPostToServer());
        // Nothing is saved unless the post is new or the builder asks for it to be sent. After the
        // local save, the toolbar badges are refreshed and a sync is requested for the user-posts
        // content provider.
        if (boostPostBuilder.getBoostedPost().isNew() || boostPostBuilder.getSendPostToServer()) {
            boostPostBuilder.saveLocally(this, new BoostPostBuilder.DbSaveActionCallback() {

                @Override
                public void onSaveToDatabaseFinished(Post boostedPost) {
                    mToolbar.updateBadges();
                    SyncUtil.requestSync("com.evbevia.beepme.model.contentProviders.UserPostsContentProvider", false);
                }
            });
        }
    }

    private void bindBoostAction() {
        // Only own posts reuse the ride-request button as a Boost button.
        if (post.isMine()) {
            viewHolder.actionRideRequest.setText(R.string.general_boost);
            viewHolder.actionRideRequest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EvbeVia.mixPanel.track(new OnPostActionEvent(post, post.isLocked(FlowManager.getContext()))
                            .source("route-post")
                            .action("boost"));
                    showBoostDialogs();
                }
            });
        }
    }

    private void bindRideRequestAction() {

        // Only other users' posts get a ride-request action, and only when the user has a route;
        // without one, the button is hidden.
        if (!post.isMine()) {
            if (myUserMasterRoute == null || myUserMasterRoute.equals(UserMasterRoute.NULL)) {
                viewHolder.actionRideRequest.setVisibility(View.GONE);
            } else {
                // On a driver's post the user acts as a rider: an active request already sent
                // disables the button with the sent label, otherwise it offers join, worded by the
                // user's gender. On a rider's post the user invites as a driver: an existing
                // invite shows the invited label worded by the author's gender, otherwise it
                // offers invite.
                if (post.isDriver()) {
                    if (post.getDriverRideRequests().containActiveRequestFromRider(EvbeVia.appUser().getBeepMeId())) {
                        viewHolder.actionRideRequest.setEnabled(false);
                        viewHolder.actionRideRequest.setText(R.string.general_sent);
                    } else {
                        viewHolder.actionRideRequest.setEnabled(true);
                        viewHolder.actionRideRequest.setText(EvbeVia.appUser().isMale() ? R.string.general_join_male :
                                R.string.general_join_female);
                    }
                } else {
                    if (post.getRiderRideRequests().containActiveRequestFromDriver(EvbeVia.appUser().getBeepMeId())) {
                        viewHolder.actionRideRequest.setEnabled(false);
                        viewHolder.actionRideRequest.setText(post.getUser().isMale() ? R.string.general_invited_male :
                                R.string.general_invited_female);
                    } else {
                        viewHolder.actionRideRequest.setEnabled(true);
                        viewHolder.actionRideRequest.setText(EvbeVia.appUser().isMale() ? R.string.general_invite_male :
                                R.string.general_invite_female);
                    }
                }

                viewHolder.actionRideRequest.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EvbeVia.mixPanel.track(new OnPostActionEvent(post, post.isLocked(FlowManager.getContext()))
                                .source("post screen")
                                .action("ride-request"));

                        // Without an active ride post of the user's own, a picker lets the user
                        // choose an existing post or create a new one, and either choice opens
                        // JoinRideActivity. With an active ride post, JoinRideActivity opens
                        // directly.
                        if (myActiveRidePost == null || myActiveRidePost.equals(Post.NULL)) {

                            PostPickerDialogFragment.newInstance(!post.isDriver(),
                                    post.getUser().getFirstName()).setOnPostSelectedListener(new PostPickerDialogFragment.OnPostSelectedListener() {
                                @Override
                                public void onPostSelected(Post selectedPost) {
                                    JoinRideActivity.startWithPost(PostActivity.this, post, selectedPost);
                                }

                                @Override
                                public void onNewPostSelected() {
                                    PostARideDialogFragment.newInstanceForRide(FlowManager.getContext(), myUserMasterRoute,
                                            !post.isDriver()).setOnPostCreatedListener(new PostARideDialogFragment.OnPostCreatedListener() {
                                        @Override
                                        public void onPostCreated(Post newPost) {
                                            JoinRideActivity.startWithPost(PostActivity.this, post, newPost);
                                        }
                                    }).show(getSupportFragmentManager(), PostARideDialogFragment.LOG_TAG);
                                }
                            }).show(getSupportFragmentManager(), PostPickerDialogFragment.fragmentTag);
                        } else {
                            JoinRideActivity.startWithPost(PostActivity.this, post, myActiveRidePost);
                        }
                    }
                });

                // Must run after the enabling above, or setEnabled(true) would undo it; an expired
                // post's action is always disabled.
                if (post.Expired()) {
                    viewHolder.actionRideRequest.setEnabled(false);
                }
            }
        }
    }

    /**
     * Only the positive button goes on to deletePost; both buttons dismiss the dialog.
     */
    private void confirmDeletePost(final Post post) {
        GenericYesNoDialogFragment.newInstance(
                R.string.delete_ride_dialog_title,
                R.string.delete_ride_dialog_body,
                R.string.delete_ride_dialog_positive_button,
                R.string.delete_ride_dialog_negative_button,
                new GenericYesNoDialogFragment.OnButtonClicked() {
                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        dialog.dismiss();
                        deletePost(post);
                    }
                }).showDialog(getSupportFragmentManager());
    }

    /**
     * On success, the post is removed locally and the screen finishes with the deleted flag. On
     * failure, an indefinite snackbar offers a retry that calls deletePost again with the same
     * post, so each failed attempt shows a new snackbar.
     */
    private void deletePost(final Post post) {
        DeletePostUseCase.newInstance(TAG, createRetrofit()).deletePost(post, new DeletePostUseCase.Callback() {
            @Override
            public void onSuccess(Post deletedPost) {
                deletedPost.deletePost();
                finishWithPostDeleted();
            }

            @Override
            public void onFailure() {
                Snackbar snackbar = SnackbarFactory.createSnackbarWithDuration(FlowManager.getContext(), findViewById(android.R.id.content),
                        getString(R.string.snackbar_delete_ride_dialog_failure_message), Snackbar.LENGTH_INDEFINITE);
                snackbar.setAction(R.string.snackbar_delete_ride_dialog_failure_action, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deletePost(post);
                    }
                }).setActionTextColor(Color.YELLOW);
                snackbar.setCallback(new Snackbar.Callback() {
                    @Override
                    public void onDismissed(Snackbar snackbar, int event) {
                        super.onDismissed(snackbar, event);
                    }
                });
                snackbar.show();
            }
        });
    }

    public void collapseAppBar() {
        mAppBarLayout.setExpanded(false, true);
    }

    /**
     * A count of 0 or less shows no text; the icon is blue when the user likes the post.
     */
    private void setLikeState(int likeCount, boolean isLiking) {
        viewHolder.actionLike.setText(likeCount > 0 ? String.valueOf(likeCount) : "");
        TextViewUtil.setCompoundDrawable(viewHolder.actionLike, getApplicationContext(), isLiking ? R.drawable.ic_blue_like : R.drawable.ic_action_like);
    }

    /**
     * Header views bound by ButterKnife from the post container; a new instance replaces the old
     * one on every bindPostView.
     */
    static class PostViewHolder {
        @BindView(R.id.post_profile_pic)
        CircularImageView profileImageView;
        @BindView(R.id.imageView_role_badge)
        ImageView roleBadge;
        @BindView(R.id.textView_name)
        TextView userName;
        @BindView(R.id.user_rating_number)
        TextView userRating;
        @BindView(R.id.ride_post_time)
        TextView ridePostedTime;
        @BindView(R.id.post_privacy_imageView)
        ImageView postPrivacyImageView;
        @BindView(R.id.ride_notes)
        TextView rideNotes;
        @BindView(R.id.action_like)
        TextView actionLike;
        @BindView(R.id.action_comment)
        TextView actionComment;
        @BindView(R.id.action_share)
        TextView actionShare;
        @BindView(R.id.post_debug_textView)
        TextView debugText;
        @BindView(R.id.action_ride_request)
        TextView actionRideRequest;
        @BindView(R.id.action_settings)
        ImageView actionSettings;
        @BindView(R.id.action_chat)
        TextView actionChat;
        @BindView(R.id.boosters_images_container)
        LinearLayout boostersContainer;
        @BindView(R.id.seats_textView)
        TextView seatsTextView;

        PostViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
