/*
 * Maps Route objects to rows of the SQLite "route" table and back for DBFlow. Writes go through
 * bindToStatement or the two ContentValues binders; each one saves a non-null parent route first
 * and then stores that parent's id as the foreign key. Reads go through loadFromCursor, which
 * fills an instance from newInstance() and runs a second query to rebuild the parent route. Rows
 * are matched on the text id column, which also serves as the cache key, and all column names come
 * from Route$Table.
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

public final class Route$Adapter extends ModelAdapter<Route> {

    @Override
    public Class<Route> getModelClass() {
        return Route.class;
    }

    @Override
    public String getTableName() {
        return "route";
    }

    /* for internal use */
    @Override
    protected final String getInsertStatementQuery() {
        // Placeholders 1 to 9 follow this column order, and bindToStatement binds by these
        // positions, so reordering columns here means renumbering the binds there. SQLite column
        // names are case-insensitive, so the upper-case names match the lower-case table
        // definition.
        return "INSERT INTO `route` (`ID`, `COUNTRY`, `NAME_A`, `LAT_A`, `LNG_A`, `NAME_B`, `LAT_B`, `LNG_B`, `parent_route`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }

    // region Statement
    @Override
    public void bindToStatement(SQLiteStatement sqLiteStatement, Route route) {
        // Null strings are bound as SQL NULL. The four doubles are primitives, so they are always
        // bound as numbers.
        if (route.id != null) {
            sqLiteStatement.bindString(1, route.id);
        } else {
            sqLiteStatement.bindNull(1);
        }
        if (route.country != null) {
            sqLiteStatement.bindString(2, route.country);
        } else {
            sqLiteStatement.bindNull(2);
        }
        if (route.nameA != null) {
            sqLiteStatement.bindString(3, route.nameA);
        } else {
            sqLiteStatement.bindNull(3);
        }
        sqLiteStatement.bindDouble(4, route.latA);
        sqLiteStatement.bindDouble(5, route.lngA);
        if (route.nameB != null) {
            sqLiteStatement.bindString(6, route.nameB);
        } else {
            sqLiteStatement.bindNull(6);
        }
        sqLiteStatement.bindDouble(7, route.latB);
        sqLiteStatement.bindDouble(8, route.lngB);
        // The parent is saved before its id is bound so that its row is written before this route
        // refers to it. A parent whose id is still null after saving leaves the foreign key NULL.
        if (route.parentRoute != null) {
            route.parentRoute.save();
            if (route.parentRoute.id != null) {
                sqLiteStatement.bindString(9, route.parentRoute.id);
            } else {
                sqLiteStatement.bindNull(9);
            }
        } else {
            sqLiteStatement.bindNull(9);
        }
    }

    // endregion Statement
    // region ContentValues
    @Override
    public void bindToContentValues(ContentValues contentValues, Route route) {
        // Fills the same values as bindToStatement, but keyed by column name rather than by
        // position.
        if (route.id != null) {
            contentValues.put(Route$Table.ID, route.id);
        } else {
            contentValues.putNull(Route$Table.ID);
        }
        if (route.country != null) {
            contentValues.put(Route$Table.COUNTRY, route.country);
        } else {
            contentValues.putNull(Route$Table.COUNTRY);
        }
        if (route.nameA != null) {
            contentValues.put(Route$Table.NAME_A, route.nameA);
        } else {
            contentValues.putNull(Route$Table.NAME_A);
        }
        contentValues.put(Route$Table.LAT_A, route.latA);
        contentValues.put(Route$Table.LNG_A, route.lngA);
        if (route.nameB != null) {
            contentValues.put(Route$Table.NAME_B, route.nameB);
        } else {
            contentValues.putNull(Route$Table.NAME_B);
        }
        contentValues.put(Route$Table.LAT_B, route.latB);
        contentValues.put(Route$Table.LNG_B, route.lngB);
        if (route.parentRoute != null) {
            route.parentRoute.save();
            if (route.parentRoute.id != null) {
                contentValues.put(Route$Table.PARENTROUTE_PARENT_ROUTE, route.parentRoute.id);
            } else {
                contentValues.putNull(Route$Table.PARENTROUTE_PARENT_ROUTE);
            }
        } else {
            contentValues.putNull(Route$Table.PARENTROUTE_PARENT_ROUTE);
        }
    }

    /**
     * Writes exactly the same keys and values as bindToContentValues, including the save of the
     * parent route.
     */
    public void bindToInsertValues(ContentValues contentValues, Route route) {
        if (route.id != null) {
            contentValues.put(Route$Table.ID, route.id);
        } else {
            contentValues.putNull(Route$Table.ID);
        }
        if (route.country != null) {
            contentValues.put(Route$Table.COUNTRY, route.country);
        } else {
            contentValues.putNull(Route$Table.COUNTRY);
        }
        if (route.nameA != null) {
            contentValues.put(Route$Table.NAME_A, route.nameA);
        } else {
            contentValues.putNull(Route$Table.NAME_A);
        }
        contentValues.put(Route$Table.LAT_A, route.latA);
        contentValues.put(Route$Table.LNG_A, route.lngA);
        if (route.nameB != null) {
            contentValues.put(Route$Table.NAME_B, route.nameB);
        } else {
            contentValues.putNull(Route$Table.NAME_B);
        }
        contentValues.put(Route$Table.LAT_B, route.latB);
        contentValues.put(Route$Table.LNG_B, route.lngB);
        if (route.parentRoute != null) {
            route.parentRoute.save();
            if (route.parentRoute.id != null) {
                contentValues.put(Route$Table.PARENTROUTE_PARENT_ROUTE, route.parentRoute.id);
            } else {
                contentValues.putNull(Route$Table.PARENTROUTE_PARENT_ROUTE);
            }
        } else {
            contentValues.putNull(Route$Table.PARENTROUTE_PARENT_ROUTE);
        }
    }

    // endregion ContentValues
    // region Exists
    @Override
    public boolean exists(Route route) {
        // Looks the route up by its primary key alone, so two routes with the same id count as the
        // same row even if their other fields differ.
        return new Select().from(Route.class).where(getPrimaryModelWhere(route)).hasData();
    }

    // endregion Exists
    // region LoadFromCursor
    @Override
    public void loadFromCursor(Cursor cursor, Route route) {
        // getColumnIndex returns -1 when the cursor's projection lacks a column. Every field is
        // guarded this way, so a partial select leaves the missing fields with the values they
        // already had.
        int index_id = cursor.getColumnIndex(Route$Table.ID);
        if (index_id != -1) {
            if (cursor.isNull(index_id)) {
                route.id = null;
            } else {
                route.id = cursor.getString(index_id);
            }
        }

        int index_country = cursor.getColumnIndex(Route$Table.COUNTRY);
        if (index_country != -1) {
            if (cursor.isNull(index_country)) {
                route.country = null;
            } else {
                route.country = cursor.getString(index_country);
            }
        }

        int index_nameA = cursor.getColumnIndex(Route$Table.NAME_A);
        if (index_nameA != -1) {
            if (cursor.isNull(index_nameA)) {
                route.nameA = null;
            } else {
                route.nameA = cursor.getString(index_nameA);
            }
        }

        int index_latA = cursor.getColumnIndex(Route$Table.LAT_A);
        if (index_latA != -1) {
            route.latA = cursor.getDouble(index_latA);
        }

        int index_lngA = cursor.getColumnIndex(Route$Table.LNG_A);
        if (index_lngA != -1) {
            route.lngA = cursor.getDouble(index_lngA);
        }

        int index_nameB = cursor.getColumnIndex(Route$Table.NAME_B);
        if (index_nameB != -1) {
            if (cursor.isNull(index_nameB)) {
                route.nameB = null;
            } else {
                route.nameB = cursor.getString(index_nameB);
            }
        }

        int index_latB = cursor.getColumnIndex(Route$Table.LAT_B);
        if (index_latB != -1) {
            route.latB = cursor.getDouble(index_latB);
        }

        int index_lngB = cursor.getColumnIndex(Route$Table.LNG_B);
        if (index_lngB != -1) {
            route.lngB = cursor.getDouble(index_lngB);
        }

        int index_parentRoute = cursor.getColumnIndex(Route$Table.PARENTROUTE_PARENT_ROUTE);
        // Only a present, non-null key triggers the lookup. A NULL key leaves parentRoute
        // untouched rather than clearing it.
        if (index_parentRoute != -1 && !cursor.isNull(index_parentRoute)) {
            // Runs one extra query per loaded row. If no parent row has that id, querySingle
            // yields no model and parentRoute is set to that result.
            route.parentRoute = new Select().from(ParentRoute.class).where().and(Condition.column("id").is((Object) cursor.getString(index_parentRoute))).querySingle();
        }

    }

    // endregion LoadFromCursor
    @Override
    public boolean hasCachingId() {
        return true;
    }

    // region CachingId
    @Override
    public Object getCachingId(Route route) {
        // The cache is keyed by the same id used as the primary key, so a route still holding its
        // default id shares one cache slot with every other route that has that id.
        return route.id;
    }

    @Override
    public String getCachingColumnName() {
        return Route$Table.ID;
    }

    @Override
    public Object getCachingIdFromCursorIndex(Cursor cursor, int index) {
        // Reads the id column as a string, to match the String ids returned by getCachingId.
        return cursor.getString(index);
    }

    /* getPrimaryModelWhere ConditionQueryBuilder for internal use only */
    @Override
    public ConditionQueryBuilder<Route> getPrimaryModelWhere(Route route) {
        return new ConditionQueryBuilder<>(Route.class,
                Condition.column("id").is((Object) route.id));
    }

    // endregion CachingId
    // region PrimaryKeys
    /* createPrimaryModelWhere for internal use */
    @Override
    public ConditionQueryBuilder<Route> createPrimaryModelWhere() {
        // Builds the primary-key condition with a "?" placeholder instead of a real id, so the
        // caller binds the id later.
        return new ConditionQueryBuilder<>(Route.class,
                Condition.column("id").is((Object) "?"));
    }

    // endregion PrimaryKeys
    // region Creation
    /* getCreationQuery returns the CREATE TABLE query */
    @Override
    public String getCreationQuery() {
        // The foreign key points at the id column of ParentRoute's table and uses NO ACTION, so
        // deleting or updating a parent does not change routes that refer to it.
        return "CREATE TABLE IF NOT EXISTS `route`(`id` TEXT, `country` TEXT, `name_a` TEXT, `lat_a` REAL, `lng_a` REAL, `name_b` TEXT, `lat_b` REAL, `lng_b` REAL,  `parent_route` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`parent_route`) REFERENCES `" + FlowManager.getTableName(ParentRoute.class) + "` (`id`) ON UPDATE NO ACTION ON DELETE NO ACTION );";
    }

    @Override
    public final Route newInstance() {
        // Provides the empty instance that loadFromCursor then fills.
        return new Route();
    }

    // endregion Creation
}
