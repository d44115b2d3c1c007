/*
 * Binds the text and header_layout views of a GroupHeaderItem.ViewHolder, requiring both ids with
 * those widget classes. unbind nulls them once and throws if called again.
 */
package com.evbevia.beepme.ui.activities.beepmetab.groupsTab.items;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class GroupHeaderItem$ViewHolder_ViewBinding<T extends GroupHeaderItem.ViewHolder> implements Unbinder {
  protected T target;

  public GroupHeaderItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The TextView is found under the plain id text, so that id must sit in the same row tree as
    // header_layout.
    target.separatorText = Utils.findRequiredViewAsType(source, R.id.text, "field 'separatorText'", TextView.class);
    target.headerLayoutseparatorText = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'headerLayoutseparatorText'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.separatorText = null;
    target.headerLayoutseparatorText = null;

    this.target = null;
  }
}
