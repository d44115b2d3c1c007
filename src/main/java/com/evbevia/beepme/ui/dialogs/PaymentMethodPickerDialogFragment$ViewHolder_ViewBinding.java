/*
 * Binds the four view fields of PaymentMethodPickerDialogFragment.ViewHolder from the picker
 * layout and clears them on unbind. Each required lookup fails at once if its view id is missing
 * or has the wrong type, and names the field in the error.
 */
package com.evbevia.beepme.ui.dialogs;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class PaymentMethodPickerDialogFragment$ViewHolder_ViewBinding<T extends PaymentMethodPickerDialogFragment.ViewHolder> implements Unbinder {
  protected T target;

  public PaymentMethodPickerDialogFragment$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.dialog_title_textView, "field 'titleTextView'", TextView.class);
    target.listHeaderTextView = Utils.findRequiredViewAsType(source, R.id.list_header_textView, "field 'listHeaderTextView'", TextView.class);
    target.newCardContainer = Utils.findRequiredViewAsType(source, R.id.new_card, "field 'newCardContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled after the fields are cleared, so a repeated unbind throws instead of
    // silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.titleTextView = null;
    target.listHeaderTextView = null;
    target.newCardContainer = null;

    this.target = null;
  }
}
