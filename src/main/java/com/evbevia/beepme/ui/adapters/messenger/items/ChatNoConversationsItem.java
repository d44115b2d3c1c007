/*
 * Empty-state row for the conversations list: it shows list_row_chat_no_conversations and binds
 * nothing.
 */
package com.evbevia.beepme.ui.adapters.messenger.items;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.messenger.ChatConversationsItemsList;

public class ChatNoConversationsItem implements IMultipleAdapterItem {



    public ChatNoConversationsItem() {
    }

    @Override
    public int getItemViewType() {
        // The NO_CONVERSATIONS ordinal of the conversations list's item type.
        return ChatConversationsItemsList.ItemType.NO_CONVERSATIONS.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        // A fresh row is inflated only when no recycled view is given. No holder is built, because
        // nothing in the layout is bound.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_row_chat_no_conversations, parent, false);
        }
        return convertView;
    }


    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
    }


    /**
     * The holder has no fields, so ButterKnife.bind finds nothing to set.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }


}
