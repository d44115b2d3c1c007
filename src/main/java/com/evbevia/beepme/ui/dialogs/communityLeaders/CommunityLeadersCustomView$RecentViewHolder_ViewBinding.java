/*
 * Binds the single RecyclerView field of CommunityLeadersCustomView.RecentViewHolder by id and
 * nulls it on unbind. Construction throws if the layout lacks that id as a RecyclerView, and a
 * repeat unbind throws.
 */
package com.evbevia.beepme.ui.dialogs.communityLeaders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class CommunityLeadersCustomView$RecentViewHolder_ViewBinding<T extends CommunityLeadersCustomView.RecentViewHolder> implements Unbinder {
  protected T target;

  public CommunityLeadersCustomView$RecentViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.community_leaders_recyclerView, "field 'listView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;

    this.target = null;
  }
}
