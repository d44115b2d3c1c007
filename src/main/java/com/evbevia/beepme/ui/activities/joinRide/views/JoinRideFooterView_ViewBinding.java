/*
 * Looks up the footer's button, divider and progress bar by id in the given root view and assigns
 * them to its fields; unbind clears them again.
 */
package com.evbevia.beepme.ui.activities.joinRide.views;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class JoinRideFooterView_ViewBinding<T extends JoinRideFooterView> implements Unbinder {
  protected T target;

  public JoinRideFooterView_ViewBinding(T target, View source) {
    this.target = target;

    target.mButton = Utils.findRequiredViewAsType(source, R.id.footer_button, "field 'mButton'", TextView.class);
    // The divider is typed as a plain View, so no type check is needed for it.
    target.mTopDivider = Utils.findRequiredView(source, R.id.top_divider, "field 'mTopDivider'");
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.footer_progressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind is an error, since the target reference is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mButton = null;
    target.mTopDivider = null;
    target.mProgressBar = null;

    this.target = null;
  }
}
