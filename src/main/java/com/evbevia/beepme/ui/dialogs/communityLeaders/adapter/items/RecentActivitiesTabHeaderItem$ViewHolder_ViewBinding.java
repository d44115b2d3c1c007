/*
 * Finds the header row's single text view by id in the source view and stores it in the holder;
 * unbind nulls it and the holder reference, and throws IllegalStateException if called a second
 * time.
 */
package com.evbevia.beepme.ui.dialogs.communityLeaders.adapter.items;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class RecentActivitiesTabHeaderItem$ViewHolder_ViewBinding<T extends RecentActivitiesTabHeaderItem.ViewHolder> implements Unbinder {
  protected T target;

  public RecentActivitiesTabHeaderItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.community_leaders_recent_header_text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.text = null;

    this.target = null;
  }
}
