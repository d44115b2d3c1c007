package com.evbevia.beepme.ui.toolbars;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class PostToolbar_ViewBinding<T extends PostToolbar> implements Unbinder {
  protected T target;

  public PostToolbar_ViewBinding(T target, View source) {
    this.target = target;

    target.mBackButton = Utils.b(source, R.id.base_toolbar_back_button, "field 'mBackButton'", ImageView.class);
    target.mToolbarTitle = Utils.b(source, R.id.base_toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mCoinBadge = Utils.b(source, R.id.coin_button_badge, "field 'mCoinBadge'", TextView.class);
    target.mKarmaBadge = Utils.b(source, R.id.karma_button_badge, "field 'mKarmaBadge'", TextView.class);
    target.mSettingsButton = Utils.b(source, R.id.settings_button, "field 'mSettingsButton'", ImageView.class);
  }

  
}
