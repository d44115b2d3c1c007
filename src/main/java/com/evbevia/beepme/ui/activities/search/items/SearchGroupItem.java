/*
 * Renders one search result group as a list row: getView inflates or reuses a row view, wraps it
 * in a new ViewHolder and passes it to the private bind step, which the RecyclerView
 * bindViewHolder override also reaches. Binding shows the group's two parent-location addresses
 * and a details line built from price and member count. It also sets a click listener that posts
 * an OnClickSearchItemEvent with the group id and GROUP type on EvbeVia.BUS.
 */
package com.evbevia.beepme.ui.activities.search.items;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.AppLocale;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.model.entities.search.SearchGroup;
import com.evbevia.beepme.ui.activities.search.SearchItemList;
import com.evbevia.beepme.ui.busEvents.OnClickSearchItemEvent;
import com.evbevia.beepme.ui.views.AddressLayout;
import com.evbevia.beepme.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchGroupItem extends SearchItem {

    private SearchGroup searchGroup;

    public SearchGroupItem(SearchGroup searchGroup){
        this.searchGroup = searchGroup;
    }

    @Override
    public int getItemViewType() {
        return SearchItemList.ItemType.GROUP.ordinal();
    }

    @Override
    public View getView(final LayoutInflater inflater, final View convertView, final ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.list_row_search_group, parent, false);
        }
        // A new ViewHolder is built on every call, even for a reused convertView, so the views are
        // looked up again each time.
        bindViewHolder(new ViewHolder(view));
        return view;
    }

    @Override
    public void bindViewHolder(final RecyclerView.ViewHolder viewHolder) {
        // Casts to this class's ViewHolder, so a holder of another item type fails with
        // ClassCastException.
        bindViewHolder((ViewHolder) viewHolder);
    }

    private void bindViewHolder(final ViewHolder viewHolder){
        final Context context = viewHolder.itemView.getContext();
        viewHolder.mSearchUserRoute.setAddresses(
                searchGroup.getParentLocation1().getAddress(), searchGroup.getParentLocation2().getAddress());
        // The middle-dot string gets two spaces on each side and appears only between details
        // parts, never before the first or after the last.
        viewHolder.mRouteDetailsTextView.setText(
                buildDetailsText(context,searchGroup.getMembers(),searchGroup.getPrice(),
                        "  " + context.getResources().getString(R.string.address_and_date_middle_dot) + "  "));
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                EvbeVia.BUS.post(new OnClickSearchItemEvent(searchGroup.getId(), SearchItemList.ItemType.GROUP));
            }
        });
    }

    /**
     * Collects the non-null parts in order, price first and then the formatted member count with
     * its label, and joins them with the delimiter; with both values null the result is an empty
     * string, and with one the delimiter is left out.
     */
    private String buildDetailsText(Context context, Integer numberOfMembers, Double price,
                                    String delimiter){
        final Resources appResources = context.getResources();
        String detailsText;
        java.util.List<String> detailsTextData = new ArrayList<>();

        //price
        if(price!=null){
            // intValue truncates toward zero, so a price of 12.7 is passed on as 12.
            detailsTextData.add(AppLocale.getCurrencyString(price.intValue()));
        }

        //number of members
        if(numberOfMembers!=null){
            detailsTextData.add(StringUtil.formatNumber(numberOfMembers) + " " +
                    appResources.getString(R.string.master_route_detail_members));
        }

        //compound text
        if(detailsTextData.size()==1){
            //one text element
            detailsText = detailsTextData.get(0);
        }else if(detailsTextData.isEmpty()){
            //no text elements
            detailsText="";
        }else{
            //two or more text elements
            detailsText = detailsTextData.get(0);
            // Starts at index 1 because the first part was already taken as the start of the text;
            // each later part is appended after a delimiter.
            for (int i =1; i<detailsTextData.size();i++){
                detailsText += delimiter + detailsTextData.get(i);
            }
        }

        return detailsText;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.search_group_route)
        AddressLayout mSearchUserRoute;

        @BindView(R.id.search_group_details)
        TextView mRouteDetailsTextView;

        public ViewHolder(final View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    @Override
    public String getSearchKey() {
        // The two addresses are joined with no separator, so the key is the two strings run
        // together.
        return searchGroup.getParentLocation1().getAddress() + searchGroup.getParentLocation2().getAddress();
    }

}
