/*
 * Shows a single line of description text for a booster. It can be drawn through getView on the
 * list path, or through bindViewHolder with a holder made elsewhere. Both paths end in
 * bindDescription, which sets the text from the resource id given at construction.
 */
package com.evbevia.beepme.ui.adapters.boosters.items;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.boosters.BoosterItemList;

public class BoosterDescriptionItem implements IMultipleAdapterItem {
    private int descriptionRes;
    private int cost;

    public BoosterDescriptionItem(int descriptionRes, int cost) {
        this.descriptionRes = descriptionRes;
        this.cost = cost;
    }

    @Override
    public int getItemViewType() {
        return BoosterItemList.ItemType.DESCRIPTION.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        // A null convertView gets a freshly inflated row; a recycled one is rebound as it is.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_row_booster_description, parent, false);
        }
        // A new holder is built on every call, so the view lookup runs each time instead of being
        // cached in a tag.
        bindView(convertView);
        return convertView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {
        bindDescription(holder);
    }

    public void bindDescription(RecyclerView.ViewHolder holder) {
        // The cast needs a holder of this class; a holder of any other type throws
        // ClassCastException.
        ViewHolder descriptionHolder = (ViewHolder) holder;
        descriptionHolder.mBoosterText.setText(descriptionRes);
        // Drops any click listener left on the row view.
        descriptionHolder.itemView.setOnClickListener(null);
    }

    public void bindView(View view) {
        bindDescription(new ViewHolder(view));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.booster_text)
        TextView mBoosterText;

        public ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }
}
