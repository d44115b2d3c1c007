package com.evbevia.beepme.ui.adapters.messenger;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evbevia.beepme.R;
import com.evbevia.beepme.model.entities.database.ChatMessage;
import com.evbevia.beepme.ui.adapters.AbstractMultipleItemsRecyclerViewAdapter;
import com.evbevia.beepme.ui.adapters.messenger.items.ChatMessageItem;
import com.evbevia.beepme.ui.adapters.messenger.items.DateHeaderItem;
import com.evbevia.beepme.ui.adapters.messenger.items.LoadEarlierMessagesItem;

/**
 * Adapter of one conversation's messages. The view type is the ordinal of
 * ChatMessagesItemsList.ItemType.
 */
public class ChatMessagesItemsAdapter extends AbstractMultipleItemsRecyclerViewAdapter {

    private final ChatMessagesItemsList itemList;

    public ChatMessagesItemsAdapter(ChatMessagesItemsList itemList) {
        super(itemList);
        this.itemList = itemList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ChatMessagesItemsList.ItemType itemType = ChatMessagesItemsList.ItemType.values()[viewType];
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        RecyclerView.ViewHolder viewHolder;
        switch (itemType) {
            case MY_MESSAGE:
                viewHolder = new ChatMessageItem.ViewHolder(inflater.inflate(R.layout.list_row_chat_message_mine, parent, false));
                break;
            case OTHER_MESSAGE:
                viewHolder = new ChatMessageItem.ViewHolder(inflater.inflate(R.layout.list_row_chat_message_other, parent, false));
                break;
            case DATE_STICKY:
                viewHolder = new DateHeaderItem.ViewHolder(inflater.inflate(R.layout.list_row_chat_date_header, parent, false));
                break;
            case LOAD_EARLIER:
            default:
                viewHolder = new LoadEarlierMessagesItem.ViewHolder(inflater.inflate(R.layout.list_row_chat_load_earlier, parent, false));
                break;
        }
        return viewHolder;
    }

    /**
     * Shows a message the user has just sent, at the bottom of the conversation.
     */
    public void addMessage(ChatMessage message) {
        itemList.addMessage(message);
        notifyDataSetChanged();
    }

    /**
     * On success the row shows the message as the server returned it (with its id and status);
     * on failure the sent message is marked FAILED, so a tap on it retries.
     */
    public void setMessageSendResult(ChatMessage message, boolean isSucceed) {
        int position;
        if (isSucceed) {
            position = itemList.replaceMessage(message, message);
        } else {
            message.setMessageStatus(ChatMessage.ChatMessageStatus.FAILED);
            position = itemList.getPosition(message);
        }
        if (position > -1) {
            notifyItemChanged(position);
        }
    }

    public void markMessagesSeen(String messageToken) {
        itemList.markMessagesSeen(messageToken);
    }
}
