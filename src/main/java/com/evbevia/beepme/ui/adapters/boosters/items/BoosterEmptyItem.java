/*
 * Provides a spacer row with a fixed layout and nothing to bind. On the list path the holder is
 * cached in the view's tag, so a recycled row skips the lookup.
 */
package com.evbevia.beepme.ui.adapters.boosters.items;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.boosters.BoosterItemList;

public class BoosterEmptyItem implements IMultipleAdapterItem {
    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_row_booster_empty, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // The cast assumes the recycled row came from this getView. That holds when the list
            // hands rows back by view type.
            holder = (ViewHolder) convertView.getTag();
        }
        bindEmpty(holder);
        return convertView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {
        bindEmpty(holder);
    }

    /**
     * Left empty because nothing in the layout depends on the item.
     */
    public void bindEmpty(RecyclerView.ViewHolder holder) {
    }

    @Override
    public int getItemViewType() {
        // EMPTY's ordinal, 7, keeps these rows apart from every other row kind.
        return BoosterItemList.ItemType.EMPTY.ordinal();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }
}
