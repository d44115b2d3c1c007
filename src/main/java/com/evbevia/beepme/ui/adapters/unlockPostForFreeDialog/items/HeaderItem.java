/*
 * Draws a section header row in the unlock-post-for-free list from a string resource and a color
 * resource. It is reached through getView for list views or bindViewHolder for RecyclerView, and
 * both use one private bind method. Instances can only be made through create.
 */
package com.evbevia.beepme.ui.adapters.unlockPostForFreeDialog.items;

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
import com.evbevia.beepme.ui.adapters.unlockPostForFreeDialog.UnlockPostForFreeList;

public class HeaderItem implements IMultipleAdapterItem {

    /**
     * Resource ids are resolved at bind time against the row's context, so text and color follow
     * the current configuration.
     */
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
        // The HEADER ordinal keeps headers and bonus rows on distinct view types, so a header view
        // is not reused as a bonus row.
        return UnlockPostForFreeList.ItemType.HEADER.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        // Inflates against parent without attaching, so the parent supplies layout params; a
        // supplied convertView is reused instead.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_row_unlock_post_for_free_header, parent, false);
        bindViewHolder(new ViewHolder(convertView));
        return convertView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {
        bindViewHolder((ViewHolder) holder);
    }

    private void bindViewHolder(ViewHolder holder) {
        holder.textView.setText(textResId);
        holder.textView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), colorResId));
        // Fixes the size at 12 sp whatever the layout sets; sp units scale with the user's
        // font-size setting.
        holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.unlock_post_for_free_header_textView)
        TextView textView;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
