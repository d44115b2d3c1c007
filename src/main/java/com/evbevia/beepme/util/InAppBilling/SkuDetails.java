package com.evbevia.beepme.util.InAppBilling;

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
