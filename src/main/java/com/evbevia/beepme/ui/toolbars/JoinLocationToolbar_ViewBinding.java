/*
 * Assigns JoinLocationToolbar's back, share, address and settings fields from the source view with
 * required, type-checked lookups, and unbind nulls all four fields and the target.
 */
package com.evbevia.beepme.ui.toolbars;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class JoinLocationToolbar_ViewBinding<T extends JoinLocationToolbar> implements Unbinder
{
    protected T target;

    public JoinLocationToolbar_ViewBinding(T target, View source)
    {
        this.target = target;

        target.mBackButton = Utils.findRequiredViewAsType(source, R.id.toolbar_join_location_back, "field 'mBackButton'", ImageView.class);
        target.mShareButton = Utils.findRequiredViewAsType(source, R.id.toolbar_join_location_share, "field 'mShareButton'", ImageView.class);
        // The address is a TextView bound from the toolbar_join_location_title id, and a missing
        // id or a different view type throws.
        target.mAddress = Utils.findRequiredViewAsType(source, R.id.toolbar_join_location_title, "field 'mAddress'", TextView.class);
        target.mSettingsButton = Utils.findRequiredViewAsType(source, R.id.settings_button, "field 'mSettingsButton'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        T target = this.target;
        // Only one unbind is allowed, because a repeat call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBackButton = null;
        target.mShareButton = null;
        target.mAddress = null;
        target.mSettingsButton = null;

        this.target = null;
    }
}
