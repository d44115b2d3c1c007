/*
 * Binds SearchToolbar's three view fields by id from a source view and sets them back to null on
 * unbind.
 */
package com.evbevia.beepme.ui.toolbars;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class SearchToolbar_ViewBinding<T extends SearchToolbar> implements Unbinder {
    protected T target;

    /**
     * Each lookup throws if the id is missing or the view has another type, and names the field in
     * the error.
     */
    public SearchToolbar_ViewBinding(T target, View source) {
        this.target = target;

        target.mBackButton = Utils.findRequiredViewAsType(source, R.id.search_back_button, "field 'mBackButton'", ImageView.class);
        target.mSearchEditText = Utils.findRequiredViewAsType(source, R.id.textView_editText, "field 'mSearchEditText'", EditText.class);
        target.mClearButton = Utils.findRequiredViewAsType(source, R.id.search_clear_text, "field 'mClearButton'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBackButton = null;
        target.mSearchEditText = null;
        target.mClearButton = null;

        this.target = null;
    }
}
