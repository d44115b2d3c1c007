/*
 * Connects a PostToolbar's back button, title, coin and karma badges and settings button to views
 * by id, and clears them on unbind.
 */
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

    // Each lookup throws, naming the field, when the id is missing or the view has another type.
    target.mBackButton = Utils.findRequiredViewAsType(source, R.id.base_toolbar_back_button, "field 'mBackButton'", ImageView.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.base_toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mCoinBadge = Utils.findRequiredViewAsType(source, R.id.coin_button_badge, "field 'mCoinBadge'", TextView.class);
    target.mKarmaBadge = Utils.findRequiredViewAsType(source, R.id.karma_button_badge, "field 'mKarmaBadge'", TextView.class);
    target.mSettingsButton = Utils.findRequiredViewAsType(source, R.id.settings_button, "field 'mSettingsButton'", ImageView.class);
  }

  

  @Override
  public void unbind() {
    T target = this.target;
    // Unbind works once. A repeat call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBackButton = null;
    target.mToolbarTitle = null;
    target.mCoinBadge = null;
    target.mKarmaBadge = null;
    target.mSettingsButton = null;

    this.target = null;
  }
}
