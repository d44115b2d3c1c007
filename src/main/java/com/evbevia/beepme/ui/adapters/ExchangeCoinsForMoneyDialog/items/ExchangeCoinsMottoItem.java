/*
 * Static motto row shown at the top of the exchange dialog; it inflates its own layout when no
 * view is recycled and has no data to bind.
 */
package com.evbevia.beepme.ui.adapters.ExchangeCoinsForMoneyDialog.items;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.adapters.ExchangeCoinsForMoneyDialog.ExchangeCoinsForMoneyList;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;

public class ExchangeCoinsMottoItem implements IMultipleAdapterItem {

    /* Interface methods */

    @Override
    public int getItemViewType() {
        // Ordinal 0 of ExchangeCoinsForMoneyList.ItemType, a type apart from the exchange rows, so
        // ListView never hands this row an exchange view to reuse.
        return ExchangeCoinsForMoneyList.ItemType.MOTTO.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_row_exchange_coins_motto, parent, false);
        }
        // The holder exists only to follow the shared binding path; the private binder reads
        // nothing from it.
        ViewHolder viewHolder = new ViewHolder(convertView);
        bindViewHolder(viewHolder);
        return convertView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
        // Throws ClassCastException for a holder of any other class.
        bindViewHolder((ViewHolder) viewHolder);
    }

    /* Private methods */

    private void bindViewHolder(ViewHolder viewHolder) {

    }

    /* Inner classes */

    public class ViewHolder extends RecyclerView.ViewHolder {

        /* Class lifecycle */

        ViewHolder(View itemView) {
            super(itemView);
            // This holder declares no bound fields, so the call has nothing to fill.
            ButterKnife.bind(this, itemView);
        }
    }
}
