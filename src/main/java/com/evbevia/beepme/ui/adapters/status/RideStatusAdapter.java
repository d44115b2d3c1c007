/*
 * Builds single-choice list adapters of ride statuses, one for offers and one for searches, each
 * backed by a static item list from StatusItemList. Each row item keeps its RideStatus ordinal as
 * its view type, plus a selected flag. selectPosition clears every flag and then sets one. Binding
 * then draws a check drawable beside the selected row's text, on the side that suits the app
 * locale's text direction. The item lists are static and shared, so the selection set here is also
 * seen by any other adapter built from the same list.
 */
package com.evbevia.beepme.ui.adapters.status;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.AppLocale;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.entities.RideStatus;
import com.evbevia.beepme.ui.adapters.AbstractMultipleLayoutAdapter;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.util.LanguageUtil;

public class RideStatusAdapter extends AbstractMultipleLayoutAdapter {

    /**
     * Marks the chosen item before the adapter is returned. This also clears any selection that an
     * earlier adapter left in the shared list.
     */
    private RideStatusAdapter(Context context, LayoutInflater inflater, IMultipleAdapterItem.List itemList, int selectedItemPosition) {
        super(context, inflater, itemList);
        selectPosition(selectedItemPosition);
    }

    public static RideStatusAdapter createOfferAdapter(Context context, LayoutInflater inflater, RideStatus selected) {
        // The selected status becomes an index by scanning offerItems for its ordinal; for
        // example, FULL maps to index 2 (ACTIVE, LAST, FULL, CANCELED).
        return new RideStatusAdapter(context, inflater, StatusItemList.offerItems, StatusItemList.offerItems.positionOf(selected));
    }

    public static RideStatusAdapter createSearchAdapter(Context context, LayoutInflater inflater, RideStatus selected) {
        // The search list holds ACTIVE, FOUND and CANCELED, so CANCELED maps to index 2 here but
        // to index 3 in the offer list.
        return new RideStatusAdapter(context, inflater, StatusItemList.searchItems, StatusItemList.searchItems.positionOf(selected));
    }

    @Override
    public int getViewTypeCount() {
        // There is one view type per RideStatus constant, because each Item reports its status
        // ordinal as its view type, so every ordinal an item can return falls in range.
        return RideStatus.values().length;
    }

    public void selectPosition(int position) {
        // Clearing first leaves exactly one item selected. select only sets a flag, so rows
        // already on screen change only when they are bound again.
        deselectAll();
        ((Item) getItem(position)).select();
    }

    private void deselectAll() {
        for (int i = 0, length = getCount(); i < length; i++) {
            ((Item) getItem(i)).deselect();
        }
    }


    public static class Item implements IMultipleAdapterItem {

        private boolean selected = false;
        /**
         * The ordinal both serves as the view type and is the value StatusItemList.positionOf
         * matches against.
         */
        private final int statusOrdinal;
        private final int textResId;

        public Item(RideStatus status, int textResId) {
            this.statusOrdinal = status.ordinal();
            this.textResId = textResId;
        }

        @Override
        public int getItemViewType() {
            return statusOrdinal;
        }

        @Override
        public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
            // Inflates a new row on each call, with no parent, and binds it at once using the
            // inflater's resources.
            View v = inflater.inflate(R.layout.list_row_ride_status, null);
            bindViewHolder(new ViewHolder(v), inflater.getContext().getResources());
            return v;
        }

        @Override
        public void bindViewHolder(RecyclerView.ViewHolder holder) {
            bindViewHolder((ViewHolder) holder, holder.itemView.getResources());
        }

        private void bindViewHolder(ViewHolder holder, Resources resources) {

            Drawable selectionDrawable = null;
            // Only the selected row gets the blue check. Other rows pass null, which removes any
            // drawable a reused view still held.
            if (selected) {
                selectionDrawable = resources.getDrawable(R.drawable.ic_v_icon_blue);
            }

            // In a right-to-left locale the check goes in the left slot, and otherwise in the
            // right slot, so it sits after the text in both directions.
            if (LanguageUtil.isRtlLocale(AppLocale.getBeepMeLocale().getLocale())) {
                holder.statusTextView.setCompoundDrawablesWithIntrinsicBounds(selectionDrawable, null, null, null);
            } else {
                holder.statusTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, selectionDrawable, null);
            }
            holder.statusTextView.setText(resources.getText(textResId));
            holder.statusTextView.setTypeface(EvbeVia.assets().getLightTypeface());
        }

        public void select(){
            selected = true;
        }
        public void deselect(){
            selected = false;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.textView_status_name)
            TextView statusTextView;

            ViewHolder(View v) {
                super(v);
                ButterKnife.bind(this, v);
            }
        }
    }
}
