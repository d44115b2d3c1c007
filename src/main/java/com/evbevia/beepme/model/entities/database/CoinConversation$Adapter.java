package com.evbevia.beepme.model.entities.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Maps CoinConversation to the coins_conversations table. The column order in the insert SQL, the
 * bind indices and the creation query must stay in step with each other.
 */
public final class CoinConversation$Adapter extends ModelAdapter<CoinConversation> {
    /**
     * Loads the values of the current row of the {@link Cursor} into the given {@link CoinConversation}.
     *
     * @param cursor The cursor from DB.
     * @param model  The model to fill.
     */
    @Override
    public void loadFromCursor(Cursor cursor, CoinConversation model) {
        // Each field is set only when its column appears in the cursor. A projection that leaves a
        // column out keeps that field at its constructor sentinel.
        int index_status = cursor.getColumnIndex("status");
        if (index_status != -1) {
            if (cursor.isNull(index_status)) {
                model.status = null;
            } else {
                model.status = cursor.getString(index_status);
            }
        }
        int index_id = cursor.getColumnIndex("id");
        if (index_id != -1) {
            model.id = cursor.getLong(index_id);
        }
        int index_coins = cursor.getColumnIndex("coins");
        if (index_coins != -1) {
            model.coins = cursor.getInt(index_coins);
        }
        int index_price = cursor.getColumnIndex("price");
        if (index_price != -1) {
            model.price = cursor.getDouble(index_price);
        }
        int index_priceDescription = cursor.getColumnIndex("price_description");
        if (index_priceDescription != -1) {
            // A NULL text column makes the field null rather than the sentinel. toBMCoinConversion
            // then passes that null on unchanged.
            if (cursor.isNull(index_priceDescription)) {
                model.priceDescription = null;
            } else {
                model.priceDescription = cursor.getString(index_priceDescription);
            }
        }
        int index_currency = cursor.getColumnIndex("currency");
        if (index_currency != -1) {
            if (cursor.isNull(index_currency)) {
                model.currency = null;
            } else {
                model.currency = cursor.getString(index_currency);
            }
        }
        int index_country = cursor.getColumnIndex("country");
        if (index_country != -1) {
            if (cursor.isNull(index_country)) {
                model.country = null;
            } else {
                model.country = cursor.getString(index_country);
            }
        }
        int index_discountPercent = cursor.getColumnIndex("discount_percent");
        if (index_discountPercent != -1) {
            model.discountPercent = cursor.getInt(index_discountPercent);
        }
    }

    /**
     * Creates a {@link ConditionQueryBuilder} matching the primary key of the given model.
     *
     * @param model The model whose primary key is used.
     * @return The query with only the primary key in it.
     */
    @Override
    public ConditionQueryBuilder<CoinConversation> getPrimaryModelWhere(CoinConversation model) {
        // Rows are matched by the id column alone.
        return new ConditionQueryBuilder<CoinConversation>(CoinConversation.class,
                Condition.column("id").is(model.id));
    }

    /**
     * The SQL used to insert a model.
     *
     * @return The insert SQL used in the adapter.
     */
    @Override
    protected final String getInsertStatementQuery() {
        // The upper-case names still match the lower-case columns because SQLite identifiers are
        // case-insensitive. Placeholders 1 to 8 follow the order used in bindToStatement.
        return "INSERT INTO `coins_conversations` (`STATUS`, `ID`, `COINS`, `PRICE`, `PRICE_DESCRIPTION`, `CURRENCY`, `COUNTRY`, `DISCOUNT_PERCENT`) VALUES (?, ?, ?, ?, ?, ?, ?, ?)";
    }

    /**
     * Binds the values used from the {@link CoinConversation} into the specified {@link SQLiteStatement}.
     *
     * @param sqLiteStatement The statement to bind into.
     * @param model           The model that contains values to bind to this object.
     */
    @Override
    public void bindToStatement(SQLiteStatement sqLiteStatement, CoinConversation model) {
        // String fields are bound as NULL when null. Numeric fields are primitives and are always
        // bound, including their -1 sentinels.
        if (model.status != null) {
            sqLiteStatement.bindString(1, model.status);
        } else {
            sqLiteStatement.bindNull(1);
        }
        sqLiteStatement.bindLong(2, model.id);
        sqLiteStatement.bindLong(3, model.coins);
        sqLiteStatement.bindDouble(4, model.price);
        if (model.priceDescription != null) {
            sqLiteStatement.bindString(5, model.priceDescription);
        } else {
            sqLiteStatement.bindNull(5);
        }
        if (model.currency != null) {
            sqLiteStatement.bindString(6, model.currency);
        } else {
            sqLiteStatement.bindNull(6);
        }
        if (model.country != null) {
            sqLiteStatement.bindString(7, model.country);
        } else {
            sqLiteStatement.bindNull(7);
        }
        sqLiteStatement.bindLong(8, model.discountPercent);
    }

    /**
     * Binds the values used from the {@link CoinConversation} into the given {@link ContentValues}.
     *
     * @param contentValues The values to fill.
     * @param model         The model that contains values to bind to this object.
     */
    @Override
    public void bindToContentValues(ContentValues contentValues, CoinConversation model) {
        // The keys must equal the column names in getCreationQuery.
        if (model.status != null) {
            contentValues.put("status", model.status);
        } else {
            contentValues.putNull("status");
        }
        contentValues.put("id", model.id);
        contentValues.put("coins", model.coins);
        contentValues.put("price", model.price);
        if (model.priceDescription != null) {
            contentValues.put("price_description", model.priceDescription);
        } else {
            contentValues.putNull("price_description");
        }
        if (model.currency != null) {
            contentValues.put("currency", model.currency);
        } else {
            contentValues.putNull("currency");
        }
        if (model.country != null) {
            contentValues.put("country", model.country);
        } else {
            contentValues.putNull("country");
        }
        contentValues.put("discount_percent", model.discountPercent);
    }

    /**
     * Binds the values used from the {@link CoinConversation} into the given insert {@link ContentValues}.
     *
     * @param contentValues The values to fill.
     * @param model         The model that contains values to bind to this object.
     */
    public void bindToInsertValues(ContentValues contentValues, CoinConversation model) {
        // This has the same content as bindToContentValues; change both together when a column
        // changes.
        if (model.status != null) {
            contentValues.put("status", model.status);
        } else {
            contentValues.putNull("status");
        }
        contentValues.put("id", model.id);
        contentValues.put("coins", model.coins);
        contentValues.put("price", model.price);
        if (model.priceDescription != null) {
            contentValues.put("price_description", model.priceDescription);
        } else {
            contentValues.putNull("price_description");
        }
        if (model.currency != null) {
            contentValues.put("currency", model.currency);
        } else {
            contentValues.putNull("currency");
        }
        if (model.country != null) {
            contentValues.put("country", model.country);
        } else {
            contentValues.putNull("country");
        }
        contentValues.put("discount_percent", model.discountPercent);
    }

    /**
     * Checks whether a row with the model's primary key exists.
     *
     * @param model The model to check existence for.
     */
    @Override
    public boolean exists(CoinConversation model) {
        return new Select().from(CoinConversation.class).where(getPrimaryModelWhere(model)).hasData();
    }

    /**
     * This is the CREATE TABLE reference defined in SQL.
     *
     * @return The CREATE TABLE statement to create the `coins_conversations` table.
     */
    @Override
    public String getCreationQuery() {
        // id is the primary key, so a second row with the same id conflicts. There are no NOT NULL
        // constraints, and the text columns accept NULL.
        return "CREATE TABLE IF NOT EXISTS `coins_conversations`(`status` TEXT, `id` INTEGER, `coins` INTEGER, `price` REAL, `price_description` TEXT, `currency` TEXT, `country` TEXT, `discount_percent` INTEGER, PRIMARY KEY(`id`));";
    }

    /**
     * The name of the table that this adapter reflects.
     *
     * @return The table name of this adapter.
     */
    @Override
    public String getTableName() {
        return CoinConversation.TABLE_NAME;
    }

    /**
     * Returns a new, empty {@link CoinConversation}.
     *
     * @return A new instance of {@link CoinConversation}.
     */
    @Override
    public final CoinConversation newInstance() {
        return new CoinConversation();
    }

    /**
     * Bridge for callers holding a plain Model. Passing anything other than a CoinConversation
     * throws ClassCastException.
     */
    public void bindToInsertValues(ContentValues values, Model model) {
        this.bindToInsertValues(values, (CoinConversation) model);
    }

    @Override
    public Class<CoinConversation> getModelClass() {
        return CoinConversation.class;
    }

    @Override
    public ConditionQueryBuilder<CoinConversation> createPrimaryModelWhere() {
        return new ConditionQueryBuilder<>(CoinConversation.class, Condition.column("id").is((Object) "?"));
    }
}
