/*
 * Describes one header row of the free karma list: it stores a string and a color resource id,
 * reports the HEADER ordinal as its view type, and sets text, color and a fixed size on the row's
 * text view whether the row comes through getView or through the holder entry point.
 */
package com.evbevia.beepme.ui.adapters.getFreeKarmaDialog.items;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.getFreeKarmaDialog.GetFreeKarmaList;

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
        return GetFreeKarmaList.ItemType.HEADER.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {

        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_row_get_free_karma_header, parent, false);

        bindViewHolder(new ViewHolder(convertView));

        return convertView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {

        // Fails the cast unless the holder was created for a header row.
        bindViewHolder((ViewHolder) holder);
    }

    private void bindViewHolder (ViewHolder holder) {

        holder.textView.setText(textResId);
        holder.textView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), colorResId));
        // Size is set in sp on each bind, so it follows the user's font scale and overrides the
        // layout's size.
        holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.get_free_karma_header_textView) TextView textView;

        public ViewHolder(View rowView) {

            super(rowView);
            ButterKnife.bind(this, rowView);
        }
    }
}
