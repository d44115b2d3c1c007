/*
 * Connects a PartnerSuggestionsLoaderItem.ViewHolder to its single progress bar, found by the
 * progressBar id and type-checked. unbind clears that field and target, and throws
 * IllegalStateException if it has already run.
 */
package com.evbevia.beepme.ui.adapters.match.items;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class PartnerSuggestionsLoaderItem$ViewHolder_ViewBinding<T extends PartnerSuggestionsLoaderItem.ViewHolder> implements Unbinder {
  protected T target;

  public PartnerSuggestionsLoaderItem$ViewHolder_ViewBinding(T target, View source) {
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
