/*
 * Local copy of an action's rewards and limits, built from BMActionDetail data and stored through
 * DBFlow. Lookups by key return the shared NULL instance instead of null. Conversion keeps the
 * sentinel defaults for any field the source leaves null, so every field of the result holds a
 * value.
 */
package com.evbevia.beepme.model.entities.database;

import com.evbevia.beepme.data.entities.BMActionDetail;
import com.evbevia.beepme.model.entities.base.Model;
import com.raizlabs.android.dbflow.runtime.transaction.process.ProcessModelInfo;
import com.raizlabs.android.dbflow.runtime.transaction.process.SaveModelTransaction;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.SQLCondition;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.io.Serializable;
import java.util.ArrayList;

@SuppressWarnings("unused")
public class ActionDetail extends Model implements Serializable {

    private static final String INVALID_ID = "invalid-id";
    private static final String INVALID_KEY = "invalid-key";
    private static final String INVALID_DESC = "invalid-desc";
    private static final String INVALID_SKU = "action-detail-invalid-sku";

    public static final String TABLE_NAME = "action_detail";

    /**
     * Returned by getByKey when no row matches. It is one shared object, so changing its fields
     * affects every caller that receives it.
     */
    public static final ActionDetail NULL = new ActionDetail();

    String id = INVALID_ID;
    String key = INVALID_KEY;
    String description = INVALID_DESC;
    long minutesUnlimited = 0L;
    long interval = 0L;
    long shares = 0L;
    long karma = 0L;
    long points = 0L;
    long coins = 0L;
    String sku = INVALID_SKU;

    /**
     * querySingle yields null when no row has this key. If several rows share a key, only one
     * comes back, since key is not a unique column.
     */
    public static ActionDetail getByKey(String key) {
        ActionDetail res = new Select()
                .from(ActionDetail.class)
                .where(new SQLCondition[]{Condition.column(ActionDetail$Table.KEY)
                        .is((Object) key)})
                .querySingle();
        return res == null ? NULL : res;
    }

    /**
     * Only non-null source fields overwrite the defaults. For example, a source with key "share"
     * and null coins gives key "share" and coins 0. The numeric source fields are unboxed on
     * assignment.
     */
    public static ActionDetail convert(BMActionDetail source) {
        ActionDetail res = new ActionDetail();
        if (source.id != null) {
            res.id = source.id;
        }
        if (source.key != null) {
            res.key = source.key;
        }
        if (source.description != null) {
            res.description = source.description;
        }
        if (source.coins != null) {
            res.coins = source.coins;
        }
        if (source.karma != null) {
            res.karma = source.karma;
        }
        if (source.points != null) {
            res.points = source.points;
        }
        if (source.shares != null) {
            res.shares = source.shares;
        }
        if (source.sku != null) {
            res.sku = source.sku;
        }
        if (source.interval != null) {
            res.interval = source.interval;
        }
        if (source.minutesUnlimited != null) {
            res.minutesUnlimited = source.minutesUnlimited;
        }
        return res;
    }

    public static class List
            extends ArrayList<ActionDetail> {

        public List() {
            super();
        }

        public List(java.util.List<ActionDetail> ads) {
            super();
            addAll(ads);
        }

        /**
         * A null source yields an empty list, not null.
         */
        public static List convert(BMActionDetail.List source) {
            List result = new List();
            if (source != null) {
                for (BMActionDetail ad : source) {
                    result.add(ActionDetail.convert(ad));
                }
            }
            return result;
        }

        /**
         * Calls onExecute directly, so every item is saved on the calling thread before this
         * returns. Model.saveAsyncCB instead hands its transaction to the TransactionManager.
         */
        public void save() {
            new SaveModelTransaction<>(ProcessModelInfo.withModels(this)).onExecute();
        }

    }

    public long getMinutesUnlimited() {
        return minutesUnlimited;
    }

    public long getInterval() {
        return interval;
    }

    public long getCoins() {
        return coins;
    }

    public long getKarma() {
        return karma;
    }

    public long getShares() {
        return shares;
    }
}
