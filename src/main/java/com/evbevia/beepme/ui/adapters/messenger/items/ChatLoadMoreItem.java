/*
 * A "load more" row for a chat list that shows a fixed layout and binds no data or listeners. Its
 * view type is the LOAD_MORE ordinal of ProfileActivityTabItemList's item type, so its number
 * follows that list's type enum.
 */
package com.evbevia.beepme.ui.adapters.messenger.items;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.activities.userProfile.activityTab.ProfileActivityTabItemList;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;

import java.io.Serializable;

public class ChatLoadMoreItem implements IMultipleAdapterItem, Serializable {


    @Override
    public int getItemViewType() {
        return ProfileActivityTabItemList.ItemType.LOAD_MORE.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        // A recycled view is reused; list_row_chat_load_more is inflated only when none is given.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_row_chat_load_more, parent, false);
        }
        ViewHolder holder = new ViewHolder(convertView);
        bindViewHolder(holder);
        return convertView;
    }


    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
        bindViewHolder((ViewHolder) viewHolder);
    }

    /**
     * There is nothing to bind, because the row has no per-item content.
     */
    private void bindViewHolder(ViewHolder viewHolder) {

    }

    /**
     * The holder has no bound fields, so ButterKnife.bind sets nothing on it.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
