/*
 * Fills and clears the five view fields of a SpreadTheWordDialogFragment.ViewHolder, looking each
 * one up by id in the source view given to the constructor. unbind nulls the fields and the stored
 * target, and may run only once: a second call throws.
 */
package com.evbevia.beepme.ui.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.views.SpannableTextView;

public class SpreadTheWordDialogFragment$ViewHolder_ViewBinding<T extends SpreadTheWordDialogFragment.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * The body must be a SpannableTextView and the two option buttons RelativeLayouts in the
   * inflated layout, or the lookup throws naming the quoted field.
   */
  public SpreadTheWordDialogFragment$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.spreadTheWordTitle = Utils.findRequiredViewAsType(source, R.id.spread_the_word_title, "field 'spreadTheWordTitle'", TextView.class);
    target.spreadTheWordBody = Utils.findRequiredViewAsType(source, R.id.spread_the_word_body, "field 'spreadTheWordBody'", SpannableTextView.class);
    target.spreadTheWordLimitedButton = Utils.findRequiredViewAsType(source, R.id.spread_the_word_limited_button, "field 'spreadTheWordLimitedButton'", RelativeLayout.class);
    target.spreadTheWordUnlimitedButton = Utils.findRequiredViewAsType(source, R.id.spread_the_word_unlimited_button, "field 'spreadTheWordUnlimitedButton'", RelativeLayout.class);
    target.spreadTheWordCloseButton = Utils.findRequiredViewAsType(source, R.id.spread_the_word_close_button, "field 'spreadTheWordCloseButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran for this instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.spreadTheWordTitle = null;
    target.spreadTheWordBody = null;
    target.spreadTheWordLimitedButton = null;
    target.spreadTheWordUnlimitedButton = null;
    target.spreadTheWordCloseButton = null;

    this.target = null;
  }
}
