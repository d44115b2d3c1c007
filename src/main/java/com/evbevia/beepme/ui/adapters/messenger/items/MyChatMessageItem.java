/*
 * Chat row for messages from the app user. It gives the base ChatMessageItem the mine layouts for
 * the top and bottom parts and reports the MY_MESSAGE view type. When no view is passed in for
 * reuse, it inflates list_row_chat_message_mine before binding it.
 */
package com.evbevia.beepme.ui.adapters.messenger.items;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evbevia.beepme.R;
import com.evbevia.beepme.model.entities.database.ChatMessage;
import com.evbevia.beepme.ui.adapters.messenger.ChatMessagesItemsList;

public class MyChatMessageItem extends ChatMessageItem {

    public MyChatMessageItem(ChatMessage chatMessage, boolean isFirstFromMsgList) {
        super(chatMessage, isFirstFromMsgList);
    }

    /**
     * The four layout hooks pair the rtl layouts with the text getters and the ltr layouts with
     * the padded getters.
     */
    @Override
    int getTopTextLayoutRes() {
        return R.layout.chat_message_mine_top_rtl_layout;
    }

    @Override
    int getTopPaddedLayoutRes() {
        return R.layout.chat_message_mine_top_ltr_layout;
    }

    @Override
    int getBottomTextLayoutRes() {
        return R.layout.chat_message_mine_bottom_rtl_layout;
    }

    @Override
    int getBottomPaddedLayoutRes() {
        return R.layout.chat_message_mine_bottom_ltr_layout;
    }

    @Override
    public int getItemViewType() {
        return ChatMessagesItemsList.ItemType.MY_MESSAGE.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parentView) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_row_chat_message_mine, parentView, false);
        }

        bindViewHolder(new ViewHolder(convertView));

        return convertView;
    }

    /**
     * Token of the wrapped message, read through the base class.
     */
    public String getMessageToken() {
        return getMessage().getToken();
    }
}
