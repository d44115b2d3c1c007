/*
 * Shows the row telling the user there are no partner requests. getView inflates
 * list_row_partners_no_requests when no view is reused, then binds through a new ViewHolder.
 * Binding configures one section of a SpannableTextView and then asks the view to refresh its
 * text.
 */
package com.evbevia.beepme.ui.adapters.partners.items;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.partners.PartnersItemList;
import com.evbevia.beepme.ui.views.views.SpannableTextView;

public class PartnersNoRequestsItem implements IMultipleAdapterItem {

    @Override
    public int getItemViewType() {
        // All instances share the NO_REQUESTS view type.
        return PartnersItemList.ItemType.NO_REQUESTS.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        View view;

        if (convertView == null)
            view = inflater.inflate(R.layout.list_row_partners_no_requests, parent, false);
        else
            view = convertView;

        bindViewHolder(new ViewHolder(view));

        return view;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
        bindViewHolder((ViewHolder) viewHolder);
    }

    private void bindViewHolder(ViewHolder viewHolder) {

        Context context = viewHolder.itemView.getContext();

        // The section's text and its black status colour are set and built before refreshText is
        // called on the view.
        viewHolder.header.getSection()
                .setText(context.getString(R.string.partners_you_have_no_requests))
                .setTextColor(context.getResources().getColor(R.color.status_text_color_black))
                .build();
        viewHolder.header.refreshText();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.noRequestsTextView)
        SpannableTextView header;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
