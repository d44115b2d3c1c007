/*
 * Represents the load-more row at the end of the partners list. It carries no data, and binding
 * only makes the row span all columns of the staggered grid.
 */
package com.evbevia.beepme.ui.activities.userProfile.partnersTab.items;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.activities.userProfile.partnersTab.ProfilePartnersTabItemList;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;

import java.io.Serializable;

public class ProfilePartnersLoadMoreItem implements IMultipleAdapterItem, Serializable {

    @Override
    public int getItemViewType() {
        return ProfilePartnersTabItemList.ItemType.LOAD_MORE.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_row_profile_partner_load_more_item, parent, false);
        }
        // The holder declares no bound fields, so ButterKnife.bind has nothing to look up and the
        // holder only supplies itemView.
        final ViewHolder holder = new ViewHolder(convertView);
        bindViewHolder(holder);
        return convertView;
    }


    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
        bindViewHolder((ViewHolder) viewHolder);
    }

    private void bindViewHolder(ViewHolder holder) {
        // Requires StaggeredGridLayoutManager params, as in the header item; setting them back
        // makes the full-span flag take effect.
        StaggeredGridLayoutManager.LayoutParams layoutParams =
                (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
        layoutParams.setFullSpan(true);
        holder.itemView.setLayoutParams(layoutParams);

    }

    /**
     * Exists so the adapter has a holder type for this row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
