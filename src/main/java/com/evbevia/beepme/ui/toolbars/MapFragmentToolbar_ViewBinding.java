/*
 * Connects a MapFragmentToolbar's back button, address layout and location text to the views with
 * matching ids, and clears them on unbind.
 */
package com.evbevia.beepme.ui.toolbars;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.AddressLayout;

public class  MapFragmentToolbar_ViewBinding<T extends MapFragmentToolbar> implements Unbinder {
  protected T target;

  public MapFragmentToolbar_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type.
    target.mBackButton = Utils.findRequiredViewAsType(source, R.id.backButton, "field 'mBackButton'", ImageView.class);
    target.mAddressLayout = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'mAddressLayout'", AddressLayout.class);
    target.mLocation = Utils.findRequiredViewAsType(source, R.id.toolbar_title_location, "field 'mLocation'", TextView.class);
  }

  

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBackButton = null;
    target.mAddressLayout = null;
    target.mLocation = null;

    this.target = null;
  }
}
