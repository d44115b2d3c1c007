/*
 * A stored chat message model that converts to and from the network BMChatMessage form, looks up
 * saved messages and saves whole lists. Fields start at sentinel values (INVALID_ID, INVALID_TEXT,
 * the epoch date, User.NULL and the NULL conversation id) rather than null, and toBMChatMessage
 * turns most of them back into null for sending. The adapter reads and writes the package-private
 * fields directly; the token and message type are not among its columns, so they live only in
 * memory. The nested List converts and saves collections, either queued through the transaction
 * manager or at once on the caller's thread.
 */
package com.evbevia.beepme.model.entities.database;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.ResultTransactionListener;
import com.evbevia.beepme.data.entities.BMChatConversation;
import com.evbevia.beepme.data.entities.BMChatMessage;
import com.evbevia.beepme.model.entities.base.InternalStatusModel;
import com.evbevia.beepme.util.Constants;
import com.raizlabs.android.dbflow.runtime.TransactionManager;
import com.raizlabs.android.dbflow.runtime.transaction.process.ProcessModelInfo;
import com.raizlabs.android.dbflow.runtime.transaction.process.SaveModelTransaction;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import org.joda.time.DateTime;

public class ChatMessage extends InternalStatusModel {

    /**
     * Marks a message that has no id yet; hasId, getIdStr and toBMChatMessage all test against
     * this value.
     */
    protected static final long INVALID_ID = -1;

    private static final String DEFAULT_MESSAGING_PLATFORM = "SINCH";
    private static final String DEFAULT_SENDING_PLATFORM = "Android";
    private static final String INVALID_TEXT = "invalid-text";
    private static final String INVALID_PLATFORM = "invalid-platform";

    /**
     * Shared empty instance that loadById returns when no row matches; hasMessage compares against
     * it.
     */
    public static final ChatMessage NULL = new ChatMessage();
    public static final String TABLE_NAME = "chat_message";
    public static final String EXTRA_PADDING = "              ";

    /**
     * Stored by name in the message_status column and read back with valueOf, so renaming a
     * constant stops rows saved under the old name from loading.
     */
    public enum ChatMessageStatus {

        SENDING, SENT, DELIVERED, SEEN, FAILED, INVALID
    }

    long id = INVALID_ID;

    User sender = User.NULL;

    String text = INVALID_TEXT;

    Date sentAt = Constants.epochDate;

    String sendingPlatform = INVALID_PLATFORM;

    /**
     * Holds only a conversation id string; the NULL conversation's id means no conversation, as
     * checked by hasConversationId and toBMChatMessage.
     */
    String conversation = ChatConversation.NULL.id;

    String messageStatus = ChatMessageStatus.INVALID.name();

    /**
     * Neither field is bound by the adapter, so both are lost when a message is saved and loaded
     * back.
     */
    private String mMessageToken;
    private String mMessageType;

    /**
     * Only the conversation id and type are set, and the rest keep their sentinels; a non-null
     * type is what isControlMessage tests.
     */
    public static ChatMessage newControlMessageInstance(String conversationId, String messageType) {
        ChatMessage message = new ChatMessage();
        message.mMessageType = messageType;
        message.conversation = conversationId;
        return message;
    }

    public static boolean isSeen(String messageId) {
        // Matches the id column against the id string together with the SEEN status, so an
        // existing row in any other status gives false.
        ChatMessage message = new Select()
                .from(ChatMessage.class)
                .where(Condition.column(ChatMessage$Table.ID)
                        .is((Object) messageId))
                .and(Condition.column(ChatMessage$Table.MESSAGE_STATUS)
                        .is((Object) ChatMessageStatus.SEEN.name()))
                .querySingle();
        return message != null;
    }

    public static ChatMessage.List getAll() {
        return new ChatMessage.List(new Select().from(ChatMessage.class).queryList());
    }

    // STATIC CONSTRUCTORS
    public static ChatMessage convert(BMChatMessage bmChatMessage) {
        ChatMessage message = new ChatMessage();
        // A null network id leaves INVALID_ID in place, so the message counts as having no id.
        if (bmChatMessage.id != null)
            message.id = bmChatMessage.id;

        message.sender = User.convert(bmChatMessage.sender);
        message.text = bmChatMessage.text;
        message.sentAt = bmChatMessage.sentAt;
        message.sendingPlatform = bmChatMessage.sendingPlatform;
        // A null status maps to INVALID, while a status that names no constant makes valueOf throw
        // IllegalArgumentException.
        message.messageStatus = bmChatMessage.status != null
                ? ChatMessageStatus.valueOf(bmChatMessage.status).name()
                : ChatMessageStatus.INVALID.name();

        // A missing embedded conversation, or one without an id, falls back to the NULL
        // conversation id rather than null.
        message.conversation = (bmChatMessage.conversation == null || bmChatMessage.conversation.id == null)
                ? ChatConversation.NULL.id :
                bmChatMessage.conversation.id;

        message.mMessageToken = bmChatMessage.messageToken;
        message.mMessageType = bmChatMessage.messageType;

        return message;
    }

    public BMChatMessage toBMChatMessage() {
        // Each sentinel becomes null so unset fields are left out, except sendingPlatform, which
        // falls back to DEFAULT_SENDING_PLATFORM, and messagingPlatform, which is always
        // DEFAULT_MESSAGING_PLATFORM.
        BMChatMessage bmChatMessage = new BMChatMessage();

        // If unset (NULL), set to null
        bmChatMessage.id = (INVALID_ID == id) ? null : id;
        bmChatMessage.sender = (User.NULL.equals(sender)) ? null : sender.toBMUser();
        bmChatMessage.text = (INVALID_TEXT.equals(text)) ? null : text;
        bmChatMessage.sendingPlatform = (INVALID_PLATFORM.equals(sendingPlatform)) ? DEFAULT_SENDING_PLATFORM
                : sendingPlatform;
        bmChatMessage.sentAt = Constants.epochDate.equals(sentAt) ? null : sentAt;
        bmChatMessage.messagingPlatform = DEFAULT_MESSAGING_PLATFORM;
        bmChatMessage.status = ChatMessageStatus.INVALID.name().equals(messageStatus) ? null : messageStatus;

        bmChatMessage.messageToken = mMessageToken != null ? mMessageToken : null;

        // Don't include embedded ChatConversation if not set.
        if (conversation != null) {
            // A conversation is embedded only when the id is neither null nor the NULL
            // conversation id.
            if (!conversation.equals(ChatConversation.NULL.id))
                bmChatMessage.conversation = new BMChatConversation(conversation);
        }

        if (mMessageType != null) {
            bmChatMessage.messageType = mMessageType;
        }

        return bmChatMessage;
    }

    public ChatMessage() {
        // default
    }

    public ChatMessage(String text, User sender) {
        this();
        this.text = text;
        this.sender = sender;
    }

    @Override
    public String toString() {
        return "Message{id=" + id +
                ", sender=" + sender +
                ", text='" + text + '\'' +
                ", sending platform='" + sendingPlatform + '\'' +
                ", sent_at=" + sentAt +
                '}';
    }

    public boolean isControlMessage() {
        return mMessageType != null;
    }

    public String getControlMessageType() {
        return mMessageType;
    }

    public User getSender() {
        return sender;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getPaddedText() {
        return text + EXTRA_PADDING;
    }

    public String getSendingPlatform() {
        return sendingPlatform;
    }

    public DateTime getSendAt() {
        final DateTime dateTime = new DateTime(sentAt);
        // Adds the default zone's raw offset plus one hour (3600000 ms) when daylight time applies
        // at sentAt; for example, with a raw offset of one hour in summer, 12:00 becomes 14:00.
        final int offset = TimeZone.getDefault().getRawOffset() + (TimeZone.getDefault().inDaylightTime(sentAt) ? 3600000 : 0);

        return dateTime.plusMillis(offset);
    }

    public boolean hasValidSentAtTime() {
        // The epoch date is the unset default, so it counts as no time just like null.
        return sentAt != null && !sentAt.equals(Constants.epochDate);
    }

    public boolean isMine() {
        // Calls equals on the app user's id, so a null sender id simply gives false.
        return EvbeVia.appUser().getBeepMeId().equals(sender.id);
    }

    public void save(String conversationId) {
        // The conversation is set before saving so that the row is written with this id.
        this.conversation = conversationId;
        save();
    }

    public boolean hasConversationId() {
        return !ChatConversation.NULL.getId().equals(conversation);
    }

    public long getId() {
        return id;
    }

    public String getIdStr() {
        // The literal -1 is the same value as INVALID_ID.
        return -1 == id ? null : String.valueOf(id);
    }

    public void setToken(String token) {
        mMessageToken = token;
    }

    public String getToken() {
        return mMessageToken;
    }

    public void setConversationId(String id) {
        this.conversation = id;
    }

    public String getConversationId() {
        return conversation;
    }

    public static boolean hasMessage(final String id) {
        // Long.valueOf throws NumberFormatException when the id is not a number.
        return !NULL.equals(loadById(Long.valueOf(id)));
    }

    public int getMessageStatusDrawableId() {
        int icon;
        // getMessageStatus throws for a stored string that names no constant, so the icon lookup
        // throws too.
        switch (getMessageStatus()) {
            case SEEN:
                icon = R.drawable.ic_seen;
                break;
            case DELIVERED:
                icon = R.drawable.ic_received;
                break;
            case SENT:
                icon = R.drawable.ic_sent;
                break;
            case FAILED:
                icon = R.drawable.ic_failed_to_send;
                break;
            default:
                // Handle SENDING and any others with this icon.
                icon = R.drawable.ic_chat_sand_clock;
                break;
        }
        return icon;
    }

    public boolean hasId() {
        return id != INVALID_ID;
    }

    public boolean hasToken() {
        return mMessageToken != null;
    }

    public void setMessageStatus(ChatMessageStatus messageStatus) {
        this.messageStatus = messageStatus.name();
    }

    public ChatMessageStatus getMessageStatus() {
        // Only null reads as INVALID; any other string must match a constant name exactly.
        return (messageStatus == null)
                ? ChatMessageStatus.INVALID
                : ChatMessageStatus.valueOf(messageStatus);
    }

    public static ChatMessage loadById(long messageId) {
        ChatMessage message = new Select()
                .from(ChatMessage.class)
                .where(Condition.column(ChatMessage$Table.ID)
                        .is(messageId))
                .querySingle();
        // Returns NULL rather than null when no row has this id.
        return message == null ? NULL : message;
    }

    /**
     * Use convenience {@link ChatMessage.List} class which to operate on
     * Message collections
     */
    public static class List extends ArrayList<ChatMessage> implements Serializable {

        /**
         * Converts {@link BMChatMessage.List} list to {@link ChatMessage.List}
         */
        public static ChatMessage.List convert(BMChatMessage.List bmList) {
            ChatMessage.List result = new ChatMessage.List();
            // A null input gives an empty list, not null.
            if (bmList != null)
                for (BMChatMessage bmChatMessage : bmList)
                    result.add(ChatMessage.convert(bmChatMessage));
            return result;
        }

        public List(java.util.List<ChatMessage> messages) {
            addAll(messages);
        }

        public List() {
            // Empty Constructor
        }

        public ArrayList<ChatMessage> toArrayList() {
            return new ArrayList<>(this);
        }

        public BMChatMessage.List toBMChatMessages() {
            BMChatMessage.List result = new BMChatMessage.List();
            for (ChatMessage message : this)
                result.add(message.toBMChatMessage());
            return result;
        }

        public ChatMessage getMessageById(long messageId) {
            // Scans the list in order and returns the first match, or null when none is found,
            // unlike loadById, which returns NULL.
            for (ChatMessage message : this)
                if (message.getId() == messageId) return message;
            return null;
        }

        public void save(ResultTransactionListener<java.util.List<ChatMessage>> listener) {
            // Queues one save transaction for every message in the list; the listener gets the
            // result once the queued work has run.
            TransactionManager.getInstance().addTransaction(new SaveModelTransaction<>(ProcessModelInfo.withModels(this).result(listener)));
        }

        public void saveSync() {
            // Runs the same save transaction directly on the calling thread, with no listener,
            // returning after it has executed.
            new SaveModelTransaction<>(ProcessModelInfo.withModels(this)).onExecute();
        }
    }
}
