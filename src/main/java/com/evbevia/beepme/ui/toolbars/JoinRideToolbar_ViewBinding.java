package com.evbevia.beepme.ui.toolbars;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class JoinRideToolbar_ViewBinding<T extends JoinRideToolbar> implements Unbinder {
  protected T target;

  public JoinRideToolbar_ViewBinding(T target, View source) {
    this.target = target;

    target.mBackButton = Utils.b(source, R.id.back_button, "field 'mBackButton'", ImageView.class);
    target.mMoreOptionsButton = Utils.b(source, R.id.moreOptionsButton, "field 'mMoreOptionsButton'", ImageView.class);
    target.mButtonPartnerUp = Utils.b(source, R.id.add_partner, "field 'mButtonPartnerUp'", ImageView.class);
    target.mMessage = Utils.b(source, R.id.message, "field 'mMessage'", ImageView.class);
    target.mToolbarTitle = Utils.b(source, R.id.toolbar_title_textView, "field 'mToolbarTitle'", TextView.class);
  }

  
}
