/*
 * Binds NoCommentsItem.ViewHolder's title field to its TextView by id and clears it on unbind,
 * which throws if called twice.
 */
package com.evbevia.beepme.ui.activities.post.fragments.commentsTab.adapter.items;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class NoCommentsItem$ViewHolder_ViewBinding<T extends NoCommentsItem.ViewHolder> implements Unbinder {
  protected T target;

  public NoCommentsItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mNoCommentTitle = Utils.findRequiredViewAsType(source, R.id.no_comment_title, "field 'mNoCommentTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNoCommentTitle = null;

    this.target = null;
  }
}
