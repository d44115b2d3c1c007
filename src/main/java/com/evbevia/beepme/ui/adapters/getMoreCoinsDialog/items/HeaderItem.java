/*
 * Shows a section header row whose string resource and color resource are fixed when it is
 * created. Binding sets the text, resolves the color against the row's context and forces a 12sp
 * text size. GetMoreCoinsList creates one header for the title and one before each non-empty bonus
 * group, always through create.
 */
package com.evbevia.beepme.ui.adapters.getMoreCoinsDialog.items;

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
import com.evbevia.beepme.ui.adapters.getMoreCoinsDialog.GetMoreCoinsList;

public class HeaderItem implements IMultipleAdapterItem {

    private final int textResId;

    private final int colorResId;

    public static HeaderItem create(int textResId, int colorResId) {

        return new HeaderItem(textResId, colorResId);
    }

    private HeaderItem(int textResId, int colorResId) {

        this.textResId = textResId;
        this.colorResId = colorResId;
    }

    @Override
    public int getItemViewType() {

        // Returns ordinal 1, the view type shared by every header row.
        return GetMoreCoinsList.ItemType.HEADER.ordinal();
    }

    @Override
    public View getView(LayoutInflater layoutInflater, View view, ViewGroup viewGroup) {

        // A recycled header view is reused when one is given.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.list_row_get_more_coins_header, viewGroup, false);
        }

        ViewHolder viewHolder = new ViewHolder(view);
        bindViewHolder(viewHolder);
        return view;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {

        bindViewHolder((ViewHolder)holder);
    }

    private void bindViewHolder(ViewHolder viewHolder) {

        viewHolder.textView.setText(textResId);
        // The color id is turned into a color value at bind time, using the context of the row
        // being bound.
        viewHolder.textView.setTextColor(ContextCompat
                .getColor(viewHolder.itemView.getContext(), colorResId));
        // The size is set in scaled pixels, so it follows the user's font-size setting and
        // replaces any size set in the layout.
        viewHolder.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
    }

    /**
     * Unlike the other row holders this one is static, so it holds no reference to a HeaderItem
     * and its public constructor can be called from outside.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.get_more_coins_header_textView)
        TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
