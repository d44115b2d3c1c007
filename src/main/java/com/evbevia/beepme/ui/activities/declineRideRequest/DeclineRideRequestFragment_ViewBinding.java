/*
 * Binds the six views of a DeclineRideRequestFragment from its inflated view into the fragment's
 * fields, and sets them back to null on unbind. ButterKnife.bind(this, view) in onCreateView uses
 * this class, so every id must exist in the inflated layout with the matching view type.
 */
package com.evbevia.beepme.ui.activities.declineRideRequest;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.toolbars.BaseToolbar;

public class DeclineRideRequestFragment_ViewBinding<T extends DeclineRideRequestFragment> implements Unbinder {
  protected T target;

  public DeclineRideRequestFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or of another type, so a layout lacking any of these
    // views fails at bind time, before onViewCreated runs.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.decline_ride_toolbar, "field 'mToolbar'", BaseToolbar.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.decline_ride_header, "field 'mHeader'", TextView.class);
    target.mOwnMessageButton = Utils.findRequiredViewAsType(source, R.id.own_message_button, "field 'mOwnMessageButton'", TextView.class);
    target.mSendButton = Utils.findRequiredViewAsType(source, R.id.send_button, "field 'mSendButton'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.decline_ride_listView, "field 'mListView'", ListView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.dialog_progress_bar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the fields are null, so the fragment must not touch these views once unbound.
    target.mToolbar = null;
    target.mHeader = null;
    target.mOwnMessageButton = null;
    target.mSendButton = null;
    target.mListView = null;
    target.mProgressBar = null;

    this.target = null;
  }
}
