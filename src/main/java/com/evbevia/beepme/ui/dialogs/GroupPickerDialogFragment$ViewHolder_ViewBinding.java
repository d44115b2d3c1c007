/*
 * Fills a group picker holder's list, title and new-group row from a root view, and nulls them
 * again on unbind, which may run once.
 */
package com.evbevia.beepme.ui.dialogs;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class GroupPickerDialogFragment$ViewHolder_ViewBinding<T extends GroupPickerDialogFragment.ViewHolder>
        implements Unbinder {
    protected T target;

    public GroupPickerDialogFragment$ViewHolder_ViewBinding(T target, View view) {
        this.target = target;
        // Throws right away if an id is missing or the view is not of the expected class.
        target.listView = Utils.findRequiredViewAsType(view, R.id.listView, "field 'listView'", ListView.class);
        target.titleTextView = Utils.findRequiredViewAsType(view, R.id.dialog_title_textView, "field 'titleTextView'", TextView.class);
        target.newGroupContainer = Utils.findRequiredViewAsType(view, R.id.new_group, "field 'newGroupContainer'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Target being null means unbind already ran, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.listView = null;
        target.titleTextView = null;
        target.newGroupContainer = null;

        this.target = null;
    }
}
