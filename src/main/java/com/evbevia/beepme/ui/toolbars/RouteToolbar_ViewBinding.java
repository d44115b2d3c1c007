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

    public RouteToolbar_ViewBinding(T target, View source) {
        this.target = target;

        target.mBackButton = Utils.b(source, R.id.back_button, "field 'mBackButton'", ImageView.class);
        target.mToolbarAddressSubTitle = Utils.b(source, R.id.toolbar_address_sub_title, "field 'mToolbarAddressSubTitle'", AddressLayout.class);
        target.mToolbarSubTitle = Utils.b(source, R.id.toolbar_sub_title, "field 'mToolbarSubTitle'", TextView.class);
        target.mToolbarTitle = Utils.b(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mTitleLayout = Utils.b(source, R.id.toolbar_title_layout, "field 'mTitleLayout'", RelativeLayout.class);
        target.mSettingsButton = Utils.b(source, R.id.settings_button, "field 'mSettingsButton'", ImageView.class);
        target.mCoinBadge = Utils.b(source, R.id.coin_button_badge, "field 'mCoinBadge'", TextView.class);
        target.mKarmaBadge = Utils.b(source, R.id.karma_button_badge, "field 'mKarmaBadge'", TextView.class);
    }
}
