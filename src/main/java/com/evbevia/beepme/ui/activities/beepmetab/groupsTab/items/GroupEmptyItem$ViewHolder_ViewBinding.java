/*
 * Binds and clears the single header_layout field of GroupEmptyItem.ViewHolder. Construction fails
 * if the source lacks that id as a RelativeLayout, and unbind throws if called after the field is
 * already cleared.
 */
package com.evbevia.beepme.ui.activities.beepmetab.groupsTab.items;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class GroupEmptyItem$ViewHolder_ViewBinding<T extends GroupEmptyItem.ViewHolder> implements Unbinder {
  protected T target;

  public GroupEmptyItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.headerLayoutseparatorText = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'headerLayoutseparatorText'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerLayoutseparatorText = null;

    this.target = null;
  }
}
