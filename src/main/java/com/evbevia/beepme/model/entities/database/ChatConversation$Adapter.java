/*
 * Maps ChatConversation objects to and from rows of the chat_conversation SQLite table for the
 * DBFlow ORM. Writes go either through a prepared insert statement, bound by position in
 * bindToStatement, or through ContentValues keyed by lower-case column name. Reads go through
 * loadFromCursor. Both directions convert lastMessageAt with the Date type converter registered in
 * FlowManager. The id column is the primary key, and exists and both primary-where builders match
 * on it alone. Null object fields become SQL NULL and back, while firstMessageId, a primitive, is
 * always written as a number.
 */
package com.evbevia.beepme.model.entities.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.Date;

public final class ChatConversation$Adapter extends ModelAdapter<ChatConversation> {
  /**
   * Untyped entry point: it casts and forwards to the typed overload below, so a Model that is not
   * a ChatConversation throws ClassCastException here.
   */
  public void bindToInsertValues(final ContentValues values, final Model model) {
    bindToInsertValues(values, (ChatConversation) model);
  }

  @Override
  public Class<ChatConversation> getModelClass() {
    return ChatConversation.class;
  }

  @Override
  public String getTableName() {
    return "chat_conversation";
  }

  @Override
  protected final String getInsertStatementQuery() {
    // The placeholder order fixes the indexes 1 to 8 used in bindToStatement. SQLite matches
    // column names case-insensitively, so these upper-case names reach the lower-case columns of
    // getCreationQuery.
    return  "INSERT INTO `chat_conversation` (`STATUS`, `ID`, `LAST_MESSAGE_AT`, `TITLE`, `TOTAL_MESSAGES_NUMBER`, `UNSEEN_MESSAGES_NUMBER`, `INITIATOR_USER_ID`, `FIRST_MESSAGE_ID`) VALUES (?, ?, ?, ?, ?, ?, ?, ?)";
  }

  @Override
  public void bindToStatement(SQLiteStatement sqLiteStatement, final ChatConversation model) {
    if(model.status != null) {
      sqLiteStatement.bindString(1, model.status);
    } else {
      sqLiteStatement.bindNull(1);
    }
    if(model.id != null) {
      sqLiteStatement.bindString(2, model.id);
    } else {
      sqLiteStatement.bindNull(2);
    }
    // The registered Date converter produces the stored value, which is then cast to Long; if the
    // converter yields null, the column is bound as NULL.
    final Object lastMessageAtRef = FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.lastMessageAt);
    if(lastMessageAtRef != null) {
      sqLiteStatement.bindLong(3, (Long) lastMessageAtRef);
    } else {
      sqLiteStatement.bindNull(3);
    }
    if(model.title != null) {
      sqLiteStatement.bindString(4, model.title);
    } else {
      sqLiteStatement.bindNull(4);
    }
    if(model.totalMessagesNumber != null) {
      sqLiteStatement.bindLong(5, model.totalMessagesNumber);
    } else {
      sqLiteStatement.bindNull(5);
    }
    if(model.unseenMessagesNumber != null) {
      sqLiteStatement.bindLong(6, model.unseenMessagesNumber);
    } else {
      sqLiteStatement.bindNull(6);
    }
    if(model.initiatorUserId != null) {
      sqLiteStatement.bindString(7, model.initiatorUserId);
    } else {
      sqLiteStatement.bindNull(7);
    }
    // firstMessageId is a primitive long, so no null branch is possible; a conversation built with
    // the no-argument constructor stores -1 here.
    sqLiteStatement.bindLong(8, model.firstMessageId);
  }

  @Override
  public void bindToContentValues(ContentValues contentValues, final ChatConversation model) {
    // Keys must equal the column names in getCreationQuery; unlike the statement indexes, the
    // order of puts does not matter.
    if(model.status != null) {
      contentValues.put("status", model.status);
    } else {
      contentValues.putNull("status");
    }
    if(model.id != null) {
      contentValues.put("id", model.id);
    } else {
      contentValues.putNull("id");
    }
    final Object lastMessageAtRef = FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.lastMessageAt);
    if(lastMessageAtRef != null) {
      contentValues.put("last_message_at", (Long) lastMessageAtRef);
    } else {
      contentValues.putNull("last_message_at");
    }
    if(model.title != null) {
      contentValues.put("title", model.title);
    } else {
      contentValues.putNull("title");
    }
    if(model.totalMessagesNumber != null) {
      contentValues.put("total_messages_number", model.totalMessagesNumber);
    } else {
      contentValues.putNull("total_messages_number");
    }
    if(model.unseenMessagesNumber != null) {
      contentValues.put("unseen_messages_number", model.unseenMessagesNumber);
    } else {
      contentValues.putNull("unseen_messages_number");
    }
    if(model.initiatorUserId != null) {
      contentValues.put("initiator_user_id", model.initiatorUserId);
    } else {
      contentValues.putNull("initiator_user_id");
    }
    contentValues.put("first_message_id", model.firstMessageId);
  }

  /**
   * Fills the same eight keys as bindToContentValues, with the same null handling and the same
   * Date conversion.
   */
  public void bindToInsertValues(ContentValues contentValues, final ChatConversation model) {
    if(model.status != null) {
      contentValues.put("status", model.status);
    } else {
      contentValues.putNull("status");
    }
    if(model.id != null) {
      contentValues.put("id", model.id);
    } else {
      contentValues.putNull("id");
    }
    final Object lastMessageAtRef = FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.lastMessageAt);
    if(lastMessageAtRef != null) {
      contentValues.put("last_message_at", (Long) lastMessageAtRef);
    } else {
      contentValues.putNull("last_message_at");
    }
    if(model.title != null) {
      contentValues.put("title", model.title);
    } else {
      contentValues.putNull("title");
    }
    if(model.totalMessagesNumber != null) {
      contentValues.put("total_messages_number", model.totalMessagesNumber);
    } else {
      contentValues.putNull("total_messages_number");
    }
    if(model.unseenMessagesNumber != null) {
      contentValues.put("unseen_messages_number", model.unseenMessagesNumber);
    } else {
      contentValues.putNull("unseen_messages_number");
    }
    if(model.initiatorUserId != null) {
      contentValues.put("initiator_user_id", model.initiatorUserId);
    } else {
      contentValues.putNull("initiator_user_id");
    }
    contentValues.put("first_message_id", model.firstMessageId);
  }


  @Override
  public boolean exists(final ChatConversation model) {
    // True when a SELECT filtered by this model's id finds at least one row.
    return new Select().from(ChatConversation.class).where(getPrimaryModelWhere(model)).hasData();
  }

  @Override
  public void loadFromCursor(final Cursor cursor, final ChatConversation model) {
    // getColumnIndex returns -1 when the cursor lacks a column, so a partial projection leaves
    // that field unchanged. For example, if only id was selected into a fresh instance, title
    // keeps the constructor default invalid-title.
    int index_status = cursor.getColumnIndex("status");
    if(index_status != -1) {
      if(cursor.isNull(index_status)) {
        model.status = null;
      } else {
        model.status = cursor.getString(index_status);
      }
    }

    int index_id = cursor.getColumnIndex("id");
    if(index_id != -1) {
      if(cursor.isNull(index_id)) {
        model.id = null;
      } else {
        model.id = cursor.getString(index_id);
      }
    }

    int index_lastMessageAt = cursor.getColumnIndex("last_message_at");
    if(index_lastMessageAt != -1) {
      if(cursor.isNull(index_lastMessageAt)) {
        model.lastMessageAt = null;
      } else {
        // Reads the stored long and turns it back into a Date through the same converter used when
        // writing.
        model.lastMessageAt = (Date) FlowManager.getTypeConverterForClass(Date.class).getModelValue(cursor.getLong(index_lastMessageAt));
      }
    }

    int index_title = cursor.getColumnIndex("title");
    if(index_title != -1) {
      if(cursor.isNull(index_title)) {
        model.title = null;
      } else {
        model.title = cursor.getString(index_title);
      }
    }

    int index_totalMessagesNumber = cursor.getColumnIndex("total_messages_number");
    if(index_totalMessagesNumber != -1) {
      if(cursor.isNull(index_totalMessagesNumber)) {
        model.totalMessagesNumber = null;
      } else {
        // A NULL column leaves the Integer field null rather than 0, so callers that unbox it must
        // expect null.
        model.totalMessagesNumber = cursor.getInt(index_totalMessagesNumber);
      }
    }

    int index_unseenMessagesNumber = cursor.getColumnIndex("unseen_messages_number");
    if(index_unseenMessagesNumber != -1) {
      if(cursor.isNull(index_unseenMessagesNumber)) {
        model.unseenMessagesNumber = null;
      } else {
        model.unseenMessagesNumber = cursor.getInt(index_unseenMessagesNumber);
      }
    }

    int index_initiatorUserId = cursor.getColumnIndex("initiator_user_id");
    if(index_initiatorUserId != -1) {
      if(cursor.isNull(index_initiatorUserId)) {
        model.initiatorUserId = null;
      } else {
        model.initiatorUserId = cursor.getString(index_initiatorUserId);
      }
    }

    int index_firstMessageId = cursor.getColumnIndex("first_message_id");
    if(index_firstMessageId != -1) {
      // Read without a null branch because the field is a primitive long.
      model.firstMessageId = cursor.getLong(index_firstMessageId);
    }
  }

  @Override
  public ConditionQueryBuilder<ChatConversation> getPrimaryModelWhere(final ChatConversation model) {
    // Row identity is the id column alone, matching PRIMARY KEY(`id`) in the creation query.
    return new ConditionQueryBuilder<ChatConversation>(ChatConversation.class, Condition.column("id").is((Object) model.id));
  }

  @Override
  public ConditionQueryBuilder<ChatConversation> createPrimaryModelWhere() {
    // Builds the same id condition, but with a placeholder value instead of a particular model's
    // id.
    return new ConditionQueryBuilder<ChatConversation>(ChatConversation.class, Condition.column("id").is((Object) "?"));
  }

  @Override
  public String getCreationQuery() {
    // IF NOT EXISTS lets this run on every open without failing when the table already exists.
    // Dates are stored as INTEGER, and every column except the key may hold NULL.
    return "CREATE TABLE IF NOT EXISTS `chat_conversation`(`status` TEXT, `id` TEXT, `last_message_at` INTEGER, `title` TEXT, `total_messages_number` INTEGER, `unseen_messages_number` INTEGER, `initiator_user_id` TEXT, `first_message_id` INTEGER, PRIMARY KEY(`id`));";
  }

  @Override
  public final ChatConversation newInstance() {
    // New instances start with the sentinel defaults of the no-argument constructor, which
    // loadFromCursor then overwrites column by column.
    return new ChatConversation();
  }
}
