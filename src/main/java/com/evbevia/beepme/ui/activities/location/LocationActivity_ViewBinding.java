/*
 * Attaches LocationActivity's six annotated views from the layout under the given root, and
 * detaches them again. Each field is filled through Utils.findRequiredViewAsType, which fails with
 * the field name in its message if the id is absent or the view has a different type. unbind sets
 * all six fields back to null and drops the target, after which a second call throws. Because it
 * is generic over LocationActivity and its subclasses, the same binding serves any subclass that
 * keeps these fields.
 */
package com.evbevia.beepme.ui.activities.location;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.toolbars.JoinLocationToolbar;

public class LocationActivity_ViewBinding<T extends LocationActivity> implements Unbinder {
  protected T target;

  public LocationActivity_ViewBinding(T target, View source) {
    this.target = target;

    // These fields have no access modifier in LocationActivity, so this class in the same package
    // can assign them directly.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.activity_loader, "field 'mProgressBar'", ProgressBar.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.join_location_toolbar, "field 'mToolbar'", JoinLocationToolbar.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_layout, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mGoogleMapImageView = Utils.findRequiredViewAsType(source, R.id.google_map_image_view, "field 'mGoogleMapImageView'", ImageView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call becomes an explicit error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mProgressBar = null;
    target.mToolbar = null;
    target.mCollapsingToolbarLayout = null;
    target.mGoogleMapImageView = null;
    target.mAppBarLayout = null;
    target.mCoordinatorLayout = null;

    this.target = null;
  }
}
