/*
 * Represents a list row with no content. It inflates whichever layout it was given, reports its
 * supplied route item type as the view type, and on binding only marks the row non-clickable.
 * RecyclerView adapters inflate rows through the static createViewHolder, and list adapters call
 * getView; both paths end in the same private bind.
 */
package com.evbevia.beepme.ui.adapters.items;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.route.RouteItemList;

import java.io.Serializable;

public class EmptyItem implements IMultipleAdapterItem, Serializable {

    /**
     * Its ordinal doubles as the view type, so EmptyItems built with the same type can be handed
     * each other's recycled rows.
     */
    private final RouteItemList.ItemType itemType;

    private final int layoutRes;

    public static RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent, @LayoutRes int layout) {
        // attachToRoot is false so the RecyclerView, not the inflater, adds the row to the parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new ViewHolder(view);
    }

    public EmptyItem(@LayoutRes int layout, @NonNull RouteItemList.ItemType itemType) {
        this.layoutRes = layout;
        this.itemType = itemType;
    }

    @Override
    public int getItemViewType() {
        return itemType.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        // A recycled convertView is reused as is; only a null one triggers inflation of layoutRes.
        if (convertView == null) {
            convertView = inflater.inflate(layoutRes, parent, false);
        }
        bindViewHolder(new ViewHolder(convertView));
        return convertView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {
        // Casts to this class's ViewHolder, so a holder made by another item's factory throws
        // ClassCastException.
        bindViewHolder((ViewHolder) holder);
    }

    private void bindViewHolder(@NonNull EmptyItem.ViewHolder viewHolder) {
        viewHolder.itemView.setClickable(false);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
