/*
 * Fills a country row holder's text and image fields from its row view and clears them on unbind.
 * The target is dropped after the first unbind, so a second call throws IllegalStateException.
 */
package com.evbevia.beepme.ui.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class CountrySelectDialogFragment$CountryAdapter$ViewHolder_ViewBinding<T extends CountrySelectDialogFragment.CountryAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public CountrySelectDialogFragment$CountryAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails on a missing id or a wrong view class, naming the field in the error
    // message.
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.country_textView, "field 'mTextView'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.country_imageView, "field 'mImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextView = null;
    target.mImageView = null;

    this.target = null;
  }
}
