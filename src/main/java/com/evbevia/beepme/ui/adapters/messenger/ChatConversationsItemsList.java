package com.evbevia.beepme.ui.adapters.messenger;

import com.evbevia.beepme.model.entities.database.ChatConversation;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.messenger.items.ChatConversationItem;
import com.evbevia.beepme.ui.adapters.messenger.items.ChatLoadMoreItem;
import com.evbevia.beepme.ui.adapters.messenger.items.ChatNetworkErrorItem;
import com.evbevia.beepme.ui.adapters.messenger.items.ChatNoConversationsItem;

/**
 * Rows of the chat tab: one row per conversation, newest first, plus the empty-state, network
 * error and loading rows.
 */
public class ChatConversationsItemsList extends IMultipleAdapterItem.List {

    /**
     * Ordinals double as view types. LOAD_MORE must stay at 4: ChatLoadMoreItem reports the
     * ordinal 4 of the profile list's LOAD_MORE.
     */
    public enum ItemType {
        CONVERSATION, NO_CONVERSATIONS, TIP, NETWORK_ERROR, LOAD_MORE
    }

    @Override
    public int getItemTypeCount() {
        return ItemType.values().length;
    }

    public void addEmptyItem(int atIndex) {
        add(atIndex, new ChatNoConversationsItem());
    }

    /**
     * Appends the conversations in the given order, then a loading row when more pages remain.
     */
    public void addConversations(ChatConversation.List conversations, boolean hasMore) {
        addConversationsAt(conversations, size());
        if (hasMore) {
            addLoadingItem();
        }
    }

    public void addConversationsAt(ChatConversation.List conversations, int atIndex) {
        IMultipleAdapterItem.List itemList = new ChatConversationsItemsList();
        for (ChatConversation conversation : conversations) {
            itemList.add(new ChatConversationItem(conversation));
        }
        addAll(atIndex, itemList);
    }

    public void addLoadingItem() {
        add(new ChatLoadMoreItem());
    }

    public void addNetworkErrorItem() {
        add(new ChatNetworkErrorItem());
    }

    /**
     * Adds the conversation at the top. The empty-state and error rows go, since the list now has
     * a conversation to show.
     */
    public IMultipleAdapterItem addConversation(ChatConversation conversation) {
        for (int i = size() - 1; i >= 0; i--) {
            if (get(i) instanceof ChatNoConversationsItem || get(i) instanceof ChatNetworkErrorItem) {
                remove(i);
            }
        }
        ChatConversationItem item = new ChatConversationItem(conversation);
        add(0, item);
        return item;
    }

    /**
     * The row of the conversation with this id, or null.
     */
    public ChatConversationItem findConversation(String conversationId) {
        int position = findConversationPosition(conversationId);
        return position > -1 ? (ChatConversationItem) get(position) : null;
    }

    /**
     * Index of the conversation's row, or -1.
     */
    public int findConversationPosition(String conversationId) {
        for (int i = 0; i < size(); i++) {
            IMultipleAdapterItem item = get(i);
            if (item instanceof ChatConversationItem
                    && ((ChatConversationItem) item).getConversationId().equals(conversationId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Moves the row to index 0 and returns its former index (0 when it was already first, -1 when
     * it is not in the list, which then changes nothing).
     */
    public int moveConversationToTop(ChatConversationItem conversation) {
        int position = indexOf(conversation);
        if (position > 0) {
            remove(position);
            add(0, conversation);
        }
        return position;
    }
}
