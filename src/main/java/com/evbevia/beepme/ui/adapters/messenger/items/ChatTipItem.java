/*
 * A tip row in the conversations list with view type TIP. It holds no data, and its binding does
 * nothing.
 */
package com.evbevia.beepme.ui.adapters.messenger.items;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.messenger.ChatConversationsItemsList;

public class ChatTipItem implements IMultipleAdapterItem {

    private static final String logTag = ChatTipItem.class.getSimpleName();

    @Override
    public int getItemViewType() {
        return ChatConversationsItemsList.ItemType.TIP.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        // Nothing is inflated here. convertView must already be the tip row, and a null one makes
        // the holder constructor throw.
        ViewHolder holder = new ViewHolder(convertView);
        bindViewHolder(holder);
        return convertView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
        bindViewHolder((ViewHolder) viewHolder);
    }

    /**
     * This is empty: the tip row is shown exactly as the adapter inflated it.
     */
    private void bindViewHolder(ViewHolder holder){

    }

    /**
     * The holder has no bound fields.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
