/*
 * Maps SuggestedPartner objects to and from rows of the suggested_partners SQLite table for the
 * DBFlow ORM. Writing goes through bindToStatement or the two ContentValues binders. Each of them
 * first saves the linked User, Route and PostRecurringInfo, then stores only their id strings as
 * foreign keys. Reading goes through loadFromCursor, which copies the plain text columns and runs
 * one extra query per non-null foreign key to rebuild those linked objects. The id column is both
 * the primary key and the cache key, and getPrimaryModelWhere, exists and the caching methods all
 * match on it.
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

public final class SuggestedPartner$Adapter extends ModelAdapter<SuggestedPartner> {

    @Override
    public String getTableName() {
        return SuggestedPartner$Table.TABLE_NAME;
    }

    @Override
    protected final String getInsertStatementQuery() {
        // The eight placeholders are bound by position in bindToStatement, so this column order
        // and the indices 1 to 8 there must change together. The upper-case names still reach the
        // lower-case columns made by getCreationQuery, since SQLite matches identifiers without
        // regard to case.
        return "INSERT INTO `suggested_partners` (`ID`, `user`, `route`, `recurring`, `MASTER_ROUTE_ID`, `ORIGIN_NAME`, `DESTINATION_NAME`, `RECURRING_DAYS`) VALUES (?, ?, ?, ?, ?, ?, ?, ?)";
    }

    @Override
    public void bindToStatement(SQLiteStatement statement, SuggestedPartner model) {
        if (model.id != null) {
            statement.bindString(1, model.id);
        } else {
            statement.bindNull(1);
        }

        if (model.user != null) {

            // Saves the linked user before its id is read, so binding this row also writes the
            // user row, and it does so again on every bind. The id bound below is the one the user
            // holds after that save.
            model.user.save();

            if (model.user.id != null) {

                statement.bindString(2, model.user.id);
            } else {
                statement.bindNull(2);
            }
        } else {
            statement.bindNull(2);
        }

        if (model.route != null) {

            // Same save-then-bind pattern for the route, into column 3.
            model.route.save();

            if (model.route.id != null) {

                statement.bindString(3, model.route.id);
            } else {
                statement.bindNull(3);
            }
        } else {
            statement.bindNull(3);
        }

        if (model.mPostRecurringInfo != null) {

            // Same pattern for the recurring info, into column 4, which is named recurring.
            model.mPostRecurringInfo.save();

            if (model.mPostRecurringInfo.id != null) {

                statement.bindString(4, model.mPostRecurringInfo.id);
            } else {
                statement.bindNull(4);
            }
        } else {
            statement.bindNull(4);
        }

        if (model.masterRouteId != null) {
            statement.bindString(5, model.masterRouteId);
        } else {
            statement.bindNull(5);
        }

        if (model.originName != null) {
            statement.bindString(6, model.originName);
        } else {
            statement.bindNull(6);
        }

        if (model.destinationName != null) {
            statement.bindString(7, model.destinationName);
        } else {
            statement.bindNull(7);
        }

        if (model.recurringDays != null) {
            statement.bindString(8, model.recurringDays);
        } else {
            statement.bindNull(8);
        }
    }

    @Override
    public void bindToContentValues(ContentValues contentValues, SuggestedPartner model) {
        if (model.id != null) {
            contentValues.put(SuggestedPartner$Table.ID, model.id);
        } else {
            contentValues.putNull(SuggestedPartner$Table.ID);
        }

        if (model.user != null) {

            model.user.save();

            if (model.user.id != null) {

                contentValues.put(SuggestedPartner$Table.USER_USER, model.user.id);
            } else {
                contentValues.putNull(SuggestedPartner$Table.USER_USER);
            }
        } else {
            contentValues.putNull(SuggestedPartner$Table.USER_USER);
        }

        if (model.route != null) {

            model.route.save();

            if (model.route.id != null) {

                contentValues.put(SuggestedPartner$Table.ROUTE_ROUTE, model.route.id);
            } else {
                contentValues.putNull(SuggestedPartner$Table.ROUTE_ROUTE);
            }
        } else {
            contentValues.putNull(SuggestedPartner$Table.ROUTE_ROUTE);
        }

        if (model.mPostRecurringInfo != null) {

            model.mPostRecurringInfo.save();

            if (model.mPostRecurringInfo.id != null) {

                contentValues.put(SuggestedPartner$Table.MPOSTRECURRINGINFO_RECURRING, model.mPostRecurringInfo.id);
            } else {
                contentValues.putNull(SuggestedPartner$Table.MPOSTRECURRINGINFO_RECURRING);
            }
        } else {
            contentValues.putNull(SuggestedPartner$Table.MPOSTRECURRINGINFO_RECURRING);
        }

        if (model.masterRouteId != null) {
            contentValues.put(SuggestedPartner$Table.MASTER_ROUTE_ID, model.masterRouteId);
        } else {
            contentValues.putNull(SuggestedPartner$Table.MASTER_ROUTE_ID);
        }

        if (model.originName != null) {
            contentValues.put(SuggestedPartner$Table.ORIGIN_NAME, model.originName);
        } else {
            contentValues.putNull(SuggestedPartner$Table.ORIGIN_NAME);
        }

        if (model.destinationName != null) {
            contentValues.put(SuggestedPartner$Table.DESTINATION_NAME, model.destinationName);
        } else {
            contentValues.putNull(SuggestedPartner$Table.DESTINATION_NAME);
        }

        if (model.recurringDays != null) {
            contentValues.put(SuggestedPartner$Table.RECURRING_DAYS, model.recurringDays);
        } else {
            contentValues.putNull(SuggestedPartner$Table.RECURRING_DAYS);
        }
    }

    /**
     * Writes the same keys and values as bindToContentValues, including the saves of the linked
     * objects.
     */
    public void bindToInsertValues(ContentValues contentValues, SuggestedPartner model) {
        if (model.id != null) {
            contentValues.put(SuggestedPartner$Table.ID, model.id);
        } else {
            contentValues.putNull(SuggestedPartner$Table.ID);
        }

        if (model.user != null) {

            model.user.save();

            if (model.user.id != null) {

                contentValues.put(SuggestedPartner$Table.USER_USER, model.user.id);
            } else {
                contentValues.putNull(SuggestedPartner$Table.USER_USER);
            }
        } else {
            contentValues.putNull(SuggestedPartner$Table.USER_USER);
        }

        if (model.route != null) {

            model.route.save();

            if (model.route.id != null) {

                contentValues.put(SuggestedPartner$Table.ROUTE_ROUTE, model.route.id);
            } else {
                contentValues.putNull(SuggestedPartner$Table.ROUTE_ROUTE);
            }
        } else {
            contentValues.putNull(SuggestedPartner$Table.ROUTE_ROUTE);
        }

        if (model.mPostRecurringInfo != null) {

            model.mPostRecurringInfo.save();

            if (model.mPostRecurringInfo.id != null) {

                contentValues.put(SuggestedPartner$Table.MPOSTRECURRINGINFO_RECURRING, model.mPostRecurringInfo.id);
            } else {
                contentValues.putNull(SuggestedPartner$Table.MPOSTRECURRINGINFO_RECURRING);
            }
        } else {
            contentValues.putNull(SuggestedPartner$Table.MPOSTRECURRINGINFO_RECURRING);
        }

        if (model.masterRouteId != null) {
            contentValues.put(SuggestedPartner$Table.MASTER_ROUTE_ID, model.masterRouteId);
        } else {
            contentValues.putNull(SuggestedPartner$Table.MASTER_ROUTE_ID);
        }

        if (model.originName != null) {
            contentValues.put(SuggestedPartner$Table.ORIGIN_NAME, model.originName);
        } else {
            contentValues.putNull(SuggestedPartner$Table.ORIGIN_NAME);
        }

        if (model.destinationName != null) {
            contentValues.put(SuggestedPartner$Table.DESTINATION_NAME, model.destinationName);
        } else {
            contentValues.putNull(SuggestedPartner$Table.DESTINATION_NAME);
        }

        if (model.recurringDays != null) {
            contentValues.put(SuggestedPartner$Table.RECURRING_DAYS, model.recurringDays);
        } else {
            contentValues.putNull(SuggestedPartner$Table.RECURRING_DAYS);
        }
    }

    @Override
    public boolean exists(SuggestedPartner model) {
        // Runs a select limited by getPrimaryModelWhere, so existence is decided by the id column
        // alone; the other fields are not compared.
        return new Select().from(SuggestedPartner.class).where(getPrimaryModelWhere(model)).hasData();
    }

    @Override
    public void loadFromCursor(Cursor cursor, SuggestedPartner model) {
        int index_id = cursor.getColumnIndex(SuggestedPartner$Table.ID);
        if (index_id != -1) {
            if (cursor.isNull(index_id)) {

                model.id = null;
            } else {

                model.id = cursor.getString(index_id);
            }
        }

        int index_user = cursor.getColumnIndex(SuggestedPartner$Table.USER_USER);
        // Unlike the plain columns, a NULL foreign key leaves user untouched instead of clearing
        // it. Otherwise the stored id is looked up in the User table with a separate query for
        // each row loaded.
        if (index_user != -1 && !cursor.isNull(index_user)) {

            model.user = new Select().from(User.class).where().and(Condition.column("id").is(cursor.getString(index_user))).querySingle();
        }

        int index_route = cursor.getColumnIndex(SuggestedPartner$Table.ROUTE_ROUTE);
        // Same lookup for the route, matched on Route's id column.
        if (index_route != -1 && !cursor.isNull(index_route)) {

            model.route = new Select().from(Route.class).where().and(Condition.column("id").is(cursor.getString(index_route))).querySingle();
        }

        int index_mPostRecurringInfo = cursor.getColumnIndex(SuggestedPartner$Table.MPOSTRECURRINGINFO_RECURRING);
        // Same lookup for the recurring info; this field is filled only from this query, never
        // from the cursor's own text.
        if (index_mPostRecurringInfo != -1 && !cursor.isNull(index_mPostRecurringInfo)) {

            model.mPostRecurringInfo = new Select().from(PostRecurringInfo.class).where().and(Condition.column("id").is(cursor.getString(index_mPostRecurringInfo))).querySingle();
        }

        int index_masterRouteId = cursor.getColumnIndex(SuggestedPartner$Table.MASTER_ROUTE_ID);
        if (index_masterRouteId != -1) {
            if (cursor.isNull(index_masterRouteId)) {

                model.masterRouteId = null;
            } else {

                model.masterRouteId = cursor.getString(index_masterRouteId);
            }
        }

        int index_originName = cursor.getColumnIndex(SuggestedPartner$Table.ORIGIN_NAME);
        if (index_originName != -1) {
            if (cursor.isNull(index_originName)) {

                model.originName = null;
            } else {

                model.originName = cursor.getString(index_originName);
            }
        }

        int index_destinationName = cursor.getColumnIndex(SuggestedPartner$Table.DESTINATION_NAME);
        if (index_destinationName != -1) {
            if (cursor.isNull(index_destinationName)) {

                model.destinationName = null;
            } else {

                model.destinationName = cursor.getString(index_destinationName);
            }
        }

        int index_recurringDays = cursor.getColumnIndex(SuggestedPartner$Table.RECURRING_DAYS);
        if (index_recurringDays != -1) {
            if (cursor.isNull(index_recurringDays)) {

                model.recurringDays = null;
            } else {

                model.recurringDays = cursor.getString(index_recurringDays);
            }
        }
    }

    @Override
    public boolean hasCachingId() {
        // Caching is keyed on the primary key. getCachingId and getCachingIdFromCursorIndex must
        // yield equal values for the same row, which holds because both return the id text.
        return true;
    }

    @Override
    public Object getCachingId(SuggestedPartner model) {
        return model.id;
    }

    @Override
    public String getCachingColumnName() {
        return SuggestedPartner$Table.ID;
    }

    @Override
    public Object getCachingIdFromCursorIndex(Cursor cursor, int index) {
        // Reads the id column as text to match getCachingId, which returns the String field.
        return cursor.getString(index);
    }

    @Override
    public ConditionQueryBuilder<SuggestedPartner> getPrimaryModelWhere(SuggestedPartner model) {
        // Matches the row whose id equals model.id; exists builds its query from this condition.
        return new ConditionQueryBuilder<SuggestedPartner>(SuggestedPartner.class, Condition.column(SuggestedPartner$Table.ID).is(model.id));
    }

    @Override
    public ConditionQueryBuilder<SuggestedPartner> createPrimaryModelWhere() {
        // Uses a ? placeholder instead of a value, so the condition can be bound to an id later.
        return new ConditionQueryBuilder<SuggestedPartner>(SuggestedPartner.class, Condition.column(SuggestedPartner$Table.ID).is("?"));
    }

    @Override
    public String getCreationQuery() {
        // %1s is a width-1 string specifier, not the positional %1$s, so the three arguments fill
        // the three slots in order. The user table goes first, then the route table, then the
        // recurring-info table, which lines up with the user, route and recurring foreign keys. A
        // width of 1 adds no padding to a non-empty table name.
        return String.format("CREATE TABLE IF NOT EXISTS `suggested_partners`(`id` TEXT,  `user` TEXT,  `route` TEXT,  `recurring` TEXT, `master_route_id` TEXT, `origin_name` TEXT, `destination_name` TEXT, `recurring_days` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`user`) REFERENCES `%1s` (`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`route`) REFERENCES `%1s` (`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`recurring`) REFERENCES `%1s` (`id`) ON UPDATE NO ACTION ON DELETE NO ACTION );",
                FlowManager.getTableName(User.class), FlowManager.getTableName(Route.class), FlowManager.getTableName(PostRecurringInfo.class));
    }

    @Override
    public Class<SuggestedPartner> getModelClass() {
        return SuggestedPartner.class;
    }

    @Override
    public final SuggestedPartner newInstance() {
        // This is the blank target that loadFromCursor fills. mIsSelected is not a column, so a
        // partner loaded this way keeps that field's default of false.
        return new SuggestedPartner();
    }
}
