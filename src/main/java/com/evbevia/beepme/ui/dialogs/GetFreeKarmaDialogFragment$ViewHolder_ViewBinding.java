/*
 * Looks up the five views of the free-karma layout by id, stores them in a ViewHolder, and clears
 * them again on unbind. Each lookup fails at once if the view is missing or has another type, and
 * the message names the field that failed.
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

public class GetFreeKarmaDialogFragment$ViewHolder_ViewBinding<T extends GetFreeKarmaDialogFragment.ViewHolder> implements Unbinder {
  protected T viewHolder;

  public GetFreeKarmaDialogFragment$ViewHolder_ViewBinding(T viewHolder, View view) {
    this.viewHolder = viewHolder;

    viewHolder.listView = Utils.findRequiredViewAsType(view, R.id.get_free_karma_listview, "field 'listView'", ListView.class);
    viewHolder.xButton = Utils.findRequiredViewAsType(view, R.id.get_free_karma_x_button, "field 'xButton'", ImageView.class);
    viewHolder.title = Utils.findRequiredViewAsType(view, R.id.get_free_karma_title, "field 'title'", TextView.class);
    viewHolder.subtitle = Utils.findRequiredViewAsType(view, R.id.get_free_karma_subtitle, "field 'subtitle'", TextView.class);
    viewHolder.progressBar = Utils.findRequiredViewAsType(view, R.id.get_free_karma_progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T viewHolder = this.viewHolder;
    // A second unbind finds the holder already cleared and throws, so unbind must run at most once
    // per binding.
    if (viewHolder == null) throw new IllegalStateException("Bindings already cleared.");

    viewHolder.listView = null;
    viewHolder.xButton = null;
    viewHolder.title = null;
    viewHolder.subtitle = null;
    viewHolder.progressBar = null;

    this.viewHolder = null;
  }
}
