/*
 * Shows a fixed placeholder row for a profile activity list that has no entries. It carries no
 * data, so getView only inflates the layout when no recycled view is given, and bindViewHolder has
 * nothing to set.
 */
package com.evbevia.beepme.ui.activities.userProfile.activityTab.items;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.activities.userProfile.activityTab.ProfileActivityTabItemList;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;

public class ProfileActivityNoActivitiesItem implements IMultipleAdapterItem {

    public ProfileActivityNoActivitiesItem() {}

    @Override
    public int getItemViewType() {
        // Reordering the ItemType constants changes this ordinal.
        return ProfileActivityTabItemList.ItemType.NO_ACTIVITIES.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_row_profile_activity_no_activities, parent, false);
        }
        return convertView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {

    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
