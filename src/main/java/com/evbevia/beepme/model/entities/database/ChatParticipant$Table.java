/*
 * Holds the chat_participant table name and its column names as constants, which the adapter uses
 * to read cursor columns and build id conditions.
 */
package com.evbevia.beepme.model.entities.database;

public final class ChatParticipant$Table {

  public final static String ID = "id";

  public final static String USER_USER = "user";

  public final static String JOINED_AT = "joined_at";
  public final static String LAST_READ_AT = "last_read_at";
  public final static String LAST_PULLED_AT = "last_pulled_at";

  public final static String CONVERSATION = "conversation";

  public final static String STATUS = "status";

  public final static String TABLE_NAME = "chat_participant";
}
