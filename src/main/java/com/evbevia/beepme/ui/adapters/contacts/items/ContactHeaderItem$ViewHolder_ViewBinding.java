/*
 * Fills the header view holder's title and subtitle from the two header text views in the given
 * root, and clears them on unbind.
 */
package com.evbevia.beepme.ui.adapters.contacts.items;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class ContactHeaderItem$ViewHolder_ViewBinding<T extends ContactHeaderItem.ViewHolder> implements Unbinder {
  protected T target;

  public ContactHeaderItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.header_title_textView, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.header_subtitle_textView, "field 'subtitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice fails here, since the first call sets the target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.subtitle = null;

    this.target = null;
  }
}
