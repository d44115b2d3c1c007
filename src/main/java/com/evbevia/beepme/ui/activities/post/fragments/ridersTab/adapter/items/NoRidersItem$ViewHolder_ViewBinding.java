/*
 * Binds the three views of a no-riders row to the matching fields of a NoRidersItem.ViewHolder by
 * resource id, and sets those fields back to null when the binding is released.
 */
package com.evbevia.beepme.ui.activities.post.fragments.ridersTab.adapter.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

/**
 * The constructor fills the target's fields once. unbind may run only once per instance, since it
 * clears target and a later call finds null.
 */
public class NoRidersItem$ViewHolder_ViewBinding<T extends NoRidersItem.ViewHolder> implements Unbinder {
  protected T target;

  public NoRidersItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the layout lacks this id or the view is not an
    // ImageView. A broken layout shows up at bind time, not later as a null field.
    target.mNoRidesImageView = Utils.findRequiredViewAsType(source, R.id.no_rides_image, "field 'mNoRidesImageView'", ImageView.class);
    target.mNoRidesTitle = Utils.findRequiredViewAsType(source, R.id.no_rides_title, "field 'mNoRidesTitle'", TextView.class);
    target.mNoRidersSubtitle = Utils.findRequiredViewAsType(source, R.id.no_rides_subtitle, "field 'mNoRidersSubtitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNoRidesImageView = null;
    target.mNoRidesTitle = null;
    target.mNoRidersSubtitle = null;

    // Dropping the target reference lets the holder be collected while this binding object is
    // still held.
    this.target = null;
  }
}
