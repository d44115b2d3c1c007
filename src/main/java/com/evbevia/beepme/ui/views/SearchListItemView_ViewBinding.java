/*
 * Assigns the five views of a SearchListItemView, the input, the clear button, the select-all
 * container, checkbox and label, from the inflated hierarchy, and clears them on unbind. Fields
 * are assigned here rather than in the target's constructor, so the target's click and text
 * listeners can only be attached after this constructor returns.
 */
package com.evbevia.beepme.ui.views;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class SearchListItemView_ViewBinding<T extends SearchListItemView> implements Unbinder {
    protected T target;

    public SearchListItemView_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws when its ID is missing from source or the view has another type, so
        // all five children are mandatory.
        target.mClearInput = Utils.findRequiredViewAsType(source, R.id.item_search_clear_button, "field 'mClearInput'", ImageView.class);
        target.mInputEditText = Utils.findRequiredViewAsType(source, R.id.item_search_editText, "field 'mInputEditText'", EditText.class);
        target.mSelectAllContainer = Utils.findRequiredViewAsType(source, R.id.select_all_container, "field 'mSelectAllContainer'", RelativeLayout.class);
        target.mSelectAllCheckBox = Utils.findRequiredViewAsType(source, R.id.select_all_checkbox, "field 'mSelectAllCheckBox'", ImageView.class);
        target.mSelectAllTextView = Utils.findRequiredViewAsType(source, R.id.select_all_textView, "field 'mSelectAllTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Throws on a repeated unbind, since target is nulled at the end of the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mClearInput = null;
        target.mInputEditText = null;
        target.mSelectAllContainer = null;
        target.mSelectAllCheckBox = null;
        target.mSelectAllTextView = null;

        this.target = null;
    }
}
