/*
 * Binds the eight views of a booster row to the fields of BoosterItem.ViewHolder by id when it is
 * constructed. On unbind it sets all eight fields back to null and then drops the target. An id
 * missing from the row layout makes the lookup fail here, at construction, rather than later at
 * first use.
 */
package com.evbevia.beepme.ui.adapters.boosters.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class BoosterItem$ViewHolder_ViewBinding<T extends BoosterItem.ViewHolder> implements Unbinder {
  protected T target;

  public BoosterItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mBoosterTitle = Utils.findRequiredViewAsType(source, R.id.booster_title, "field 'mBoosterTitle'", TextView.class);
    target.mBoosterDescription = Utils.findRequiredViewAsType(source, R.id.booster_description, "field 'mBoosterDescription'", TextView.class);
    target.mBoosterImage = Utils.findRequiredViewAsType(source, R.id.booster_image, "field 'mBoosterImage'", ImageView.class);
    target.mBoosterBadge = Utils.findRequiredViewAsType(source, R.id.booster_badge, "field 'mBoosterBadge'", ImageView.class);
    target.mBoosterChevron = Utils.findRequiredViewAsType(source, R.id.booster_chevron, "field 'mBoosterChevron'", ImageView.class);
    target.mBoosterImageContainer = Utils.findRequiredViewAsType(source, R.id.booster_image_container, "field 'mBoosterImageContainer'", RelativeLayout.class);
    target.mBoosterCost = Utils.findRequiredViewAsType(source, R.id.booster_cost, "field 'mBoosterCost'", TextView.class);
    target.mBoosterCostImageView = Utils.findRequiredViewAsType(source, R.id.booster_cost_icon, "field 'mBoosterCostImageView'", ImageView.class);
  }

  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise pass silently over fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBoosterTitle = null;
    target.mBoosterDescription = null;
    target.mBoosterImage = null;
    target.mBoosterBadge = null;
    target.mBoosterChevron = null;
    target.mBoosterImageContainer = null;
    target.mBoosterCost = null;
    target.mBoosterCostImageView = null;

    this.target = null;
  }
}
