/*
 * Holds the chat message table name and each column name as string constants, so queries such as
 * those in ChatMessage match the columns by one shared spelling.
 */
package com.evbevia.beepme.model.entities.database;

public final  class ChatMessage$Table {
  public static final String STATUS = "status";

  public static final String ID = "id";

  public static final String SENDER_SENDER = "sender";

  public static final String TEXT = "text";

  public static final String SENT_AT = "sent_at";

  public static final String SENDING_PLATFORM = "sending_platform";

  public static final String CONVERSATION = "conversation";

  public static final String MESSAGE_STATUS = "message_status";

  public static final String TABLE_NAME = "chat_message";
}
