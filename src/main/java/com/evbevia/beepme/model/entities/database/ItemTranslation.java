/*
 * Turns BMItemTranslation objects into item_translations rows and reads a translation back by item
 * key. Null source fields are replaced with fixed placeholder values rather than stored as NULL.
 * The nested List converts a whole batch and saves it in one save transaction.
 */
package com.evbevia.beepme.model.entities.database;

import com.evbevia.beepme.data.entities.BMItemTranslation;
import com.evbevia.beepme.model.entities.base.InternalStatusModel;
import com.raizlabs.android.dbflow.runtime.transaction.process.ProcessModelInfo;
import com.raizlabs.android.dbflow.runtime.transaction.process.SaveModelTransaction;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.SQLCondition;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.io.Serializable;
import java.util.ArrayList;

import timber.log.Timber;

/**
 * Database representation of an item translation.
 */
public class ItemTranslation extends InternalStatusModel {
    /**
     * These placeholders fill any field the source leaves null. The Long id value is unboxed when
     * assigned to the primitive id field.
     */
    private static final Long INVALID_ID = -1L;
    private static final String INVALID_ITEM_KEY = "invalid-item-key";
    private static final String INVALID_TRANSLATION = "invalid-translation";
    private static final String INVALID_LOCALE = "invalid-locale";

    public static final String TABLE_NAME = "item_translations";

    /**
     * id is the table's primary key, so every converted translation with no source id gets the key
     * -1.
     */
    long id = INVALID_ID;

    String itemKey = INVALID_ITEM_KEY;

    String translation = INVALID_TRANSLATION;

    String locale = INVALID_LOCALE;
    
    ItemTranslation() {
    }

    public static ItemTranslation convert(BMItemTranslation translation) {
        ItemTranslation itemTranslation = new ItemTranslation();
        itemTranslation.id = translation.id != null ? translation.id : INVALID_ID;
        itemTranslation.itemKey = translation.itemKey != null ? translation.itemKey : INVALID_ITEM_KEY;
        itemTranslation.translation = translation.translation != null ? translation.translation : INVALID_TRANSLATION;
        itemTranslation.locale = translation.locale != null ? translation.locale : INVALID_LOCALE;
        return itemTranslation;
    }

    public static String getTranslation(String key) {
        // Only item_key is matched, not locale. If several rows share a key, querySingle returns
        // one of them.
        ItemTranslation itemTranslation = new Select().from(ItemTranslation.class)
                .where(new SQLCondition[]{Condition.column("item_key").eq((Object) key)}).querySingle();
        if (itemTranslation != null) {
            return itemTranslation.translation;
        }
        // A missing key is logged with a fresh Exception so a stack trace is recorded, but nothing
        // is thrown.
        Timber.e(new Exception("Error: could get translation for key: " + key), "Error: could get translation for key: %s", key);
        // Callers get an empty string on a miss and cannot tell it apart from a stored empty
        // translation.
        return "";
    }

    public static class List extends ArrayList<ItemTranslation> implements Serializable {
        public List(java.util.List<ItemTranslation> list) {
            super();
            this.addAll(list);
        }

        public List() {
            super();
        }

        /**
         * A null input list yields an empty List. Each element goes through convert, so its nulls
         * become placeholders.
         */
        public static List convert(BMItemTranslation.List list) {
            List itemTranslations = new List();
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    ItemTranslation itemTranslation = ItemTranslation.convert(list.get(i));
                    itemTranslations.add(itemTranslation);
                }
            }
            return itemTranslations;
        }

        public void save() {
            // onExecute is called directly on the new transaction, so the save runs in the calling
            // thread.
            new SaveModelTransaction<>(ProcessModelInfo.withModels(this)).onExecute();
        }
    }
}
