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

    // Every id must exist in dialog_payment_method_picker, the layout passed to the ViewHolder.
    target.listView = Utils.b(source, R.id.listView, "field 'listView'", ListView.class);
    target.titleTextView = Utils.b(source, R.id.dialog_title_textView, "field 'titleTextView'", TextView.class);
    target.listHeaderTextView = Utils.b(source, R.id.list_header_textView, "field 'listHeaderTextView'", TextView.class);
    target.newCardContainer = Utils.b(source, R.id.new_card, "field 'newCardContainer'", RelativeLayout.class);
  }
}
