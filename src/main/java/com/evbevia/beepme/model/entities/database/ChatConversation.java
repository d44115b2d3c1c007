/*
 * Represents a chat conversation stored in the chat_conversation table, plus links to its
 * participants and messages kept in their own tables by conversation id. Unset values are marked
 * by sentinels (invalid-id, invalid-title, the epoch date, -1 counts, the NULL user's id), which
 * toBMChatConversation turns back into nulls when building the network model; convert does the
 * reverse from a BMChatConversation. Participants and messages load lazily from the database and
 * are then cached in fields. Static helpers run counts, lookups and bulk updates directly against
 * the tables. Saving goes through SaveChatConversationTransaction, which stamps the conversation
 * id onto participants and messages, saves them, and then saves the conversation row.
 */
package com.evbevia.beepme.model.entities.database;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.ResultTransactionListener;
import com.evbevia.beepme.data.entities.BMChatConversation;
import com.evbevia.beepme.model.entities.base.InternalStatusModel;
import com.evbevia.beepme.util.Constants;
import com.raizlabs.android.dbflow.runtime.TransactionManager;
import com.raizlabs.android.dbflow.runtime.transaction.process.ProcessModelInfo;
import com.raizlabs.android.dbflow.runtime.transaction.process.SaveModelTransaction;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Update;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import org.joda.time.DateTime;

import timber.log.Timber;

public class ChatConversation extends InternalStatusModel {

    public static final String TABLE_NAME = "chat_conversation";
    /**
     * Marks a message count that is not known; getTotalOfUnseenMessages clamps it to 0 when
     * summing.
     */
    private static final Integer INVALID_MESSAGES_NUMBER = -1;

    private static final String INVALID_ID = "invalid-id";
    private static final String INVALID_TITLE = "invalid-title";
    /**
     * Shared sentinel returned by loadById and getConversationWithUser when no row matches;
     * hasConversation tests results against it.
     */
    public static final ChatConversation NULL = new ChatConversation();
    /**
     * Set only by convert from the BM control message. It is not among the columns the adapter
     * stores, so it never survives a reload from the database.
     */
    ChatMessage mControlMessage;

    String id;
    Date lastMessageAt;
    String title;
    Integer totalMessagesNumber;
    Integer unseenMessagesNumber;
    String initiatorUserId;
    /**
     * Null means not loaded yet; getParticipants queries the participant table on first access and
     * caches the result here.
     */
    ChatParticipant.List participants;
    public ChatMessage.List messages;
    long firstMessageId;

    /**
     * Only copied into the outgoing BM model and by the copy constructor; neither field is a
     * stored column.
     */
    String mConversationSubjectType;
    String mConversationSubjectModel;

    /**
     * empty constructor
     */
    public ChatConversation() {
        super();
        // Every field starts at a sentinel so later code can tell unset values from real ones;
        // toBMChatConversation maps them back to null.
        id = INVALID_ID;
        lastMessageAt = Constants.epochDate;
        title = INVALID_TITLE;
        totalMessagesNumber = INVALID_MESSAGES_NUMBER;
        unseenMessagesNumber = INVALID_MESSAGES_NUMBER;
        initiatorUserId = User.NULL.id;
        participants = null;
        messages = null;
        firstMessageId = -1L;
    }

    /**
     * Copy constructor.
     *
     * @param aCopy to copy
     */
    public ChatConversation(ChatConversation aCopy) {
        // Keeps identity, title, initiator, first message id and subject, but resets the date and
        // counts to sentinels. messages is set to null so the copy reloads its messages from the
        // database. participants is the same list object returned by the source's getParticipants,
        // not a new list.
        id = aCopy.getId();
        lastMessageAt = Constants.epochDate;
        title = aCopy.getTitle();
        totalMessagesNumber = INVALID_MESSAGES_NUMBER;
        unseenMessagesNumber = INVALID_MESSAGES_NUMBER;
        initiatorUserId = aCopy.getInitiatorUserId();
        participants = aCopy.getParticipants();
        messages = null;
        firstMessageId = aCopy.getFirstMessageId();
        mConversationSubjectType = aCopy.mConversationSubjectType;
        mConversationSubjectModel = aCopy.mConversationSubjectModel;
    }

    /**
     * Constructor.
     *
     * @param aParticipants, chat conversation participants.
     * @param anInitiator the user that created the conversation.
     */
    public ChatConversation(final User.List aParticipants, String anInitiator) {
        // this() runs first so the defaults are in place before participants are added and the
        // initiator is overwritten.
        this();
        for (final User user : aParticipants) {
            addParticipant(user);
        }
        initiatorUserId = anInitiator;
    }

    /**
     * Constructor.
     *
     * @param anId to the given conversation.
     */
    public ChatConversation(final String anId) {
        this();
        id = anId;
    }

    /**
     * @return total of unseen messages.
     */
    public static int getTotalOfUnseenMessages() {
        // Sums the counts over conversations with a stored last message date. Math.max keeps the
        // -1 sentinel from lowering the total, e.g. counts 3, -1 and 2 give 5.
        int aTotal = 0;
        for (ChatConversation conversation : getAllActiveConversations()) {
            aTotal = aTotal + Math.max(0, conversation.getUnseenMessagesNumber());
        }
        return aTotal;

    }

    /**
     * @return unseen conversations number.
     */
    public static long getUnseenConversationNumber() {
        // Counted in SQL: only rows whose unseen count is above zero qualify, so rows holding -1
        // or NULL are excluded.
        return new Select().count().from(ChatConversation.class)
                .where(Condition.column("unseen_messages_number").greaterThan(0))
                .count();

    }

    /**
     * @return all the chat conversations.
     */
    public static ChatConversation.List getAll() {
        return new List(new Select().from(ChatConversation.class).queryList());
    }

    /**
     * @return unseen messages number.
     */
    public int getUnseenMessagesNumber() {
        return unseenMessagesNumber;
    }

    /**
     * Adds a new participant to the given chat conversation.
     *
     * @param aUser, used to init the new participant.
     */
    private void addParticipant(final User aUser) {
        // Creates the list on first use. Inside the constructor this avoids the database lookup
        // that getParticipants would make.
        if (participants == null) {
            participants = new ChatParticipant.List();
        }

        participants.add(new ChatParticipant(aUser));
    }

    /**
     * Converts a given {@link BMChatConversation} to a {@link ChatConversation}.
     *
     * @param aBmChatConversation, to convert.
     * @return chat conversation instance.
     */
    public static ChatConversation convert(final BMChatConversation aBmChatConversation) {

        // Starts from the defaults, so any optional BM field that is null keeps its sentinel
        // value. id and both counts are copied as they are, even when null.
        final ChatConversation conversation = new ChatConversation();
        conversation.id = aBmChatConversation.id;
        if (aBmChatConversation.lastMessageAt != null) {
            conversation.lastMessageAt = aBmChatConversation.lastMessageAt;
        }

        if (aBmChatConversation.title != null) {
            conversation.title = aBmChatConversation.title;
        }

        conversation.totalMessagesNumber = aBmChatConversation.totalNumberOfMessages;
        conversation.unseenMessagesNumber = aBmChatConversation.numberOfUnseenMessages;

        if (aBmChatConversation.initiator != null && aBmChatConversation.initiator.id != null) {
            // The initiator id is stored as a string; without an initiator or its id, the NULL
            // user's id stays in place.
            conversation.initiatorUserId = aBmChatConversation.initiator.id.toString();
        }

        if (aBmChatConversation.participants != null) {
            conversation.participants = ChatParticipant.List.convert(aBmChatConversation.participants);
        }

        if (aBmChatConversation.messages != null) {
            conversation.messages = ChatMessage.List.convert(aBmChatConversation.messages);
        }

        if (aBmChatConversation.controlMessage != null) {
            conversation.mControlMessage = ChatMessage.convert(aBmChatConversation.controlMessage);
        }

        if (aBmChatConversation.firstMessageId != null) {
            conversation.firstMessageId = aBmChatConversation.firstMessageId;
        }

        return conversation;
    }

    /**
     * @return active conversations number.
     */
    public static long getActiveConversationsNumber() {
        // A conversation counts as active when last_message_at is not NULL.
        return new Select().count().from(ChatConversation.class)
                .where(Condition.column("last_message_at").isNotNull())
                .count();
    }

    /**
     * @return all active conversations.
     */
    public static ChatConversation.List getAllActiveConversations() {
        // orderBy(false, ...) sorts descending, so the conversation with the newest last message
        // comes first.
        final ChatConversation.List conversationList =
                new List(new Select()
                        .from(ChatConversation.class)
                        .where(Condition.column("last_message_at").isNotNull())
                        .orderBy(false, "last_message_at")
                        .queryList());
        return conversationList;
    }

    /**
     * Creates a {@link BMChatConversation} from a {@link ChatConversation}.
     *
     * @return bm model to post.
     */
    public BMChatConversation toBMChatConversation() {
        final BMChatConversation conversation = new BMChatConversation();

        // Sentinel values become null so the outgoing model leaves those fields unset.
        conversation.id = INVALID_ID.equals(id) ? null : id;
        conversation.lastMessageAt = Constants.epochDate.equals(lastMessageAt) ? null : lastMessageAt;
        conversation.title = INVALID_TITLE.equals(title) ? null : title;
        conversation.initiator = User.NULL.id.equals(initiatorUserId) ? null : User.newInstance(initiatorUserId).toBMUser();
        // Both getters may query the database when the lists are not loaded yet; an empty list is
        // sent as null.
        conversation.participants = getParticipants().isEmpty() ? null : getParticipants().toBMParticipants();
        conversation.messages = getMessages().isEmpty() ? null : getMessages().toBMChatMessages();
        // The first message id is sent only when it differs from the id of ChatMessage.NULL;
        // otherwise it is null.
        conversation.firstMessageId = firstMessageId != ChatMessage.NULL.id ? firstMessageId : null;
        conversation.subjectType = mConversationSubjectType;
        conversation.subjectModel = mConversationSubjectModel;
        return conversation;
    }

    /**
     * @return participants of the chat conversation.
     */
    public ChatParticipant.List getParticipants() {
        // Loads participants whose conversation column equals this id. The result stays cached, so
        // rows saved later are not seen through this object.
        if (participants == null) {
            final java.util.List<ChatParticipant> participantList =
                    new Select()
                            .from(ChatParticipant.class)
                            .where(Condition.column("conversation").is((Object) id))
                            .queryList();
            participants = new ChatParticipant.List(participantList);
        }
        return participants;
    }

    /**
     * Finds the chat message with the given matching id, where id is found from the messages of
     * the current conversation
     *
     * @return message with the given id
     */
    public ChatMessage getMessageById(long messageId) {
        return getMessages().getMessageById(messageId);
    }

    /**
     * return the messages of the chat messages for the given conversation.
     *
     * @return messages of the given conversation.
     */
    public ChatMessage.List getMessages() {
        // Loads messages of this conversation ordered by sent_at ascending and caches them in the
        // public messages field; addMessage and getMessageAtPosition work on this cached list.
        if (messages == null) {
            java.util.List<ChatMessage> messageList =
                    new Select()
                            .from(ChatMessage.class)
                            .where(Condition.column("conversation").is((Object) id))
                            .orderBy(true, "sent_at").queryList();
            messages = new ChatMessage.List(messageList);
        }
        return messages;
    }

    /**
     * Loads a page of at most {@code limit} messages of this conversation relative to the given message id.
     */
    public ChatMessage.List getMessages(long messageId, int limit) {
        // Paging query that does not touch the cache. It returns ids below messageId, highest
        // first, capped at limit. For example, messageId 100 with limit 20 returns ids 99 down to
        // 80 when they are contiguous.
        return new ChatMessage.List(new Select().from(ChatMessage.class)
                .where(Condition.column("conversation").is((Object) id))
                .and(Condition.column("id").lessThan(messageId))
                .orderBy(false, "id")
                .limit(limit)
                .queryList());
    }

    /**
     * Returns every message of the given conversation with an id above thisMessageId, newest id
     * first, with no limit.
     */
    public static ChatMessage.List getNewerMessagesThan(String forConversationId, long thisMessageId) {
        return new ChatMessage.List(new Select()
                .from(ChatMessage.class)
                .where(Condition.column("conversation").eq((Object) forConversationId))
                .and(Condition.column("id").greaterThan(thisMessageId))
                .orderBy(false, "id")
                .queryList());
    }

    /**
     * Loads all messages of this conversation from the database, ordered by sending date.
     *
     * @return message list
     */
    public ChatMessage.List loadAllMessages() {
        // Always queries the database and returns a new list; the cached messages field is left as
        // it is.
        java.util.List<ChatMessage> messageList = new Select().from(ChatMessage.class)
                .where(Condition.column("conversation").is((Object) id))
                .orderBy(true, "sent_at").queryList();

        return new ChatMessage.List(messageList);
    }

    @Override
    public String toString() {
        return "ChatConversation{" +
                "id=" + id +
                ", lastMessageAt=" + lastMessageAt +
                ", title='" + title + '\'' +
                ", participants=" + participants +
                ", messages=" + messages +
                '}';
    }

    @SuppressWarnings("unchecked")
    public void save(final ResultTransactionListener<java.util.List<ChatConversation>> aListener) {
        TransactionManager.getInstance().addTransaction(new SaveChatConversationTransaction(ProcessModelInfo.withModels(this).result(aListener)));
    }

    public void saveSync() {
        // Runs the same transaction on the calling thread and waits for it to finish.
        new SaveChatConversationTransaction<>(ProcessModelInfo.withModels(this)).onExecute();
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the first participant whose user id differs from the app user's BeepMe id. If none
     * differs, it logs an error and returns null, so callers must handle null.
     */
    public User getOtherUser() {
        for (ChatParticipant participant : getParticipants()) {
            if (!participant.getUser().getId().equals(EvbeVia.appUser().getBeepMeId())) {
                return participant.getUser();
            }
        }
        Timber.e(new Exception("Error: can't find other user"), "could not find other user in conversation %s", id);
        return null;
    }

    public DateTime getLatestMessageSentDate() {
        final DateTime lastMessageDate = new DateTime(lastMessageAt);
        // Offset is the zone offset in effect at the message date, including daylight time only
        // when it applies on that date.
        final int timeZone = TimeZone.getDefault().getOffset(lastMessageDate.getMillis());
        // Shifts the stored instant by the local zone offset, e.g. at an offset of +2 hours it
        // adds 7,200,000 ms.
        return lastMessageDate.plusMillis(timeZone);
    }

    public static ChatConversation loadById(String id) {
        // Falls back to the shared NULL instance instead of null, so callers can check the result
        // against NULL.
        ChatConversation result = new Select().from(ChatConversation.class)
                .where(Condition.column("id").is((Object) id))
                .querySingle();
        return result != null ? result : NULL;
    }

    public static boolean hasActiveConversation() {
        // True when at least one stored conversation row has a non-null id.
        return new Select().count().from(ChatConversation.class).where(Condition.column("id").isNotNull()).count() > 0;
    }

    public static ChatConversation getConversationWithUser(final User aUser) {
        // Resolves the conversation through the user's participant row; with no such row, the
        // result is NULL.
        final ChatParticipant aParticipant = ChatParticipant.getParticipantByUserId(aUser.getId());
        return aParticipant == null ? NULL :
                ChatConversation.loadById(aParticipant.getConversationId());
    }

    public static boolean hasConversation(String id) {
        // False when loadById had to fall back to the NULL instance.
        return !NULL.equals(loadById(id));
    }

    /**
     * add a message from the conversation.
     *
     * @param aMessage to add.
     */
    public void addMessage(ChatMessage aMessage) {
        // Loads the cached list first if needed, then appends only in memory; nothing is written
        // to the database.
        getMessages().add(aMessage);
    }

    /**
     * @return chat conversation title.
     */
    public String getTitle() {
        return title;
    }

    /**
     * @return initiator user id of the chat conversation.
     */
    public String getInitiatorUserId() {
        return initiatorUserId;
    }

    /**
     * @return whether this conversation has an id or not.
     */
    public boolean hasId() {
        // Both null and the invalid-id sentinel count as having no id.
        return id != null && !INVALID_ID.equals(id);
    }

    /**
     * Replaces the messages of this conversation with the given one.
     */
    public void setMessage(ChatMessage aMessage) {
        // Replaces any cached or loaded messages with a one-element list; getMessages returns just
        // this message until the field changes again.
        messages = new ChatMessage.List();
        messages.add(aMessage);
    }

    /**
     * @return copy of the current conversation object
     */
    public static ChatConversation newCopy(ChatConversation aChatConversation) {
        return new ChatConversation(aChatConversation);
    }

    public boolean hasSystemMessage() {
        return mControlMessage != null;
    }

    /**
     * @return the most recent message of the conversation stored in the db,
     * or null if there is none.
     */
    public ChatMessage getLastMessage() {
        // Sorted by sent_at descending, so querySingle takes the newest message; the cached list
        // is ignored.
        return new Select().from(ChatMessage.class)
                .where(Condition.column("conversation").is((Object) id))
                .orderBy(false, "sent_at")
                .querySingle();
    }

    /**
     * reset the unseen counter for a given chat conversation.
     */
    public static void resetUnseenCounter(final String aConversationId) {
        // Updates only the database row; conversation objects already in memory keep their old
        // counts.
        new Update<>(ChatConversation.class)
                .set(Condition.column("unseen_messages_number").eq(0))
                .where(Condition.column("id").eq((Object) aConversationId))
                .execute();
    }

    public int getTotalMessagesNumber() {
        return totalMessagesNumber;
    }

    public boolean hasMessage() {
        return !getMessages().isEmpty();
    }

    /**
     * Sets the status of the selected messages of the given conversation to SEEN.
     */
    public static void markMessagesAsSeen(final String aConversationId, final String aMessageId) {
        // Sets SEEN on every message of the conversation whose id is at or below the given id.
        new Update<>(ChatMessage.class)
                .set(Condition.column("message_status").eq(ChatMessage.ChatMessageStatus.SEEN))
                .where(Condition.column("conversation").eq((Object) aConversationId))
                .and(Condition.column("id").lessThanOrEq(aMessageId))
                .execute();
    }

    /**
     * The database update comes first, and the field is then set to match so this object agrees
     * with the table without a reload.
     */
    public void markConversationAsRead() {
        // remove unseen count from database
        new Update<>(ChatConversation.class)
                .set(Condition.column("unseen_messages_number").eq(0))
                .where(Condition.column("id").eq((Object) id))
                .execute();
        // update local object
        unseenMessagesNumber = 0;
    }

    public boolean needToSendControlMessage() {
        return mControlMessage != null;
    }

    public ChatMessage getControlMessage() {
        return mControlMessage;
    }

    public ChatMessage getMessageAtPosition(int position) {
        // Indexes into the cached, sent_at-ordered list, loading it first if needed.
        return getMessages().get(position);
    }

    public long getFirstMessageId() {
        return firstMessageId;
    }

    public boolean canLoadMore(long firstMessageId) {
        // Loading more is possible while the given id differs from this conversation's first
        // message id; once paging reaches that id, it returns false.
        return this.firstMessageId != firstMessageId;
    }

    public void setSubject(String mConversationSubjectType, String mConversationSubjectModel) {
        this.mConversationSubjectType = mConversationSubjectType;
        this.mConversationSubjectModel = mConversationSubjectModel;
    }

    /**
     * Class to save {@link ChatConversation}.
     */
    protected static class SaveChatConversationTransaction<T extends ChatConversation> extends
            SaveModelTransaction<T> {
        /**
         * Constructor.
         *
         * @param aInfo to save.
         */
        public SaveChatConversationTransaction(final ProcessModelInfo<T> aInfo) {
            super(aInfo);
        }

        @Override
        public void processModel(final T aModel) {
            // add the conversation information in all the participants and messages

            final ChatParticipant.List participants = aModel.getParticipants();
            // Fewer than two participants aborts before anything is written; for example, a
            // conversation with one participant saves no participant, message or conversation row.
            if (participants.size() < 2) {
                Timber.e(new Exception("Error: unable to save conversation"),
                        "Error: couldn't save conversation %s with %d participants",
                        aModel.getId(), participants.size());
                return;
            }

            // May load messages from the database when none are cached; each one is stamped with
            // the id below and saved again.
            final ChatMessage.List messagesList = aModel.getMessages();

            Timber.i( "Saving conversation %s, with %d participants, with %d messages",
                    aModel.getId(),
                    participants.size(),
                    messagesList.size());

            for (final ChatParticipant participant : participants) {
                Timber.i("saving participant %s", participant.user.getId());
                // Links each participant row to this conversation by id; the id must be final
                // before this point, since it is copied rather than referenced.
                participant.conversation = aModel.getId();
            }

            participants.saveSync();

            // do the same thing for messages
            for (final ChatMessage chatMessage : messagesList) {
                chatMessage.conversation = aModel.getId();
            }
            messagesList.saveSync();

            // Save model.
            aModel.save();

        }
    }

    /**
     * Class to model a list of {@link ChatConversation}.
     */
    public static class List extends ArrayList<ChatConversation> implements Serializable {
        /**
         * Constructor.
         *
         * @param aList to use.
         */
        public List(final java.util.List<ChatConversation> aList) {
            super();
            // Copies the elements of the given list; passing null throws NullPointerException.
            addAll(aList);
        }

        /**
         * Converts a BM model list into the database model.
         *
         * @param aBmList to convert.
         * @return list to save.
         */
        public static ChatConversation.List convert(final BMChatConversation.List aBmList) {
            final ChatConversation.List list = new ChatConversation.List();
            // A null input list gives an empty result.
            if (aBmList != null) {
                for (final BMChatConversation conversation : aBmList) {
                    list.add(ChatConversation.convert(conversation));
                }
            }
            return list;
        }

        /**
         * Constructor.
         */
        public List() {
            super();
        }

        @SuppressWarnings("unchecked")
        public void save(final ResultTransactionListener<java.util.List<ChatConversation>> aListener) {
            // Each conversation in the list goes through processModel, so any one with fewer than
            // two participants is skipped.
            TransactionManager.getInstance().addTransaction(new SaveChatConversationTransaction(ProcessModelInfo.withModels(List.this).result(aListener)));
        }

        public ChatConversation.List saveSync() {
            // Runs on the calling thread and wraps the transaction's returned models in a new
            // List.
            return new List(new SaveChatConversationTransaction(ProcessModelInfo.withModels(List.this)).onExecute());
        }

        public ArrayList<ChatConversation> toArrayList() {
            // Shallow copy: the new ArrayList holds the same conversation objects.
            return new ArrayList<>(this);
        }
    }
}
