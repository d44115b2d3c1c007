/*
 * Maps ScoreLevel objects to and from rows of the score_levels table for DBFlow's ModelAdapter.
 * Writes go either through bindToStatement, which fills the six positional parameters of the
 * insert query in that query's column order, or through the two ContentValues binders, which fill
 * columns by name. Reads go through loadFromCursor. The id column is the primary key, and exists
 * and getPrimaryModelWhere match rows on it. Each of the six fields is written as SQL NULL when it
 * is null.
 */
package com.evbevia.beepme.model.entities.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * This is generated code. Please do not modify
 */
public final class ScoreLevel$Adapter extends ModelAdapter<ScoreLevel> {

    @Override
    public Class<ScoreLevel> getModelClass() {
        return ScoreLevel.class;
    }

    @Override
    public String getTableName() {
        return ScoreLevel.TABLE_NAME;
    }

    @Override
    public final ScoreLevel newInstance() {
        return new ScoreLevel();
    }

    @Override
    public ConditionQueryBuilder<ScoreLevel> createPrimaryModelWhere() {
        // Builds the key condition with a literal "?" placeholder instead of a value, unlike
        // getPrimaryModelWhere, which puts the model's own id into the condition.
        return new ConditionQueryBuilder<ScoreLevel>(ScoreLevel.class,
        Condition.column("id").is("?"));
    }

    @Override
    protected final String getInsertStatementQuery() {
        // The column order here fixes the parameter positions used in bindToStatement: status is
        // 1, id is 2, and so on up to min_credit at 6. SQLite matches column names without regard
        // to case, so these uppercase names refer to the lowercase columns in the creation query.
        return "INSERT INTO `score_levels` (`STATUS`, `ID`, `LEVEL`, `LEVEL_NAME`, `THRESHOLD`, `MIN_CREDIT`) VALUES (?, ?, ?, ?, ?, ?)";
    }

    @Override
    public String getCreationQuery() {
        // Only id has a constraint, as primary key. The other columns accept NULL, which is what
        // the binders write for null fields.
        return "CREATE TABLE IF NOT EXISTS `score_levels`(`status` TEXT, `id` INTEGER, `level` TEXT, `level_name` TEXT, `threshold` INTEGER, `min_credit` INTEGER, PRIMARY KEY(`id`));";
    }

    @Override
    public void bindToStatement(SQLiteStatement sqLiteStatement, ScoreLevel model) {
        // Positions must stay in step with getInsertStatementQuery; reordering either one stores
        // values in the wrong columns. Each null field is bound explicitly as NULL, so all six
        // parameters always receive a value.
        if (model.status != null) {
            sqLiteStatement.bindString(1, model.status);
        } else {
            sqLiteStatement.bindNull(1);
        }
        if (model.id != null) {
            // A ScoreLevel left at its default id of -1 is stored as -1 here, not as NULL.
            sqLiteStatement.bindLong(2, model.id);
        } else {
            sqLiteStatement.bindNull(2);
        }
        if (model.level != null) {
            sqLiteStatement.bindString(3, model.level);
        } else {
            sqLiteStatement.bindNull(3);
        }
        if (model.levelName != null) {
            sqLiteStatement.bindString(4, model.levelName);
        } else {
            sqLiteStatement.bindNull(4);
        }
        if (model.threshold != null) {
            sqLiteStatement.bindLong(5, model.threshold);
        } else {
            sqLiteStatement.bindNull(5);
        }
        if (model.minCredit != null) {
            sqLiteStatement.bindLong(6, model.minCredit);
        } else {
            sqLiteStatement.bindNull(6);
        }
    }

    @Override
    public void bindToContentValues(ContentValues contentValues, ScoreLevel model) {
        // Keys are the lowercase column names from the creation query. putNull keeps the key
        // present, so an update through these values sets the column to NULL instead of leaving it
        // unchanged.
        if (model.status != null) {
            contentValues.put("status", model.status);
        } else {
            contentValues.putNull( "status");
        }
        if (model.id != null) {
            contentValues.put("id", model.id);
        } else {
            contentValues.putNull( "id");
        }
        if (model.level != null) {
            contentValues.put("level", model.level);
        } else {
            contentValues.putNull( "level");
        }
        if (model.levelName != null) {
            contentValues.put("level_name", model.levelName);
        } else {
            contentValues.putNull( "level_name");
        }
        if (model.threshold != null) {
            contentValues.put("threshold", model.threshold);
        } else {
            contentValues.putNull( "threshold");
        }
        if (model.minCredit != null) {
            contentValues.put("min_credit", model.minCredit);
        } else {
            contentValues.putNull( "min_credit");
        }
    }

    @Override
    public void bindToInsertValues(ContentValues contentValues, ScoreLevel model) {
        // Writes the same six columns as bindToContentValues, including id, so an insert through
        // these values supplies the key itself.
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
        if (model.level != null) {
            contentValues.put("level", model.level);
        } else {
            contentValues.putNull("level");
        }
        if (model.levelName != null) {
            contentValues.put("level_name", model.levelName);
        } else {
            contentValues.putNull("level_name");
        }
        if (model.threshold != null) {
            contentValues.put("threshold", model.threshold);
        } else {
            contentValues.putNull("threshold");
        }
        if (model.minCredit != null) {
            contentValues.put("min_credit", model.minCredit);
        } else {
            contentValues.putNull("min_credit");
        }
    }

    @Override
    public boolean exists(ScoreLevel model) {
        // Runs a SELECT filtered on the model's id; hasData is true when at least one row matches.
        return new Select().from(ScoreLevel.class).where(getPrimaryModelWhere(model)).hasData();
    }

    @Override
    public void loadFromCursor(Cursor cursor, ScoreLevel model) {
        // getColumnIndex returns -1 when the cursor's projection lacks the column. The field then
        // keeps its current value, so a partial query leaves the missing fields as they were, for
        // example at their invalid defaults.
        int index_status = cursor.getColumnIndex("status");
        if (index_status != -1) {
            // Checks for SQL NULL first so that a NULL column is read back as a null field rather
            // than as a string or number.
            if (cursor.isNull(index_status)) {
                model.status = null;
            } else {
                model.status = cursor.getString(index_status);
            }
        }
        int index_id = cursor.getColumnIndex("id");
        if (index_id != -1) {
            if (cursor.isNull(index_id)) {
                model.id = null;
            } else {
                model.id = cursor.getLong(index_id);
            }
        }
        int index_level = cursor.getColumnIndex("level");
        if (index_level != -1) {
            if (cursor.isNull(index_level)) {
                model.level = null;
            } else {
                model.level = cursor.getString(index_level);
            }
        }
        int index_levelName = cursor.getColumnIndex("level_name");
        if (index_levelName != -1) {
            if (cursor.isNull(index_levelName)) {
                model.levelName = null;
            } else {
                model.levelName = cursor.getString(index_levelName);
            }
        }
        int index_threshold = cursor.getColumnIndex("threshold");
        if (index_threshold != -1) {
            if (cursor.isNull(index_threshold)) {
                model.threshold = null;
            } else {
                model.threshold = cursor.getLong(index_threshold);
            }
        }
        int index_minCredit = cursor.getColumnIndex("min_credit");
        if (index_minCredit != -1) {
            if (cursor.isNull(index_minCredit)) {
                model.minCredit = null;
            } else {
                model.minCredit = cursor.getLong(index_minCredit);
            }
        }
    }

    @Override
    public ConditionQueryBuilder<ScoreLevel> getPrimaryModelWhere(ScoreLevel model) {
        // The model's current id is placed directly into the condition, so the row matched depends
        // on the id at the time of the call.
        return new ConditionQueryBuilder<ScoreLevel>(ScoreLevel.class,
                Condition.column("id").is(model.id));
    }
}
