/*
 * Looks up the fragment's four address-bar views by id in the given root view and assigns them to
 * its fields; unbind clears them again.
 */
package com.evbevia.beepme.ui.activities.joinRide;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class PlacePickerMapFragment_ViewBinding<T extends PlacePickerMapFragment> implements Unbinder {
  protected T target;

  public PlacePickerMapFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.address_ProgressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mDeleteAddressButton = Utils.findRequiredViewAsType(source, R.id.delete_address_button, "field 'mDeleteAddressButton'", ImageView.class);
    target.mAddressTextView = Utils.findRequiredViewAsType(source, R.id.address_textView, "field 'mAddressTextView'", TextView.class);
    target.mAddressContainer = Utils.findRequiredViewAsType(source, R.id.address_container, "field 'mAddressContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind is an error, since the target reference is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mProgressBar = null;
    target.mDeleteAddressButton = null;
    target.mAddressTextView = null;
    target.mAddressContainer = null;

    this.target = null;
  }
}
