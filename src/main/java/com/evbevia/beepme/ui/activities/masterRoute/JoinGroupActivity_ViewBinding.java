/*
 * Connects the activity's six @BindView fields to the views with matching ids under the given root
 * view, and sets them back to null on unbind.
 */
package com.evbevia.beepme.ui.activities.masterRoute;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.toolbars.JoinGroupToolbar;

public class JoinGroupActivity_ViewBinding<T extends JoinGroupActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup uses findRequiredViewAsType, so a missing id or a view of the wrong type fails at
   * bind time instead of leaving a field null.
   */
  public JoinGroupActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.activity_loader, "field 'mProgressBar'", ProgressBar.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.join_route_toolbar, "field 'mToolbar'", JoinGroupToolbar.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_layout, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mGoogleMapImageView = Utils.findRequiredViewAsType(source, R.id.google_map_image_view, "field 'mGoogleMapImageView'", ImageView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbind works only once: target is nulled here, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mToolbar = null;
    target.mCollapsingToolbarLayout = null;
    target.mGoogleMapImageView = null;
    target.mAppBarLayout = null;
    target.mCoordinatorLayout = null;
  }
}
