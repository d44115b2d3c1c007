/*
 * Binds the date label field of the date-header holder and nulls it on unbind, which throws if
 * called twice.
 */
package com.evbevia.beepme.ui.adapters.messenger.items;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

// Generated code from Butter Knife. Do not modify!
public class DateHeaderItem$ViewHolder_ViewBinding<T extends DateHeaderItem.ViewHolder> implements Unbinder {
  protected T target;

  public DateHeaderItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws while the binding is built if date_textView is absent or is not a TextView.
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.date_textView, "field 'dateTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dateTextView = null;

    this.target = null;
  }
}
