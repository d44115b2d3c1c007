/*
 * Binds and releases the footer holder's single text view: the constructor finds it by id in the
 * row and stores it in the holder, and unbind clears it again.
 */
package com.evbevia.beepme.ui.adapters.postPickerDialog.items;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class PostPickerNoMorePostsItem$ViewHolder_ViewBinding<T extends PostPickerNoMorePostsItem.ViewHolder> implements Unbinder {
  protected T target;

  public PostPickerNoMorePostsItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.noMoreRideTextView = Utils.findRequiredViewAsType(source, R.id.no_more_rides_textVIew, "field 'noMoreRideTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noMoreRideTextView = null;
  }
}
