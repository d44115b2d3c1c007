/*
 * Binds the activity's toolbar and progress bar fields to the views with matching ids inside
 * source, throwing when a view is missing or has the wrong type.
 */
package com.evbevia.beepme.ui.activities.joinRide;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.toolbars.JoinRideToolbar;

public class JoinRideActivity_ViewBinding<T extends JoinRideActivity> implements Unbinder {
  protected T target;

  public JoinRideActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.join_ride_toolbar, "field 'mToolbar'", JoinRideToolbar.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.join_ride_progress_bar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works once: it nulls both fields and the target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mProgressBar = null;

    this.target = null;
  }
}
