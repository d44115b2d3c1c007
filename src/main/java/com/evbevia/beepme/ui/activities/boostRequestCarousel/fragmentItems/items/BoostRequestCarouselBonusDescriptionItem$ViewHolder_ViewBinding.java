/*
 * Finds the single TextView of a bonus-description row and stores it in the holder's field, then
 * clears that field and its own target reference on unbind.
 */
package com.evbevia.beepme.ui.activities.boostRequestCarousel.fragmentItems.items;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class BoostRequestCarouselBonusDescriptionItem$ViewHolder_ViewBinding<T extends BoostRequestCarouselBonusDescriptionItem.ViewHolder> implements Unbinder {
  protected T target;

  public BoostRequestCarouselBonusDescriptionItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws with the quoted field name in its message if the row has no view with this id, so the
    // field is never left null after binding.
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.bonus_description_textView, "field 'descriptionTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind after the target was cleared throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.descriptionTextView = null;

    this.target = null;
  }
}
