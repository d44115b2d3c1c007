/*
 * Maps PostRecurringInfo objects to and from rows of the recurring table for DBFlow. It supplies
 * the table's creation SQL, binds the three string fields to insert statements and ContentValues,
 * reads them back from cursors, and builds where clauses on id. The id column is both the primary
 * key and the caching key, so existence checks, primary-key conditions and cache lookups all use
 * the same id value.
 */
package com.evbevia.beepme.model.entities.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class PostRecurringInfo$Adapter extends ModelAdapter<PostRecurringInfo> {

    @Override
    public Class<PostRecurringInfo> getModelClass() {
        return PostRecurringInfo.class;
    }

    @Override
    public String getTableName() {
        return PostRecurringInfo$Table.TABLE_NAME;
    }

    @Override
    public final PostRecurringInfo newInstance() {
        return new PostRecurringInfo();
    }

    @Override
    protected final String getInsertStatementQuery() {
        // Placeholders 1, 2 and 3 follow this column order, which bindToStatement relies on.
        // SQLite column names are case-insensitive, so the upper-case names match the lower-case
        // columns in the creation query.
        return "INSERT INTO `recurring` (`ID`, `DAYS`, `FREQUENCY`) VALUES (?, ?, ?)";
    }

    @Override
    public void bindToStatement(SQLiteStatement statement, PostRecurringInfo model) {
        if (model.id != null) {
            statement.bindString(1, model.id);
        } else {
            statement.bindNull(1);
        }
        if (model.days != null) {
            statement.bindString(2, model.days);
        } else {
            statement.bindNull(2);
        }

        if (model.frequency != null) {
            statement.bindString(3, model.frequency);
        } else {
            statement.bindNull(3);
        }
    }

    @Override
    public void bindToContentValues(ContentValues contentValues, PostRecurringInfo model) {
        if (model.id != null) {
            contentValues.put(PostRecurringInfo$Table.ID, model.id);
        } else {
            contentValues.putNull(PostRecurringInfo$Table.ID);
        }
        if (model.days != null) {
            contentValues.put(PostRecurringInfo$Table.DAYS, model.days);
        } else {
            contentValues.putNull(PostRecurringInfo$Table.DAYS);
        }

        if (model.frequency != null) {
            contentValues.put(PostRecurringInfo$Table.FREQUENCY, model.frequency);
        } else {
            contentValues.putNull(PostRecurringInfo$Table.FREQUENCY);
        }
    }

    @Override
    public void bindToInsertValues(ContentValues contentValues, PostRecurringInfo model) {
        if (model.id != null) {
            contentValues.put(PostRecurringInfo$Table.ID, model.id);
        } else {
            contentValues.putNull(PostRecurringInfo$Table.ID);
        }
        if (model.days != null) {
            contentValues.put(PostRecurringInfo$Table.DAYS, model.days);
        } else {
            contentValues.putNull(PostRecurringInfo$Table.DAYS);
        }

        if (model.frequency != null) {
            contentValues.put(PostRecurringInfo$Table.FREQUENCY, model.frequency);
        } else {
            contentValues.putNull(PostRecurringInfo$Table.FREQUENCY);
        }
    }

    @Override
    public boolean exists(PostRecurringInfo model) {
        // Runs a SELECT filtered by the model's id and reports whether any row came back.
        return new Select().from(PostRecurringInfo.class).where(getPrimaryModelWhere(model)).hasData();
    }

    @Override
    public void loadFromCursor(Cursor cursor, PostRecurringInfo model) {
        int indexId = cursor.getColumnIndex(PostRecurringInfo$Table.ID);
        if (indexId != -1) {
            if (cursor.isNull(indexId)) {
                model.id = null;
            } else {
                model.id = cursor.getString(indexId);
            }
        }
        int indexDays = cursor.getColumnIndex(PostRecurringInfo$Table.DAYS);
        if (indexDays != -1) {
            if (cursor.isNull(indexDays)) {
                model.days = null;
            } else {
                model.days = cursor.getString(indexDays);
            }
        }
        int indexFrequency = cursor.getColumnIndex(PostRecurringInfo$Table.FREQUENCY);
        if (indexFrequency != -1) {
            if (cursor.isNull(indexFrequency)) {
                model.frequency = null;
            } else {
                model.frequency = cursor.getString(indexFrequency);
            }
        }
    }

    @Override
    public boolean hasCachingId() {
        return true;
    }

    @Override
    public Object getCachingId(PostRecurringInfo model) {
        return model.id;
    }

    @Override
    public String getCachingColumnName() {
        return PostRecurringInfo$Table.ID;
    }

    @Override
    public Object getCachingIdFromCursorIndex(Cursor cursor, int index) {
        return cursor.getString(index);
    }

    @Override
    public ConditionQueryBuilder<PostRecurringInfo> getPrimaryModelWhere(PostRecurringInfo model) {
        // Embeds the model's current id as the value to match.
        return new ConditionQueryBuilder<PostRecurringInfo>(PostRecurringInfo.class, Condition.column(PostRecurringInfo$Table.ID).is(model.id));
    }

    @Override
    public ConditionQueryBuilder<PostRecurringInfo> createPrimaryModelWhere() {
        // Builds the same id condition but with a '?' placeholder in place of a value, to be bound
        // later.
        return new ConditionQueryBuilder<>(PostRecurringInfo.class,Condition.column(PostRecurringInfo$Table.ID).is("?"));
    }

    @Override
    public String getCreationQuery() {
        // id is a TEXT primary key; days and frequency are unconstrained TEXT.
        return "CREATE TABLE IF NOT EXISTS `recurring`(`id` TEXT, `days` TEXT, `frequency` TEXT, PRIMARY KEY(`id`));";
    }
}
