/*
 * A fake in-app billing service that a test binds in Robolectric before the app connects to
 * billing. It answers the app's billing calls with success codes. Buy requests get a pending
 * intent carrying the SKU, and every asked SKU gets a USD listing. Each consumed purchase token is
 * recorded in order for later checks. bought builds the result intent a test hands back as if the
 * store's purchase screen had finished.
 */
package com.evbevia.beepme.coins;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The test's own Play Store billing service: it lists and sells every SKU and keeps what was consumed. */
final class PlayStore extends IInAppBillingService.Stub {
    /**
     * Purchase tokens in the order they were consumed; duplicates are kept.
     */
    final List<String> consumed = new ArrayList<>();

    static PlayStore bind() {
        PlayStore store = new PlayStore();
        // Robolectric hands the store out only for a bind intent equal to this one, with the same
        // action and package.
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                bind, new ComponentName("com.android.vending", "InAppBillingService"), store);
        return store;
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        // 0 is the billing API's OK code, returned for every version, package and type.
        return 0;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", 0);
        // The pending intent's action and "sku" extra let a test see which SKU was asked for;
        // request code 0 is used for every SKU.
        answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0,
                new Intent("store.BUY").putExtra("sku", sku), PendingIntent.FLAG_IMMUTABLE));
        return answer;
    }

    @Override
    public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        // Every consume succeeds.
        consumed.add(purchaseToken);
        return 0;
    }

    /** The store's listing of the asked SKUs: coin packs of N coins cost $(N/10).99, everything else $4.99. */
    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        ArrayList<String> listings = new ArrayList<>();
        for (String sku : skusBundle.getStringArrayList("ITEM_ID_LIST")) {
            // The prefix is 15 characters long. "buy_beep_coins_250" gives 250/10 = 25, so
            // "$25.99", and "buy_beep_coins_5" gives "$0.99". A non-numeric suffix throws
            // NumberFormatException.
            String price = sku.startsWith("buy_beep_coins_") ? "$" + Integer.parseInt(sku.substring(15)) / 10 + ".99" : "$4.99";
            // Micros come from the price text: "$25.99" gives 25.99 × 1,000,000, rounded to
            // 25990000, and the rounding absorbs the floating-point error.
            listings.add("{\"productId\":\"" + sku + "\",\"type\":\"" + type + "\",\"price\":\"" + price
                    + "\",\"price_amount_micros\":" + Math.round(Double.parseDouble(price.substring(1)) * 1000000)
                    + ",\"price_currency_code\":\"USD\"}");
        }
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", 0);
        answer.putStringArrayList("DETAILS_LIST", listings);
        return answer;
    }

    /** What the store's purchase screen hands back for a bought SKU. */
    static Intent bought(String sku, String token) {
        // The same token is used as the purchaseToken and as the orderId suffix, purchaseState 0
        // marks it purchased, and the signature is a fixed string.
        return new Intent().putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", "{\"orderId\":\"GPA." + token + "\",\"packageName\":\"com.evbevia.beepme\",\"productId\":\""
                        + sku + "\",\"purchaseTime\":1,\"purchaseState\":0,\"purchaseToken\":\"" + token + "\"}")
                .putExtra("INAPP_DATA_SIGNATURE", "signature");
    }
}
