package com.evbevia.beepme.ui.adapters.messenger;

import com.evbevia.beepme.model.entities.database.ChatMessage;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.messenger.items.ChatMessageItem;
import com.evbevia.beepme.ui.adapters.messenger.items.DateHeaderItem;
import com.evbevia.beepme.ui.adapters.messenger.items.LoadEarlierMessagesItem;
import com.evbevia.beepme.ui.adapters.messenger.items.MyChatMessageItem;
import com.evbevia.beepme.ui.adapters.messenger.items.OtherChatMessageItem;

import java.util.ArrayList;

import org.joda.time.DateTime;

/**
 * Rows of one conversation, newest first, for a list laid out in reverse (index 0 at the bottom).
 * Each day's messages are followed by their date header, so the header shows above them, and the
 * load-earlier row comes last, at the top of the screen.
 */
public class ChatMessagesItemsList extends IMultipleAdapterItem.List {

    public enum ItemType {
        MY_MESSAGE, OTHER_MESSAGE, DATE_STICKY, LOAD_EARLIER
    }

    /**
     * The messages shown, newest first. The rows are rebuilt from it on every change.
     */
    private final ArrayList<ChatMessage> messages = new ArrayList<>();
    private final LoadEarlierMessagesItem loadEarlierItem = new LoadEarlierMessagesItem();
    private boolean canLoadEarlier;

    @Override
    public int getItemTypeCount() {
        return ItemType.values().length;
    }

    /**
     * Inserts a page of messages (newest first) at position among the messages; 0 is the newest
     * end. canLoadMore true adds the load-earlier row; false leaves it as it is.
     */
    public void addMessages(ChatMessage.List newMessages, int position, boolean canLoadMore) {
        messages.addAll(Math.min(position, messages.size()), newMessages);
        if (canLoadMore) {
            canLoadEarlier = true;
        }
        rebuild();
    }

    /**
     * Appends a page of older messages (newest first) and shows the load-earlier row only while
     * canLoadMore. Returns the row index where the page starts.
     */
    public int addEarlierMessages(ChatMessage.List earlierMessages, boolean canLoadMore) {
        int positionStart = messages.isEmpty() ? 0 : indexOfMessage(messages.get(messages.size() - 1)) + 1;
        messages.addAll(earlierMessages);
        canLoadEarlier = canLoadMore;
        loadEarlierItem.reset();
        rebuild();
        return positionStart;
    }

    /**
     * Adds a message just written by the user at the newest end.
     */
    public void addMessage(ChatMessage message) {
        messages.add(0, message);
        rebuild();
    }

    /**
     * Id of the newest message that has an id, or -1 when none has.
     */
    public long getLastMessageId() {
        for (ChatMessage message : messages) {
            if (message.hasId()) {
                return message.getId();
            }
        }
        return -1;
    }

    /**
     * Id of the oldest message that has an id; Long.MAX_VALUE when none has, so a page asked for
     * "before" it starts at the newest message.
     */
    public long getOldestMessageId() {
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (messages.get(i).hasId()) {
                return messages.get(i).getId();
            }
        }
        return Long.MAX_VALUE;
    }

    /**
     * Row index of the message, matched by instance or by token; -1 when absent.
     */
    public int getPosition(ChatMessage message) {
        return indexOfMessage(message);
    }

    /**
     * Row index of the load-earlier row, or -1. The row is reset, so it shows its text again
     * when redrawn after a failed or empty load.
     */
    public int getLoadMorePosition() {
        loadEarlierItem.reset();
        return indexOf(loadEarlierItem);
    }

    /**
     * Replaces the shown message that has the same token (or is the same instance) and returns
     * its row index, or -1 when it is not shown.
     */
    public int replaceMessage(ChatMessage oldMessage, ChatMessage newMessage) {
        for (int i = 0; i < messages.size(); i++) {
            if (isSameMessage(messages.get(i), oldMessage)) {
                messages.set(i, newMessage);
                rebuild();
                return indexOfMessage(newMessage);
            }
        }
        return -1;
    }

    /**
     * Marks the user's sent messages as seen: the one with this token and every older one, or all
     * of them when the token is not shown.
     */
    public void markMessagesSeen(String messageToken) {
        int from = 0;
        for (int i = 0; i < messages.size(); i++) {
            if (messageToken != null && messageToken.equals(messages.get(i).getToken())) {
                from = i;
                break;
            }
        }
        for (int i = from; i < messages.size(); i++) {
            ChatMessage message = messages.get(i);
            ChatMessage.ChatMessageStatus status = message.getMessageStatus();
            if (message.isMine() && (status == ChatMessage.ChatMessageStatus.SENT || status == ChatMessage.ChatMessageStatus.DELIVERED)) {
                message.setMessageStatus(ChatMessage.ChatMessageStatus.SEEN);
            }
        }
    }

    private int indexOfMessage(ChatMessage message) {
        for (int i = 0; i < size(); i++) {
            IMultipleAdapterItem item = get(i);
            if (item instanceof ChatMessageItem && isSameMessage(((ChatMessageItem) item).getMessage(), message)) {
                return i;
            }
        }
        return -1;
    }

    private static boolean isSameMessage(ChatMessage a, ChatMessage b) {
        if (a == b) {
            return true;
        }
        if (a.hasToken() && b.hasToken()) {
            return a.getToken().equals(b.getToken());
        }
        return a.hasId() && b.hasId() && a.getId() == b.getId();
    }

    /**
     * A message starts a run (and gets the bubble's tail) when the newer message before it is from
     * the other side or from another day.
     */
    private void rebuild() {
        clear();
        ChatMessage newer = null;
        for (ChatMessage message : messages) {
            boolean newDay = newer != null && !sameDay(newer, message);
            if (newDay) {
                add(new DateHeaderItem(dayOf(newer)));
            }
            boolean firstOfRun = newer == null || newDay || newer.isMine() != message.isMine();
            add(message.isMine() ? new MyChatMessageItem(message, firstOfRun) : new OtherChatMessageItem(message, firstOfRun));
            newer = message;
        }
        if (newer != null) {
            add(new DateHeaderItem(dayOf(newer)));
        }
        if (canLoadEarlier) {
            add(loadEarlierItem);
        }
    }

    private static boolean sameDay(ChatMessage a, ChatMessage b) {
        return dayOf(a).equals(dayOf(b));
    }

    /**
     * Midnight of the message's day; a message not yet sent counts as today.
     */
    private static DateTime dayOf(ChatMessage message) {
        DateTime sentAt = message.hasValidSentAtTime() ? message.getSendAt() : DateTime.now();
        return sentAt.withTime(0, 0, 0, 0);
    }
}
