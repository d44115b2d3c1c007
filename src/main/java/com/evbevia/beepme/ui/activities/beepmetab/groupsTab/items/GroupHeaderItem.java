/*
 * A header row of the groups list, typed by the HEADER ordinal. It binds no data: getView wraps
 * the given convertView in a holder and returns that same view.
 */
package com.evbevia.beepme.ui.activities.beepmetab.groupsTab.items;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.activities.beepmetab.groupsTab.GroupsItemList;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;

public class GroupHeaderItem implements IMultipleAdapterItem {

    private static final String TAG = GroupHeaderItem.class.getSimpleName();

    @Override
    public int getItemViewType() {
        return GroupsItemList.ItemType.HEADER.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        // Unlike the other items, nothing is inflated here. The caller must pass an already
        // inflated header row, because the holder looks up its two ids in convertView.
        bindViewHolder(new ViewHolder(convertView));

        return convertView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
        bindViewHolder((ViewHolder) viewHolder);
    }

    /**
     * No text is set, so separatorText shows whatever the layout, or the row's previous use, left
     * in it.
     */
    private void bindViewHolder(ViewHolder viewHolder) {

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text) //separator text
        TextView separatorText;

        @BindView(R.id.header_layout)
        RelativeLayout headerLayoutseparatorText;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
