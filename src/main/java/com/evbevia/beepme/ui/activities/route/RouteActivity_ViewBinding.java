/*
 * Connects a RouteActivity to the views of the layout it was built from. The constructor looks up
 * thirteen views by id in the given root view and stores each one in a field of the activity.
 * unbind() later sets all those fields to null and forgets the activity. This lets the activity
 * use its views between the two calls, and the views are no longer held once binding is cleared.
 */
package com.evbevia.beepme.ui.activities.route;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.toolbars.RouteToolbar;
import com.evbevia.beepme.ui.views.views.SpannableTextView;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.github.library.bubbleview.BubbleLinearLayout;

public class RouteActivity_ViewBinding<T extends RouteActivity> implements Unbinder {
  /**
   * The activity whose fields are filled in. It is non-null from construction until unbind()
   * clears it, and that null value is what marks the binding as used up.
   */
  protected T target;

  public RouteActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup uses the ButterKnife required-view helper, which fails when the id is not found
    // under source or the view has another type. The quoted field name only labels the error
    // message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.route_toolbar, "field 'mToolbar'", RouteToolbar.class);
    target.mGoogleMapImageView = Utils.findRequiredViewAsType(source, R.id.google_map_image_view, "field 'mGoogleMapImageView'", ImageView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.activity_loader, "field 'mProgressBar'", ProgressBar.class);
    target.mMainProgressBar = Utils.findRequiredViewAsType(source, R.id.activity_main_loader, "field 'mMainProgressBar'", ProgressBar.class);
    target.mNewRidesFabMenu = Utils.findRequiredViewAsType(source, R.id.new_ride_fab, "field 'mNewRidesFabMenu'", FloatingActionMenu.class);
    target.mFindRidesFab = Utils.findRequiredViewAsType(source, R.id.find_ride_fab_button, "field 'mFindRidesFab'", FloatingActionButton.class);
    target.mOfferRidesFab = Utils.findRequiredViewAsType(source, R.id.offer_ride_fab_button, "field 'mOfferRidesFab'", FloatingActionButton.class);
    target.mFabTooltipLayout = Utils.findRequiredViewAsType(source, R.id.fab_tooltip_layout, "field 'mFabTooltipLayout'", RelativeLayout.class);
    target.mRouteFilterRidesTooltipText = Utils.findRequiredViewAsType(source, R.id.filter_rides_tip_text, "field 'mRouteFilterRidesTooltipText'", SpannableTextView.class);
    target.mTipContainer = Utils.findRequiredViewAsType(source, R.id.tip_container, "field 'mTipContainer'", FrameLayout.class);
    target.mNotificationContainer = Utils.findRequiredViewAsType(source, R.id.notification_tooltip_container, "field 'mNotificationContainer'", RelativeLayout.class);
    target.mNotificationTip = Utils.findRequiredViewAsType(source, R.id.notification_tooltip_layout, "field 'mNotificationTip'", BubbleLinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind() a second time throws here instead of silently writing nulls into the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mGoogleMapImageView = null;
    target.mAppBarLayout = null;
    target.mProgressBar = null;
    target.mMainProgressBar = null;
    target.mNewRidesFabMenu = null;
    target.mFindRidesFab = null;
    target.mOfferRidesFab = null;
    target.mFabTooltipLayout = null;
    target.mRouteFilterRidesTooltipText = null;
    target.mTipContainer = null;
    target.mNotificationContainer = null;
    target.mNotificationTip = null;

    // Clearing the reference last makes any later unbind() call hit the guard above.
    this.target = null;
  }
}
