/*
 * Fills and clears the three SpannableTextView fields of a RideOptionsDialogFragment.ViewHolder
 * from the options layout. The constructor binds them by id, and unbind nulls the fields and the
 * target.
 */
package com.evbevia.beepme.ui.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.views.SpannableTextView;

public class RideOptionsDialogFragment$ViewHolder_ViewBinding<T extends RideOptionsDialogFragment.ViewHolder> implements Unbinder {
  protected T target;

  public RideOptionsDialogFragment$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or holds a view of another type.
    target.header = Utils.findRequiredViewAsType(source, R.id.textView_options_header, "field 'header'", SpannableTextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.textView_delete, "field 'delete'", SpannableTextView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.textView_edit, "field 'edit'", SpannableTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind finds target already null and throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header = null;
    target.delete = null;
    target.edit = null;

    this.target = null;
  }
}
