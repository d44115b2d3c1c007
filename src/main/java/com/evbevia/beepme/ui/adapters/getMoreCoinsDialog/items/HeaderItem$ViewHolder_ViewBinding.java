/*
 * Binds a HeaderItem.ViewHolder's single text view by id and sets it to null on unbind. The lookup
 * fails with an error naming textView if the header layout lacks that id or the view is not a
 * TextView.
 */
package com.evbevia.beepme.ui.adapters.getMoreCoinsDialog.items;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class HeaderItem$ViewHolder_ViewBinding<T extends HeaderItem.ViewHolder> implements Unbinder {
  protected T target;

  public HeaderItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.get_more_coins_header_textView, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textView = null;

    this.target = null;
  }
}
