/*
 * Represents one user's membership in a chat conversation as a DBFlow-backed model, with
 * conversion to and from the BMChatParticipant transfer type. Fields start at sentinel defaults
 * rather than null. toBMChatParticipant maps each sentinel back to null, while convert copies
 * incoming values over the defaults. The nested List adds batch saving, either queued through
 * TransactionManager or run on the calling thread, and static helpers query stored participants.
 */
package com.evbevia.beepme.model.entities.database;

import com.evbevia.beepme.data.ResultTransactionListener;
import com.evbevia.beepme.data.entities.BMChatParticipant;
import com.evbevia.beepme.model.entities.base.InternalStatusModel;
import com.evbevia.beepme.ui.adapters.messenger.ChatMessagesItemsList;
import com.evbevia.beepme.util.Constants;
import com.raizlabs.android.dbflow.runtime.TransactionManager;
import com.raizlabs.android.dbflow.runtime.transaction.process.ProcessModelInfo;
import com.raizlabs.android.dbflow.runtime.transaction.process.SaveModelTransaction;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class ChatParticipant extends InternalStatusModel {

    public static final String TABLE_NAME = "chat_participant";
    /**
     * Sentinel for an unset id; toBMChatParticipant sends it as null.
     */
    private static final String INVALID_ID = "invalid-id";

    String id;

    User user;

    Date joinedAt;

    Date lastReadAt;

    Date lastPulledAt;

    String conversation; // Belongs to

    /**
     * Copies id, the converted user and the three dates. conversation is not copied and stays at
     * the constructor default until save(String) supplies it.
     */
    public static ChatParticipant convert(BMChatParticipant bmChatParticipant){
        ChatParticipant chatParticipant = new ChatParticipant();
        chatParticipant.id = bmChatParticipant.id;
        chatParticipant.user = User.convert(bmChatParticipant.user);
        chatParticipant.joinedAt = bmChatParticipant.joinedAt;
        chatParticipant.lastPulledAt = bmChatParticipant.lastPulledAt;
        chatParticipant.lastReadAt = bmChatParticipant.lastReadAt;
        return chatParticipant;
    }

    /**
     * Every field gets a sentinel instead of null; for example, a fresh participant has id
     * "invalid-id" and user User.NULL.
     */
    public ChatParticipant(){
        id = INVALID_ID;
        user = User.NULL;
        joinedAt = Constants.epochDate;
        lastReadAt = Constants.epochDate;
        lastPulledAt = Constants.epochDate;
        conversation = ChatConversation.NULL.id;
    }

    public ChatParticipant(User user){
        this();
        this.user = user;
    }

    public static class List extends ArrayList<ChatParticipant> implements Serializable {

        public static ChatParticipant.List convert(BMChatParticipant.List participants){
            ChatParticipant.List chatParticipants = new ChatParticipant.List();
            // A null source list yields an empty list rather than null.
            if(participants != null)
                for(BMChatParticipant bmChatParticipant : participants)
                    chatParticipants.add(ChatParticipant.convert(bmChatParticipant));
            return chatParticipants;
        }

        public List(java.util.List<ChatParticipant> participants){
            super();
            addAll(participants);
        }

        public List(){
            super();
        }

        public ArrayList<ChatParticipant> toArrayList(){
            return new ArrayList<>(this);
        }

        public BMChatParticipant.List toBMParticipants(){
            BMChatParticipant.List list = new BMChatParticipant.List();
            for(ChatParticipant p : this)
                list.add(p.toBMChatParticipant());
            return list;
        }

        /**
         * Queues a SaveModelTransaction with TransactionManager and returns without waiting. The
         * listener receives the result once the transaction runs.
         */
        public void save(ResultTransactionListener<java.util.List<ChatParticipant>> listener) {

            SaveModelTransaction<ChatParticipant> saveTransaction = new SaveModelTransaction<>(ProcessModelInfo
                    .withModels(this)
                    .result(listener));

            TransactionManager.getInstance().addTransaction(saveTransaction);
        }
        public void saveSync() {

            SaveModelTransaction<ChatParticipant> saveTransaction =
                    new SaveModelTransaction<>(ProcessModelInfo.withModels(this));
            // Calls onExecute directly, so the saves run on the calling thread and report to no
            // listener.
            saveTransaction.onExecute();
        }

    }

    public static ChatMessagesItemsList getAllMessagesInConversation(){
        return new ChatMessagesItemsList();
    }

    public static ChatParticipant.List getAll(){
        return new ChatParticipant.List(
                new Select()
                        .from(ChatParticipant.class)
                        .queryList()
        );
    }

    public BMChatParticipant toBMChatParticipant(){
        BMChatParticipant participant = new BMChatParticipant();
        // Each constructor sentinel is mapped back to null, so an unset id, User.NULL or the epoch
        // date is sent as absent.
        participant.id = INVALID_ID.equals(id) ? null : id;
        participant.user = User.NULL.equals(user) ? null : user.toFullBMUser();
        participant.joinedAt = Constants.epochDate.equals(joinedAt) ? null : joinedAt;
        participant.lastPulledAt = Constants.epochDate.equals(lastPulledAt) ? null : lastPulledAt;
        participant.lastReadAt = Constants.epochDate.equals(lastReadAt) ? null : lastReadAt;
        return participant;
    }

    @Override
    public String toString() {
        return "Message{" +
                "id=" + id +
                ", user=" + user +
                '}';
    }

    public void save(String conversationId) {
        // The conversation id is assigned before save so the stored row is linked to that
        // conversation.
        this.conversation = conversationId;
        save();
    }

    public User getUser() {
        return user;
    }

    public static ChatParticipant getParticipantByUserId(String userId) {
        // Matches the user column against the given id and returns one row, or null if none
        // matches. When the user has rows in several conversations, the query sets no order for
        // which row comes back.
        return new Select().from(ChatParticipant.class).where(Condition.column(ChatParticipant$Table.USER_USER).is((Object) userId)).querySingle();
    }

    public String getConversationId() {
        return conversation;
    }

}
