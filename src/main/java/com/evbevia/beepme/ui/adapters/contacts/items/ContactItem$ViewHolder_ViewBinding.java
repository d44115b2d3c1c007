/*
 * Fills the six view fields of the contact row holder from views found by id in the row root, and
 * nulls them on unbind so the holder no longer references those views.
 */
package com.evbevia.beepme.ui.adapters.contacts.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.CircularImageView;

public class ContactItem$ViewHolder_ViewBinding<T extends ContactItem.ViewHolder> implements Unbinder {
  protected T target;

  public ContactItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row or the view found has a different
    // class, so the row layout must contain all six ids with these types.
    target.mLayoutContainer = Utils.findRequiredViewAsType(source, R.id.partner_on_route_suggestion_container, "field 'mLayoutContainer'", RelativeLayout.class);
    target.mContactImage = Utils.findRequiredViewAsType(source, R.id.contact_imageView, "field 'mContactImage'", CircularImageView.class);
    target.mContactName = Utils.findRequiredViewAsType(source, R.id.contact_name_textView, "field 'mContactName'", TextView.class);
    target.mContactMail = Utils.findRequiredViewAsType(source, R.id.contact_mail_textView, "field 'mContactMail'", TextView.class);
    target.mContactPhoneNumber = Utils.findRequiredViewAsType(source, R.id.contact_phone_number_textView, "field 'mContactPhoneNumber'", TextView.class);
    target.mSelectPartnerCB = Utils.findRequiredViewAsType(source, R.id.select_contact_imageView, "field 'mSelectPartnerCB'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind again after the target was cleared throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLayoutContainer = null;
    target.mContactImage = null;
    target.mContactName = null;
    target.mContactMail = null;
    target.mContactPhoneNumber = null;
    target.mSelectPartnerCB = null;

    // Dropping the target reference means this binding no longer keeps the holder reachable.
    this.target = null;
  }
}
