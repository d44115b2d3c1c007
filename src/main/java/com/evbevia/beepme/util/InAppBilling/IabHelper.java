/*
 * Binds to the Play Store billing service and, once connected, runs a worker thread that asks for
 * the listings of all in-app products and then all subscriptions. It saves each returned listing
 * as JSON under its SKU in "EvbeVia.SharedPref" and then unbinds. Both queries finish before
 * anything is written, so a failure in either one saves nothing and is only logged. Nothing is
 * thrown to the caller of saveSkuDetails.
 */
package com.evbevia.beepme.util.InAppBilling;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;
import com.evbevia.beepme.util.SharedPrefUtil;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Asks the Play Store's billing service for the listing (price) of every product and subscription
 * in InAppProducts and keeps each SkuDetails in shared preferences under its SKU, where the buy
 * coins and Pro dialogs read it. Without a store nothing is written.
 */
public class IabHelper {

    private static final int BILLING_API_VERSION = 3;
    private static final int BILLING_RESPONSE_RESULT_OK = 0;
    /**
     * Response code used when no real one is available: a remote failure, a missing answer or
     * code, or a listing that does not parse.
     */
    private static final int NO_ANSWER = -1;

    public static void saveSkuDetails(Context context) {
        // Binding and the later unbindService both go through the application context, which is
        // not tied to the calling activity and is the same context in each call.
        final Context app = context.getApplicationContext();
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                final IInAppBillingService service = IInAppBillingService.Stub.asInterface(binder);
                // Kept so the worker thread can unbind; inside the Runnable, this would be the
                // Runnable.
                final ServiceConnection connection = this;
                if (service == null) {
                    app.unbindService(connection);
                    return;
                }
                // getSkuDetails may go to the network, so it is not asked on the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Inventory inventory = queryInventory(service, app.getPackageName());
                            List<String> skus = new ArrayList<>(InAppProducts.inAppSkus);
                            skus.addAll(InAppProducts.subscriptionSkus);
                            for (String sku : skus) {
                                // SKUs the store did not return are skipped, so a listing saved
                                // earlier under that SKU stays as it was.
                                if (inventory.hasSkuDetails(sku)) {
                                    SharedPrefUtil.save(app, "EvbeVia.SharedPref", sku, inventory.getSkuDetails(sku));
                                }
                            }
                        } catch (IabException e) {
                            Timber.e(e, "sku details query failed - %s", e.getResult());
                        } finally {
                            // Unbinding in finally releases the service after success, a query
                            // failure, or any other exception from the thread.
                            app.unbindService(connection);
                        }
                    }
                }).start();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };

        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        // Naming the package makes the bind intent explicit, which newer Android versions require
        // for bindService.
        serviceIntent.setPackage("com.android.vending");
        try {
            // On false the connection callbacks never run, so nothing is queried or saved.
            if (!app.bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE)) {
                Timber.d("billing service unavailable");
            }
        } catch (SecurityException e) {
            Timber.d("billing service unavailable - %s", e.getMessage());
        }
    }

    static Inventory queryInventory(IInAppBillingService service, String packageName) throws IabException {
        Inventory inventory = new Inventory();
        querySkuDetails(service, packageName, "inapp", InAppProducts.inAppSkus, inventory);
        querySkuDetails(service, packageName, "subs", InAppProducts.subscriptionSkus, inventory);
        return inventory;
    }

    private static void querySkuDetails(IInAppBillingService service, String packageName, String itemType, List<String> skus,
                                        Inventory inventory) throws IabException {
        Bundle query = new Bundle();
        query.putStringArrayList("ITEM_ID_LIST", new ArrayList<>(skus));
        Bundle answer;
        try {
            answer = service.getSkuDetails(BILLING_API_VERSION, packageName, itemType, query);
        } catch (RemoteException e) {
            throw new IabException(NO_ANSWER, "billing service failed", e);
        }
        // A null answer or one without RESPONSE_CODE becomes NO_ANSWER; a bundle with
        // RESPONSE_CODE 0 but no DETAILS_LIST still throws, e.g. "no subs sku details" with
        // response 0.
        int response = answer == null ? NO_ANSWER : answer.getInt("RESPONSE_CODE", NO_ANSWER);
        ArrayList<String> listings = response == BILLING_RESPONSE_RESULT_OK ? answer.getStringArrayList("DETAILS_LIST") : null;
        if (listings == null) {
            throw new IabException(response, "no " + itemType + " sku details");
        }
        for (String listing : listings) {
            try {
                // One listing that is not valid JSON aborts the whole query, so the listings
                // already added are never saved.
                inventory.addSkuDetails(new SkuDetails(listing));
            } catch (JSONException e) {
                throw new IabException(NO_ANSWER, "bad sku details: " + listing, e);
            }
        }
    }
}
