/*
 * Renders a section header row for search results. The constructor picks the title string from the
 * item type the section lists, and getView inflates or reuses the header layout and binds a new
 * ViewHolder that shows that title.
 */
package com.evbevia.beepme.ui.activities.search.items;

import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.activities.search.SearchItemList;

public class SearchResultHeaderItem extends SearchItem {

    private static final String TAG = SearchResultHeaderItem.class.getSimpleName();

    /**
     * Stays 0 when the constructor gets a type other than USER, GROUP or LOCATION, since the
     * switch has no default; a null type makes the switch throw NullPointerException.
     */
    @StringRes private int titleResId;

    public SearchResultHeaderItem(SearchItemList.ItemType titleId){
        switch (titleId){
            case USER:
                titleResId = R.string.search_activity_tab_members;
                break;
            case GROUP:
                titleResId = R.string.search_activity_tab_groups;
                break;
            case LOCATION:
                titleResId = R.string.search_activity_tab_locations;
                break;
        }
    }

    @Override
    public int getItemViewType() {
        // Every header shares the HEADER view type, whichever section it labels.
        return SearchItemList.ItemType.HEADER.ordinal();
    }

    @Override
    public View getView(final LayoutInflater inflater, final View convertView, final ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.list_row_search_header, parent, false);
        }
        bindViewHolder(new ViewHolder(view));
        return view;
    }

    @Override
    public void bindViewHolder(final RecyclerView.ViewHolder viewHolder) {
        bindViewHolder((ViewHolder) viewHolder);
    }

    private void bindViewHolder(final ViewHolder viewHolder){
        // setText with an int takes it as a string resource id and shows the text it names.
        viewHolder.mHeader.setText(titleResId);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.search_result_header)
        TextView mHeader;

        public ViewHolder(final View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * The key is the resource id in decimal text, so two headers for the same section share one
     * key.
     */
    @Override
    public String getSearchKey() {
        //search key must be unique search hash so we return label key
        return String.valueOf(titleResId);
    }

}
