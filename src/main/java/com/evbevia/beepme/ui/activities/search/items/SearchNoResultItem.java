/*
 * Supplies the placeholder row for a search that finds nothing: getView inflates or reuses the
 * no-results layout and returns it with no data bound, and the RecyclerView bind step does
 * nothing.
 */
package com.evbevia.beepme.ui.activities.search.items;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.activities.search.SearchItemList;

public class SearchNoResultItem extends SearchItem {

    private static final String TAG = SearchNoResultItem.class.getSimpleName();

    @Override
    public int getItemViewType() {
        return SearchItemList.ItemType.NO_RESULTS.ordinal();
    }

    @Override
    public View getView(final LayoutInflater inflater, final View convertView, final ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.list_row_search_no_results, parent, false);
        }
        return view;
    }

    /**
     * Left empty because the row shows no item data.
     */
    @Override
    public void bindViewHolder(final RecyclerView.ViewHolder viewHolder) {
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(final View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    @Override
    public String getSearchKey() {
        // Every no-results item returns the same empty key.
        return "";
    }

}
