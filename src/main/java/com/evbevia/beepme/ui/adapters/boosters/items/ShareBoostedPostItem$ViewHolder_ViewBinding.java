/*
 * Wires the four view fields of the share-boosted-post view holder to views found by id in the
 * given root, and clears them again on unbind.
 */
package com.evbevia.beepme.ui.adapters.boosters.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.views.SpannableTextView;

public class ShareBoostedPostItem$ViewHolder_ViewBinding<T extends ShareBoostedPostItem.ViewHolder> implements Unbinder {
  protected T target;

  public ShareBoostedPostItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the root or the view has another class, so the
    // layout must contain all four ids with these types.
    target.mShareBoostedPostImage = Utils.findRequiredViewAsType(source, R.id.share_boosted_post_image, "field 'mShareBoostedPostImage'", ImageView.class);
    target.mShareBoostedPostTitle = Utils.findRequiredViewAsType(source, R.id.share_boosted_post_method_title, "field 'mShareBoostedPostTitle'", TextView.class);
    target.mShareBoostedPostDescription = Utils.findRequiredViewAsType(source, R.id.share_boosted_post_method_description, "field 'mShareBoostedPostDescription'", SpannableTextView.class);
    // The divider is bound as a plain View, so no type check is made for it.
    target.mShareBoostedPostDivider = Utils.findRequiredView(source, R.id.share_boosted_post_item_divider, "field 'mShareBoostedPostDivider'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of silently doing nothing, because the first call ends by
    // clearing the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mShareBoostedPostImage = null;
    target.mShareBoostedPostTitle = null;
    target.mShareBoostedPostDescription = null;
    target.mShareBoostedPostDivider = null;

    this.target = null;
  }
}
