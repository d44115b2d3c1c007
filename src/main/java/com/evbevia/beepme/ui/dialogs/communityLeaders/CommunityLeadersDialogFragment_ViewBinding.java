/*
 * Binds the dialog's nine view fields to the views with matching ids in an inflated layout, and
 * later releases them. The constructor looks up every view as required and assigns it straight to
 * the target's package-private fields. unbind sets those fields and the target reference back to
 * null, so a second call throws IllegalStateException.
 */
package com.evbevia.beepme.ui.dialogs.communityLeaders;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class CommunityLeadersDialogFragment_ViewBinding<T extends CommunityLeadersDialogFragment> implements Unbinder {
  protected T target;

  public CommunityLeadersDialogFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is used in the exception thrown when the id is missing or the view has
    // a different type.
    target.mXButton = Utils.findRequiredViewAsType(source, R.id.community_leaders_x_button, "field 'mXButton'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.community_leaders_title, "field 'mTitle'", TextView.class);
    target.mSupportButtonTitle = Utils.findRequiredViewAsType(source, R.id.community_leaders_support_button_title, "field 'mSupportButtonTitle'", TextView.class);
    target.mSupportButtonSubtitle = Utils.findRequiredViewAsType(source, R.id.community_leaders_support_button_subtitle, "field 'mSupportButtonSubtitle'", TextView.class);
    target.mSupportButton = Utils.findRequiredViewAsType(source, R.id.community_leaders_support_button_container, "field 'mSupportButton'", RelativeLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.community_leaders_sliding_tabs, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.community_leaders_viewpager, "field 'mViewPager'", ViewPager.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.community_leaders_progress_bar, "field 'mProgressBar'", ProgressBar.class);
    // Bound with Utils.findRequiredView and no class argument, because the field's declared type is plain View.
    target.mTabsBottomDivider = Utils.findRequiredView(source, R.id.community_leaders_tabs_bottom_divider, "field 'mTabsBottomDivider'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field stops the fragment from holding views after it is unbound.
    target.mXButton = null;
    target.mTitle = null;
    target.mSupportButtonTitle = null;
    target.mSupportButtonSubtitle = null;
    target.mSupportButton = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mProgressBar = null;
    target.mTabsBottomDivider = null;

    this.target = null;
  }
}
