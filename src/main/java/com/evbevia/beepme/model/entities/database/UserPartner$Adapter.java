/*
 * Maps UserPartner objects to and from rows of the user_partner table for the DBFlow ORM. Writes
 * go through bindToStatement for the prepared insert or through the two ContentValues binders, and
 * reads go through loadFromCursor; the id column alone identifies a row for exists and the
 * primary-key conditions. Every writing path saves the nested Partner and Route first and stores
 * only their ids, while reading resolves those ids with one extra query each, so one save or load
 * can touch three tables. Boolean flags pass through FlowManager's Boolean type converter in both
 * directions.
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

/**
 * This is generated code. Please do not modify
 */
public final class UserPartner$Adapter extends ModelAdapter<UserPartner> {
    public UserPartner$Adapter() {}

    public Class<UserPartner> getModelClass() {
        return UserPartner.class;
    }

    public String getTableName() {
        return "user_partner";
    }

    /**
     * The nine placeholders are bound by position in bindToStatement in exactly this column order;
     * SQLite matches column names without regard to case, so the upper-case names here address the
     * lower-case columns made by getCreationQuery.
     */
    protected final String getInsertStatementQuery() {
        return "INSERT INTO `user_partner` (`STATUS`, `IS_SELECTED`, `ID`, `partner`, `route`, `LOCATION_NAME_1`, `LOCATION_NAME_2`, `MY_FRIEND`, `PARTNER_STATUS`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }

    /**
     * Fills all nine positional parameters; each null field is bound as SQL NULL rather than
     * skipped, so no position is left unset from a previous use of the statement.
     */
    public void bindToStatement(SQLiteStatement statement, UserPartner viewModel) {
        String value;
        value = viewModel.status;
        if(value != null) {
            statement.bindString(1, value);
        } else {
            statement.bindNull(1);
        }

        Integer dbValue;
        // The Boolean converter returns an Integer (DBFlow's stock converter gives 1 for true and
        // 0 for false); a null result is bound as NULL.
        dbValue = (Integer)FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(viewModel.mSelected);
        if(dbValue != null) {
            statement.bindLong(2, (long)dbValue.intValue());
        } else {
            statement.bindNull(2);
        }

        value = viewModel.id;
        if(value != null) {
            statement.bindString(3, value);
        } else {
            statement.bindNull(3);
        }

        // Saving the partner before binding its id writes the referenced row first, so the foreign
        // key in position 4 points at a stored partner; a null partner, or one whose id is null,
        // leaves the column NULL.
        if(viewModel.partner != null) {
            viewModel.partner.save();
            value = viewModel.partner.id;
            if(value != null) {
                statement.bindString(4, value);
            } else {
                statement.bindNull(4);
            }
        } else {
            statement.bindNull(4);
        }

        // Same order for the route: it is saved first, then its id goes into position 5.
        if(viewModel.route != null) {
            viewModel.route.save();
            value = viewModel.route.id;
            if(value != null) {
                statement.bindString(5, value);
            } else {
                statement.bindNull(5);
            }
        } else {
            statement.bindNull(5);
        }

        // Location names are stored as given, including the placeholder text a new UserPartner
        // starts with.
        value = viewModel.locationName1;
        if(value != null) {
            statement.bindString(6, value);
        } else {
            statement.bindNull(6);
        }

        value = viewModel.locationName2;
        if(value != null) {
            statement.bindString(7, value);
        } else {
            statement.bindNull(7);
        }

        // myFriend is a primitive boolean, so it is boxed here and always has a value to convert.
        dbValue = (Integer)FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(viewModel.myFriend);
        if(dbValue != null) {
            statement.bindLong(8, (long)dbValue.intValue());
        } else {
            statement.bindNull(8);
        }

        value = viewModel.partnerStatus;
        if(value != null) {
            statement.bindString(9, value);
        } else {
            statement.bindNull(9);
        }
    }

    /**
     * Writes the same values as bindToStatement, keyed by lower-case column name in a
     * ContentValues instead of by position.
     */
    public void bindToContentValues(ContentValues contentValues, UserPartner viewModel) {
        String value;
        value = viewModel.status;
        if(value != null) {
            contentValues.put("status", value);
        } else {
            contentValues.putNull("status");
        }

        Integer dbValue;
        dbValue = (Integer)FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(viewModel.mSelected);
        if(dbValue != null) {
            contentValues.put("is_selected", dbValue);
        } else {
            contentValues.putNull("is_selected");
        }

        value = viewModel.id;
        if(value != null) {
            contentValues.put("id", value);
        } else {
            contentValues.putNull("id");
        }

        // As in bindToStatement, the nested model is saved before its id is read, so calling this
        // method writes to the partner table as a side effect.
        if(viewModel.partner != null) {
            viewModel.partner.save();
            value = viewModel.partner.id;
            if(value != null) {
                contentValues.put("partner", value);
            } else {
                contentValues.putNull("partner");
            }
        } else {
            contentValues.putNull("partner");
        }

        if(viewModel.route != null) {
            viewModel.route.save();
            value = viewModel.route.id;
            if(value != null) {
                contentValues.put("route", value);
            } else {
                contentValues.putNull("route");
            }
        } else {
            contentValues.putNull("route");
        }

        value = viewModel.locationName1;
        if(value != null) {
            contentValues.put("location_name_1", value);
        } else {
            contentValues.putNull("location_name_1");
        }

        value = viewModel.locationName2;
        if(value != null) {
            contentValues.put("location_name_2", value);
        } else {
            contentValues.putNull("location_name_2");
        }

        dbValue = (Integer)FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(viewModel.myFriend);
        if(dbValue != null) {
            contentValues.put("my_friend", dbValue);
        } else {
            contentValues.putNull("my_friend");
        }

        value = viewModel.partnerStatus;
        if(value != null) {
            contentValues.put("partner_status", value);
        } else {
            contentValues.putNull("partner_status");
        }
    }

    /**
     * Produces the same name/value pairs as bindToContentValues, including the nested saves of
     * partner and route.
     */
    public void bindToInsertValues(ContentValues values, UserPartner viewModel) {
        String value;
        value = viewModel.status;
        if(value != null) {
            values.put("status", value);
        } else {
            values.putNull("status");
        }

        Integer dbValue;
        dbValue = (Integer)FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(viewModel.mSelected);
        if(dbValue != null) {
            values.put("is_selected", dbValue);
        } else {
            values.putNull("is_selected");
        }

        value = viewModel.id;
        if(value != null) {
            values.put("id", value);
        } else {
            values.putNull("id");
        }

        if(viewModel.partner != null) {
            viewModel.partner.save();
            value = viewModel.partner.id;
            if(value != null) {
                values.put("partner", value);
            } else {
                values.putNull("partner");
            }
        } else {
            values.putNull("partner");
        }

        if(viewModel.route != null) {
            viewModel.route.save();
            value = viewModel.route.id;
            if(value != null) {
                values.put("route", value);
            } else {
                values.putNull("route");
            }
        } else {
            values.putNull("route");
        }

        value = viewModel.locationName1;
        if(value != null) {
            values.put("location_name_1", value);
        } else {
            values.putNull("location_name_1");
        }

        value = viewModel.locationName2;
        if(value != null) {
            values.put("location_name_2", value);
        } else {
            values.putNull("location_name_2");
        }

        dbValue = (Integer)FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(viewModel.myFriend);
        if(dbValue != null) {
            values.put("my_friend", dbValue);
        } else {
            values.putNull("my_friend");
        }

        value = viewModel.partnerStatus;
        if(value != null) {
            values.put("partner_status", value);
        } else {
            values.putNull("partner_status");
        }
    }

    /**
     * Filters on id only, so any row sharing this model's id counts as existing even if every
     * other column differs.
     */
    public boolean exists(UserPartner viewModel) {
        return new Select().from(UserPartner.class).where(this.getPrimaryModelWhere(viewModel)).hasData();
    }

    /**
     * Copies only the columns present in the cursor: a missing column gives index -1 and leaves
     * that field at its current value, so a partial projection keeps the constructor defaults for
     * the rest.
     */
    public void loadFromCursor(Cursor cursor, UserPartner viewModel) {
        int index_STATUS = cursor.getColumnIndex("status");
        if(index_STATUS != -1) {
            if(cursor.isNull(index_STATUS)) {
                viewModel.status = null;
            } else {
                viewModel.status = cursor.getString(index_STATUS);
            }
        }

        int index_mSelected = cursor.getColumnIndex("is_selected");
        if(index_mSelected != -1) {
            viewModel.mSelected = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(index_mSelected));
        }

        int index_id = cursor.getColumnIndex("id");
        if(index_id != -1) {
            if(cursor.isNull(index_id)) {
                viewModel.id = null;
            } else {
                viewModel.id = cursor.getString(index_id);
            }
        }

        // A stored partner id triggers a separate query on the Partner table; if no row has that
        // id, querySingle yields null, while a NULL or absent column keeps the partner already on
        // the model.
        int index_partner = cursor.getColumnIndex("partner");
        if(index_partner != -1 && !cursor.isNull(index_partner)) {
            viewModel.partner = (new Select()).from(Partner.class).where().and(Condition.column("id").is((Object) cursor.getString(index_partner))).querySingle();
        }

        int index_route = cursor.getColumnIndex("route");
        if(index_route != -1 && !cursor.isNull(index_route)) {
            // The route is resolved the same way, with one more query per loaded row.
            viewModel.route = (new Select()).from(Route.class).where().and(Condition.column("id").is((Object) cursor.getString(index_route))).querySingle();
        }

        int index_LOCATION_NAME_1 = cursor.getColumnIndex("location_name_1");
        if(index_LOCATION_NAME_1 != -1) {
            if(cursor.isNull(index_LOCATION_NAME_1)) {
                viewModel.locationName1 = null;
            } else {
                viewModel.locationName1 = cursor.getString(index_LOCATION_NAME_1);
            }
        }

        int index_LOCATION_NAME_2 = cursor.getColumnIndex("location_name_2");
        if(index_LOCATION_NAME_2 != -1) {
            if(cursor.isNull(index_LOCATION_NAME_2)) {
                viewModel.locationName2 = null;
            } else {
                viewModel.locationName2 = cursor.getString(index_LOCATION_NAME_2);
            }
        }

        int index_MY_FRIEND = cursor.getColumnIndex("my_friend");
        if(index_MY_FRIEND != -1) {
            viewModel.myFriend = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(index_MY_FRIEND));
        }

        int index_PARTNER_STATUS = cursor.getColumnIndex("partner_status");
        if(index_PARTNER_STATUS != -1) {
            if(cursor.isNull(index_PARTNER_STATUS)) {
                viewModel.partnerStatus = null;
            } else {
                viewModel.partnerStatus = cursor.getString(index_PARTNER_STATUS);
            }
        }
    }

    /**
     * Identity is the id column alone; for a model with id a1 the condition is id = 'a1'.
     */
    public ConditionQueryBuilder<UserPartner> getPrimaryModelWhere(UserPartner viewModel) {
        return new ConditionQueryBuilder<>(UserPartner.class, Condition.column("id").is((Object) viewModel.id));
    }

    /**
     * Puts the literal "?" in place of a concrete id, so the condition can be built once and bound
     * to a value later.
     */
    public ConditionQueryBuilder<UserPartner> createPrimaryModelWhere() {
        return new ConditionQueryBuilder<>(UserPartner.class, Condition.column("id").is((Object) "?"));
    }

    /**
     * Each %1s is an ordinary string conversion with minimum width one, not a positional
     * reference, so the two arguments fill the placeholders in order: Partner's table name for the
     * partner key, Route's for the route key.
     */
    public String getCreationQuery() {
        return String.format("CREATE TABLE IF NOT EXISTS `user_partner`(`status` TEXT, `is_selected` INTEGER, `id` TEXT,  `partner` TEXT,  `route` TEXT, `location_name_1` TEXT, `location_name_2` TEXT, `my_friend` INTEGER, `partner_status` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`partner`) REFERENCES `%1s` (`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`route`) REFERENCES `%1s` (`id`) ON UPDATE NO ACTION ON DELETE NO ACTION );",
                FlowManager.getTableName(Partner.class), FlowManager.getTableName(Route.class));
    }

    /**
     * A fresh model carries the UserPartner constructor defaults until a cursor or converter fills
     * it.
     */
    public final UserPartner newInstance() {
        return new UserPartner();
    }
}
