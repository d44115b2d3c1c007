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

    target.mBackButton = Utils.b(source, R.id.backButton, "field 'mBackButton'", ImageView.class);
    target.mAddressLayout = Utils.b(source, R.id.toolbarTitle, "field 'mAddressLayout'", AddressLayout.class);
    target.mLocation = Utils.b(source, R.id.toolbar_title_location, "field 'mLocation'", TextView.class);
  }

  
}
