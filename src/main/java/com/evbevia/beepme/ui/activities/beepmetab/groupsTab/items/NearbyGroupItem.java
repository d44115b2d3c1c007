/*
 * A list row for one nearby MasterRoute: binding shows the route's origin, destination and a
 * details line, and a tap posts an OnNearbyGroupClickedEvent carrying that route on the shared
 * bus. Both getView and bindViewHolder go through bindNearbyGroup, which also keeps the last bound
 * holder. equals compares route ids only, so two items that wrap different MasterRoute objects
 * with equal ids count as equal.
 */
package com.evbevia.beepme.ui.activities.beepmetab.groupsTab.items;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.model.entities.database.MasterRoute;
import com.evbevia.beepme.ui.activities.beepmetab.groupsTab.GroupsItemList;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.busEvents.OnNearbyGroupClickedEvent;
import com.evbevia.beepme.ui.views.AddressLayout;

import timber.log.Timber;

public class NearbyGroupItem implements IMultipleAdapterItem {

    private static final String TAG = NearbyGroupItem.class.getSimpleName();

    /**
     * Set once in the constructor and read on every bind and tap; a null route throws
     * NullPointerException on the first bind, at getId.
     */
    private MasterRoute route;
    private ViewHolder holder;

    public NearbyGroupItem(MasterRoute route) {
        this.route = route;
    }

    @Override
    public int getItemViewType() {
        return GroupsItemList.ItemType.NEARBY_GROUP.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder(convertView);
        bindNearbyGroup(holder);
        return convertView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
        bindNearbyGroup((ViewHolder) viewHolder);
    }

    private void bindNearbyGroup(ViewHolder holder) {
        // Kept on the item, so it always refers to the most recently bound holder.
        this.holder = holder;

        this.holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.i("Open near by master route activity");
                EvbeVia.BUS.post(new OnNearbyGroupClickedEvent(route));
            }
        });

        // The debug text is hidden yet still filled with the route id, so making it visible shows
        // the id with no other change.
        this.holder.nearByRouteDebug.setVisibility(View.GONE);
        this.holder.nearByRouteDebug.setText(route.getId());

        this.holder.nearByRouteAddressLayout.setAddressesMedium(route.getOriginName(), route.getDestinationName(),
                R.color.groups_tab_header, true);

        // The details come from the route itself, using the item view's context and a spaced
        // bullet as the separator between parts.
        this.holder.nearByRouteDetails.setText(route.getMasterRouteDetails(this.holder.itemView.getContext(), " \u2022 ", false));
    }

    @Override
    public boolean equals(Object obj) {
        // Also returns false for null, since instanceof is false for null.
        if (!(obj instanceof NearbyGroupItem)) {
            return false;
        }

        NearbyGroupItem nearbyGroupItem = (NearbyGroupItem) obj;
        // If the other item's route has a null id, this throws NullPointerException.
        return nearbyGroupItem.route.getId().equals(route.getId());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.nearby_route_container)
        RelativeLayout nearByRouteContainer;

        @BindView(R.id.nearby_route_debug)
        TextView nearByRouteDebug;

        @BindView(R.id.nearby_route_address_layout)
        AddressLayout nearByRouteAddressLayout;
        @BindView(R.id.nearby_route_details)
        TextView nearByRouteDetails;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
