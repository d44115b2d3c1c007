/*
 * Header row for the all-users tab. It reports ALL_USERS_HEADER as its view type and works both
 * with a ListView-style getView and with RecyclerView binding. Binding sets nothing, so the row
 * shows whatever the header layout defines.
 */
package com.evbevia.beepme.ui.dialogs.communityLeaders.adapter.items;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.dialogs.communityLeaders.adapter.CommunityLeadersItemList;

public class AllUsersLeadersTabHeaderItem implements IMultipleAdapterItem {
    @Override
    public int getItemViewType() {
        return CommunityLeadersItemList.ItemType.ALL_USERS_HEADER.ordinal();
    }

    @Override
    public View getView(LayoutInflater layoutInflater, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // A null convertView means nothing is being recycled, so a fresh row is inflated and a
        // holder is created for it.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.list_row_community_leaders_all_users_header, parent, false);
            viewHolder = new ViewHolder(convertView);
            // The holder is kept in the tag so a reused row skips the ButterKnife lookup. This
            // assumes any recycled convertView came from this same layout.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        this.bindViewHolder(viewHolder);

        return convertView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
        // The cast assumes the adapter created this holder for ALL_USERS_HEADER; a holder of any
        // other item type throws ClassCastException.
        this.bindViewHolder((ViewHolder) viewHolder);
    }

    private void bindViewHolder(ViewHolder viewHolder) {
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.community_leaders_all_users_header_text) TextView text;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
