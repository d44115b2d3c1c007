/*
 * Binds the title text and three image views of a GroupJoinItem.ViewHolder, each required with its
 * widget class, and nulls all four in unbind. unbind throws once the target is already cleared.
 */
package com.evbevia.beepme.ui.activities.beepmetab.groupsTab.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class GroupJoinItem$ViewHolder_ViewBinding<T extends GroupJoinItem.ViewHolder> implements Unbinder {
  protected T target;

  public GroupJoinItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The three images share the numbered ids join_group_1 to join_group_3.
    target.joinGroupTextView = Utils.findRequiredViewAsType(source, R.id.join_group_textView, "field 'joinGroupTextView'", TextView.class);
    target.joinGroup1 = Utils.findRequiredViewAsType(source, R.id.join_group_1, "field 'joinGroup1'", ImageView.class);
    target.joinGroup2 = Utils.findRequiredViewAsType(source, R.id.join_group_2, "field 'joinGroup2'", ImageView.class);
    target.joinGroup3 = Utils.findRequiredViewAsType(source, R.id.join_group_3, "field 'joinGroup3'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.joinGroupTextView = null;
    target.joinGroup1 = null;
    target.joinGroup2 = null;
    target.joinGroup3 = null;

    this.target = null;
  }
}
