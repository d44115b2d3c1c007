/*
 * Links FreeForeverItem.ViewHolder's four fields to the free_forever_image ImageView and to the
 * free_forever_title, help_the_community_button and become_a_pro_button TextViews of the source
 * row, and nulls them on unbind. Any lookup throws when its view is missing or has another type,
 * so the layout must contain all four ids.
 */
package com.evbevia.beepme.ui.adapters.match.items;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class FreeForeverItem$ViewHolder_ViewBinding<T extends FreeForeverItem.ViewHolder> implements Unbinder {
  protected T target;

  public FreeForeverItem$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.freeForeverImageView = Utils.findRequiredViewAsType(source, R.id.free_forever_image, "field 'freeForeverImageView'", ImageView.class);
    target.freeForeverTextView = Utils.findRequiredViewAsType(source, R.id.free_forever_title, "field 'freeForeverTextView'", TextView.class);
    target.helpTheCommunityButton = Utils.findRequiredViewAsType(source, R.id.help_the_community_button, "field 'helpTheCommunityButton'", TextView.class);
    target.becomeAProButton = Utils.findRequiredViewAsType(source, R.id.become_a_pro_button, "field 'becomeAProButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.freeForeverImageView = null;
    target.freeForeverTextView = null;
    target.helpTheCommunityButton = null;
    target.becomeAProButton = null;

    // target is cleared last, after all four fields.
    this.target = null;
  }
}
