/*
 * Binds the single label of a show-more row by id into the holder's text field, checking that it
 * is a TextView; unbind only drops the holder reference.
 */
package com.evbevia.beepme.ui.adapters.partners.items;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class PartnersShowMoreItem$ViewHolder_ViewBinding<T extends PartnersShowMoreItem.ViewHolder> implements Unbinder {
  protected T target;

  public PartnersShowMoreItem$ViewHolder_ViewBinding(T target, View view) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(view, R.id.textView, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    target = null;
  }
}
