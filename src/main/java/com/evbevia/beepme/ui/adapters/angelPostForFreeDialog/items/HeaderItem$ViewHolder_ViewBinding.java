/*
 * Finds the header row's single text view by id, stores it in a HeaderItem.ViewHolder and clears
 * it on unbind.
 */
package com.evbevia.beepme.ui.adapters.angelPostForFreeDialog.items;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class HeaderItem$ViewHolder_ViewBinding<T extends HeaderItem.ViewHolder> implements Unbinder {
    protected T target;

    public HeaderItem$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the header layout lacks this id or if the view there is not a TextView.
        target.textView = Utils.findRequiredViewAsType(source, R.id.angel_post_for_free_header_textView, "field 'textView'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textView = null;
    }
}
