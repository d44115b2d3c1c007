/*
 * Renders one search result location as a list row: getView inflates or reuses the row, wraps it
 * in a new ViewHolder and binds it through the same private step that the RecyclerView override
 * reaches. Binding sets the address as the name and the formatted member count with its label as
 * the details. A row click posts an OnClickSearchItemEvent with the location id and LOCATION type
 * on EvbeVia.BUS.
 */
package com.evbevia.beepme.ui.activities.search.items;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.model.entities.search.SearchLocation;
import com.evbevia.beepme.ui.activities.search.SearchItemList;
import com.evbevia.beepme.ui.busEvents.OnClickSearchItemEvent;
import com.evbevia.beepme.util.StringUtil;

public class SearchLocationItem extends SearchItem {

    private SearchLocation searchLocation;

    public SearchLocationItem(SearchLocation searchLocation){
        this.searchLocation = searchLocation;
    }

    @Override
    public int getItemViewType() {
        return SearchItemList.ItemType.LOCATION.ordinal();
    }

    @Override
    public View getView(final LayoutInflater inflater, final View convertView, final ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.list_row_search_location, parent, false);
        }
        // A new holder is made on each call, so the views are looked up again even when
        // convertView is reused.
        bindViewHolder(new ViewHolder(view));
        return view;
    }

    @Override
    public void bindViewHolder(final RecyclerView.ViewHolder viewHolder) {
        // Requires a holder of this class's ViewHolder type; any other holder makes the cast
        // throw.
        bindViewHolder((ViewHolder) viewHolder);
    }

    private void bindViewHolder(final ViewHolder viewHolder){
        final Context context = viewHolder.itemView.getContext();
        viewHolder.mSearchLocationName.setText(searchLocation.getAddress());
        // With a null member count the details view is cleared.
        if(searchLocation.getMembers()!=null) {
            viewHolder.mSearchLocationDetails.setText(
                    StringUtil.formatNumber(searchLocation.getMembers()) + " " +
                            context.getResources().getString(R.string.master_route_detail_members));
        } else {
            viewHolder.mSearchLocationDetails.setText("");
        }
        // The listener is set on every bind, replacing any listener a recycled row kept from an
        // earlier location.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                EvbeVia.BUS.post(new OnClickSearchItemEvent(searchLocation.getId(), SearchItemList.ItemType.LOCATION));
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.search_location_name)
        TextView mSearchLocationName;

        @BindView(R.id.search_location_details)
        TextView mSearchLocationDetails;

        public ViewHolder(final View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    @Override
    public String getSearchKey() {
        // The address alone is the key, so two locations with the same address share one key.
        return searchLocation.getAddress();
    }

}
