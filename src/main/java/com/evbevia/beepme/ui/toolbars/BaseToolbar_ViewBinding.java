/*
 * Assigns BaseToolbar's back button and title fields from the source view and throws if either id
 * is missing or has the wrong type. unbind nulls both fields and the target, and a second unbind
 * throws IllegalStateException.
 */
package com.evbevia.beepme.ui.toolbars;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class BaseToolbar_ViewBinding<T extends BaseToolbar> implements Unbinder
{
    protected T target;

    public BaseToolbar_ViewBinding(T target, View source)
    {
        this.target = target;

        target.mBackButton = Utils.findRequiredViewAsType(source, R.id.base_toolbar_back_button, "field 'mBackButton'", ImageView.class);
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.base_toolbar_title, "field 'mToolbarTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBackButton = null;
        target.mToolbarTitle = null;

        // Clearing target marks this binding as used, which arms the guard above.
        this.target = null;
    }
}
