/*
 * A placeholder row for the groups list, typed by the EMPTY_ITEM ordinal. It inflates
 * list_row_groups_empty_item when nothing is recycled and binds no data, so the row appears
 * exactly as laid out.
 */
package com.evbevia.beepme.ui.activities.beepmetab.groupsTab.items;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.activities.beepmetab.groupsTab.GroupsItemList;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;

public class GroupEmptyItem implements IMultipleAdapterItem {

    private static final String TAG = GroupEmptyItem.class.getSimpleName();

    @Override
    public int getItemViewType() {
        return GroupsItemList.ItemType.EMPTY_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_row_groups_empty_item, parent, false);
        }
        // The holder still looks up header_layout on every call, so the layout must contain that
        // id even though nothing here reads it.
        bindViewHolder(new ViewHolder(convertView));

        return convertView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
        bindViewHolder((ViewHolder) viewHolder);
    }

    /**
     * Sets nothing, so both the getView path and the adapter path leave the inflated row
     * unchanged.
     */
    private void bindViewHolder(ViewHolder viewHolder) {

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.header_layout)
        RelativeLayout headerLayoutseparatorText;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
