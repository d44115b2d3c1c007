/*
 * Builds the "load more" row of the profile activity list. It reports the LOAD_MORE view type and
 * inflates or reuses its layout. The row shows no data of its own, so both of its bind paths end
 * in an empty bind step.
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

import java.io.Serializable;

public class ProfileActivityLoadMoreItem implements IMultipleAdapterItem, Serializable {

    @Override
    public int getItemViewType() {
        // The view type is the LOAD_MORE constant's ordinal, so changing the order of ItemType
        // changes it.
        return ProfileActivityTabItemList.ItemType.LOAD_MORE.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A null convertView is inflated from the load-more layout, and a non-null one is
            // reused as it is.
            convertView = inflater.inflate(R.layout.list_row_load_more_activities, parent, false);
        }
        bindViewHolder(new ViewHolder(convertView));
        return convertView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {
        // A holder of any other class makes this cast throw ClassCastException.
        bindViewHolder((ViewHolder) holder);
    }

    /**
     * Nothing in this row depends on the item, so binding leaves the view as it was inflated.
     */
    private void bindViewHolder(ViewHolder holder) {
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
