/*
 * Connects the five view fields of a NoActiveRidesItem.ViewHolder to views in its item view and
 * clears them on unbind, which throws IllegalStateException if the bindings were already cleared.
 */
package com.evbevia.beepme.ui.activities.beepmetab.groupsTab.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class NoActiveRidesItem$ViewHolder_ViewBinding<T extends NoActiveRidesItem.ViewHolder> implements Unbinder {
  protected T target;

  public NoActiveRidesItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title_textView, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle_textView, "field 'subtitle'", TextView.class);
    // The offer and find ride views are bound as TextView, so in the layout they need only be
    // TextViews, not Buttons.
    target.offerRideButton = Utils.findRequiredViewAsType(source, R.id.offer_ride_textView, "field 'offerRideButton'", TextView.class);
    target.findRideButton = Utils.findRequiredViewAsType(source, R.id.find_ride_textView, "field 'findRideButton'", TextView.class);
    // item_imageView must be an ImageView; any missing or mistyped id makes construction throw.
    target.topImage = Utils.findRequiredViewAsType(source, R.id.item_imageView, "field 'topImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.subtitle = null;
    target.offerRideButton = null;
    target.findRideButton = null;
    target.topImage = null;

    this.target = null;
  }
}
