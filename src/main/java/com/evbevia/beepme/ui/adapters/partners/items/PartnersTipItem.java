/*
 * Shows one tip row in a partners list, whose text depends on the app user's gender flag. Both the
 * convertView-style getView path and the RecyclerView bindViewHolder path end in bindTip. The row
 * reports the ordinal of TIP in PartnersItemList.ItemType as its view type.
 */
package com.evbevia.beepme.ui.adapters.partners.items;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.partners.PartnersItemList;

public class PartnersTipItem implements IMultipleAdapterItem {

    private static final String TAG = PartnersTipItem.class.getSimpleName();

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The field holds the tip header TextView and is given text, not an image.
         */
        @BindView(R.id.partner_tip_header)
        TextView mPartnerImage;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);

        }
    }

    @Override
    public int getItemViewType() {
        return PartnersItemList.ItemType.TIP.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup viewGroup) {
        View v = convertView;
        if (v == null) {
            v = inflater.inflate(R.layout.list_row_partners_tip, viewGroup, false);
        }
        // The holder is not stored on the view, so every call repeats the ButterKnife lookups,
        // even for a recycled convertView.
        ViewHolder holder = new ViewHolder(v);
        bindTip(holder);
        return v;

    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {
        // The cast assumes the adapter created this holder from the tip layout; any other holder
        // class throws ClassCastException.
        bindTip((ViewHolder) holder);
    }

    private void bindTip (ViewHolder holder) {
        // isMale is read again at every bind, so a changed user flag shows up the next time the
        // row is bound.
        holder.mPartnerImage.setText(EvbeVia.appUser().isMale() ?
                        R.string.partners_tip_male : R.string.partners_tip_female);
    }
}
