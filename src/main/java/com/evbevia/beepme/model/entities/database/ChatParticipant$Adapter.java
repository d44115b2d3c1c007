/*
 * Maps ChatParticipant objects to and from rows of the chat_participant table for DBFlow's
 * ModelAdapter. It supplies the table schema, binds each field to an insert statement or to
 * ContentValues, and rebuilds a model from a cursor. Dates pass through the registered Date type
 * converter as Long values. The user is stored only as its id, a foreign key to the User table.
 * Every bind method saves the referenced user before writing its id, and loading fetches that user
 * back with a separate query.
 */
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

public final class ChatParticipant$Adapter extends ModelAdapter<ChatParticipant> {

    /**
     * @return The model class handled by this adapter.
     */
    @Override
    public Class<ChatParticipant> getModelClass() {
        return ChatParticipant.class;
    }

    /**
     * @return The name of the DB table.
     */
    @Override
    public String getTableName() {
        return ChatParticipant$Table.TABLE_NAME;
    }

    /**
     * @return The compiled creation statement to create the table.
     */
    @Override
    public String getCreationQuery() {
        // The %1s placeholder is filled with the User table name taken from FlowManager, so the
        // foreign key on user follows whatever name User is registered under. id is the primary
        // key, and the three dates are stored as INTEGER columns.
        return String.format("CREATE TABLE IF NOT EXISTS `chat_participant`(`status` TEXT, `id` TEXT,  `user` TEXT, `joined_at` INTEGER, `last_read_at` INTEGER, `last_pulled_at` INTEGER, `conversation` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`user`) REFERENCES `%1s` (`id`) ON UPDATE NO ACTION ON DELETE NO ACTION );", FlowManager
                .getTableName(User.class));
    }

    /**
     * Binds the model to a statement, saving the user first.
     */
    @Override
    public void bindToStatement(SQLiteStatement statement, ChatParticipant model) {
        // Parameter indexes 1 to 7 must follow the column order of getInsertStatementQuery
        // (status, id, user, joined_at, last_read_at, last_pulled_at, conversation). Each null
        // field binds NULL instead of being skipped, so every placeholder is filled on every call.
        if (model.status != null) {
            statement.bindString(1, model.status);
        } else {
            statement.bindNull(1);
        }
        if (model.id != null) {
            statement.bindString(2, model.id);
        } else {
            statement.bindNull(2);
        }
        if (model.user != null) {
            // The user row is written before its id is bound, so the foreign key points at a
            // stored user. This user save runs each time the participant is bound.
            model.user.save();
            if (model.user.id != null) {
                statement.bindString(3, model.user.id);
            } else {
                statement.bindNull(3);
            }
        } else {
            statement.bindNull(3);
        }

        // The cast expects the registered Date converter to yield a Long. A null result binds SQL
        // NULL in place of a timestamp.
        Long jointedAt = (Long) FlowManager.getTypeConverterForClass(java.util.Date.class)
                .getDBValue(model.joinedAt);
        if (jointedAt != null) {
            statement.bindLong(4, jointedAt);
        } else {
            statement.bindNull(4);
        }
        Long lastReadAt = (Long) FlowManager.getTypeConverterForClass(java.util.Date.class)
                .getDBValue(model.lastReadAt);
        if (lastReadAt != null) {
            statement.bindLong(5, lastReadAt);
        } else {
            statement.bindNull(5);
        }
        Long pulledAt = (Long) FlowManager.getTypeConverterForClass(java.util.Date.class)
                .getDBValue(model.lastPulledAt);
        if (pulledAt != null) {
            statement.bindLong(6, pulledAt);
        } else {
            statement.bindNull(6);
        }

        if (model.conversation != null) {
            statement.bindString(7, model.conversation);
        } else {
            statement.bindNull(7);
        }
    }

    /**
     * Binds the model to the {@link ContentValues}.
     */
    @Override
    public void bindToContentValues(ContentValues contentValues, ChatParticipant model) {
        // Fills ContentValues keyed by the lower-case column names, with the same null handling
        // and user save as bindToStatement. putNull keeps the key present, so an update sets the
        // column to NULL rather than leaving it untouched.
        if (model.status != null) {
            contentValues.put("status", model.status);
        } else {
            contentValues.putNull("status");
        }
        if (model.id != null) {
            contentValues.put("id", model.id);
        } else {
            contentValues.putNull("id");
        }
        if (model.user != null) {
            model.user.save();
            if (model.user.id != null) {
                contentValues.put("user", model.user.id);
            } else {
                contentValues.putNull("user");
            }
        } else {
            contentValues.putNull("user");
        }

        Long joinedAt = (Long) FlowManager.getTypeConverterForClass(java.util.Date.class)
                .getDBValue(model.joinedAt);
        if (joinedAt != null) {
            contentValues.put("joined_at", joinedAt);
        } else {
            contentValues.putNull("joined_at");
        }

        Long lastReadAt = (Long) FlowManager.getTypeConverterForClass(java.util.Date.class)
                .getDBValue(model.lastReadAt);
        if (lastReadAt != null) {
            contentValues.put("last_read_at", lastReadAt);
        } else {
            contentValues.putNull("last_read_at");
        }

        Long lastPulledAt = (Long) FlowManager.getTypeConverterForClass(java.util.Date.class)
                .getDBValue(model.lastPulledAt);
        if (lastPulledAt != null) {
            contentValues.put("last_pulled_at", lastPulledAt);
        } else {
            contentValues.putNull("last_pulled_at");
        }

        if (model.conversation != null) {
            contentValues.put("conversation", model.conversation);
        } else {
            contentValues.putNull("conversation");
        }
    }

    /**
     * Binds the model to insert values
     */
    @Override
    public void bindToInsertValues(ContentValues contentValues, ChatParticipant model) {
        // Writes the same values as bindToContentValues, including id, so an insert made through
        // ContentValues stores the primary key the model already carries.
        if (model.status != null) {
            contentValues.put("status", model.status);
        } else {
            contentValues.putNull("status");
        }

        if (model.id != null) {
            contentValues.put("id", model.id);
        } else {
            contentValues.putNull("id");
        }

        if (model.user != null) {
            model.user.save();
            if (model.user.id != null) {
                contentValues.put("user", model.user.id);
            } else {
                contentValues.putNull("user");
            }
        } else {
            contentValues.putNull("user");
        }

        Long joinedAt = (Long) FlowManager.getTypeConverterForClass(java.util.Date.class)
                .getDBValue(model.joinedAt);
        if (joinedAt != null) {
            contentValues.put("joined_at", joinedAt);
        } else {
            contentValues.putNull("joined_at");
        }

        Long lastReadAt = (Long) FlowManager.getTypeConverterForClass(java.util.Date.class)
                .getDBValue(model.lastReadAt);
        if (lastReadAt != null) {
            contentValues.put("last_read_at", lastReadAt);
        } else {
            contentValues.putNull("last_read_at");
        }

        Long lastPulledAt = (Long) FlowManager.getTypeConverterForClass(java.util.Date.class)
                .getDBValue(model.lastPulledAt);
        if (lastPulledAt != null) {
            contentValues.put("last_pulled_at", lastPulledAt);
        } else {
            contentValues.putNull("last_pulled_at");
        }

        if (model.conversation != null) {
            contentValues.put("conversation", model.conversation);
        } else {
            contentValues.putNull("conversation");
        }
    }

    /**
     * @return The statement used to insert a participant.
     */
    @Override
    protected final String getInsertStatementQuery() {
        // bindToStatement fills these placeholders in this column order. SQLite matches column
        // names without regard to case, so `STATUS` refers to the status column.
        return "INSERT INTO `chat_participant` (`STATUS`, `ID`, `user`, `JOINED_AT`, `LAST_READ_AT`, `LAST_PULLED_AT`, `CONVERSATION`) VALUES (?, ?, ?, ?, ?, ?, ?)";
    }

    /**
     * Returns true if a model with the same primary key already exists in the DB.
     */
    @Override
    public boolean exists(ChatParticipant model) {
        // Runs a SELECT filtered only by id and reports whether any row came back. No other column
        // is compared.
        return new Select().from(ChatParticipant.class).where(getPrimaryModelWhere(model)).hasData();
    }

    /**
     * Loads the columns present in the cursor into the given model. The user is
     * fetched from its own table by id.
     */
    @Override
    public void loadFromCursor(Cursor cursor, ChatParticipant model) {
        // getColumnIndex returns -1 when the cursor's projection lacks a column. Such fields keep
        // their current value, which for a model from newInstance is the constructor default.
        int columnIndex = cursor.getColumnIndex(ChatParticipant$Table.STATUS);
        if (columnIndex != -1) {
            if (cursor.isNull(columnIndex)) {
                model.status = null;
            } else {
                model.status =
                        cursor.getString(columnIndex);
            }
        }
        columnIndex = cursor.getColumnIndex(ChatParticipant$Table.ID);
        if (columnIndex != -1) {
            if (cursor.isNull(columnIndex)) {
                model.id = null;
            } else {
                model.id =
                        cursor.getString(columnIndex);
            }
        }

        columnIndex = cursor.getColumnIndex(ChatParticipant$Table.USER_USER);
        // Unlike the other columns, a NULL user column leaves model.user unchanged instead of
        // setting it to null. A stored id costs one extra query per loaded row against the User
        // table, and querySingle gives null if no user has that id.
        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
            model.user = new Select().from(User.class).where()
                    .and(Condition.column("id").
                            is((Object) cursor.getString(columnIndex))).querySingle();
        }

        columnIndex = cursor.getColumnIndex(ChatParticipant$Table.JOINED_AT);
        if (columnIndex != -1) {
            if (cursor.isNull(columnIndex)) {
                model.joinedAt = null;
            } else {
                // The stored Long is turned back into a Date by the same converter used when
                // binding, so a date survives the round trip.
                model.joinedAt = (Date) FlowManager.getTypeConverterForClass(java.util.Date.class)
                        .getModelValue(
                                cursor.getLong(columnIndex));
            }
        }

        columnIndex = cursor.getColumnIndex(ChatParticipant$Table.LAST_READ_AT);
        if (columnIndex != -1) {
            if (cursor.isNull(columnIndex)) {
                model.lastReadAt = null;
            } else {
                model.lastReadAt = (Date) FlowManager.getTypeConverterForClass(java.util.Date.class)
                        .getModelValue(
                                cursor.getLong(columnIndex));
            }
        }

        columnIndex = cursor.getColumnIndex(ChatParticipant$Table.LAST_PULLED_AT);
        if (columnIndex != -1) {
            if (cursor.isNull(columnIndex)) {
                model.lastPulledAt = null;
            } else {
                model.lastPulledAt = (Date) FlowManager.getTypeConverterForClass(java.util.Date.class)
                        .getModelValue(
                                cursor.getLong(columnIndex));
            }
        }

        columnIndex = cursor.getColumnIndex(ChatParticipant$Table.CONVERSATION);
        if (columnIndex != -1) {
            if (cursor.isNull(columnIndex)) {
                model.conversation = null;
            } else {
                model.conversation =
                        cursor.getString(columnIndex);
            }
        }
    }

    /**
     * @param model The model to get the primary {@link ConditionQueryBuilder}
     * @return A query matching the model by its id.
     */
    @Override
    public ConditionQueryBuilder<ChatParticipant> getPrimaryModelWhere(ChatParticipant model) {
        // Compares the id column with the model's current id; exists relies on this, so id must be
        // set before that check to hit the intended row.
        return new ConditionQueryBuilder<>(ChatParticipant.class, Condition.column(ChatParticipant$Table.ID).is((Object) model.id));
    }

    /**
     * @return A new, empty participant.
     */
    @Override
    public final ChatParticipant newInstance() {
        return new ChatParticipant();
    }

    /**
     * Creates the primary key query with a "?" placeholder for the id.
     */
    @Override
    public ConditionQueryBuilder<ChatParticipant> createPrimaryModelWhere() {
        // Builds the same id condition as getPrimaryModelWhere, but uses the literal "?" as the
        // value instead of a model's id.
        return new ConditionQueryBuilder<>(ChatParticipant.class, Condition.column(ChatParticipant$Table.ID).is((Object) "?"));
    }
}
