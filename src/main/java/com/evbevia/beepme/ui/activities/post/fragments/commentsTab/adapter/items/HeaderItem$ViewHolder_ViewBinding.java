/*
 * Binds HeaderItem.ViewHolder's text field to the row's TextView by id and clears it on unbind,
 * which throws if called a second time.
 */
package com.evbevia.beepme.ui.activities.post.fragments.commentsTab.adapter.items;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class HeaderItem$ViewHolder_ViewBinding<T extends HeaderItem.ViewHolder> implements Unbinder {
  protected T target;

  public HeaderItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.textView, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.text = null;

    this.target = null;
  }
}
