/*
 * Creates row holders for the chat tab. The item list passed in goes to the superclass and is also
 * kept here for lookups by conversation id.
 */
package com.evbevia.beepme.ui.adapters.messenger;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.adapters.AbstractMultipleItemsRecyclerViewAdapter;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.messenger.items.ChatConversationItem;
import com.evbevia.beepme.ui.adapters.messenger.items.ChatLoadMoreItem;
import com.evbevia.beepme.ui.adapters.messenger.items.ChatNetworkErrorItem;
import com.evbevia.beepme.ui.adapters.messenger.items.ChatNoConversationsItem;

/**
 * Adapter of the chat tab. The view type is the ordinal of ChatConversationsItemsList.ItemType.
 */
public class ChatConversationsItemsAdapter extends AbstractMultipleItemsRecyclerViewAdapter {

    private final ChatConversationsItemsList itemList;

    public ChatConversationsItemsAdapter(ChatConversationsItemsList itemList) {
        super(itemList);
        this.itemList = itemList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // values()[viewType] maps the view type back to the enum, and a number outside 0 to 4
        // throws ArrayIndexOutOfBoundsException. Example: viewType 3 is NETWORK_ERROR, which gets
        // the network error layout.
        ChatConversationsItemsList.ItemType itemType = ChatConversationsItemsList.ItemType.values()[viewType];
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        RecyclerView.ViewHolder viewHolder = null;
        switch (itemType) {
            case CONVERSATION:
                // Each case inflates without attaching, since the RecyclerView attaches the
                // holder's view itself.
                viewHolder = new ChatConversationItem.ViewHolder(inflater.inflate(R.layout.list_row_chat_conversation, parent, false));
                break;
            case NO_CONVERSATIONS:
                viewHolder = new ChatNoConversationsItem.ViewHolder(inflater.inflate(R.layout.list_row_chat_no_conversations, parent, false));
                break;
            case NETWORK_ERROR:
                viewHolder = new ChatNetworkErrorItem.ViewHolder(inflater.inflate(R.layout.list_row_chat_network_error, parent, false));
                break;
            case LOAD_MORE:
                viewHolder = new ChatLoadMoreItem.ViewHolder(inflater.inflate(R.layout.list_row_chat_load_more, parent, false));
                break;
            // The list never adds a TIP row, so it has no layout here.
        }
        return viewHolder;
    }

    public int findConversationPosition(String conversationId) {
        // The list scans from the top and returns the first matching row index, or -1.
        return itemList.findConversationPosition(conversationId);
    }

    /**
     * Redraws the whole list: adding a conversation may also have removed the empty-state row.
     */
    public void notifyItemAdded(IMultipleAdapterItem item) {
        // item is ignored. A full redraw also covers rows the list dropped, such as the network
        // error row.
        notifyDataSetChanged();
    }
}
