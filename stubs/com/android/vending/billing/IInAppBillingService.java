// Stand-in for the Play Store's in-app billing service interface (com.android.vending.billing.
// IInAppBillingService, billing API 3; not served here, and no machine here has the Play Store).
// Only the members the app calls. Nothing in the app implements it: binding to the store finds no
// service (or, under Robolectric, a null binder), so asInterface gives null and every purchase ends
// unpaid. A test may bind its own Stub, e.g. with Robolectric's
// setComponentNameAndServiceForBindServiceForIntent, to answer a purchase; binders from another
// process are not understood and count as no service.
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IInAppBillingService extends IInterface {

    /** 0 (BILLING_RESPONSE_RESULT_OK) when billing of this type ("inapp" or "subs") is supported. */
    int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

    /**
     * The store's listing of the SKUs named in skusBundle's ITEM_ID_LIST: RESPONSE_CODE, and on 0 the
     * JSON listings (productId, price, price_amount_micros, price_currency_code) in DETAILS_LIST.
     */
    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException;

    /** RESPONSE_CODE, and on 0 the PendingIntent BUY_INTENT that runs the store's purchase screen. */
    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException;

    /** 0 when the purchase with this token was consumed, so the product can be bought again. */
    int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException;

    abstract class Stub extends Binder implements IInAppBillingService {
        private static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IInAppBillingService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IInAppBillingService ? (IInAppBillingService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
