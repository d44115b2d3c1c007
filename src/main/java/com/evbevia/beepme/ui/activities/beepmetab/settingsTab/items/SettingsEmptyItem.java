/*
 * Represents a blank spacer row in the settings list. It carries no data and reports the
 * EMPTY_ITEM view type. It inflates list_row_settings_empty either through createViewHolder or,
 * for list-style callers, through getView.
 */
package com.evbevia.beepme.ui.activities.beepmetab.settingsTab.items;

import android.support.v4.widget.Space;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.activities.beepmetab.settingsTab.SettingsItemAdapter;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;

import java.io.Serializable;

public class SettingsEmptyItem implements IMultipleAdapterItem, Serializable {

    public static RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_settings_empty,
                parent, false));
    }

    /**
     * The constructor is private, so this factory is the only way to create the item.
     */
    public static SettingsEmptyItem newInstance() {
        return new SettingsEmptyItem();
    }

    private SettingsEmptyItem() {}

    @Override
    public int getItemViewType() {
        return SettingsItemAdapter.ItemType.EMPTY_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        View rowView = convertView;
        if (rowView == null) {
            rowView = inflater.inflate(R.layout.list_row_settings_empty, parent, false);
        }
        // A holder is still built, so the required Space lookup runs even though binding sets
        // nothing.
        ViewHolder viewHolder = new ViewHolder(rowView);
        bindViewHolder(viewHolder);
        return rowView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
        bindViewHolder((ViewHolder) viewHolder);
    }

    /**
     * There is nothing to bind; the row's look comes entirely from its layout, so a recycled row
     * needs no reset.
     */
    private void bindViewHolder(ViewHolder viewHolder) {}

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.empty_item_layout)
        Space space;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
