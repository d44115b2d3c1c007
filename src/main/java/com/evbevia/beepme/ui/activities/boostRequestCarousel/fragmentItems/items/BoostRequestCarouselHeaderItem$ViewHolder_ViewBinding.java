/*
 * Finds the header TextView in a header row, stores it in the holder, and clears it on unbind.
 */
package com.evbevia.beepme.ui.activities.boostRequestCarousel.fragmentItems.items;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class BoostRequestCarouselHeaderItem$ViewHolder_ViewBinding<T extends BoostRequestCarouselHeaderItem.ViewHolder> implements Unbinder {
  protected T target;

  public BoostRequestCarouselHeaderItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws, naming the field, if the row has no view with this id.
    target.headerTextView = Utils.findRequiredViewAsType(source, R.id.header_textView, "field 'headerTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerTextView = null;

    this.target = null;
  }
}
