/*
 * Looks up the seven views of PostActivity in the source view by resource id and writes them into
 * the matching fields of the target activity. unbind nulls those same fields and then drops the
 * target, so a binding can be cleared only once.
 */
package com.evbevia.beepme.ui.activities.post;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.toolbars.PostToolbar;
import com.evbevia.beepme.ui.views.ChatSendMessageLayout;

public class PostActivity_ViewBinding<T extends PostActivity> implements Unbinder {
  protected T target;

  public PostActivity_ViewBinding(T target, View source) {
    // Kept so that unbind clears the fields of this same activity instance.
    this.target = target;

    // The quoted field name goes into the error message that is raised when the id is absent from
    // the layout or the view has another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.post_activity_toolbar, "field 'mToolbar'", PostToolbar.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.post_activity_tabs, "field 'mTabs'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.post_activity_viewpager, "field 'mViewPager'", ViewPager.class);
    target.mPostContainer = Utils.findRequiredViewAsType(source, R.id.post_activity_post_container, "field 'mPostContainer'", RelativeLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.activity_loader, "field 'mProgressBar'", ProgressBar.class);
    target.mInputLayout = Utils.findRequiredViewAsType(source, R.id.send_message_layout, "field 'mInputLayout'", ChatSendMessageLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.post_app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mTabs = null;
    target.mViewPager = null;
    target.mPostContainer = null;
    target.mProgressBar = null;
    target.mInputLayout = null;
    target.mAppBarLayout = null;

    // Dropping the reference lets the activity be collected even if this binding object is still
    // held.
    this.target = null;
  }
}
