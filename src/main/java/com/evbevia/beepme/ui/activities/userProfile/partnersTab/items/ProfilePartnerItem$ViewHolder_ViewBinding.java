/*
 * Connects a ProfilePartnerItem.ViewHolder to its row: the constructor looks up six child views by
 * id and stores them in the holder's fields, and unbind sets those fields and the stored target
 * back to null. Utils.findRequiredViewAsType fails when an id is absent or the view has another
 * type, and it uses the quoted field name in its message.
 */
package com.evbevia.beepme.ui.activities.userProfile.partnersTab.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class ProfilePartnerItem$ViewHolder_ViewBinding<T extends ProfilePartnerItem.ViewHolder> implements Unbinder {
  protected T target;

  public ProfilePartnerItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.partnerPhoto = Utils.findRequiredViewAsType(source, R.id.partner_photo, "field 'partnerPhoto'", ImageView.class);
    target.partnerName = Utils.findRequiredViewAsType(source, R.id.partner_name, "field 'partnerName'", TextView.class);
    target.partnerDebug = Utils.findRequiredViewAsType(source, R.id.partner_debug, "field 'partnerDebug'", TextView.class);
    target.partnerRating = Utils.findRequiredViewAsType(source, R.id.partner_rating, "field 'partnerRating'", TextView.class);
    target.partnerRoute = Utils.findRequiredViewAsType(source, R.id.partner_route_textView, "field 'partnerRoute'", TextView.class);
    target.addPartner = Utils.findRequiredViewAsType(source, R.id.add_partner, "field 'addPartner'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target is how a second unbind is detected, so unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.partnerPhoto = null;
    target.partnerName = null;
    target.partnerDebug = null;
    target.partnerRating = null;
    target.partnerRoute = null;
    target.addPartner = null;

    this.target = null;
  }
}
