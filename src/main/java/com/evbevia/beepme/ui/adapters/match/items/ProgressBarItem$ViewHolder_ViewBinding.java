/*
 * Finds the progress bar in the row's view and stores it in the holder's loader field. unbind
 * clears both that field and the target, so a second unbind throws.
 */
package com.evbevia.beepme.ui.adapters.match.items;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class ProgressBarItem$ViewHolder_ViewBinding<T extends ProgressBarItem.ViewHolder> implements Unbinder {
  protected T target;

  public ProgressBarItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.loader = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'loader'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loader = null;

    this.target = null;
  }
}
