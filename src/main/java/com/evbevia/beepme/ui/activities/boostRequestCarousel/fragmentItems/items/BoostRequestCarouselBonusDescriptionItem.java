/*
 * A carousel list item that shows one description string fixed at construction. Its view type is
 * the BONUS_DESCRIPTION ordinal, which lets an adapter pick its layout. It binds either through
 * getView, which reuses or inflates a row, or through bindViewHolder for a holder the adapter
 * already made.
 */
package com.evbevia.beepme.ui.activities.boostRequestCarousel.fragmentItems.items;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.activities.boostRequestCarousel.fragmentItems.BoostRequestCarouselItemsList;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;

public class BoostRequestCarouselBonusDescriptionItem implements IMultipleAdapterItem {

    private static final String TAG = BoostRequestCarouselBonusDescriptionItem.class.getSimpleName();

    private String description;

    public BoostRequestCarouselBonusDescriptionItem(String description) {
        this.description = description;
    }

    @Override
    public int getItemViewType() {
        // This is an enum ordinal, so reordering ItemType changes the number reported for every
        // item kind.
        return BoostRequestCarouselItemsList.ItemType.BONUS_DESCRIPTION.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        // A non-null convertView is reused as is, and only a null one is inflated; attachToRoot is
        // false so the parent attaches it.
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.list_row_boost_request_carousel_bonus_description, parent, false);
        }
        ViewHolder holder = new ViewHolder(view);
        bindViewHolder(holder);
        return view;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
        // The cast assumes the adapter built this holder for this view type; a holder of another
        // item class throws ClassCastException.
        bindViewHolder((ViewHolder) viewHolder);
    }

    private void bindViewHolder(ViewHolder holder) {
        holder.descriptionTextView.setText(description);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.bonus_description_textView)
        TextView descriptionTextView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
