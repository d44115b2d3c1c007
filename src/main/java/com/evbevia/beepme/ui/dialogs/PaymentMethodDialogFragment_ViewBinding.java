/*
 * Binds PaymentMethodDialogFragment's five view fields from an inflated layout and clears them
 * again on unbind. Each lookup is required and typed, so a view that is missing or of the wrong
 * type fails at bind time. The label string names the field in that failure.
 */
package com.evbevia.beepme.ui.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class PaymentMethodDialogFragment_ViewBinding<T extends PaymentMethodDialogFragment> implements Unbinder {
  protected T target;

  public PaymentMethodDialogFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.dialog_listView, "field 'listView'", ListView.class);
    target.xButton = Utils.findRequiredViewAsType(source, R.id.dialog_x_button, "field 'xButton'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.dialog_title_textView, "field 'title'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.dialog_progressBar, "field 'progressBar'", ProgressBar.class);
    target.topCoins = Utils.findRequiredViewAsType(source, R.id.dialog_top_coins, "field 'topCoins'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.xButton = null;
    target.title = null;
    target.progressBar = null;
    target.topCoins = null;

    this.target = null;
  }
}
