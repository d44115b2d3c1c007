/*
 * Static empty-state row for a profile with no ratings. getView only inflates the layout or
 * returns the reused view, and bindViewHolder has nothing to fill.
 */
package com.evbevia.beepme.ui.activities.userProfile.ratingsTab.items;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.activities.userProfile.ratingsTab.ProfileRatingsTabItemList;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;

public class ProfileRatingsNoRatingsItem implements IMultipleAdapterItem {

    @Override
    public int getItemViewType() {
        return ProfileRatingsTabItemList.ItemType.NO_RATINGS.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.list_row_profile_ratings_no_ratings, parent, false);
        }

        // No holder is created here, because the layout carries no data fields.
        return view;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View view) {
            super(view);
            // The ViewHolder has no annotated fields, so this bind assigns nothing.
            ButterKnife.bind(this, view);
        }
    }
}
