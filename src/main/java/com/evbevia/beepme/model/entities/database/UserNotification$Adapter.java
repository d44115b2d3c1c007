/*
 * Maps UserNotification objects to and from rows of the user_notifications_v1 SQLite table for the
 * DBFlow ORM. Writes go through one of two paths: the nine-placeholder INSERT statement, which
 * bindToStatement fills, or ContentValues keyed by lowercase column names. Reads go through
 * loadFromCursor, which fills an instance made by newInstance. Date fields pass through the Date
 * type converter registered with FlowManager and are stored as INTEGER, and the seen flag passes
 * through the Boolean converter. id is the primary key behind exists and both primary-key where
 * clauses.
 */
package com.evbevia.beepme.model.entities.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.builder.SQLCondition;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.Date;

public final class UserNotification$Adapter extends ModelAdapter<UserNotification> {
    public UserNotification$Adapter() {
    }

    public Class<UserNotification> getModelClass() {
        return UserNotification.class;
    }

    public String getTableName() {
        // This name must match the one in the INSERT and CREATE strings below and in
        // UserNotification$Table; if one changes without the others, reads and writes point at
        // different tables.
        return "user_notifications_v1";
    }

    protected final String getInsertStatementQuery() {
        // Columns are upper case here but lower case in the CREATE statement; SQLite treats
        // identifiers case-insensitively, so both name the same columns. The order of this list
        // fixes the bind indexes 1 to 9 used in bindToStatement.
        return "INSERT INTO `user_notifications_v1` (`STATUS`, `ID`, `TOKEN`, `TEXT`, `PARAMS`, `SENT_DATE`, `SENT_SECONDS_AGO`, `OPENED_DATE`, `SEEN`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }

    /**
     * Binds each field to its placeholder in the order of the INSERT column list. A null field is
     * bound as SQL NULL explicitly rather than skipped, so every one of the nine slots gets a
     * value.
     */
    public void bindToStatement(SQLiteStatement sqLiteStatement, UserNotification userNotification) {
        if (userNotification.status != null) {
            sqLiteStatement.bindString(1, userNotification.status);
        } else {
            sqLiteStatement.bindNull(1);
        }

        if (userNotification.id != null) {
            sqLiteStatement.bindString(2, userNotification.id);
        } else {
            sqLiteStatement.bindNull(2);
        }

        if (userNotification.token != null) {
            sqLiteStatement.bindString(3, userNotification.token);
        } else {
            sqLiteStatement.bindNull(3);
        }

        if (userNotification.text != null) {
            sqLiteStatement.bindString(4, userNotification.text);
        } else {
            sqLiteStatement.bindNull(4);
        }

        if (userNotification.stringParams != null) {
            sqLiteStatement.bindString(5, userNotification.stringParams);
        } else {
            sqLiteStatement.bindNull(5);
        }

        // The converter's DB value is cast to Long, so the Date converter must produce a Long for
        // this cast to hold; a null result stores NULL.
        Object dbValue = FlowManager.getTypeConverterForClass(Date.class).getDBValue(userNotification.sentDate);
        if (dbValue != null) {
            sqLiteStatement.bindLong(6, (Long) dbValue);
        } else {
            sqLiteStatement.bindNull(6);
        }

        // sentSecondsAgo is already a Long, so it needs no converter and is bound directly; the -1
        // that convert sets for a missing value is stored as -1, not NULL.
        if (userNotification.sentSecondsAgo != null) {
            sqLiteStatement.bindLong(7, userNotification.sentSecondsAgo);
        } else {
            sqLiteStatement.bindNull(7);
        }

        dbValue = FlowManager.getTypeConverterForClass(Date.class).getDBValue(userNotification.openedDate);
        if (dbValue != null) {
            sqLiteStatement.bindLong(8, (Long) dbValue);
        } else {
            sqLiteStatement.bindNull(8);
        }

        // seen is a primitive boolean and is autoboxed before conversion; the Boolean converter's
        // result is cast to Integer and widened to long, because SQLiteStatement binds integers
        // only as long.
        dbValue = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(userNotification.seen);
        if (dbValue != null) {
            sqLiteStatement.bindLong(9, (long) (Integer) dbValue);
        } else {
            sqLiteStatement.bindNull(9);
        }

    }

    /**
     * Puts the same values as bindToStatement, but keyed by the lowercase column names from the
     * CREATE statement, for DBFlow calls that take ContentValues instead of a compiled statement.
     */
    public void bindToContentValues(ContentValues contentValues, UserNotification userNotification) {
        if (userNotification.status != null) {
            contentValues.put("status", userNotification.status);
        } else {
            contentValues.putNull("status");
        }

        if (userNotification.id != null) {
            contentValues.put("id", userNotification.id);
        } else {
            contentValues.putNull("id");
        }

        if (userNotification.token != null) {
            contentValues.put("token", userNotification.token);
        } else {
            contentValues.putNull("token");
        }

        if (userNotification.text != null) {
            contentValues.put("text", userNotification.text);
        } else {
            contentValues.putNull("text");
        }

        if (userNotification.stringParams != null) {
            contentValues.put("params", userNotification.stringParams);
        } else {
            contentValues.putNull("params");
        }

        Object dbValue = FlowManager.getTypeConverterForClass(Date.class).getDBValue(userNotification.sentDate);
        if (dbValue != null) {
            contentValues.put("sent_date", (Long) dbValue);
        } else {
            contentValues.putNull("sent_date");
        }

        if (userNotification.sentSecondsAgo != null) {
            contentValues.put("sent_seconds_ago", userNotification.sentSecondsAgo);
        } else {
            contentValues.putNull("sent_seconds_ago");
        }

        dbValue = FlowManager.getTypeConverterForClass(Date.class).getDBValue(userNotification.openedDate);
        if (dbValue != null) {
            contentValues.put("opened_date", (Long) dbValue);
        } else {
            contentValues.putNull("opened_date");
        }

        dbValue = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(userNotification.seen);
        if (dbValue != null) {
            contentValues.put("seen", (Integer) dbValue);
        } else {
            contentValues.putNull("seen");
        }

    }

    /**
     * Identical to bindToContentValues field by field; id is a plain TEXT primary key and not an
     * autoincrement column, so the insert values carry id as well.
     */
    public void bindToInsertValues(ContentValues contentValues, UserNotification userNotification) {
        if (userNotification.status != null) {
            contentValues.put("status", userNotification.status);
        } else {
            contentValues.putNull("status");
        }

        if (userNotification.id != null) {
            contentValues.put("id", userNotification.id);
        } else {
            contentValues.putNull("id");
        }

        if (userNotification.token != null) {
            contentValues.put("token", userNotification.token);
        } else {
            contentValues.putNull("token");
        }

        if (userNotification.text != null) {
            contentValues.put("text", userNotification.text);
        } else {
            contentValues.putNull("text");
        }

        if (userNotification.stringParams != null) {
            contentValues.put("params", userNotification.stringParams);
        } else {
            contentValues.putNull("params");
        }

        Object dbValue = FlowManager.getTypeConverterForClass(Date.class).getDBValue(userNotification.sentDate);
        if (dbValue != null) {
            contentValues.put("sent_date", (Long) dbValue);
        } else {
            contentValues.putNull("sent_date");
        }

        if (userNotification.sentSecondsAgo != null) {
            contentValues.put("sent_seconds_ago", userNotification.sentSecondsAgo);
        } else {
            contentValues.putNull("sent_seconds_ago");
        }

        dbValue = FlowManager.getTypeConverterForClass(Date.class).getDBValue(userNotification.openedDate);
        if (dbValue != null) {
            contentValues.put("opened_date", (Long) dbValue);
        } else {
            contentValues.putNull("opened_date");
        }

        dbValue = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(userNotification.seen);
        if (dbValue != null) {
            contentValues.put("seen", (Integer) dbValue);
        } else {
            contentValues.putNull("seen");
        }

    }

    /**
     * Runs a SELECT restricted by getPrimaryModelWhere, so existence is decided by id alone; two
     * notifications with the same id count as the same row whatever their other fields hold.
     */
    public boolean exists(UserNotification userNotification) {
        return (new Select()).from(UserNotification.class).where(this.getPrimaryModelWhere(userNotification)).hasData();
    }

    /**
     * Looks up each column by name and leaves the field untouched when the cursor lacks that
     * column (index -1), so a cursor with fewer columns only partly fills the instance. A column
     * that is present but NULL sets the field to null.
     */
    public void loadFromCursor(Cursor cursor, UserNotification userNotification) {
        int columnIndex = cursor.getColumnIndex("status");
        if (columnIndex != -1) {
            if (cursor.isNull(columnIndex)) {
                userNotification.status = null;
            } else {
                userNotification.status = cursor.getString(columnIndex);
            }
        }

        columnIndex = cursor.getColumnIndex("id");
        if (columnIndex != -1) {
            if (cursor.isNull(columnIndex)) {
                userNotification.id = null;
            } else {
                userNotification.id = cursor.getString(columnIndex);
            }
        }

        columnIndex = cursor.getColumnIndex("token");
        if (columnIndex != -1) {
            if (cursor.isNull(columnIndex)) {
                userNotification.token = null;
            } else {
                userNotification.token = cursor.getString(columnIndex);
            }
        }

        columnIndex = cursor.getColumnIndex("text");
        if (columnIndex != -1) {
            if (cursor.isNull(columnIndex)) {
                userNotification.text = null;
            } else {
                userNotification.text = cursor.getString(columnIndex);
            }
        }

        columnIndex = cursor.getColumnIndex("params");
        if (columnIndex != -1) {
            if (cursor.isNull(columnIndex)) {
                userNotification.stringParams = null;
            } else {
                userNotification.stringParams = cursor.getString(columnIndex);
            }
        }

        columnIndex = cursor.getColumnIndex("sent_date");
        if (columnIndex != -1) {
            if (cursor.isNull(columnIndex)) {
                userNotification.sentDate = null;
            } else {
                // The stored long goes back through the same Date converter that produced it in
                // the bind methods, so a date round-trips through whatever encoding that converter
                // uses.
                userNotification.sentDate = (Date) FlowManager.getTypeConverterForClass(Date.class).getModelValue(cursor.getLong(columnIndex));
            }
        }

        columnIndex = cursor.getColumnIndex("sent_seconds_ago");
        if (columnIndex != -1) {
            if (cursor.isNull(columnIndex)) {
                userNotification.sentSecondsAgo = null;
            } else {
                userNotification.sentSecondsAgo = cursor.getLong(columnIndex);
            }
        }

        columnIndex = cursor.getColumnIndex("opened_date");
        if (columnIndex != -1) {
            if (cursor.isNull(columnIndex)) {
                userNotification.openedDate = null;
            } else {
                userNotification.openedDate = (Date) FlowManager.getTypeConverterForClass(Date.class).getModelValue(cursor.getLong(columnIndex));
            }
        }

        // Unlike the other columns this one has no isNull branch, because seen is a primitive
        // boolean that cannot hold null; the stored int goes through the Boolean converter.
        columnIndex = cursor.getColumnIndex("seen");
        if (columnIndex != -1) {
            userNotification.seen = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(columnIndex));
        }

    }

    public ConditionQueryBuilder<UserNotification> getPrimaryModelWhere(UserNotification userNotification) {
        // Matches on the id column only, which is the table's primary key; exists depends on this
        // clause.
        return new ConditionQueryBuilder(UserNotification.class, new SQLCondition[]{Condition.column("id").is((Object) userNotification.id)});
    }

    public ConditionQueryBuilder<UserNotification> createPrimaryModelWhere() {
        // Builds the same id condition as getPrimaryModelWhere, with a "?" value in place of a
        // concrete id.
        return new ConditionQueryBuilder(UserNotification.class, new SQLCondition[]{Condition.column("id").is((Object) "?")});
    }

    public String getCreationQuery() {
        // id is the primary key, so saving a second notification with an existing id addresses the
        // same row; the INTEGER columns hold the converted dates, the seconds count and the
        // converted seen flag.
        return "CREATE TABLE IF NOT EXISTS `user_notifications_v1`(`status` TEXT, `id` TEXT, `token` TEXT, `text` TEXT, `params` TEXT, `sent_date` INTEGER, `sent_seconds_ago` INTEGER, `opened_date` INTEGER, `seen` INTEGER, PRIMARY KEY(`id`));";
    }

    public final UserNotification newInstance() {
        return new UserNotification();
    }
}
