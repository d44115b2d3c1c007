/*
 * Binds and releases the three views of a post row holder: the constructor finds the avatar, the
 * address layout and the date text by id and stores them in the holder, failing when a view is
 * missing or of another class, and unbind clears all three.
 */
package com.evbevia.beepme.ui.adapters.postPickerDialog.items;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.AddressLayout;
import com.evbevia.beepme.ui.views.CircularImageView;

public class PostPickerPostItem$ViewHolder_ViewBinding<T extends PostPickerPostItem.ViewHolder> implements Unbinder {
  protected T target;

  public PostPickerPostItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.userImageView = Utils.findRequiredViewAsType(source, R.id.user_imageView, "field 'userImageView'", CircularImageView.class);
    target.postAddressLayout = Utils.findRequiredViewAsType(source, R.id.post_address_layout, "field 'postAddressLayout'", AddressLayout.class);
    target.postDate = Utils.findRequiredViewAsType(source, R.id.post_date_textView, "field 'postDate'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind: target is set to null before the fields are cleared, so a
    // second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImageView = null;
    target.postAddressLayout = null;
    target.postDate = null;
  }
}
