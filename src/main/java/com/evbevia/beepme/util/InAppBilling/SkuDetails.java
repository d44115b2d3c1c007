package com.evbevia.beepme.util.InAppBilling;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The store listing of one in-app product or subscription. The app keeps these in its shared
 * preferences as Gson JSON, one per SKU, and reads them back with SharedPrefUtil.getObject.
 */
public class SkuDetails {

    private String sku;
    /** Formatted with its currency, e.g. "$4.99". */
    private String price;
    /** The price in millionths of the currency unit, e.g. 4990000 for 4.99. */
    private long priceAmountMicros;
    /** ISO 4217, e.g. "USD". */
    private String priceCurrencyCode;

    /** Reads the store's JSON listing of the product, as the billing service's getSkuDetails gives it. */
    SkuDetails(String json) throws JSONException {
        JSONObject listing = new JSONObject(json);
        sku = listing.getString("productId");
        price = listing.optString("price");
        priceAmountMicros = listing.optLong("price_amount_micros");
        priceCurrencyCode = listing.optString("price_currency_code");
    }

    public String getSku() {
        return sku;
    }

    public String getPrice() {
        return price;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    /**
     * The price in currency units, e.g. 4.99.
     */
    public double getPriceAmount() {
        return priceAmountMicros / 1000000d;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }
}
