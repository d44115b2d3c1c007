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

/**
 * Maps Comment to the comment table. The user column holds the User's id, not the user's fields.
 */
public final class Comment$Adapter extends ModelAdapter<Comment> {
    /**
     * Loads the values of the current row of the {@link Cursor} into the given {@link Comment}.
     *
     * @param cursor The cursor from DB.
     * @param model  The model to fill.
     */
    @Override
    public void loadFromCursor(Cursor cursor, Comment model) {
        // As with every field here, a column absent from the cursor leaves the constructor default
        // in place.
        int index_id = cursor.getColumnIndex("id");
        if (index_id != -1) {
            if (cursor.isNull(index_id)) {
                model.id = null;
            } else {
                model.id = cursor.getLong(index_id);
            }
        }
        int index_text = cursor.getColumnIndex("text");
        if (index_text != -1) {
            if (cursor.isNull(index_text)) {
                model.text = null;
            } else {
                model.text = cursor.getString(index_text);
            }
        }
        int index_user = cursor.getColumnIndex("user");
        if (index_user != -1 && !cursor.isNull(index_user)) {
            // The user is stored by id and loaded from its own table
            model.user = new Select().from(User.class).where()
                    .and(Condition.column("id").is((Object) cursor.getString(index_user))).querySingle();
        }
        // createdTime is stored as a long in an INTEGER column.
        int index_createdTime = cursor.getColumnIndex("createdTime");
        if (index_createdTime != -1) {
            if (cursor.isNull(index_createdTime)) {
                model.createdTime = null;
            } else {
                model.createdTime = (Date) FlowManager.getTypeConverterForClass(Date.class).getModelValue(cursor.getLong(index_createdTime));
            }
        }
        int index_postId = cursor.getColumnIndex("postId");
        if (index_postId != -1) {
            if (cursor.isNull(index_postId)) {
                model.postId = null;
            } else {
                model.postId = cursor.getString(index_postId);
            }
        }
    }

    /**
     * Creates a {@link ConditionQueryBuilder} matching the primary key of the given model.
     *
     * @param model The model whose primary key is used.
     * @return The query with only the primary key in it.
     */
    @Override
    public ConditionQueryBuilder<Comment> getPrimaryModelWhere(Comment model) {
        return new ConditionQueryBuilder<Comment>(Comment.class,
                Condition.column("id").is(model.id));
    }

    /**
     * The SQL used to insert a model.
     *
     * @return The insert SQL used in the adapter.
     */
    @Override
    protected final String getInsertStatementQuery() {
        // Placeholders 1 to 5 follow the bind order in bindToStatement. The upper-case names match
        // because SQLite identifiers are case-insensitive.
        return "INSERT INTO `comment` (`ID`, `TEXT`, `user`, `CREATEDTIME`, `POSTID`) VALUES (?, ?, ?, ?, ?)";
    }

    /**
     * Binds the values used from the {@link Comment} into the specified {@link SQLiteStatement}.
     *
     * @param sqLiteStatement The statement to bind into.
     * @param model           The model that contains values to bind to this object.
     */
    @Override
    public void bindToStatement(SQLiteStatement sqLiteStatement, Comment model) {
        if (model.id != null) {
            sqLiteStatement.bindLong(1, model.id);
        } else {
            sqLiteStatement.bindNull(1);
        }
        if (model.text != null) {
            sqLiteStatement.bindString(2, model.text);
        } else {
            sqLiteStatement.bindNull(2);
        }
        // The user is saved first so the user column refers to a row that exists. As a result,
        // binding a comment also writes to the user table.
        if (model.user != null) {
            model.user.save();
            if (model.user.id != null) {
                sqLiteStatement.bindString(3, model.user.id);
            } else {
                sqLiteStatement.bindNull(3);
            }
        } else {
            sqLiteStatement.bindNull(3);
        }
        // A null result from the conversion is bound as NULL.
        Long ref_createdTime = (Long) FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.createdTime);
        if (ref_createdTime != null) {
            sqLiteStatement.bindLong(4, ref_createdTime);
        } else {
            sqLiteStatement.bindNull(4);
        }
        if (model.postId != null) {
            sqLiteStatement.bindString(5, model.postId);
        } else {
            sqLiteStatement.bindNull(5);
        }
    }

    /**
     * Binds the values used from the {@link Comment} into the given {@link ContentValues}.
     *
     * @param contentValues The values to fill.
     * @param model         The model that contains values to bind to this object.
     */
    @Override
    public void bindToContentValues(ContentValues contentValues, Comment model) {
        // This also saves the user, so it has the same side effect on the user table as
        // bindToStatement.
        if (model.id != null) {
            contentValues.put("id", model.id);
        } else {
            contentValues.putNull("id");
        }
        if (model.text != null) {
            contentValues.put("text", model.text);
        } else {
            contentValues.putNull("text");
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
        Long ref_createdTime = (Long) FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.createdTime);
        if (ref_createdTime != null) {
            contentValues.put("createdTime", ref_createdTime);
        } else {
            contentValues.putNull("createdTime");
        }
        if (model.postId != null) {
            contentValues.put("postId", model.postId);
        } else {
            contentValues.putNull("postId");
        }
    }

    /**
     * Binds the values used from the {@link Comment} into the given insert {@link ContentValues}.
     *
     * @param contentValues The values to fill.
     * @param model         The model that contains values to bind to this object.
     */
    public void bindToInsertValues(ContentValues contentValues, Comment model) {
        // This has the same content as bindToContentValues; change both together.
        if (model.id != null) {
            contentValues.put("id", model.id);
        } else {
            contentValues.putNull("id");
        }
        if (model.text != null) {
            contentValues.put("text", model.text);
        } else {
            contentValues.putNull("text");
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
        Long ref_createdTime = (Long) FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.createdTime);
        if (ref_createdTime != null) {
            contentValues.put("createdTime", ref_createdTime);
        } else {
            contentValues.putNull("createdTime");
        }
        if (model.postId != null) {
            contentValues.put("postId", model.postId);
        } else {
            contentValues.putNull("postId");
        }
    }


    /**
     * Checks whether a row with the model's primary key exists.
     *
     * @param model The model to check existence for.
     */
    @Override
    public boolean exists(Comment model) {
        return new Select().from(Comment.class).where(getPrimaryModelWhere(model)).hasData();
    }

    /**
     * This is the CREATE TABLE reference defined in SQL.
     *
     * @return The CREATE TABLE statement to create the `comment` table.
     */
    @Override
    public String getCreationQuery() {
        // The referenced table name is filled in at runtime by String.format. With ON DELETE NO
        // ACTION, deleting a user does not remove that user's comments.
        return String.format("CREATE TABLE IF NOT EXISTS `comment`(`id` INTEGER, `text` TEXT, " +
                " `user` TEXT, `createdTime` INTEGER, `postId` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(" +
                "`user`) REFERENCES `%1s` (`id`) ON UPDATE NO ACTION ON DELETE NO ACTION );", FlowManager.getTableName(User.class));
    }

    @Override
    public final Comment newInstance() {
        return new Comment();
    }

    /**
     * The name of the table that this adapter reflects.
     *
     * @return The table name of this adapter.
     */
    @Override
    public String getTableName() {
        return Comment.TABLE_NAME;
    }

    /**
     * Comments are cached by their id.
     *
     * @return True, this adapter caches the models it loads.
     */
    @Override
    public boolean hasCachingId() {
        // Caching is keyed on id. getCachingId and getCachingIdFromCursorIndex must yield the same
        // type (Long) for a cached lookup to match.
        return true;
    }

    /**
     * Returns the id that is associated with the row in the database for the given {@link Comment}.
     *
     * @param model The model that contains the values to get the id.
     * @return The caching id for this object.
     */
    @Override
    public Object getCachingId(Comment model) {
        return model.id;
    }

    /**
     * Returns the name of the column that is cached in {@link #getCachingId(Comment)}.
     *
     * @return The name of the column that referenced in {@link #getCachingId(Comment)}.
     */
    @Override
    public String getCachingColumnName() {
        return "id";
    }

    /**
     * Retrieves the caching id from the {@link Cursor}.
     *
     * @param cursor      A cursor to retrieve data from
     * @param columnIndex An index to index into the dataCursor
     * @return The value of the column (by index) that references the caching Id.
     */
    @Override
    public Object getCachingIdFromCursorIndex(Cursor cursor, int columnIndex) {
        // Returns a boxed long, matching the Long id from getCachingId.
        return cursor.getLong(columnIndex);
    }

    /**
     * Bridge for callers holding a plain Model. Passing anything other than a Comment throws
     * ClassCastException.
     */
    public void bindToInsertValues(ContentValues values, Model model) {
        this.bindToInsertValues(values, (Comment) model);
    }

    @Override
    public Class<Comment> getModelClass() {
        return Comment.class;
    }

    @Override
    public ConditionQueryBuilder<Comment> createPrimaryModelWhere() {
        return new ConditionQueryBuilder<>(Comment.class, Condition.column("id").is((Object) "?"));
    }
}
