/*
 * Describes one header row of the bonus coins list: it keeps a string and a color resource id,
 * reports the HEADER type ordinal so the adapter can pick matching rows, and fills a row either
 * through getView, which inflates or reuses a view, or through the holder entry point for
 * RecyclerView.
 */
package com.evbevia.beepme.ui.adapters.getBonusCoinsDialog.items;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.getBonusCoinsDialog.GetBonusCoinsList;

public class HeaderItem implements IMultipleAdapterItem {

    private final int textResId;
    private final int colorResId;


    public static HeaderItem create (int textResId, int colorResId) {
        return new HeaderItem(textResId, colorResId);
    }

    private HeaderItem (int textResId, int colorResId) {
        this.textResId = textResId;
        this.colorResId = colorResId;
    }

    @Override
    public int getItemViewType() {
        // The ordinal is the view type id, so reordering ItemType changes which rows count as
        // headers.
        return GetBonusCoinsList.ItemType.HEADER.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {

        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_row_get_bonus_coins_header, parent, false);

        // A fresh holder is built on every call, so the text view is looked up again each time.
        bindViewHolder(new ViewHolder(convertView));

        return convertView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {

        // The holder must have been made for a header row; any other holder type fails the cast.
        bindViewHolder((ViewHolder) holder);
    }

    private void bindViewHolder (ViewHolder holder) {

        holder.textView.setText(textResId);
        holder.textView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), colorResId));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.get_more_coins_header_textView) TextView textView;

        public ViewHolder(View rowView) {

            super(rowView);
            ButterKnife.bind(this, rowView);
        }
    }
}
