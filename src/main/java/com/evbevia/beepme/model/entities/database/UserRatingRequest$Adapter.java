/*
 * Maps UserRatingRequest objects to and from rows of the user_rating_request SQLite table for the
 * DBFlow ORM. The creation query defines the table, the insert query and bindToStatement write a
 * new row, and loadFromCursor reads a row back into a model. The two ContentValues binders differ
 * only in the id: bindToContentValues includes it, while bindToInsertValues leaves it to SQLite.
 * SQLite assigns the id on insert, updateAutoIncrement copies it into the model, and exists and
 * the primary-key WHERE builders then rely on it. Column names come from UserRatingRequest$Table,
 * so a schema change must touch the creation query, the insert query, every binder and the cursor
 * reader together.
 */
package com.evbevia.beepme.model.entities.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Holds no state of its own; all row data lives in the UserRatingRequest passed to each method.
 */
public final class UserRatingRequest$Adapter extends ModelAdapter<UserRatingRequest> {

    @Override
    public Class<UserRatingRequest> getModelClass() {
        return UserRatingRequest.class;
    }

    @Override
    public String getTableName() {
        return "user_rating_request";
    }

    @Override
    protected final String getInsertStatementQuery() {
        // Columns are listed in the order bindToStatement binds them, positions 1 to 9, and id is
        // absent so SQLite assigns it. The upper-case names match the lower-case ones in the
        // creation query because SQLite identifiers are case-insensitive.
        return "INSERT INTO `user_rating_request` (`STATUS`, `RATING_USER_ID`, `RATED_USER_ID`, `CATEGORY`, `POSITIVE_POINTS`, `NEGATIVE_POINTS`, `RATING_COUNT`, `POINTS`, `COMMENT`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }

    @Override
    public void bindToStatement(SQLiteStatement statement, UserRatingRequest model) {
        // Null strings go through bindNull because Android's bindString rejects null, while the
        // int fields are primitives and are always bound as longs.
        if (model.status != null) {
            statement.bindString(1, model.status);
        } else {
            statement.bindNull(1);
        }
        if (model.ratingUserId != null) {
            statement.bindString(2, model.ratingUserId);
        } else {
            statement.bindNull(2);
        }
        if (model.ratedUserId != null) {
            statement.bindString(3, model.ratedUserId);
        } else {
            statement.bindNull(3);
        }
        if (model.category != null) {
            statement.bindString(4, model.category);
        } else {
            statement.bindNull(4);
        }
        statement.bindLong(5, model.positivePoints);
        statement.bindLong(6, model.negativePoints);
        statement.bindLong(7, model.ratingCount);
        statement.bindLong(8, model.points);
        if (model.comment != null) {
            statement.bindString(9, model.comment);
        } else {
            statement.bindNull(9);
        }
    }

    @Override
    public void bindToContentValues(ContentValues contentValues, UserRatingRequest model) {
        // Unlike bindToInsertValues, this also writes the id, so the values describe an already
        // saved row; a model whose id is still 0 puts 0 under that key rather than omitting it.
        if (model.status != null) {
            contentValues.put(UserRatingRequest$Table.STATUS, model.status);
        } else {
            contentValues.putNull(UserRatingRequest$Table.STATUS);
        }
        contentValues.put(UserRatingRequest$Table.ID, model.id);
        if (model.ratingUserId != null) {
            contentValues.put(UserRatingRequest$Table.RATING_USER_ID, model.ratingUserId);
        } else {
            contentValues.putNull(UserRatingRequest$Table.RATING_USER_ID);
        }
        if (model.ratedUserId != null) {
            contentValues.put(UserRatingRequest$Table.RATED_USER_ID, model.ratedUserId);
        } else {
            contentValues.putNull(UserRatingRequest$Table.RATED_USER_ID);
        }
        if (model.category != null) {
            contentValues.put(UserRatingRequest$Table.CATEGORY, model.category);
        } else {
            contentValues.putNull(UserRatingRequest$Table.CATEGORY);
        }
        contentValues.put(UserRatingRequest$Table.POSITIVE_POINTS, model.positivePoints);
        contentValues.put(UserRatingRequest$Table.NEGATIVE_POINTS, model.negativePoints);
        contentValues.put(UserRatingRequest$Table.RATING_COUNT, model.ratingCount);
        contentValues.put(UserRatingRequest$Table.POINTS, model.points);
        if (model.comment != null) {
            contentValues.put(UserRatingRequest$Table.COMMENT, model.comment);
        } else {
            contentValues.putNull(UserRatingRequest$Table.COMMENT);
        }
    }

    @Override
    public void bindToInsertValues(ContentValues contentValues, UserRatingRequest model) {
        // Uses the same mapping as bindToContentValues minus the id, leaving the key to SQLite's
        // AUTOINCREMENT.
        if (model.status != null) {
            contentValues.put(UserRatingRequest$Table.STATUS, model.status);
        } else {
            contentValues.putNull(UserRatingRequest$Table.STATUS);
        }
        if (model.ratingUserId != null) {
            contentValues.put(UserRatingRequest$Table.RATING_USER_ID, model.ratingUserId);
        } else {
            contentValues.putNull(UserRatingRequest$Table.RATING_USER_ID);
        }
        if (model.ratedUserId != null) {
            contentValues.put(UserRatingRequest$Table.RATED_USER_ID, model.ratedUserId);
        } else {
            contentValues.putNull(UserRatingRequest$Table.RATED_USER_ID);
        }
        if (model.category != null) {
            contentValues.put(UserRatingRequest$Table.CATEGORY, model.category);
        } else {
            contentValues.putNull(UserRatingRequest$Table.CATEGORY);
        }
        contentValues.put(UserRatingRequest$Table.POSITIVE_POINTS, model.positivePoints);
        contentValues.put(UserRatingRequest$Table.NEGATIVE_POINTS, model.negativePoints);
        contentValues.put(UserRatingRequest$Table.RATING_COUNT, model.ratingCount);
        contentValues.put(UserRatingRequest$Table.POINTS, model.points);
        if (model.comment != null) {
            contentValues.put(UserRatingRequest$Table.COMMENT, model.comment);
        } else {
            contentValues.putNull(UserRatingRequest$Table.COMMENT);
        }
    }

    @Override
    public boolean exists(UserRatingRequest model) {
        // A model counts as stored only once it has a positive id; a fresh instance keeps the Java
        // default 0 until updateAutoIncrement writes the generated key.
        return model.id > 0;
    }

    @Override
    public void loadFromCursor(Cursor cursor, UserRatingRequest model) {
        // getColumnIndex returns -1 when the cursor lacks a column, so a query that projects only
        // some columns leaves the other fields at whatever the model already holds, such as the
        // constructor defaults.
        int index_STATUS = cursor.getColumnIndex("status");
        if (index_STATUS != -1) {
            if (cursor.isNull(index_STATUS)) {
                model.status = null;
            } else {
                model.status = cursor.getString(index_STATUS);
            }
        }
        int index_id = cursor.getColumnIndex("id");
        if (index_id != -1) {
            model.id = cursor.getLong(index_id);
        }
        int index_RATING_USER_ID = cursor.getColumnIndex("rating_user_id");
        if (index_RATING_USER_ID != -1) {
            if (cursor.isNull(index_RATING_USER_ID)) {
                model.ratingUserId = null;
            } else {
                model.ratingUserId = cursor.getString(index_RATING_USER_ID);
            }
        }
        int index_RATED_USER_ID = cursor.getColumnIndex("rated_user_id");
        if (index_RATED_USER_ID != -1) {
            if (cursor.isNull(index_RATED_USER_ID)) {
                model.ratedUserId = null;
            } else {
                model.ratedUserId = cursor.getString(index_RATED_USER_ID);
            }
        }
        int index_CATEGORY = cursor.getColumnIndex("category");
        if (index_CATEGORY != -1) {
            if (cursor.isNull(index_CATEGORY)) {
                model.category = null;
            } else {
                model.category = cursor.getString(index_CATEGORY);
            }
        }
        int index_POSITIVE_POINTS = cursor.getColumnIndex("positive_points");
        if (index_POSITIVE_POINTS != -1) {
            // Integer columns are read without a NULL check; inserts through this adapter bind
            // every int field, so they never leave these columns NULL.
            model.positivePoints = cursor.getInt(index_POSITIVE_POINTS);
        }
        int index_NEGATIVE_POINTS = cursor.getColumnIndex("negative_points");
        if (index_NEGATIVE_POINTS != -1) {
            model.negativePoints = cursor.getInt(index_NEGATIVE_POINTS);
        }
        int index_RATING_COUNT = cursor.getColumnIndex("rating_count");
        if (index_RATING_COUNT != -1) {
            model.ratingCount = cursor.getInt(index_RATING_COUNT);
        }
        int index_POINTS = cursor.getColumnIndex("points");
        if (index_POINTS != -1) {
            model.points = cursor.getInt(index_POINTS);
        }
        int index_COMMENT = cursor.getColumnIndex("comment");
        if (index_COMMENT != -1) {
            if (cursor.isNull(index_COMMENT)) {
                model.comment = null;
            } else {
                model.comment = cursor.getString(index_COMMENT);
            }
        }
    }

    @Override
    public void updateAutoIncrement(UserRatingRequest model, long id) {
        // Receives the row id after an insert, and this is what makes exists return true for the
        // model.
        model.id = id;
    }

    @Override
    public long getAutoIncrementingId(UserRatingRequest model) {
        return model.id;
    }

    @Override
    public String getAutoIncrementingColumnName() {
        // Must name the column declared INTEGER PRIMARY KEY AUTOINCREMENT in getCreationQuery.
        return "id";
    }

    @Override
    public String getCreationQuery() {
        // IF NOT EXISTS makes repeated creation a no-op. No column carries NOT NULL or UNIQUE, so
        // several rows may share the same rating user, rated user and category.
        return "CREATE TABLE IF NOT EXISTS `user_rating_request`(`status` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT, `rating_user_id` TEXT, `rated_user_id` TEXT, `category` TEXT, `positive_points` INTEGER, `negative_points` INTEGER, `rating_count` INTEGER, `points` INTEGER, `comment` TEXT);";
    }

    @Override
    public final UserRatingRequest newInstance() {
        // The no-arg constructor sets status NEW and the other defaults, and loadFromCursor then
        // overwrites each column present in the cursor.
        return new UserRatingRequest();
    }

    @Override
    public ConditionQueryBuilder<UserRatingRequest> getPrimaryModelWhere(UserRatingRequest model) {
        // Selects the single row whose id equals the model's id, so id 7 gives WHERE id = 7.
        return new ConditionQueryBuilder<>(UserRatingRequest.class,
        Condition.column(UserRatingRequest$Table.ID).is(Long.valueOf(model.id)));
    }

    @Override
    public ConditionQueryBuilder<UserRatingRequest> createPrimaryModelWhere() {
        // Builds the same id condition with "?" in place of a value, giving a template that is not
        // tied to one model.
        return new ConditionQueryBuilder<>(UserRatingRequest.class,
         Condition.column(UserRatingRequest$Table.ID).is((Object) "?"));
    }
}
