/*
 * Binds the three views of a ShareWithItem.ViewHolder from a source view by id and clears them
 * again on unbind. The constructor looks up each view with ButterKnife's findRequiredView calls,
 * which throw when the id is absent from the source view.
 */
package com.evbevia.beepme.ui.dialogs.share.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class ShareWithItem$ViewHolder_ViewBinding<T extends ShareWithItem.ViewHolder> implements Unbinder {
  protected T target;

  public ShareWithItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The field names and the layout ids differ, so any change must keep these ids in step with
    // the @BindView ids on ShareWithItem.ViewHolder.
    target.mShareBoostedPostImage = Utils.findRequiredViewAsType(source, R.id.add_friends_image, "field 'mShareBoostedPostImage'", ImageView.class);
    target.mShareBoostedPostTitle = Utils.findRequiredViewAsType(source, R.id.add_friends_method_title, "field 'mShareBoostedPostTitle'", TextView.class);
    target.mShareBoostedPostDivider = Utils.findRequiredView(source, R.id.add_friends_item_divider, "field 'mShareBoostedPostDivider'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second unbind throws instead of silently
    // clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mShareBoostedPostImage = null;
    target.mShareBoostedPostTitle = null;
    target.mShareBoostedPostDivider = null;

    this.target = null;
  }
}
