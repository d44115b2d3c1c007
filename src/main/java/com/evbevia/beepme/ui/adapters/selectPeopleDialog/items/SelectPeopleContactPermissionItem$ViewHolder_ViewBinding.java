/*
 * Looks up the progress bar, title and subtitle of a contacts-permission row by id and stores them
 * in the holder's fields; unbind sets them back to null. A lookup that finds no view, or a view of
 * the wrong type, fails and reports the quoted field name. Unbind works once: a second call throws
 * IllegalStateException because target is already null.
 */
package com.evbevia.beepme.ui.adapters.selectPeopleDialog.items;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class SelectPeopleContactPermissionItem$ViewHolder_ViewBinding<T extends SelectPeopleContactPermissionItem.ViewHolder> implements Unbinder {
    protected T target;

    public SelectPeopleContactPermissionItem$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.progressBar = Utils.findRequiredViewAsType(source, R.id.search_contacts_progressBar, "field 'progressBar'", ProgressBar.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.search_contacts_title, "field 'mTitle'", TextView.class);
        target.mSubtitle = Utils.findRequiredViewAsType(source, R.id.search_contacts_subtitle, "field 'mSubtitle'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.progressBar = null;
        target.mTitle = null;
        target.mSubtitle = null;

        this.target = null;
    }
}
