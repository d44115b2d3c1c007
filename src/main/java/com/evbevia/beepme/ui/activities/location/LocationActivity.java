/*
 * Shows one parent location: a collapsing header with a static map image, a toolbar with back,
 * share and menu actions, and a JoinLocationFragment below. onCreate reads the location id, wires
 * the toolbar and scroll listener, and asks GetParentLocationUseCase for the location. On success
 * the callback stores it, fills the address and map header, and shows the fragment; on failure it
 * shows the fragment with null. While started, the activity takes profile, invite and join-route
 * events from the app bus. App bar offsets fade the toolbar address and darken the map.
 */
package com.evbevia.beepme.ui.activities.location;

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
import com.evbevia.beepme.app.analytics.mixpanel.events.ShareGroupEvent;
import com.evbevia.beepme.app.analytics.mixpanel.events.ToolbarDropDownClickedEvent;
import com.evbevia.beepme.model.entities.ParentLocation;
import com.evbevia.beepme.model.useCases.GetParentLocationUseCase;
import com.evbevia.beepme.ui.activities.BaseActivity;
import com.evbevia.beepme.ui.activities.joinGroupWizard.JoinGroupWizardActivity;
import com.evbevia.beepme.ui.activities.location.fragments.JoinLocationFragment;
import com.evbevia.beepme.ui.activities.map.MapActivity;
import com.evbevia.beepme.ui.activities.userProfile.ProfileActivity;
import com.evbevia.beepme.ui.busEvents.OnClickInviteUsersEvent;
import com.evbevia.beepme.ui.busEvents.OnClickJoinRouteEvent;
import com.evbevia.beepme.ui.busEvents.OpenUserProfileEvent;
import com.evbevia.beepme.ui.dialogs.InviteFriendsDialogFragment;
import com.evbevia.beepme.ui.dialogs.RateUsDialogFragment;
import com.evbevia.beepme.ui.toolbars.JoinLocationToolbar;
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

public class LocationActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener {
  private static final String TAG = LocationActivity.class.getSimpleName();

  @BindView(R.id.activity_loader)
  ProgressBar mProgressBar;
  @BindView(R.id.join_location_toolbar)
  JoinLocationToolbar mToolbar;
  @BindView(R.id.collapsing_layout)
  CollapsingToolbarLayout mCollapsingToolbarLayout;
  @BindView(R.id.google_map_image_view)
  ImageView mGoogleMapImageView;
  @BindView(R.id.appbar_layout)
  AppBarLayout mAppBarLayout;
  @BindView(R.id.main_content)
  CoordinatorLayout mCoordinatorLayout;

  /** Parameters */
  private String parentLocationId;

  /**
   * This is null until the fetch succeeds and stays null on failure; the map click and the share
   * action read it.
   */
  private ParentLocation parentLocation;

  public static void start(BaseActivity fromActivity, String mId) {
    Intent starter = new Intent(fromActivity, LocationActivity.class);
    starter.putExtra("activity-parent-location-id", mId);
    // 7292 is the request code returned to the caller's onActivityResult, where this activity only
    // ever reports RESULT_CANCELED.
    fromActivity.startActivityForResult(starter, 7292);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_join_location);
    ButterKnife.bind(this);

    parentLocationId = getIntent().getExtras().getString("activity-parent-location-id");

    Timber.i("Location activity, parentLocationId: %s", parentLocationId);

    mAppBarLayout.addOnOffsetChangedListener(this);

    // The loader stays visible until the fetch callback hides it in either outcome; showFragment
    // hides it as well.
    mProgressBar.setVisibility(View.VISIBLE);
    setupToolbar();

    GetParentLocationUseCase.create(TAG).fetchParentLocation(createRetrofit(), parentLocationId, new GetParentLocationUseCase.Callback() {
      @Override
      public void onParentLocationLoaded(ParentLocation parentLocation) {
        // Must be assigned before setupMapHeader, which reads this field for the map
        // coordinates and the map click.
        LocationActivity.this.parentLocation = parentLocation;

        mProgressBar.setVisibility(View.GONE);
        mToolbar.setAddress(LocationActivity.this.parentLocation.getAddress());
        setupMapHeader();
        showFragment(JoinLocationFragment.newInstance(parentLocation));
      }

      @Override
      public void onFailure() {
        mProgressBar.setVisibility(View.GONE);
        // Null is passed so the fragment still appears. parentLocation stays null, so the map
        // header is never set up and sharing does nothing.
        showFragment(JoinLocationFragment.newInstance(null));
      }
    });

    // Called right after the fetch is requested and not tied to its result, so the header offset
    // is set whether or not the load succeeds.
    collapseToolbar();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    Timber.i("onActivityResult: requestCode=%d, resultCode=%d", requestCode,
        resultCode);

    switch (requestCode) {

      // On success for this request code, getInvitationIds returns the ids of the sent
      // invitations, which are only counted in the log.
      case 1960:
        if (resultCode == RESULT_OK) {
          // Get the invitation IDs of all sent messages
          String[] ids = AppInviteInvitation.getInvitationIds(resultCode, data);
          Timber.i("invitation sent to %d users", ids.length);
        } else {
          Timber.i("invitation failed");
        }
        break;
    }
  }

  @Override
  protected String getLogTag() {
    return TAG;
  }

  /**
   * Collapses the app bar to the map's open offset.
   */
  public void collapseToolbar() {
    CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams();
    AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();

    Timber.d("behavior!=null %b", behavior != null);
    if (behavior != null) {
      Timber.d("start collapseToolbar");
      // Only the behavior's offset moves, so if the app bar has no behavior attached yet, the
      // header is left where it is.
      behavior.setTopAndBottomOffset(getResources().getDimensionPixelOffset(R.dimen.join_route_item_map_open_offset));
    }
  }

  private void setupToolbar() {
    mToolbar.setOnBackClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });
    mToolbar.setShareClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        shareParentLocation();
      }
    });
    mToolbar.setOnMoreOptionsClickListener(new JoinLocationToolbar.OnMoreOptionsClickListener() {
      @Override
      public void onRateUsClick() {
        EvbeVia.mixPanel.track(new ToolbarDropDownClickedEvent().context("LocationActivity").clickOn("rate us"));

        RateUsDialogFragment.newInstance(TAG).show(getSupportFragmentManager(), RateUsDialogFragment.TAG);
      }

      @Override
      public void onDevClick() {
        EvbeVia.mixPanel.track(new ToolbarDropDownClickedEvent().context("LocationActivity").clickOn("contact us"));
        SupportUtil.contactSupport(LocationActivity.this, createRetrofit(), "LocationActivity-contact us");
      }
    });
    setSupportActionBar(mToolbar);
  }

  private void setupMapHeader() {
    mGoogleMapImageView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Reads the field at click time; this listener is set only after onParentLocationLoaded
        // has assigned it.
        Intent intent = MapActivity.createParentIntent(LocationActivity.this, parentLocation);
        startActivity(intent);
      }
    });

    Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    Point size = new Point();
    display.getSize(size);

    String location = parentLocation.getLat() + "," + parentLocation.getLng();
    // For example, a display 1080 pixels wide gives a width of 540; scale=2 asks for an image
    // twice that size, which covers the full screen width. Height is halved from the header
    // dimension in the same way.
    int width = size.x / 2;
    int height = getResources().getDimensionPixelOffset(R.dimen.join_route_item_map_height) / 2;

    // %7C is the URL-encoded pipe separating the marker options, and the language comes from the
    // app user's locale so map labels follow it.
    String parameters = "key=" + getString(R.string.google_android_api_key) +
        "&markers=color:red%7Clabel:A%7Csize:mid%7C" +
        location + "&size=" + width + "x" + height + "&scale=2" + "&language=" + EvbeVia.appUser().getUser().getLocale().getLocale().getLanguage();
    try {
      // The beepme.staticmap.url system property can replace the base URL; otherwise the public
      // static map endpoint is used.
      URL googleMapUrl = new URL(System.getProperty("beepme.staticmap.url", "https://maps.googleapis.com/maps/api/staticmap?") +
          parameters);
      // The path and query are signed with the same key string. The result is appended right after
      // the authority, so it forms the whole path and query of the loaded URL.
      String query = GooglePlaceUtil.signUrl(getString(R.string.google_android_api_key), googleMapUrl.getPath(), googleMapUrl.getQuery());
      String path = googleMapUrl.getProtocol() + "://" + googleMapUrl.getAuthority() + query;
      // The same placeholder drawable shows while loading and on error, and a loaded image fades
      // in.
      Glide.with(this).load(path).placeholder(ContextCompat.getDrawable(this, R.drawable.ic_map_placeholder)).error(ContextCompat.getDrawable(this, R.drawable.ic_map_placeholder)).animate(R.anim.fade_in_long).into(mGoogleMapImageView);
    } catch (MalformedURLException exception) {
      Timber.e(exception, exception.getMessage());
    } catch (IllegalArgumentException | IllegalStateException exception) {
      // the map preview is left empty
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Paired with unregister in onStop, so the @Subscribe handlers below receive events only while
    // the activity is started.
    EvbeVia.BUS.register(this);
  }

  @Override
  protected void onStop() {
    super.onStop();
    EvbeVia.BUS.unregister(this);
  }

  private void showFragment(JoinLocationFragment fragment) {
    mProgressBar.setVisibility(View.GONE);

    // commitAllowingStateLoss lets the transaction run even if the fetch callback arrives after
    // the activity saved its state, where commit would throw. The back key never pops this entry,
    // because onBackPressed finishes the activity.
    getSupportFragmentManager()
        .beginTransaction()
        .setCustomAnimations(R.anim.up_from_bottom, R.anim.down_from_top,
            R.anim.up_from_bottom, R.anim.down_from_top)
        .replace(R.id.location_fragment_container, fragment, JoinLocationFragment.TAG)
        .addToBackStack(null)
        .commitAllowingStateLoss();

    Timber.i("openLocationFragment");
  }

  /**
   * ThreadMode.MAIN delivers these events on the main thread, where the handlers can start
   * activities and show dialogs.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onOpenUserProfileEvent(OpenUserProfileEvent event) {
    Timber.d(event.toString());
    ProfileActivity.startWithIdentifier(LocationActivity.this, event.getUserId(), event.getSource());
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onClickInviteUsersEvent(OnClickInviteUsersEvent event) {
    Timber.d(event.toString());

    InviteFriendsDialogFragment
        .newInstance(InviteFriendsDialogFragment.Type.GROUP, "invite to group - plus sign - join location fragment",
            new InviteFriendsDialogFragment.Callback() {
              @Override
              public void onSelectionConfirmed(boolean selectedAll, int numberOfUsers) {

              }

              @Override
              public void onDismissed() {

              }
            })
        .show(getSupportFragmentManager(), InviteFriendsDialogFragment.TAG);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onClickJoinRouteEvent(OnClickJoinRouteEvent event) {
    Timber.d("Join route event");
    JoinGroupWizardActivity.startWithNewUserFlow(LocationActivity.this, false);
  }

  @Override
  public void onBackPressed() {
    // This is the only setResult call here, so the caller of start always sees RESULT_CANCELED
    // from this activity.
    setResult(RESULT_CANCELED);
    finish();
  }

  private void shareParentLocation() {
    // Skips sharing before the location loads, after a failed load, and for the
    // ParentLocation.NULL value.
    if (parentLocation != null && !parentLocation.equals(ParentLocation.NULL)) {
      Timber.i("Open route sharing dialog");
      String shareSubject = getResources().getString(R.string.master_route_share_subject);
      // The address fills the first two format arguments and 2001 the third; the share URL follows
      // on its own line.
      String message = getResources()
          .getString(R.string.master_route_share_text, parentLocation.getAddress(), parentLocation.getAddress(),
              2001);
      ShareUtil.shareText(LocationActivity.this, message + "\n" + parentLocation.getShareUrl(), shareSubject);
      EvbeVia.mixPanel.track(new ShareGroupEvent().context("location activity"));
    }
  }

  @Override
  public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
    int maxAppBarScroll = appBarLayout.getTotalScrollRange();
    // progress is the fraction of the scroll range used: an offset of -150 with a range of 300
    // gives 0.5.
    float progress = (float) Math.abs(verticalOffset) / (float) maxAppBarScroll;
    mToolbar.setAddressAlpha(progress);
    // The overlay alpha runs from 25 when expanded to 150 when fully collapsed; at progress 0.5 it
    // is 62 + 25 = 87.
    mGoogleMapImageView.setColorFilter(Color.argb(((int) (progress * 125f)) + 25, 0, 0, 0));
  }
}
