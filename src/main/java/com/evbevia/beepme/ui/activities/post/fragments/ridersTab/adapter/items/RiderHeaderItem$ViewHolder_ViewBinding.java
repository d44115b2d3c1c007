/*
 * Finds the header's title TextView in the row and stores it in RiderHeaderItem.ViewHolder.text;
 * unbind clears that field and throws if called a second time.
 */
package com.evbevia.beepme.ui.activities.post.fragments.ridersTab.adapter.items;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class RiderHeaderItem$ViewHolder_ViewBinding<T extends RiderHeaderItem.ViewHolder> implements Unbinder {
  protected T target;

  public RiderHeaderItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the row has no rider_header_textView of TextView type.
    target.text = Utils.findRequiredViewAsType(source, R.id.rider_header_textView, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.text = null;

    this.target = null;
  }
}
