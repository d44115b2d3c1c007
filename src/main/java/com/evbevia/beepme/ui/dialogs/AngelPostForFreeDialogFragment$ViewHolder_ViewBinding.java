/*
 * Finds the ViewHolder's five views by id in the inflated dialog layout and assigns them, then
 * clears them again on unbind. Each lookup is required, so a missing id or a view of the wrong
 * type throws while the binding is built instead of leaving a null field.
 */
package com.evbevia.beepme.ui.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class AngelPostForFreeDialogFragment$ViewHolder_ViewBinding<T extends AngelPostForFreeDialogFragment.ViewHolder> implements Unbinder {
  protected T target;

  public AngelPostForFreeDialogFragment$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field description is used only in the exception message when the lookup fails.
    target.listView = Utils.findRequiredViewAsType(source, R.id.angel_post_for_free_listview, "field 'listView'", ListView.class);
    target.xButton = Utils.findRequiredViewAsType(source, R.id.angel_post_for_free_x_button, "field 'xButton'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.angel_post_for_free_title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.angel_post_for_free_subtitle, "field 'subtitle'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.angel_post_for_free_progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time fails here, because the first call clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.xButton = null;
    target.title = null;
    target.subtitle = null;
    target.progressBar = null;

    this.target = null;
  }
}
