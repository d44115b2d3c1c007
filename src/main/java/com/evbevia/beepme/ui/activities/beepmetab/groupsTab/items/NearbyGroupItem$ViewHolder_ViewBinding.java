/*
 * Wires the four @BindView fields of a NearbyGroupItem.ViewHolder to views found in its item view
 * and later nulls them. unbind may run only once: target is null afterwards, so a second call
 * throws IllegalStateException.
 */
package com.evbevia.beepme.ui.activities.beepmetab.groupsTab.items;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.AddressLayout;

public class NearbyGroupItem$ViewHolder_ViewBinding<T extends NearbyGroupItem.ViewHolder> implements Unbinder {
  protected T target;

  public NearbyGroupItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the item view or has the wrong view type.
    target.nearByRouteContainer = Utils.findRequiredViewAsType(source, R.id.nearby_route_container, "field 'nearByRouteContainer'", RelativeLayout.class);
    target.nearByRouteDebug = Utils.findRequiredViewAsType(source, R.id.nearby_route_debug, "field 'nearByRouteDebug'", TextView.class);
    // nearby_route_address_layout must be an AddressLayout for this type check to pass.
    target.nearByRouteAddressLayout = Utils.findRequiredViewAsType(source, R.id.nearby_route_address_layout, "field 'nearByRouteAddressLayout'", AddressLayout.class);
    target.nearByRouteDetails = Utils.findRequiredViewAsType(source, R.id.nearby_route_details, "field 'nearByRouteDetails'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nearByRouteContainer = null;
    target.nearByRouteDebug = null;
    target.nearByRouteAddressLayout = null;
    target.nearByRouteDetails = null;

    this.target = null;
  }
}
