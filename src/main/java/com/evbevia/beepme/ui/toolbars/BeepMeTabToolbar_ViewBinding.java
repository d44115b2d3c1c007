/*
 * Fills BeepMeTabToolbar's text and search fields from the source view with required, type-checked
 * lookups, and unbind nulls them so the toolbar drops those view references.
 */
package com.evbevia.beepme.ui.toolbars;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class BeepMeTabToolbar_ViewBinding<T extends BeepMeTabToolbar> implements Unbinder
{
    protected T target;

    public BeepMeTabToolbar_ViewBinding(T target, View source)
    {
        this.target = target;

        // Each lookup throws an exception naming the field if toolbar_tab_text or
        // toolbar_search_button is absent.
        target.mTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_tab_text, "field 'mTextView'", TextView.class);
        target.mSearch = Utils.findRequiredViewAsType(source, R.id.toolbar_search_button, "field 'mSearch'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        T target = this.target;
        // Throws if unbind runs twice, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTextView = null;
        target.mSearch = null;

        this.target = null;
    }
}
