/*
 * Connects the label and progress bar of a load-earlier row to its ViewHolder fields as a
 * ButterKnife Unbinder: the constructor fills the fields and unbind() empties them again.
 */
package com.evbevia.beepme.ui.adapters.messenger.items;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class LoadEarlierMessagesItem$ViewHolder_ViewBinding<T extends LoadEarlierMessagesItem.ViewHolder> implements Unbinder {
  protected T target;

  public LoadEarlierMessagesItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming its field if the id is missing from the row or
    // the view has another type.
    target.mLoadMoreTextView = Utils.findRequiredViewAsType(source, R.id.load_more_textView, "field 'mLoadMoreTextView'", TextView.class);
    target.mLoadMoreProgressBar = Utils.findRequiredViewAsType(source, R.id.load_more_progressBar, "field 'mLoadMoreProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoadMoreTextView = null;
    target.mLoadMoreProgressBar = null;

    this.target = null;
  }
}
