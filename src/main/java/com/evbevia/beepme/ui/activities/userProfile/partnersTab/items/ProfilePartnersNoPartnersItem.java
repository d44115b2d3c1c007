/*
 * Represents the static empty-state row shown when there are no partners: getView inflates or
 * reuses the layout, and binding sets nothing.
 */
package com.evbevia.beepme.ui.activities.userProfile.partnersTab.items;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.activities.userProfile.partnersTab.ProfilePartnersTabItemList;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;

public class ProfilePartnersNoPartnersItem implements IMultipleAdapterItem {

    @Override
    public int getItemViewType() {
        return ProfilePartnersTabItemList.ItemType.NO_PARTNERS.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_row_profile_partners_no_partners, parent, false);
        }
        return convertView;
    }

    /**
     * Left empty because the layout has no data to fill; unlike the other partner rows, it also
     * does not set full span.
     */
    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {

    }

    /**
     * Binds no fields and only wraps the row view for RecyclerView.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
