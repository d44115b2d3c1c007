/*
 * Supplies a fixed attribution row: a static layout inflated whenever convertView is null, with
 * nothing to bind. Instances come only from newInstance because the constructor is private, and
 * the view type is the place list's matching ItemType ordinal.
 */
package com.evbevia.beepme.ui.adapters.items;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.places.PlaceItemList;

public class PoweredByGoogleItem implements IMultipleAdapterItem {

    public static PoweredByGoogleItem newInstance() {
        return new PoweredByGoogleItem();
    }

    private PoweredByGoogleItem() {

    }

    @Override
    public int getItemViewType() {
        return PlaceItemList.ItemType.POWERED_BY_GOOGLE.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_row_powered_by_google, parent, false);
        }
        // The holder is created only to keep the same bind path as the other items; binding it
        // sets nothing.
        bindViewHolder(new ViewHolder(convertView));
        return convertView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {
        // This still casts, so a holder from another item type throws ClassCastException even
        // though nothing is bound.
        bindViewHolder((ViewHolder) holder);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }

    private void bindViewHolder(@NonNull PoweredByGoogleItem.ViewHolder viewHolder) {

    }
}
