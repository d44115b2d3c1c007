/*
 * Binds RouteToolbar's eight view fields by id from a source view, including the AddressLayout
 * subtitle, and sets them all back to null on unbind.
 */
package com.evbevia.beepme.ui.toolbars;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.AddressLayout;

public class RouteToolbar_ViewBinding<T extends RouteToolbar> implements Unbinder {
    protected T target;

    /**
     * Each lookup throws if the id is absent or the view has the wrong type, and it names the
     * field in the message. The target's package-private fields are assigned directly from this
     * class in the same package.
     */
    public RouteToolbar_ViewBinding(T target, View source) {
        this.target = target;

        target.mBackButton = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'mBackButton'", ImageView.class);
        target.mToolbarAddressSubTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_address_sub_title, "field 'mToolbarAddressSubTitle'", AddressLayout.class);
        target.mToolbarSubTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_sub_title, "field 'mToolbarSubTitle'", TextView.class);
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_title_layout, "field 'mTitleLayout'", RelativeLayout.class);
        target.mSettingsButton = Utils.findRequiredViewAsType(source, R.id.settings_button, "field 'mSettingsButton'", ImageView.class);
        target.mCoinBadge = Utils.findRequiredViewAsType(source, R.id.coin_button_badge, "field 'mCoinBadge'", TextView.class);
        target.mKarmaBadge = Utils.findRequiredViewAsType(source, R.id.karma_button_badge, "field 'mKarmaBadge'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target doubles as the bound flag, so unbinding twice throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBackButton = null;
        target.mToolbarAddressSubTitle = null;
        target.mToolbarSubTitle = null;
        target.mToolbarTitle = null;
        target.mTitleLayout = null;
        target.mSettingsButton = null;
        target.mCoinBadge = null;
        target.mKarmaBadge = null;

        this.target = null;
    }
}
