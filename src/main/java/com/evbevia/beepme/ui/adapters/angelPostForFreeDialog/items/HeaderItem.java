/*
 * Shows a section header in the bonus dialog list, holding the string and colour resource ids to
 * display. Like a bonus row, getView inflates the header layout only when there is no view to
 * reuse, then binds it through a new ViewHolder.
 */
package com.evbevia.beepme.ui.adapters.angelPostForFreeDialog.items;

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
import com.evbevia.beepme.ui.adapters.angelPostForFreeDialog.AngelPostForFreeList;

public class HeaderItem implements IMultipleAdapterItem {
    /**
     * Both values are resource ids, not a text or a colour, and they are resolved against the
     * row's own context when the row is bound.
     */
    private final int textResId;
    private final int textColorResId;

    public static HeaderItem create(int textResId, int textColorResId) {
        return new HeaderItem(textResId, textColorResId);
    }

    private HeaderItem(int textResId, int textColorResId) {
        this.textResId = textResId;
        this.textColorResId = textColorResId;
    }

    @Override
    public int getItemViewType() {
        return AngelPostForFreeList.ItemType.HEADER.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_row_angel_post_for_free_header, parent, false);
        }
        bindViewHolder(new ViewHolder(convertView));
        return convertView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {
        // The cast succeeds only for HeaderItem.ViewHolder; another holder type throws
        // ClassCastException.
        bindViewHolder((ViewHolder) holder);
    }

    private void bindViewHolder(ViewHolder holder) {
        holder.textView.setText(textResId);
        // ContextCompat converts the colour resource id into a colour int; setTextColor expects
        // that int, not the id.
        holder.textView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), textColorResId));
        // The size is always 12 scaled pixels, overriding whatever the layout sets.
        holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.angel_post_for_free_header_textView)
        TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
