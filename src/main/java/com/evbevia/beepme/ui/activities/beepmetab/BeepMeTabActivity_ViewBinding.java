/*
 * Binds the tab activity's toolbar, tab strip, view pager, app bar and floating action menu with
 * its four action buttons from the activity's layout into its fields, and clears them on unbind.
 * Each lookup goes by resource id and checks the view's class, and the field name string is used
 * in the error when a view is missing or of the wrong type. The fields hold views only between
 * construction and unbind.
 */
package com.evbevia.beepme.ui.activities.beepmetab;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.toolbars.BeepMeTabToolbar;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

public class BeepMeTabActivity_ViewBinding<T extends BeepMeTabActivity> implements Unbinder {
  protected T target;

  /**
   * All nine fields are filled here, so the activity's layout must contain every one of these ids.
   */
  public BeepMeTabActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.beep_me_tab_toolbar, "field 'mToolBar'", BeepMeTabToolbar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'mTabLayout'", TabLayout.class);
    target.mMainFabMenu = Utils.findRequiredViewAsType(source, R.id.fab, "field 'mMainFabMenu'", FloatingActionMenu.class);
    target.mNoGroupsFab = Utils.findRequiredViewAsType(source, R.id.no_groups_fab, "field 'mNoGroupsFab'", FloatingActionButton.class);
    target.mJoinGroupFab = Utils.findRequiredViewAsType(source, R.id.join_group_fab_button, "field 'mJoinGroupFab'", FloatingActionButton.class);
    target.mOfferRideFab = Utils.findRequiredViewAsType(source, R.id.offer_ride_fab_button, "field 'mOfferRideFab'", FloatingActionButton.class);
    target.mFindRideFab = Utils.findRequiredViewAsType(source, R.id.find_ride_fab_button, "field 'mFindRideFab'", FloatingActionButton.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
  }

  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, because target is set to null at the end of the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolBar = null;
    target.mTabLayout = null;
    target.mMainFabMenu = null;
    target.mNoGroupsFab = null;
    target.mJoinGroupFab = null;
    target.mOfferRideFab = null;
    target.mFindRideFab = null;
    target.mViewPager = null;
    target.mAppBarLayout = null;

    this.target = null;
  }
}
