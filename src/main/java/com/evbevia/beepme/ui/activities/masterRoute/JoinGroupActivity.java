/*
 * Shows one master route that the user may join. The route id comes from the launching intent, and
 * the route is fetched in onCreate. Once the result is shown, the toolbar addresses are filled, a
 * signed static map of origin and destination is loaded, and a JoinGroupFragment is placed below
 * the map. A fetch that finishes while the activity is not resumed is parked in two flags and
 * replayed in onPostResume. Clicks inside the screen arrive as event-bus posts, received only
 * between onStart and onStop. A successful join starts the join wizard and finishes with RESULT_OK
 * and a refresh extra, while back finishes with RESULT_CANCELED.
 */
package com.evbevia.beepme.ui.activities.masterRoute;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.GoogleAppInvitesSentEvent;
import com.evbevia.beepme.app.analytics.mixpanel.events.ShareGroupEvent;
import com.evbevia.beepme.app.analytics.mixpanel.events.ToolbarDropDownClickedEvent;
import com.evbevia.beepme.model.entities.database.Location;
import com.evbevia.beepme.model.entities.database.MasterRoute;
import com.evbevia.beepme.model.entities.database.UserMasterRoute;
import com.evbevia.beepme.model.useCases.GetMasterRouteUseCase;
import com.evbevia.beepme.model.useCases.JoinRouteUseCase;
import com.evbevia.beepme.ui.activities.BaseActivity;
import com.evbevia.beepme.ui.activities.joinGroupWizard.JoinGroupWizardActivity;
import com.evbevia.beepme.ui.activities.map.MapActivity;
import com.evbevia.beepme.ui.activities.userProfile.ProfileActivity;
import com.evbevia.beepme.ui.busEvents.OnClickInviteUsersEvent;
import com.evbevia.beepme.ui.busEvents.OnClickJoinRouteEvent;
import com.evbevia.beepme.ui.busEvents.OnMasterRouteItemMapClickEvent;
import com.evbevia.beepme.ui.busEvents.OpenUserProfileEvent;
import com.evbevia.beepme.ui.dialogs.InviteFriendsDialogFragment;
import com.evbevia.beepme.ui.dialogs.RateUsDialogFragment;
import com.evbevia.beepme.ui.toolbars.JoinGroupToolbar;
import com.evbevia.beepme.util.GooglePlaceUtil;
import com.evbevia.beepme.util.ShareUtil;
import com.evbevia.beepme.util.SupportUtil;
import com.bumptech.glide.Glide;
import com.google.android.gms.appinvite.AppInviteInvitation;

import java.net.MalformedURLException;
import java.net.URL;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Listens to its own app bar so that collapsing it fades in the toolbar addresses and darkens the
 * map image.
 */
public class JoinGroupActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener {

    /**
     * Used as the log tag and also passed as a source name to both use cases and to the rate
     * dialog.
     */
    private final static String TAG = JoinGroupActivity.class.getSimpleName();

    @BindView(R.id.appbar_layout) AppBarLayout mAppBarLayout;
    @BindView(R.id.collapsing_layout) CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.google_map_image_view) ImageView mGoogleMapImageView;
    @BindView(R.id.activity_loader) ProgressBar mProgressBar;
    @BindView(R.id.main_content) CoordinatorLayout mCoordinatorLayout;

    @BindView(R.id.join_route_toolbar)
    JoinGroupToolbar mToolbar;

    private String masterRouteId;
    /**
     * Null until the fetch succeeds; showRouteMap, its click listener and shareRoute all read this
     * field.
     */
    private MasterRoute masterRoute;
    /**
     * Set when a fetch result arrives while the activity is not resumed; onPostResume clears it
     * after showing that result.
     */
    private boolean mRouteResultPending;
    /**
     * Set only together with mRouteResultPending, telling onPostResume to show the failure
     * fragment instead of the route.
     */
    private boolean mRouteResultFailed;

    /**
     * The id travels in the "master-route" extra that onCreate reads back. The caller gets its
     * result under request code 7291: RESULT_OK with "need-to-refresh-key" after a join, or
     * RESULT_CANCELED on back.
     */
    public static void start(BaseActivity activity, String masterRouteId) {
        Intent intent = new Intent(activity, JoinGroupActivity.class);
        intent.putExtra("master-route", masterRouteId);

        activity.startActivityForResult(intent, 7291);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_join_group);

        // Must run before any bound field is touched, because the listener setup, toolbar setup
        // and offset code below all use bound views.
        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        // Expects the extras and the id to be present, as start() puts them.
        masterRouteId = extras.getString("master-route");

        Timber.i("Master Route activity, masterRouteId: %s", masterRouteId);

        // From here on, every app bar scroll calls onOffsetChanged.
        mAppBarLayout.addOnOffsetChangedListener(this);

        // The loader stays visible until a fetch result is shown, at once if resumed or else on
        // the next resume.
        mProgressBar.setVisibility(View.VISIBLE);

        setupToolbar();

        // Each callback either updates the UI at once or, when the activity is not resumed, only
        // records the outcome so that onPostResume can repeat the same UI steps later.
        GetMasterRouteUseCase.create(TAG)
                .fetchMasterRoute(createRetrofit(), masterRouteId, new GetMasterRouteUseCase.Callback() {
                    @Override
                    public void onRouteLoaded(MasterRoute masterRoute) {
                        // The route is stored even when the activity is not resumed, so sharing
                        // can use it later. In that case the UI is updated on the next resume.
                        JoinGroupActivity.this.masterRoute = masterRoute;

                        // only update the UI while the activity is still active
                        if (isResumed()) {
                            mProgressBar.setVisibility(View.GONE);
                            mToolbar.setAddress(JoinGroupActivity.this.masterRoute.getOriginName(), JoinGroupActivity.this.masterRoute.getDestinationName());
                            showRouteMap();
                            // Uses the callback's own route, which is the same object just stored
                            // in the field.
                            openRouteFragment(JoinGroupFragment.newInstance(masterRoute));
                        } else {
                            mRouteResultPending = true;
                        }
                    }

                    @Override
                    public void onFailure() {
                        // only update the UI while the activity is still active
                        if (isResumed()) {
                            mProgressBar.setVisibility(View.GONE);
                            // A failed fetch still opens the fragment, but with a null route and
                            // without a map or toolbar addresses.
                            openRouteFragment(JoinGroupFragment.newInstance(null));
                        } else {
                            mRouteResultFailed = true;
                            // Both flags are set, and onPostResume checks the failed flag first.
                            mRouteResultPending = true;
                        }
                    }
                });

        // Runs once per creation, right after the fetch is started, so the app bar begins at the
        // offset from the dimen.
        setInitialAppBarOffset();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Timber.i("onActivityResult: requestCode=%d, resultCode=%d", requestCode, resultCode);

        // Only request code 1960 is handled, and it is read as an app-invite result; any other
        // code is just logged above.
        switch (requestCode) {
            case 1960:
                if (resultCode == RESULT_OK) {
                    // Check how many invitations were sent and log.
                    String[] ids = AppInviteInvitation.getInvitationIds(resultCode, data);
                    Timber.i("invitation sent to %d users", ids.length);

                    EvbeVia.mixPanel.track(new GoogleAppInvitesSentEvent(false)
                            .source("JoinGroupActivity")
                            .invitesSent(ids.length)
                    );

                } else {
                    // Sending failed or it was canceled
                    Timber.i("invitation failed");

                    EvbeVia.mixPanel.track(new GoogleAppInvitesSentEvent(true)
                            .source("JoinGroupActivity"));
                }
                break;
        }
    }

    @Override protected String getLogTag() {
        return TAG;
    }

    /**
     * The behavior may be null, and then the initial offset from join_route_item_map_open_offset
     * is skipped.
     */
    public void setInitialAppBarOffset() {
        // The cast requires the app bar's layout params to be CoordinatorLayout.LayoutParams, that
        // is, the app bar must sit directly in a CoordinatorLayout.
        AppBarLayout.Behavior behavior =
                (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams()).getBehavior();

        Timber.d("behavior!=null %b", behavior != null);
        if (behavior != null) {
            Timber.d("start collapseToolbar");
            behavior.setTopAndBottomOffset(
                    getResources().getDimensionPixelOffset(R.dimen.join_route_item_map_open_offset)
            );
        }
    }

    private void setupToolbar() {
        // Routing through onBackPressed makes the toolbar back button give RESULT_CANCELED as
        // well.
        mToolbar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Share does nothing until a real route is loaded, because shareRoute returns early
        // otherwise.
        mToolbar.setShareClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareRoute();
            }
        });

        setSupportActionBar(mToolbar);

        mToolbar.setOnMoreOptionsClickListener(
                new JoinGroupToolbar.OnMoreOptionsClickListener() {
                    @Override
                    public void onRateUsClick() {
                        EvbeVia.mixPanel.track(new ToolbarDropDownClickedEvent()
                                .context("JoinGroupActivity")
                                .clickOn("rate us"));
                        RateUsDialogFragment.newInstance(TAG)
                                .show(getSupportFragmentManager(), RateUsDialogFragment.TAG);
                    }

                    @Override
                    public void onDevClick() {
                        EvbeVia.mixPanel.track(new ToolbarDropDownClickedEvent()
                                .context("JoinGroupActivity")
                                .clickOn("contact us"));
                        SupportUtil.contactSupport(JoinGroupActivity.this, createRetrofit(), "JoinGroupActivity-contact us");
                    }
                }
        );
    }

    /**
     * Needs masterRoute to be non-null; it is only called after a successful fetch, either
     * directly or from onPostResume.
     */
    private void showRouteMap() {

        mGoogleMapImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This activity receives the post itself in onMasterRouteItemMapClick, which opens
                // MapActivity with the two locations.
                EvbeVia.BUS.post(new OnMasterRouteItemMapClickEvent(
                        new Location(masterRoute.getOriginLat(), masterRoute.getOriginLng(), masterRoute.getOriginName()),
                        new Location(masterRoute.getDestinationLat(), masterRoute.getDestinationLng(), masterRoute.getDestinationName())));
            }
        });


        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        //noinspection ConstantConditions
        String origin = masterRoute.getOriginLat() + "," + masterRoute.getOriginLng();
        String destination = masterRoute.getDestinationLat() + "," + masterRoute.getDestinationLng();
        // The size is half the screen width by half the map height dimen. For example, a 1080 px
        // screen and a 400 px dimen give size=540x200, and with scale=2 the map service returns a
        // 1080x400 image.
        int width = size.x / 2;
        int height = getResources().getDimensionPixelOffset(R.dimen.join_route_item_map_height) / 2;

        // The query string is built without a leading "?", since the default base URL already ends
        // with one. %7C is an encoded "|" separating marker options: red A marks the origin, green
        // B the destination, and the language comes from the user's locale.
        String baseUrl =
                "key=" + getString(R.string.google_android_api_key)
                        + "&markers=color:red%7Clabel:A%7Csize:mid%7C" + origin
                        + "&markers=color:green%7Clabel:B%7Csize:mid%7C" + destination
                        + "&size=" + width + "x" + height + "&scale=2"
                        + "&language=" + EvbeVia.appUser().getUser().getLocale().getLocale().getLanguage();

        try {

            // The base can be overridden by the "beepme.staticmap.url" property, which must end
            // where the query begins. Parsing into a URL lets the path and query go to signUrl
            // separately, and the returned path is rejoined with the protocol and authority (host
            // and any port).
            URL url = new URL(System.getProperty("beepme.staticmap.url", "https://maps.googleapis.com/maps/api/staticmap?") + baseUrl);
            String path = GooglePlaceUtil.signUrl(getString(R.string.google_android_api_key), url.getPath(), url.getQuery());

            String finalUrl = url.getProtocol() + "://" + url.getAuthority() + path;

            // The same placeholder shows while loading and after a load error.
            Glide.with(this)
                    .load(finalUrl)
                    .placeholder(ContextCompat.getDrawable(this, R.drawable.ic_map_placeholder))
                    .error(ContextCompat.getDrawable(this, R.drawable.ic_map_placeholder))
                    .animate(R.anim.fade_in_long)
                    .into(mGoogleMapImageView);

        } catch (MalformedURLException exc) {
            // A malformed URL is logged; the other two exception types are dropped silently, and
            // in all three cases no map image is requested.
            Timber.e(exc, exc.getMessage());
        } catch (IllegalArgumentException | IllegalStateException exc) {
//            ignore
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        // Clearing the flag first means a later resume does not reopen the fragment a second time.
        if (mRouteResultPending) {
            mRouteResultPending = false;
            mProgressBar.setVisibility(View.GONE);
            if (mRouteResultFailed) {
                openRouteFragment(JoinGroupFragment.newInstance(null));
            } else {
                // Uses the route stored by onRouteLoaded, because the callback's parameter is no
                // longer in scope.
                mToolbar.setAddress(masterRoute.getOriginName(), masterRoute.getDestinationName());
                showRouteMap();
                openRouteFragment(JoinGroupFragment.newInstance(masterRoute));
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Paired with unregister in onStop, so the subscriber methods below only fire while the
        // activity is started.
        EvbeVia.BUS.register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

        EvbeVia.BUS.unregister(this);
    }

    /**
     * Hides the loader again, which keeps this method correct on its own for every caller.
     */
    private void openRouteFragment(JoinGroupFragment fragment) {
        mProgressBar.setVisibility(View.GONE);

        // Replace puts at most one JoinGroupFragment in the container. The transaction is added to
        // the back stack, but the back key finishes the activity through onBackPressed instead of
        // popping it.
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.up_from_bottom, R.anim.down_from_top, R.anim.up_from_bottom, R.anim.down_from_top)
                .replace(R.id.route_fragment_container, fragment, JoinGroupFragment.TAG)
                .addToBackStack((String) null)
                .commit();

        Timber.i("openRouteFragment");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenUserProfileEvent(OpenUserProfileEvent event) {
        Timber.d(event.toString(), new Object[]{});

        // Passes the event's user id and source straight through to open the profile.
        ProfileActivity.startWithIdentifier(this, event.getUserId(), event.getSource());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMasterRouteItemMapClick(OnMasterRouteItemMapClickEvent event) {
        Timber.d(event.toString(), new Object[]{});

        // Receives the locations posted by the map image's click listener in showRouteMap.
        startActivity(MapActivity.createIntent(this,
                event.getFirstLocation(),
                event.getSecondLocation())
        );
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickInviteUsersEvent(OnClickInviteUsersEvent event) {
        Timber.d(event.toString(), new Object[]{});

        // Opens the group invite dialog with a fixed tracking source string.
        InviteFriendsDialogFragment
                .newInstance(InviteFriendsDialogFragment.Type.GROUP, "invite to group - plus sign - join group fragment", new InviteFriendsDialogFragment.Callback() {
                    @Override public void onSelectionConfirmed(boolean isPrivate, int selectedAmount) {

                    }

                    @Override public void onDismissed() {

                    }
                })
                .show(getSupportFragmentManager(), InviteFriendsDialogFragment.TAG);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickJoinRouteEvent(OnClickJoinRouteEvent event) {
        Timber.d("Join route event", new Object[]{});
        // Joins the route carried by the event, not the masterRoute field.
        JoinRouteUseCase.create(TAG)
                .joinMasterRoute(createRetrofit(), event.getMasterRoute(), new JoinRouteUseCase.Callback() {
                    @Override
                    public void onJoinRouteSuccess(UserMasterRoute userMasterRoute) {
                        Timber.d("Successfully joined to group %s, open route wizard", userMasterRoute.getId());
                        // The wizard is started before this activity finishes, so the caller only
                        // sees the refresh result once it is back in front.
                        JoinGroupWizardActivity.startWithRoute(JoinGroupActivity.this, userMasterRoute);
                        finishWithRefreshResult();
                    }

                    @Override
                    public void onGetJoinRouteFailure() {

                    }
                });
    }

    /**
     * Gives the caller a RESULT_OK whose "need-to-refresh-key" extra is true.
     */
    private void finishWithRefreshResult() {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("need-to-refresh-key", true);
        setResult(RESULT_OK, resultIntent);

        finish();
    }




    @Override public void onBackPressed() {
        // Overrides the default back handling, so fragment back-stack entries are never popped;
        // the activity always closes with RESULT_CANCELED.
        setResult(RESULT_CANCELED);
        finish();
    }

    private void shareRoute() {
        // The MasterRoute.NULL value is treated the same as no route loaded yet.
        if (masterRoute == null || masterRoute.equals(MasterRoute.NULL)) {
            return;
        }

        Timber.i("Open route sharing dialog");
        String subject = getResources().getString(R.string.master_route_share_subject);

        String defaultText = getResources().getString(
                R.string.master_route_share_text,
                masterRoute.getOriginName(),
                masterRoute.getDestinationName(),
                masterRoute.getMembersOnRoute());

        // The share text is the formatted message, a newline, and then the share URL of
        // getParentRoute1().
        String finalString = defaultText + "\n" + masterRoute.getParentRoute1().getShareUrl();

        ShareUtil.shareText(this, finalString, subject);

        EvbeVia.mixPanel.track(new ShareGroupEvent()
                .context("join group activity"));
    }

    //region implement stuff for AppBarLayout.OnOffsetChangedListener
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // offset runs from 0 when expanded to 1 when fully collapsed. For example, verticalOffset
        // -150 with a range of 300 gives 0.5, and the tint alpha becomes (int)(0.5*125)+25 = 87;
        // the full range of alpha is 25 to 150.
        final int collapsedRange = appBarLayout.getTotalScrollRange();
        float offset = (float) Math.abs(verticalOffset) / collapsedRange;

        mToolbar.setAddressAlpha(offset);

        int color = Color.argb((int) (offset * 125) + 25, 0, 0, 0);
        mGoogleMapImageView.setColorFilter(color);
    }
    //endregion
}
