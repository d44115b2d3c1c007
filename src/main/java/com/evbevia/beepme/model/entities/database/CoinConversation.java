/*
 * Maps a coin conversion record between the network form BMCoinConversion and a DBFlow row in the
 * coins_conversations table, and reads such rows back. A field the server did not send is stored
 * as a fixed sentinel value instead of null. convert puts these sentinels in, and
 * toBMCoinConversion turns them back into null. The nested List wraps converted records so they
 * can be saved as a batch. The static queries return rows sorted by coin count.
 */
package com.evbevia.beepme.model.entities.database;

import com.evbevia.beepme.data.entities.BMCoinConversion;
import com.evbevia.beepme.model.entities.base.InternalStatusModel;
import com.raizlabs.android.dbflow.runtime.transaction.process.ProcessModelInfo;
import com.raizlabs.android.dbflow.runtime.transaction.process.SaveModelTransaction;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.io.Serializable;
import java.util.ArrayList;

public class CoinConversation extends InternalStatusModel {
    public static final String TABLE_NAME = "coins_conversations";

    /**
     * Each sentinel marks a field the server did not send. It must have the same value in the
     * field defaults, in convert and in toBMCoinConversion, or a round trip no longer maps it back
     * to null.
     */
    private static final Long INVALID_ID = -1L;
    private static final int INVALID_COINS = -1;
    private static final int INVALID_PRICE = -1;
    private static final String INVALID_PRICE_DESCRIPTION = "invalid-price-desc";
    private static final String INVALID_CURRENCY = "invalid-currency";
    private static final String INVALID_COUNTRY = "invalid-country";
    private static final int INVALID_DISCOUNT = -1;

    long id = INVALID_ID;

    int coins = INVALID_COINS;

    /**
     * Starts at the int sentinel, widened to -1.0. The equality test in toBMCoinConversion still
     * matches because the int is widened again before comparing.
     */
    double price = INVALID_PRICE;

    String priceDescription = INVALID_PRICE_DESCRIPTION;

    String currency = INVALID_CURRENCY;

    String country = INVALID_COUNTRY;

    int discountPercent = INVALID_DISCOUNT;

    public static class List extends ArrayList<CoinConversation> implements Serializable {
        /**
         * A null input gives an empty list, never null. Each element goes through convert in
         * order.
         */
        public static List convert(BMCoinConversion.List p) {
            List outList = new List();

            if (p != null) {
                for (int i = 0; i < p.size(); i++)
                    outList.add(CoinConversation.convert(p.get(i)));
            }

            return outList;
        }

        public List(java.util.List<CoinConversation> c) {
            addAll(c);
        }

        public List() {
        }

        /**
         * onExecute is called directly, so every model is saved before this method returns rather
         * than being queued.
         */
        public void save() {
            new SaveModelTransaction<>(ProcessModelInfo.withModels(this)).onExecute();
        }
    }

    public CoinConversation() {
    }

    public static CoinConversation convert(BMCoinConversion p) {
        CoinConversation outP = new CoinConversation();

        // Example: if p.coins is null, coins becomes -1, and toBMCoinConversion later maps that -1
        // back to null. The network fields conversionInt and conversionStr fill price and
        // priceDescription.
        outP.id = p.id != null ? p.id : INVALID_ID;
        outP.coins = p.coins != null ? p.coins : INVALID_COINS;
        outP.price = p.conversionInt != null ? p.conversionInt : INVALID_PRICE;
        outP.priceDescription = p.conversionStr != null ? p.conversionStr : INVALID_PRICE_DESCRIPTION;
        outP.currency = p.currency != null ? p.currency : INVALID_CURRENCY;
        outP.country = p.country != null ? p.country : INVALID_COUNTRY;
        outP.discountPercent = p.discountPercent != null ? p.discountPercent : INVALID_DISCOUNT;

        return outP;
    }

    public BMCoinConversion toBMCoinConversion() {
        BMCoinConversion outP = new BMCoinConversion();

        outP.id = INVALID_ID == id ? null : id;
        outP.coins = INVALID_COINS == coins ? null : coins;
        outP.conversionInt = INVALID_PRICE == price ? null : price;
        outP.conversionStr = INVALID_PRICE_DESCRIPTION.equals(priceDescription) ? null : priceDescription;
        outP.currency = INVALID_CURRENCY.equals(currency) ? null : currency;
        outP.country = INVALID_COUNTRY.equals(country) ? null : country;
        // Only a value other than -1 is passed on. A -1 becomes null, the same as every other
        // sentinel.
        outP.discountPercent = INVALID_DISCOUNT != discountPercent ? discountPercent : null;

        return outP;
    }

    /**
     * Matches the country exactly and sorts ascending by coins, so the smallest coin package comes
     * first.
     */
    public static List getAllByCountry(String country) {
        return new List((new Select())
                .from(CoinConversation.class)
                .where(Condition.column(CoinConversation$Table.COUNTRY).eq((Object) country))
                .orderBy(true, CoinConversation$Table.COINS).queryList());
    }

    public static List getAll() {
        return new List((new Select())
                .from(CoinConversation.class)
                .orderBy(true, CoinConversation$Table.COINS).queryList());
    }

    /**
     * Returns null when no row has this id.
     */
    public static CoinConversation getById(long id) {
        return (new Select()).from(CoinConversation.class).where(Condition.column(CoinConversation$Table.ID).eq(id)).querySingle();
    }

    public static CoinConversation getByKey(String key) {
        return (new Select()).from(CoinConversation.class).where(Condition.column("action_key").eq((Object) key)).querySingle();
    }

    public String getPriceDescription() {
        return priceDescription;
    }

    public int getCoins() {
        return coins;
    }

    /**
     * False while the sentinel is still in place, meaning the server sent no discount.
     */
    public boolean hasDiscountPercent() {
        return INVALID_DISCOUNT != discountPercent;
    }

    public int getDiscountPercent() {
        return discountPercent;
    }
}
