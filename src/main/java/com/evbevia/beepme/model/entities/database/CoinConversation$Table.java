package com.evbevia.beepme.model.entities.database;

/**
 * Column name constants for coins_conversations. Each must equal its column in
 * CoinConversation$Adapter.getCreationQuery, and TABLE_NAME must equal
 * CoinConversation.TABLE_NAME.
 */
public final class CoinConversation$Table {
/**
     * The name of the conversion table, named `coins_conversations`
     */
    public static final String TABLE_NAME = "coins_conversations";

/**
     * The `status` column
     */
    public static final String STATUS = "status";

/**
     * The `id` column
     */
    public static final String ID = "id";

/**
     * The `coins` column
     */
    public static final String COINS = "coins";

/**
     * The `price` column
     */
    public static final String PRICE = "price";

/**
     * The `price_description` column
     */
    public static final String PRICE_DESCRIPTION = "price_description";

/**
     * The `currency` column
     */
    public static final String CURRENCY = "currency";

/**
     * The `country` column
     */
    public static final String COUNTRY = "country";

/**
     * The `discount_percent` column
     */
    public static final String DISCOUNT_PERCENT = "discount_percent";
}
