/*
 * Fills a MatchesLoadMoreItem.ViewHolder's button and progress bar from the row by id, throwing an
 * exception that names the field if either view is missing or of the wrong type. unbind later
 * nulls both fields and target, and throws if called twice.
 */
package com.evbevia.beepme.ui.adapters.match.items;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class MatchesLoadMoreItem$ViewHolder_ViewBinding<T extends MatchesLoadMoreItem.ViewHolder> implements Unbinder {
  protected T target;

  public MatchesLoadMoreItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.loadMoreButton = Utils.findRequiredViewAsType(source, R.id.buttonLoadMore, "field 'loadMoreButton'", Button.class);
    target.loadingProgressBar = Utils.findRequiredViewAsType(source, R.id.marker_progress, "field 'loadingProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loadMoreButton = null;
    target.loadingProgressBar = null;

    this.target = null;
  }
}
