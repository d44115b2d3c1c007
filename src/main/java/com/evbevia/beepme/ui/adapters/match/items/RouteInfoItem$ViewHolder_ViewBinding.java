package com.evbevia.beepme.ui.adapters.match.items;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.AddressLayout;

public class RouteInfoItem$ViewHolder_ViewBinding<T extends RouteInfoItem.ViewHolder> implements Unbinder {
    protected T target;

    public RouteInfoItem$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.routeDetailsTextView = Utils.b(source, R.id.routeDetailsTextView, "field 'routeDetailsTextView'", TextView.class);
        target.usersOnRouteLinearLayout = Utils.b(source, R.id.usersOnRouteLinearLayout, "field 'usersOnRouteLinearLayout'", LinearLayout.class);
        target.mAddressLayout = Utils.b(source, R.id.addressLayout, "field 'mAddressLayout'", AddressLayout.class);
    }
}
