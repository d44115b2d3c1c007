package com.evbevia.beepme.ui.activities.declineRideRequest.adapter.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class DeclineRideReasonItem$ViewHolder_ViewBinding<T extends DeclineRideReasonItem.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Fills the holder's two view fields from source, keyed by the same ids as ViewHolder's BindView
   * annotations.
   */
  public DeclineRideReasonItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.selectionIcon = Utils.findRequiredViewAsType(source, R.id.reason_radio_button, "field 'selectionIcon'", ImageView.class);
    target.reasonTextView = Utils.findRequiredViewAsType(source, R.id.reason_textView, "field 'reasonTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.selectionIcon = null;
    target.reasonTextView = null;

    this.target = null;
  }
}
