/*
 * Connects the profile screen's views to fields of a ProfileActivity and later releases them,
 * using the ButterKnife binding pattern. The constructor looks up each view by its resource ID
 * inside the given source view and checks its type. It then stores the view directly into the
 * target's fields, so those fields must be visible to this class. unbind reverses this by nulling
 * every field and then the target reference, after which the binding cannot be used again.
 */
package com.evbevia.beepme.ui.activities.userProfile;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.toolbars.ProfileToolbar;

public class ProfileActivity_ViewBinding<T extends ProfileActivity> implements Unbinder {
  /**
   * Set only between construction and unbind; null marks a binding that has already been released.
   */
  protected T target;

  public ProfileActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the ID is absent from source or the view is not of the given class.
    // The quoted field name is used only in that error message, so a mismatched layout fails at
    // bind time rather than later.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.user_profile_toolbar, "field 'mToolbar'", ProfileToolbar.class);
    target.mUserProfilePicture = Utils.findRequiredViewAsType(source, R.id.user_profile_picture, "field 'mUserProfilePicture'", ImageView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.profile_tabs, "field 'mTabLayout'", TabLayout.class);
    target.mFab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'mFab'", FloatingActionButton.class);
    target.mFloatProfileTitleView = Utils.findRequiredViewAsType(source, R.id.float_header_view, "field 'mFloatProfileTitleView'", ProfileTitleView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mActionsProgressBar = Utils.findRequiredViewAsType(source, R.id.profile_activity_progressBar, "field 'mActionsProgressBar'", ProgressBar.class);
    target.mProfileTip = Utils.findRequiredViewAsType(source, R.id.profile_tip, "field 'mProfileTip'", LinearLayout.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingLayout, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Only one unbind is allowed: the first call leaves target null, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.mToolbar = null;
    target.mUserProfilePicture = null;
    target.mAppBarLayout = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mFab = null;
    target.mFloatProfileTitleView = null;
    target.mProgressBar = null;
    target.mActionsProgressBar = null;
    target.mProfileTip = null;
    target.mCollapsingToolbarLayout = null;

    // Clearing the reference last releases the activity and makes later calls hit the check above.
    this.target = null;
  }
}
