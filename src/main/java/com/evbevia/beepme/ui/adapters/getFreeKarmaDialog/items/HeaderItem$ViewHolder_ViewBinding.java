/*
 * Binds the free karma header holder's one text view by id in the row, failing if it is absent or
 * not a TextView; unbind clears it and the holder.
 */
package com.evbevia.beepme.ui.adapters.getFreeKarmaDialog.items;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class HeaderItem$ViewHolder_ViewBinding<T extends HeaderItem.ViewHolder> implements Unbinder {
  protected T target;

  public HeaderItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.get_free_karma_header_textView, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textView = null;

    this.target = null;
  }
}
