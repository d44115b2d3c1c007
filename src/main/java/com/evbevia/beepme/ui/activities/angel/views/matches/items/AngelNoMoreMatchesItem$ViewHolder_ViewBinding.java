/*
 * Binds the single text field of an AngelNoMoreMatchesItem row holder to its view by id and throws
 * if the row lacks that view. Unbind clears the field and the target.
 */
package com.evbevia.beepme.ui.activities.angel.views.matches.items;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class AngelNoMoreMatchesItem$ViewHolder_ViewBinding<T extends AngelNoMoreMatchesItem.ViewHolder> implements Unbinder {
    protected T target;

    public AngelNoMoreMatchesItem$ViewHolder_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTextView = Utils.findRequiredViewAsType(source, R.id.angel_no_more_matches_textView, "field 'mTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a repeated unbind, since the target is null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTextView = null;

        this.target = null;
    }
}
