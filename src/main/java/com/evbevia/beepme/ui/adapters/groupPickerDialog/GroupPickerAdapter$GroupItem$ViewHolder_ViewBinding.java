/*
 * Connects a group row's ViewHolder fields to the image and address views found by id in the row
 * layout, and detaches them again on unbind.
 */
package com.evbevia.beepme.ui.adapters.groupPickerDialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.AddressLayout;

public class GroupPickerAdapter$GroupItem$ViewHolder_ViewBinding<T extends GroupPickerAdapter.GroupItem.ViewHolder> implements Unbinder {
  protected T target;

  public GroupPickerAdapter$GroupItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;
    // A missing view, or one of another class, makes the lookup throw with the field named in its
    // message.
    target.groupImage = Utils.findRequiredViewAsType(source, R.id.group_imageView, "field 'groupImage'", ImageView.class);
    target.groupAddressLayout = Utils.findRequiredViewAsType(source, R.id.group_name_addressLayout, "field 'groupAddressLayout'", AddressLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run once only; a second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.groupImage = null;
    target.groupAddressLayout = null;

    this.target = null;
  }
}
