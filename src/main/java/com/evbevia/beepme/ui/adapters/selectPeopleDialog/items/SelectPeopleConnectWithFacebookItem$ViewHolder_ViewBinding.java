/*
 * Looks up the progress bar, title and button of a Facebook row by id and stores them in the
 * holder's fields; unbind sets them back to null. A lookup that finds no view, or a view of the
 * wrong type, fails and reports the quoted field name. Unbind works once: a second call throws
 * IllegalStateException because target is already null.
 */
package com.evbevia.beepme.ui.adapters.selectPeopleDialog.items;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class SelectPeopleConnectWithFacebookItem$ViewHolder_ViewBinding<T extends SelectPeopleConnectWithFacebookItem.ViewHolder> implements Unbinder {
    protected T target;

    public SelectPeopleConnectWithFacebookItem$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.progressBar = Utils.findRequiredViewAsType(source, R.id.connect_with_facebook_progressBar, "field 'progressBar'", ProgressBar.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.connect_with_facebook_title, "field 'title'", TextView.class);
        target.button = Utils.findRequiredViewAsType(source, R.id.connect_with_facebook_button, "field 'button'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.progressBar = null;
        target.title = null;
        target.button = null;

        this.target = null;
    }
}
