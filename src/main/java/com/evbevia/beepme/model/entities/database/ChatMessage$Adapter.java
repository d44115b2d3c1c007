package com.evbevia.beepme.model.entities.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.Date;

/**
 * Maps ChatMessage to the chat_message table. Positions 1 to 8 in bindToStatement follow the
 * column order in getInsertStatementQuery, so both must change together.
 */
public  final class ChatMessage$Adapter extends ModelAdapter<ChatMessage> {
  /**
   * Creates an instance of {@link ChatMessage}
   *
   * @return A new instance of {@link ChatMessage}
   */
  @Override
  public final ChatMessage newInstance() {
    return new ChatMessage();
  }

  /**
   * Returns the model {@link Class}.
   *
   * @return The model {@link Class}.
   */
  @Override
  public Class<ChatMessage> getModelClass() {
    return ChatMessage.class;
  }

  /**
   * Binds the model's values to the insert statement.
   * <p>
   *
   * @param sql        The statement to bind to.
   * @param chatMessage The model we are binding through.
   */
  @Override
  public void bindToStatement(final SQLiteStatement sql, final ChatMessage chatMessage) {
    // Binding order is STATUS, ID, sender, TEXT, SENT_AT, SENDING_PLATFORM, CONVERSATION,
    // MESSAGE_STATUS.
    if(chatMessage.status != null) {
      sql.bindString(1, chatMessage.status);
    } else {
      sql.bindNull(1);
    }
    // id is a primitive long and is always bound. A message still at INVALID_ID is written with
    // key -1.
    sql.bindLong(2, chatMessage.id);
    // Every save of a message also saves its sender, so the sender row is written before the
    // foreign key refers to it. A sender without an id is still saved, but the column gets NULL.
    if(chatMessage.sender != null) {
      // Insert the foreign key, saving the full model first.
      chatMessage.sender.save();
      if(chatMessage.sender.id != null) {
        sql.bindString(3, chatMessage.sender.id);
      } else {
        sql.bindNull(3);
      }
    } else {
      sql.bindNull(3);
    }
    if(chatMessage.text != null) {
      sql.bindString(4, chatMessage.text);
    } else {
      sql.bindNull(4);
    }
    // The cast requires the value for sent_at to be a Long, which matches the INTEGER column.
    Object sent_atLong = FlowManager.getTypeConverterForClass(Date.class).getDBValue(chatMessage.sentAt);
    if(sent_atLong != null) {
      sql.bindLong(5, (Long) sent_atLong);
    } else {
      sql.bindNull(5);
    }
    if(chatMessage.sendingPlatform != null) {
      sql.bindString(6, chatMessage.sendingPlatform);
    } else {
      sql.bindNull(6);
    }
    if(chatMessage.conversation != null) {
      sql.bindString(7, chatMessage.conversation);
    } else {
      sql.bindNull(7);
    }
    if(chatMessage.messageStatus != null) {
      sql.bindString(8, chatMessage.messageStatus);
    } else {
      sql.bindNull(8);
    }
  }

  /**
   * Binds the model's values to the {@link ContentValues} used when saving.
   * <p>
   *
   * @param values     The content values used to store the data.
   * @param chatMessage The model we are binding through.
   */
  @Override
  public void bindToContentValues(final ContentValues values, final ChatMessage chatMessage) {
    // Same fields and null handling as bindToStatement, keyed by column name instead of position.
    if(chatMessage.status != null) {
      values.put(ChatMessage$Table.STATUS, chatMessage.status);
    } else {
      values.putNull(ChatMessage$Table.STATUS);
    }
    values.put(ChatMessage$Table.ID, chatMessage.id);

    if(chatMessage.sender != null) {
      // Insert the foreign key.
      chatMessage.sender.save();
      if(chatMessage.sender.id != null) {
        values.put(ChatMessage$Table.SENDER_SENDER, chatMessage.sender.id);
      } else {
        values.putNull(ChatMessage$Table.SENDER_SENDER);
      }
    } else {
      values.putNull(ChatMessage$Table.SENDER_SENDER);
    }
    if(chatMessage.text != null) {
      values.put(ChatMessage$Table.TEXT, chatMessage.text);
    } else {
      values.putNull(ChatMessage$Table.TEXT);
    }
    Object sent_atLong = FlowManager.getTypeConverterForClass(Date.class).getDBValue(chatMessage.sentAt);
    if(sent_atLong != null) {
      values.put(ChatMessage$Table.SENT_AT, (Long) sent_atLong);
    } else {
      values.putNull(ChatMessage$Table.SENT_AT);
    }
    if(chatMessage.sendingPlatform != null) {
      values.put(ChatMessage$Table.SENDING_PLATFORM, chatMessage.sendingPlatform);
    } else {
      values.putNull(ChatMessage$Table.SENDING_PLATFORM);
    }
    if(chatMessage.conversation != null) {
      values.put(ChatMessage$Table.CONVERSATION, chatMessage.conversation);
    } else {
      values.putNull(ChatMessage$Table.CONVERSATION);
    }
    if(chatMessage.messageStatus != null) {
      values.put(ChatMessage$Table.MESSAGE_STATUS, chatMessage.messageStatus);
    } else {
      values.putNull(ChatMessage$Table.MESSAGE_STATUS);
    }
  }

  /**
   * Binds the model's values to the {@link ContentValues} used when inserting.
   * <p>
   *
   * @param values      The content values used to store the data.
   * @param model The model we are binding through.
   */
  public void bindToInsertValues(final ContentValues values, final ChatMessage model) {
    // Identical to bindToContentValues, and both must write the same columns.
    if(model.status != null) {
      values.put(ChatMessage$Table.STATUS, model.status);
    } else {
      values.putNull(ChatMessage$Table.STATUS);
    }
    values.put(ChatMessage$Table.ID, model.id);

    if(model.sender != null) {
      // Insert the foreign key.
      model.sender.save();
      if(model.sender.id != null) {
        values.put(ChatMessage$Table.SENDER_SENDER, model.sender.id);
      } else {
        values.putNull(ChatMessage$Table.SENDER_SENDER);
      }
    } else {
      values.putNull(ChatMessage$Table.SENDER_SENDER);
    }
    if(model.text != null) {
      values.put(ChatMessage$Table.TEXT, model.text);
    } else {
      values.putNull(ChatMessage$Table.TEXT);
    }
    Object sent_atLong = FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.sentAt);
    if(sent_atLong != null) {
      values.put(ChatMessage$Table.SENT_AT, (Long) sent_atLong);
    } else {
      values.putNull(ChatMessage$Table.SENT_AT);
    }
    if(model.sendingPlatform != null) {
      values.put(ChatMessage$Table.SENDING_PLATFORM, model.sendingPlatform);
    } else {
      values.putNull(ChatMessage$Table.SENDING_PLATFORM);
    }
    if(model.conversation != null) {
      values.put(ChatMessage$Table.CONVERSATION, model.conversation);
    } else {
      values.putNull(ChatMessage$Table.CONVERSATION);
    }
    if(model.messageStatus != null) {
      values.put(ChatMessage$Table.MESSAGE_STATUS, model.messageStatus);
    } else {
      values.putNull(ChatMessage$Table.MESSAGE_STATUS);
    }
  }

  /**
   * Checks whether a row with the model's primary key exists.
   * <p>
   *
   * @return True if the row exists.
   */
  @Override
  public boolean exists(final ChatMessage model) {
    // Existence is decided by id alone, through getPrimaryModelWhere.
    return new Select().from(ChatMessage.class).where(getPrimaryModelWhere(model)).hasData();
  }

  /**
   * Loads the data from the cursor into the model.
   * <p>
   *
   * @param cursor     The cursor to load from.
   * @param chatMessage The model we are binding through.
   */
  @Override
  public void loadFromCursor(final Cursor cursor, final ChatMessage chatMessage) {
    // A column missing from the cursor (index -1) leaves the field at its newInstance default. A
    // SQL NULL sets the field to null and replaces the sentinel, so loaded messages can hold null
    // where new ones hold sentinels.
    int index_STATUS = cursor.getColumnIndex("status");
    if(index_STATUS != -1) {
      if(cursor.isNull(index_STATUS)) {
        chatMessage.status = null;
      } else {
        chatMessage.status = cursor.getString(index_STATUS);
      }
    }
    int index_ID = cursor.getColumnIndex("id");
    if(index_ID != -1) {
      chatMessage.id = cursor.getLong(index_ID);
    }
    int index_SenderSender = cursor.getColumnIndex("sender");
    // A null or missing sender column keeps the User.NULL default. Otherwise the sender comes from
    // a separate query against the User table for each row.
    if(index_SenderSender != -1 && !cursor.isNull(index_SenderSender)) {
      chatMessage.sender = new Select().from(User.class).where().and(Condition.column("id").is((Object) cursor.getString(index_SenderSender))).querySingle();
    }
    int index_TEXT = cursor.getColumnIndex("text");
    if(index_TEXT != -1) {
      if(cursor.isNull(index_TEXT)) {
        chatMessage.text = null;
      } else {
        chatMessage.text = cursor.getString(index_TEXT);
      }
    }
    int index_SENT_AT = cursor.getColumnIndex("sent_at");
    if(index_SENT_AT != -1) {
      if(cursor.isNull(index_SENT_AT)) {
        chatMessage.sentAt = null;
      } else {
        chatMessage.sentAt = (Date) FlowManager.getTypeConverterForClass(Date.class).getModelValue(cursor.getLong(index_SENT_AT));
      }
    }
    int index_SENDING_PLATFORM = cursor.getColumnIndex("sending_platform");
    if(index_SENDING_PLATFORM != -1) {
      if(cursor.isNull(index_SENDING_PLATFORM)) {
        chatMessage.sendingPlatform = null;
      } else {
        chatMessage.sendingPlatform = cursor.getString(index_SENDING_PLATFORM);
      }
    }
    int index_CONVERSATION = cursor.getColumnIndex("conversation");
    if(index_CONVERSATION != -1) {
      if(cursor.isNull(index_CONVERSATION)) {
        chatMessage.conversation = null;
      } else {
        chatMessage.conversation = cursor.getString(index_CONVERSATION);
      }
    }
    int index_MESSAGE_STATUS = cursor.getColumnIndex("message_status");
    if(index_MESSAGE_STATUS != -1) {
      if(cursor.isNull(index_MESSAGE_STATUS)) {
        chatMessage.messageStatus = null;
      } else {
        chatMessage.messageStatus = cursor.getString(index_MESSAGE_STATUS);
      }
    }
  }

  /**
   * Returns the {@link ConditionQueryBuilder} that selects the model by its primary key.
   * <p>
   *
   * @param chatMessage The model we are binding through.
   * @return The {@link ConditionQueryBuilder} to use as the primary key selector.
   */
  @Override
  public ConditionQueryBuilder<ChatMessage> getPrimaryModelWhere(final ChatMessage chatMessage) {
    // The primary key is id alone; other columns play no part in updates or existence checks.
    return new ConditionQueryBuilder<>(ChatMessage.class,
    Condition.column(ChatMessage$Table.ID).is(chatMessage.id));
  }

  /**
   * Returns the primary key where query with a placeholder for the id.
   * <p>
   *
   * @return The non-null {@link ConditionQueryBuilder} that represents the PRIMARY KEY.
   */
  @Override
  public ConditionQueryBuilder<ChatMessage> createPrimaryModelWhere() {
    // "?" is a placeholder for an id that is bound later.
    return new ConditionQueryBuilder<>(ChatMessage.class,
    Condition.column(ChatMessage$Table.ID).is((Object) "?"));
  }

  /**
   * Returns the statement that creates this table.
   * <p>
   *
   * @return A non-null creation SQL String statement.
   */
  @Override
  public String getCreationQuery() {
    // The single format argument fills in the REFERENCES table name. No cascading action is
    // declared for the sender key.
    return String.format("CREATE TABLE IF NOT EXISTS `"+ getTableName() + "`(`status` TEXT, `id` INTEGER,  `sender` "
    + "TEXT, `text` TEXT, `sent_at` INTEGER, `sending_platform` TEXT, `conversation` TEXT, `message_status` TEXT, PRIMARY KEY(`id`)," +
    " FOREIGN KEY(`sender`) REFERENCES `%1s` (`id`) ON UPDATE NO ACTION ON DELETE NO ACTION " +
     ");", FlowManager.getTableName(User.class));
  }

  /**
   * Returns the name of the table, {@link ChatMessage#TABLE_NAME}.
   * <p>
   *
   * @return The non-null name of the individual table.
   */
  @Override
  public String getTableName() {
    return ChatMessage.TABLE_NAME;
  }

  /**
   * Returns the INSERT query statement
   * <p>
   *
   * @return A non-null insert SQL String statement
   */
  @Override
  protected final String getInsertStatementQuery() {
    // The column names here are upper case, while the table is created with lower-case names.
    // SQLite matches identifiers without regard to case, so they refer to the same columns.
    return "INSERT INTO `" + getTableName() + "` (`STATUS`, `ID`, `sender`, `TEXT`, `SENT_AT`, `SENDING_PLATFORM`, `CONVERSATION`, `MESSAGE_STATUS`) VALUES (?, ?, ?, ?, ?, ?, ?, ?)";
  }

}
