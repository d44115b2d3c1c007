/*
 * Looks up each of the five views of an on-route suggestion row by id and stores them, cast to
 * their widget types, in the matching fields of the given ViewHolder; unbind only drops the
 * reference to that holder.
 */
package com.evbevia.beepme.ui.adapters.partners.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.CircularImageView;

public class PartnersOnRouteSuggestionItem$ViewHolder_ViewBinding<T extends PartnersOnRouteSuggestionItem.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws an exception naming the field if the id is missing from the view or the
   * found view has another type, so the layout must contain all five ids.
   */
  public PartnersOnRouteSuggestionItem$ViewHolder_ViewBinding(T target, View view) {
    this.target = target;

    target.mLayoutContainer = Utils.findRequiredViewAsType(view, R.id.partner_on_route_suggestion_container, "field 'mLayoutContainer'", RelativeLayout.class);
    target.mPartnerImage = Utils.findRequiredViewAsType(view, R.id.imageViewProfilePic, "field 'mPartnerImage'", CircularImageView.class);
    target.mPartnerName = Utils.findRequiredViewAsType(view, R.id.textViewUserName, "field 'mPartnerName'", TextView.class);
    target.mRouteTextView = Utils.findRequiredViewAsType(view, R.id.route_textView, "field 'mRouteTextView'", TextView.class);
    target.mSelectPartnerCB = Utils.findRequiredViewAsType(view, R.id.select_partner_cb, "field 'mSelectPartnerCB'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Only the holder reference is cleared; the view fields already assigned on the holder keep
    // their values.
    target = null;
  }
}
