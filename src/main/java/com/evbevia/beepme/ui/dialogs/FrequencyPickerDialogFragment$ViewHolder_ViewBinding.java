/*
 * Binds and releases the two views of the frequency picker's view holder. The constructor finds
 * the list and the header text by id and fails if either is missing or of another type; unbind
 * nulls both and throws if called twice.
 */
package com.evbevia.beepme.ui.dialogs;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class FrequencyPickerDialogFragment$ViewHolder_ViewBinding<T extends FrequencyPickerDialogFragment.ViewHolder> implements Unbinder {
    protected T target;

    public FrequencyPickerDialogFragment$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        target.headerTextView = Utils.findRequiredViewAsType(source, R.id.textview_dialogHeader, "field 'headerTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.listView = null;
        target.headerTextView = null;

        // Clearing target makes any later unbind throw.
        this.target = null;
    }
}
