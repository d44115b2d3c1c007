/*
 * Binds PostPickerDialogFragment.ViewHolder's list, title, new-post row and empty-state container
 * from the layout, and nulls them again on unbind. If any view id is absent or has an unexpected
 * type, the required lookup throws at bind time and names the field.
 */
package com.evbevia.beepme.ui.dialogs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class PostPickerDialogFragment$ViewHolder_ViewBinding<T extends PostPickerDialogFragment.ViewHolder> implements Unbinder {
  protected T target;

  public PostPickerDialogFragment$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.dialog_title_textView, "field 'titleTextView'", TextView.class);
    target.newPostContainer = Utils.findRequiredViewAsType(source, R.id.new_post, "field 'newPostContainer'", RelativeLayout.class);
    target.noPostContainer = Utils.findRequiredViewAsType(source, R.id.no_rides_container, "field 'noPostContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws IllegalStateException, because the target is already null after
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.titleTextView = null;
    target.newPostContainer = null;
    target.noPostContainer = null;

    this.target = null;
  }
}
