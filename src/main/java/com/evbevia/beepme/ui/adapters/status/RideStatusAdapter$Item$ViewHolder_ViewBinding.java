/*
 * Connects the status text view of a RideStatusAdapter.Item.ViewHolder to its row layout, then
 * clears it on unbind. The constructor must run first, and unbind can succeed only once.
 */
package com.evbevia.beepme.ui.adapters.status;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class RideStatusAdapter$Item$ViewHolder_ViewBinding<T extends RideStatusAdapter.Item.ViewHolder> implements Unbinder {
  protected T target;

  public RideStatusAdapter$Item$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row has no view with this id, or if that view is not a
    // TextView, so a layout mismatch fails at bind time.
    target.statusTextView = Utils.findRequiredViewAsType(source, R.id.textView_status_name, "field 'statusTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind sets target to null at its end, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.statusTextView = null;

    this.target = null;
  }
}
