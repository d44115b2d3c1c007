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
public final class ItemTranslation$Adapter extends ModelAdapter<ItemTranslation> {

                            /**
                             * The name this table adapts. This matches the {@link ItemTranslation} class.
                             */
                            @Override
                            public Class<ItemTranslation> getModelClass() {
                               return ItemTranslation.class;
                            }

                            /**
                             * The name of the table in the DB that we reference.
                             */
                            @Override
                            public String getTableName() {
                                return "item_translations";
                            }
                                     

                             /**
                              * The statement used to insert a row of {@link ItemTranslation}.
                              */
                             @Override
                             protected final String getInsertStatementQuery() {
                               // Placeholder order fixes the bind indexes used below: status 1, id
                               // 2, item_key 3, translation 4, locale 5.
                               return "INSERT INTO `item_translations` (`STATUS`, `ID`, `ITEM_KEY`, `TRANSLATION`, `LOCALE`) VALUES (?, ?, ?, ?, ?)";
                             }

    @Override
    public void bindToStatement(SQLiteStatement statement, ItemTranslation model) {
        // Null fields are written as SQL NULL. convert never leaves a field null, so nulls arrive
        // only from loaded rows or direct field writes.
        if (model.status != null) {
            statement.bindString(1, model.status);
        } else {
            statement.bindNull(1);
        }
        // id is primitive and always bound, including the -1 sentinel, so SQLite never picks the
        // key itself.
        statement.bindLong(2, model.id);
        if (model.itemKey != null) {
            statement.bindString(3, model.itemKey);
        } else {
            statement.bindNull(3);
        }
        if (model.translation != null) {
            statement.bindString(4, model.translation);
        } else {
            statement.bindNull(4);
        }
        if (model.locale != null) {
            statement.bindString(5, model.locale);
        } else {
            statement.bindNull(5);
        }
    }

    /**
     * Fills the content values with all the columns of the model.
     */
    @Override
    public void bindToContentValues(ContentValues values, ItemTranslation model) {
        // Keys are lower case while the insert statement uses upper case. SQLite matches column
        // names without regard to case.
        if (model.status != null) {
            values.put("status", model.status);
        } else {
            values.putNull("status");
        }
        values.put("id", Long.valueOf(model.id));
        if (model.itemKey != null) {
            values.put("item_key", model.itemKey);
        } else {
            values.putNull("item_key");
        }
        if (model.translation != null) {
            values.put("translation", model.translation);
        } else {
            values.putNull("translation");
        }
        if (model.locale != null) {
            values.put("locale", model.locale);
        } else {
            values.putNull("locale");
        }
    }

    /**
     * Same columns and values as bindToContentValues, including an explicit id.
     */
    @Override
    public void bindToInsertValues(ContentValues values, ItemTranslation model) {
        if (model.status != null) {
            values.put("status", model.status);
        } else {
            values.putNull("status");
        }
        values.put("id", Long.valueOf(model.id));
        if (model.itemKey != null) {
            values.put("item_key", model.itemKey);
        } else {
            values.putNull("item_key");
        }
        if (model.translation != null) {
            values.put("translation", model.translation);
        } else {
            values.putNull("translation");
        }
        if (model.locale != null) {
            values.put("locale", model.locale);
        } else {
            values.putNull("locale");
        }
    }

    /**
     * Used for finding the rows that already exist for the row {@link ItemTranslation}. Sets the condition on 
      * the {@link #getPrimaryModelWhere(ItemTranslation)} primary model where query.
     */
    @Override
    public boolean exists(ItemTranslation model) {
       // Existence depends on id alone, so two models sharing an id count as the same row.
       return new Select().from(ItemTranslation.class).where(getPrimaryModelWhere(model)).hasData();
    }

    /**
     * Loads an instance of the row {@link ItemTranslation} from the specified {@link Cursor}.
     */
    @Override
    public void loadFromCursor(Cursor cursor, ItemTranslation model) {
        // A column missing from the cursor (index -1) leaves its field unchanged. A partial
        // projection therefore keeps defaults or earlier values.
        int columnIndex = cursor.getColumnIndex("status");
        if (columnIndex != -1) {
            if (cursor.isNull(columnIndex)) {
                model.status = null;
            } else {
                model.status = cursor.getString(columnIndex);
            }
        }
        columnIndex = cursor.getColumnIndex("id");
        if (columnIndex != -1) {
             // Unlike the text columns, id has no isNull check before reading.
             model.id = cursor.getLong(columnIndex);
        }
        columnIndex = cursor.getColumnIndex("item_key");
        if (columnIndex != -1) {
            if (cursor.isNull(columnIndex)) {
                model.itemKey = null;
            } else {
                model.itemKey = cursor.getString(columnIndex);
            }
        }
        columnIndex = cursor.getColumnIndex("translation");
        if (columnIndex != -1) {
            if (cursor.isNull(columnIndex)) {
                model.translation = null;
            } else {
                model.translation = cursor.getString(columnIndex);
            }
        }
        columnIndex = cursor.getColumnIndex("locale");
        if (columnIndex != -1) {
            if (cursor.isNull(columnIndex)) {
                model.locale = null;
            } else {
                model.locale = cursor.getString(columnIndex);
            }
        }
    }

    /**
     * Returns a new primary model where query used to query the row specified by {@link ItemTranslation}.
     */
    @Override
    public ConditionQueryBuilder<ItemTranslation> getPrimaryModelWhere(ItemTranslation model) {
        // The match uses model.id alone; item_key and locale are ignored.
        return new ConditionQueryBuilder<>(ItemTranslation.class, Condition.column("id").is(Long.valueOf(model.id)));
    }

    /**
     * Creates the primary model where query used to check if the specified model exists in the DB
     */
    @Override
    public ConditionQueryBuilder<ItemTranslation> createPrimaryModelWhere() {
        // The "?" is a placeholder, bound later with an id value.
        return new ConditionQueryBuilder<>(ItemTranslation.class, Condition.column("id").is((Object) "?"));
    }

    /**
     * Creates the table for this adapter and defines its schema.
     */
    @Override
    public String getCreationQuery() {
        // id is the only key, so several rows may share an item_key across locales. IF NOT EXISTS
        // leaves an existing table's schema untouched.
        return "CREATE TABLE IF NOT EXISTS `item_translations`(`status` TEXT, `id` INTEGER, `item_key` TEXT, `translation` TEXT, `locale` TEXT, PRIMARY KEY(`id`));";
    }

                            /**
                             *  Returns a new instance of the model class.
                             */
                            @Override
                            @SuppressWarnings("unchecked")
                            public final ItemTranslation newInstance() {
                                       return new ItemTranslation();
                                }
}
