/*
 * Holds the table name and column names of chat_conversation as constants. They match the keys the
 * adapter writes and reads, so queries can name columns without repeating string literals.
 */
package com.evbevia.beepme.model.entities.database;

public final class ChatConversation$Table {
    public static final String STATUS = "status";
    public static final String ID = "id";
    public static final String LAST_MESSAGE_AT = "last_message_at";
    public static final String TITLE = "title";
    public static final String TOTAL_MESSAGES_NUMBER = "total_messages_number";
    public static final String TABLE_NAME = "chat_conversation";
    public static final String UNSEEN_MESSAGES_NUMBER = "unseen_messages_number";
    public static final String INITIATOR_USER_ID = "initiator_user_id";
    public static final String FIRST_MESSAGE_ID = "first_message_id";
}
