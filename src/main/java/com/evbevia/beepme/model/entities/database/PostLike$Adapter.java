/*
 * Maps PostLike objects to and from rows of the likes table for the DBFlow ORM. Writes go through
 * bindToStatement for the compiled insert, or through the two ContentValues binders, which differ
 * only in whether the auto-increment id is included. Reads go through loadFromCursor. Boolean and
 * Date fields pass through the type converters registered with FlowManager, so both are stored as
 * integers. The auto-increment id is the only key: exists, the where builders and
 * updateAutoIncrement all work on it, and every column name comes from PostLike$Table.
 */
package com.evbevia.beepme.model.entities.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.Date;

public final class PostLike$Adapter extends ModelAdapter<PostLike> {

    @Override
    public Class<PostLike> getModelClass() {
        return PostLike.class;
    }

    @Override
    public String getTableName() {
        return  PostLike$Table.TABLE_NAME;
    }

    @Override
    public final PostLike newInstance() {
        return  new PostLike();
    }
    @Override
    protected final String getInsertStatementQuery() {
        // Leaves out id so SQLite assigns the next auto-increment value. bindToStatement fills the
        // seven placeholders in this exact order. The upper-case names match the lower-case
        // columns of the creation query because SQLite identifiers are case-insensitive.
        return "INSERT INTO `likes` (`LIKE_ID`, `FACEBOOK_ID`, `POST_ID`, `USER_ID`, `IS_LIKE`, `CREATED_TIME`, `UPDATE_TIME`) VALUES (?, ?, ?, ?, ?, ?, ?)";
    }

    @Override
    public void bindToStatement(SQLiteStatement sqLiteStatement, PostLike model) {
        // Bind positions are 1-based and must follow the column order of the insert query. A null
        // string is bound as SQL NULL rather than skipped, so every placeholder gets a value.
        if (model.mLikeId != null) {
            sqLiteStatement.bindString(1, model.mLikeId);
        } else {
            sqLiteStatement.bindNull(1);
        }
        if (model.mFbId != null) {
            sqLiteStatement.bindString(2, model.mFbId);
        } else {
            sqLiteStatement.bindNull(2);
        }
        if (model.mPostId != null) {
            sqLiteStatement.bindString(3, model.mPostId);
        } else {
            sqLiteStatement.bindNull(3);
        }
        if (model.mUserId != null) {
            sqLiteStatement.bindString(4, model.mUserId);
        } else {
            sqLiteStatement.bindNull(4);
        }
        // mIsLiked is a primitive, so it is boxed before conversion. The converter's result is
        // cast to Integer and bound as a long.
        Object reference4 = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.mIsLiked);
        if (reference4 != null) {
            sqLiteStatement.bindLong(5, ((Integer) reference4).intValue());
        } else {
            sqLiteStatement.bindNull(5);
        }
        // The Date converter's result is unboxed as a long. The epoch-date default from PostLike
        // is stored like any other date, not as NULL.
        Object reference5 = FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.mCreatedTime);
        if (reference5 != null) {
            sqLiteStatement.bindLong(6,  (long) reference5);
        } else {
            sqLiteStatement.bindNull(6);
        }
        Object reference6 = FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.mUpdatedTime);
        if (reference6 != null) {
            sqLiteStatement.bindLong(7,  (long) reference6);
        } else {
            sqLiteStatement.bindNull(7);
        }
    }

    @Override
    public void bindToContentValues(ContentValues contentValues, PostLike model) {
        // Unlike bindToInsertValues, this includes the id column, so these values can address an
        // existing row. An unsaved model writes id 0.
        contentValues.put(PostLike$Table.ID, model.id);
        if (model.mLikeId != null) {
            contentValues.put(PostLike$Table.LIKE_ID, model.mLikeId);
        } else {
            contentValues.putNull(PostLike$Table.LIKE_ID);
        }
        if (model.mFbId != null) {
            contentValues.put(PostLike$Table.FACEBOOK_ID, model.mFbId);
        } else {
            contentValues.putNull(PostLike$Table.FACEBOOK_ID);
        }
        if (model.mPostId != null) {
            contentValues.put(PostLike$Table.POST_ID, model.mPostId);
        } else {
            contentValues.putNull(PostLike$Table.POST_ID);
        }
        if (model.mUserId != null) {
            contentValues.put(PostLike$Table.USER_ID, model.mUserId);
        } else {
            contentValues.putNull(PostLike$Table.USER_ID);
        }
        Object reference4 = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.mIsLiked);
        if (reference4 != null) {
            contentValues.put(PostLike$Table.IS_LIKE,
                    ((Integer) reference4).intValue());
        } else {
            contentValues.putNull(PostLike$Table.IS_LIKE);
        }
        Object reference5 = FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.mCreatedTime);
        if (reference5 != null) {
            contentValues.put(PostLike$Table.CREATED_TIME,  (long) reference5);
        } else {
            contentValues.putNull(PostLike$Table.CREATED_TIME);
        }
        Object reference6 = FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.mUpdatedTime);
        if (reference6 != null) {
            contentValues.put(PostLike$Table.UPDATE_TIME,  (long) reference6);
        } else {
            contentValues.putNull(PostLike$Table.UPDATE_TIME);
        }
    }

    /**
     * Same mapping as bindToContentValues but without id, so an insert built from these values
     * lets SQLite pick the key.
     */
    public void bindToInsertValues(ContentValues contentValues, PostLike model) {
        if (model.mLikeId != null) {
            contentValues.put(PostLike$Table.LIKE_ID, model.mLikeId);
        } else {
            contentValues.putNull(PostLike$Table.LIKE_ID);
        }
        if (model.mFbId != null) {
            contentValues.put(PostLike$Table.FACEBOOK_ID, model.mFbId);
        } else {
            contentValues.putNull(PostLike$Table.FACEBOOK_ID);
        }
        if (model.mPostId != null) {
            contentValues.put(PostLike$Table.POST_ID, model.mPostId);
        } else {
            contentValues.putNull(PostLike$Table.POST_ID);
        }
        if (model.mUserId != null) {
            contentValues.put(PostLike$Table.USER_ID, model.mUserId);
        } else {
            contentValues.putNull(PostLike$Table.USER_ID);
        }
        Object reference4 = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.mIsLiked);
        if (reference4 != null) {
            contentValues.put(PostLike$Table.IS_LIKE,
                    ((Integer) reference4).intValue());
        } else {
            contentValues.putNull(PostLike$Table.IS_LIKE);
        }
        Object reference5 = FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.mCreatedTime);
        if (reference5 != null) {
            contentValues.put(PostLike$Table.CREATED_TIME,  (long) reference5);
        } else {
            contentValues.putNull(PostLike$Table.CREATED_TIME);
        }
        Object reference6 = FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.mUpdatedTime);
        if (reference6 != null) {
            contentValues.put(PostLike$Table.UPDATE_TIME,  (long) reference6);
        } else {
            contentValues.putNull(PostLike$Table.UPDATE_TIME);
        }
    }

    @Override
    public boolean exists(PostLike model) {
        // A model counts as stored only once it has a positive id. A new PostLike starts at 0
        // until updateAutoIncrement or setId gives it one.
        return model.id > 0;
    }

    @Override
    public void loadFromCursor(Cursor cursor, PostLike model) {
        int columnIndex;
        // Each column is looked up by name and skipped when getColumnIndex returns -1. A cursor
        // with only some columns therefore leaves the missing fields at their current values.
        columnIndex = cursor.getColumnIndex(PostLike$Table.ID);
        if (columnIndex != -1) {
            model.id = cursor.getLong(columnIndex);
        }
        columnIndex = cursor.getColumnIndex(PostLike$Table.LIKE_ID);
        if (columnIndex != -1) {
            // A NULL column resets the field to null, replacing any INVALID_ID default.
            if (cursor.isNull(columnIndex)) {
                model.mLikeId = null;
            } else {
                model.mLikeId = cursor.getString(columnIndex);
            }
        }
        columnIndex = cursor.getColumnIndex(PostLike$Table.FACEBOOK_ID);
        if (columnIndex != -1) {
            if (cursor.isNull(columnIndex)) {
                model.mFbId = null;
            } else {
                model.mFbId = cursor.getString(columnIndex);
            }
        }
        columnIndex = cursor.getColumnIndex(PostLike$Table.POST_ID);
        if (columnIndex != -1) {
            if (cursor.isNull(columnIndex)) {
                model.mPostId = null;
            } else {
                model.mPostId = cursor.getString(columnIndex);
            }
        }
        columnIndex = cursor.getColumnIndex(PostLike$Table.USER_ID);
        if (columnIndex != -1) {
            if (cursor.isNull(columnIndex)) {
                model.mUserId = null;
            } else {
                model.mUserId = cursor.getString(columnIndex);
            }
        }
        columnIndex = cursor.getColumnIndex(PostLike$Table.IS_LIKE);
        if (columnIndex != -1) {
            // The stored integer is turned back into a Boolean by the same converter used on
            // write, then unboxed into the primitive field.
            model.mIsLiked = (Boolean)
                    FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(columnIndex));
        }
        columnIndex = cursor.getColumnIndex(PostLike$Table.CREATED_TIME);
        if (columnIndex != -1) {
            if (cursor.isNull(columnIndex)) {
                model.mCreatedTime = null;
            } else {
                model.mCreatedTime = (Date)
                        FlowManager.getTypeConverterForClass(Date.class).getModelValue(cursor.getLong(columnIndex));
            }
        }
        columnIndex = cursor.getColumnIndex(PostLike$Table.UPDATE_TIME);
        if (columnIndex != -1) {
            if (cursor.isNull(columnIndex)) {
                model.mUpdatedTime = null;
            } else {
                model.mUpdatedTime = (Date)
                        FlowManager.getTypeConverterForClass(Date.class).getModelValue(cursor.getLong(columnIndex));
            }
        }
    }

    @Override
    public void updateAutoIncrement(PostLike model, long id) {
        // Receives the row id of a completed insert, after which exists sees this model as stored.
        model.id = id;
    }

    @Override
    public long getAutoIncrementingId(PostLike model) {
        return model.id;
    }

    @Override
    public String getAutoIncrementingColumnName() {
        return PostLike$Table.ID;
    }

    @Override
    public ConditionQueryBuilder<PostLike> getPrimaryModelWhere(PostLike model) {
        // Rows are matched by the auto-increment id only; like_id and the other text ids play no
        // part.
        return new ConditionQueryBuilder<PostLike>(PostLike.class, Condition.column(PostLike$Table.ID).is(model.id));
    }

    @Override
    public ConditionQueryBuilder<PostLike> createPrimaryModelWhere() {
        // Builds a template condition with ? in place of the id value, rather than using any
        // particular model's id.
        return new ConditionQueryBuilder<PostLike>(PostLike.class, Condition.column(PostLike$Table.ID).is((Object) "?"));
    }

    @Override
    public String getCreationQuery() {
        // Booleans and dates are declared INTEGER to match the converted values bound above. IF
        // NOT EXISTS makes the statement harmless when the table is already present.
        return "CREATE TABLE IF NOT EXISTS `likes`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `like_id` TEXT, `facebook_id` TEXT, `post_id` TEXT, `user_id` TEXT, `is_like` INTEGER, `created_time` INTEGER, `update_time` INTEGER);";
    }
}
