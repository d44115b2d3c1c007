/*
 * Binds JoinGroupToolbar's back, share, address and settings views by id with required,
 * type-checked lookups, and unbind clears all of them.
 */
package com.evbevia.beepme.ui.toolbars;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.AddressLayout;

public class JoinGroupToolbar_ViewBinding<T extends JoinGroupToolbar> implements Unbinder
{
    protected T target;

    public JoinGroupToolbar_ViewBinding(T target, View source)
    {
        this.target = target;

        target.mBackButton = Utils.findRequiredViewAsType(source, R.id.backButton, "field 'mBackButton'", ImageView.class);
        target.mShareButton = Utils.findRequiredViewAsType(source, R.id.shareButton, "field 'mShareButton'", ImageView.class);
        // The address layout is bound from the toolbarTitle id and must be an AddressLayout, or
        // the lookup throws.
        target.mAddressLayout = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'mAddressLayout'", AddressLayout.class);
        target.mSettingsButton = Utils.findRequiredViewAsType(source, R.id.settings_button, "field 'mSettingsButton'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        T target = this.target;
        // Guards against a second unbind: after the first one target is null, so this throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBackButton = null;
        target.mShareButton = null;
        target.mAddressLayout = null;
        target.mSettingsButton = null;

        this.target = null;
    }
}
