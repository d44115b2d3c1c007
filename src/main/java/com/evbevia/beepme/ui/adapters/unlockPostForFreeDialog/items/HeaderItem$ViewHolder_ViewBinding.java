/*
 * Connects the title text view of a HeaderItem.ViewHolder to the header row layout, then clears it
 * on unbind. The constructor must run first, and unbind can succeed only once.
 */
package com.evbevia.beepme.ui.adapters.unlockPostForFreeDialog.items;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class HeaderItem$ViewHolder_ViewBinding<T extends HeaderItem.ViewHolder> implements Unbinder {
  protected T target;

  public HeaderItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the header layout lacks this id, or if the view there is not a TextView.
    target.textView = Utils.findRequiredViewAsType(source, R.id.unlock_post_for_free_header_textView, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textView = null;

    this.target = null;
  }
}
