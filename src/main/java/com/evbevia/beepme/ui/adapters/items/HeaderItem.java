/*
 * Shows a section-header row whose text, text size, background colour and boldness come from
 * resource ids fixed at construction. Both getView and the RecyclerView bind path lead into the
 * private bindViewHolder, which configures the SpannableTextView's section and then asks it to
 * redraw. The view type is the place list's HEADER ordinal.
 */
package com.evbevia.beepme.ui.adapters.items;

import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.places.PlaceItemList;
import com.evbevia.beepme.ui.views.views.SpannableTextView;
import com.evbevia.beepme.ui.views.views.SpannableTextViewLogic;

public class HeaderItem implements IMultipleAdapterItem {

    /**
     * These are resource ids, passed unresolved to the text section on every bind.
     */
    @StringRes
    private int textRes;
    @DimenRes
    private int textSizeRes;
    @ColorRes
    private int colorRes;
    private boolean bold;

    public HeaderItem(@StringRes int textRes, @DimenRes int textSizeRes, @ColorRes int colorRes, boolean bold) {
        this.textRes = textRes;
        this.textSizeRes = textSizeRes;
        this.colorRes = colorRes;
        this.bold = bold;
    }

    @Override
    public int getItemViewType() {
        return PlaceItemList.ItemType.HEADER.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_row_header, parent, false);
        }
        // A fresh ViewHolder is built on every call, so ButterKnife looks up textView again each
        // time.
        bindViewHolder(new ViewHolder(convertView));
        return convertView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {
        bindViewHolder((ViewHolder) holder);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textView)
        SpannableTextView textView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private void bindViewHolder(@NonNull HeaderItem.ViewHolder viewHolder) {
        // Skips all styling when the text view was not bound.
        if (viewHolder.textView != null) {
            SpannableTextViewLogic.Section section = viewHolder.textView.getSection();
            section.setTextRes(textRes)
                    .setBackgroundColorRes(colorRes)
                    .setTextSizeRes(textSizeRes);

            // makeBold is applied before build so it is part of the finished section.
            if (bold)
                section.makeBold();
            section.build();
            // refreshText runs after build so the redrawn text includes the new section settings.
            viewHolder.textView.refreshText();
        }
    }
}
