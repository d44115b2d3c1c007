/*
 * A share-dialog list entry that shows an image and a title from resource ids and can hide its
 * divider line. It serves both list styles of IMultipleAdapterItem. getView inflates or reuses a
 * row and wraps it in a fresh ViewHolder, while bindViewHolder fills a holder supplied by a
 * RecyclerView. Both paths end in populateHolder. hideDivider only sets a flag, so it must be
 * called before the row is populated to show any effect.
 */
package com.evbevia.beepme.ui.dialogs.share.items;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;

public class ShareWithItem implements IMultipleAdapterItem {

    int imageResId;
    int titleResId;
    int extraResId;
    int viewType;
    private boolean dividerHidden = false;

    public ShareWithItem(int imageResId, int titleResId, int extraResId, int viewType) {
        this.viewType = viewType;
        this.imageResId = imageResId;
        this.titleResId = titleResId;
        this.extraResId = extraResId;
    }

    @Override
    public View getView(LayoutInflater vi, View convertView, ViewGroup parent) {
        View v = null;

        // A non-null convertView is assumed to be a list_row_share_with row, because populateView
        // looks up its ids without checking.
        if (convertView == null)
            v = vi.inflate(R.layout.list_row_share_with, parent, false);
        else v = convertView;

        populateView(v);

        return v;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {
        populateHolder(holder);
    }

    @Override
    public int getItemViewType() {
        return viewType;
    }

    /**
     * The holder is cast to ShareWithItem.ViewHolder, so a holder built for another item type
     * throws ClassCastException here.
     */
    public void populateHolder(RecyclerView.ViewHolder viewHolder) {
        ((ViewHolder) viewHolder).mShareBoostedPostTitle.setText(titleResId);
        ((ViewHolder) viewHolder).mShareBoostedPostImage.setImageResource(imageResId);
        if (dividerHidden) {
            ((ViewHolder) viewHolder).mShareBoostedPostDivider.setVisibility(View.GONE);
        }
    }

    public void populateView(View view) {
        // A new ViewHolder, and with it a new ButterKnife binding, is made on every call, even for
        // a reused convertView.
        ViewHolder holder = new ViewHolder(view);

        populateHolder(holder);
    }

    public void hideDivider() {
        dividerHidden = true;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.add_friends_method_title)
        TextView mShareBoostedPostTitle;
        @BindView(R.id.add_friends_image)
        ImageView mShareBoostedPostImage;
        @BindView(R.id.add_friends_item_divider)
        View mShareBoostedPostDivider;

        public ViewHolder(View view) {
            super(view);
            // Fills the three @BindView fields from the row view through
            // ShareWithItem$ViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }

    }
}
