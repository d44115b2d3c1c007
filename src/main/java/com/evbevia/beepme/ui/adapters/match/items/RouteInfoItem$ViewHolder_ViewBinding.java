/*
 * Fills the route-info holder's three views (details text, users strip and address layout) by id
 * from the source view. unbind nulls them and then the target, so a second unbind throws
 * IllegalStateException. The ids must all exist in the row layout, or the constructor fails naming
 * the missing field.
 */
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

        target.routeDetailsTextView = Utils.findRequiredViewAsType(source, R.id.routeDetailsTextView, "field 'routeDetailsTextView'", TextView.class);
        target.usersOnRouteLinearLayout = Utils.findRequiredViewAsType(source, R.id.usersOnRouteLinearLayout, "field 'usersOnRouteLinearLayout'", LinearLayout.class);
        target.mAddressLayout = Utils.findRequiredViewAsType(source, R.id.addressLayout, "field 'mAddressLayout'", AddressLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.routeDetailsTextView = null;
        target.usersOnRouteLinearLayout = null;
        target.mAddressLayout = null;

        this.target = null;
    }
}
