/*
 * Serves the same loading row to two kinds of adapters. createViewHolder builds a RecyclerView
 * holder, and getView serves list adapters that recycle views. Both inflate one layout, and
 * neither binds any data.
 */
package com.evbevia.beepme.ui.adapters.match.items;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.route.RouteItemList;

/**
 * Loading row shown while the route's matches are fetched. It has no data to bind; the list
 * removes it when the matches or an error arrive.
 */
public class ProgressBarItem implements IMultipleAdapterItem {

    public static RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemLayoutView = inflater.inflate(R.layout.list_row_partners_suggestions_loader, parent, false);
        return new ViewHolder(itemLayoutView);
    }

    @Override
    public int getItemViewType() {
        // The view type is the PROGRESS_BAR_ITEM ordinal of RouteItemList.ItemType, so it changes
        // if that enum is reordered.
        return RouteItemList.ItemType.PROGRESS_BAR_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        // A recycled convertView is returned unchanged, since nothing in this row varies between
        // uses.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_row_partners_suggestions_loader, parent, false);
        }
        return convertView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.progressBar) ProgressBar loader;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
