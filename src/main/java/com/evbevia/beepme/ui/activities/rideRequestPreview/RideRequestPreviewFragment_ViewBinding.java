/*
 * Looks up the five views of the ride request preview layout under the given root and stores them
 * in the fragment's fields, and unbind sets those fields back to null. A binding can be unbound
 * only once.
 */
package com.evbevia.beepme.ui.activities.rideRequestPreview;

import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.evbevia.beepme.ui.toolbars.RideRequestPreviewToolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class RideRequestPreviewFragment_ViewBinding<T extends RideRequestPreviewFragment> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws, naming the field, when the id is missing under source or the view has
   * another class. After construction the fragment therefore never holds a null or wrongly typed
   * view.
   */
  public RideRequestPreviewFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.ride_request_preview_toolbar, "field 'mToolbar'", RideRequestPreviewToolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.ride_request_preview_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.ride_request_preview_progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mPositiveButton = Utils.findRequiredViewAsType(source, R.id.ride_request_preview_positive_button, "field 'mPositiveButton'", TextView.class);
    target.mNegativeButton = Utils.findRequiredViewAsType(source, R.id.ride_request_preview_negative_button, "field 'mNegativeButton'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: the first unbind sets it to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mProgressBar = null;
    target.mPositiveButton = null;
    target.mNegativeButton = null;

    this.target = null;
  }
}
