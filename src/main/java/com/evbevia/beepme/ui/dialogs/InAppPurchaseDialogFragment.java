/*
 * Runs one store purchase from binding to outcome. onCreate binds the billing service, and the
 * connection callback opens the purchase screen. onActivityResult hands an approved purchase to
 * the app server for validation. Subscriptions then update the Pro status, while one-time products
 * are consumed and the user is refreshed. Each path ends in one finish method. billingService,
 * purchaseLaunched and finished are shared between the asynchronous steps, so a late or repeated
 * callback cannot start a second purchase or report a second outcome.
 */
package com.evbevia.beepme.ui.dialogs;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.GooglePlayLaunchPurchaseEvent;
import com.evbevia.beepme.app.analytics.mixpanel.events.GooglePlayPurchaseEvent;
import com.evbevia.beepme.app.analytics.mixpanel.events.GooglePlayPurchaseFailedEvent;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.model.useCases.GetUserUseCase;
import com.evbevia.beepme.model.useCases.UserProAccountUseCase;
import com.evbevia.beepme.model.useCases.ValidatePurchaseUseCase;
import com.evbevia.beepme.util.InAppBilling.InAppProducts;
import com.evbevia.beepme.util.InAppBilling.Purchase;

import org.json.JSONException;

import timber.log.Timber;

/**
 * Runs one Google Play purchase of a SKU behind a spinner: it binds the store's billing service,
 * opens the store's purchase screen, has the app server validate the purchase, consumes bought
 * products so they can be bought again, refreshes the user's coins, karma or Pro status, and then
 * reports the outcome once through Callback and closes.
 */
public class InAppPurchaseDialogFragment extends AbstractGenericDialogFragment {

    /**
     * Tag used for logging, for each analytics event and for each use case created here.
     */
    public static final String TAG = InAppPurchaseDialogFragment.class.getSimpleName();

    /**
     * Passed as the API version to every billing service call.
     */
    private static final int BILLING_API_VERSION = 3;
    /**
     * Response codes 0 (OK) and 1 (user canceled) are the only ones told apart; any other code
     * counts as a failure.
     */
    private static final int BILLING_RESPONSE_RESULT_OK = 0;
    private static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    private static final String ITEM_TYPE_INAPP = "inapp";
    private static final String ITEM_TYPE_SUBS = "subs";
    /**
     * Matched in onActivityResult so that results of other requests are ignored.
     */
    private static final int PURCHASE_REQUEST_CODE = 6120;

    /**
     * At most one of these is called per dialog, and only when a callback was given.
     */
    public interface Callback {
        void onComplete();

        void onCancel();

        void onError();
    }

    /**
     * sku, source and callback are held only in fields of this instance, not in the arguments
     * bundle.
     */
    private String sku;
    private String source;
    private Callback callback;

    /**
     * Null until the service connects and again after it disconnects; launchPurchase and
     * consumePurchase check it before use.
     */
    private IInAppBillingService billingService;
    private ServiceConnection serviceConnection;
    /**
     * Set just before the purchase screen opens, so a later reconnection does not open it a second
     * time.
     */
    private boolean purchaseLaunched;
    /**
     * Set by finish(); once true, launchPurchase does nothing and no further outcome is reported.
     */
    private boolean finished;

    public static InAppPurchaseDialogFragment newInstance(String sku, String source, Callback callback) {
        InAppPurchaseDialogFragment fragment = new InAppPurchaseDialogFragment();
        fragment.sku = sku;
        fragment.source = source;
        fragment.callback = callback;
        // Only the purchase outcome closes it.
        fragment.setCancelable(false);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding starts the whole flow, because the purchase screen opens from
        // onServiceConnected.
        bindBillingService();
    }

    @Override
    public void onDestroy() {
        // serviceConnection is null when binding failed, so only a connection that was registered
        // gets unbound; unbindService throws IllegalArgumentException for one it does not know.
        if (serviceConnection != null) {
            try {
                getActivity().unbindService(serviceConnection);
            } catch (IllegalArgumentException e) {
                // not bound
            }
            serviceConnection = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean hasIndeterminateProgress() {
        return true;
    }

    @Override
    protected boolean hasTitle() {
        return false;
    }

    @Override
    protected boolean showButtons() {
        return false;
    }

    @Override
    protected boolean isDialogCancelable() {
        return false;
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        return false;
    }

    // Billing
    // ---------------------------------------------------------------------------------------------

    private String getItemType() {
        // SKUs listed in InAppProducts.subscriptionSkus are "subs" and all others "inapp"; the
        // result picks the billing calls' item type and, after approval, Pro update versus
        // consume.
        return InAppProducts.subscriptionSkus.contains(sku) ? ITEM_TYPE_SUBS : ITEM_TYPE_INAPP;
    }

    private void bindBillingService() {
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // Connection callbacks run on the main thread, so the purchase screen is opened
                // straight from here.
                billingService = IInAppBillingService.Stub.asInterface(service);
                launchPurchase();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                billingService = null;
            }
        };

        // The intent names the store package explicitly, which bindService requires for service
        // intents.
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        boolean bound;
        try {
            // A false return means no matching service; a SecurityException is handled the same
            // way.
            bound = getActivity().bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        } catch (SecurityException e) {
            bound = false;
        }
        if (!bound) {
            // Cleared so onDestroy does not try to unbind a connection that was never bound.
            serviceConnection = null;
            finishWithError("billing service unavailable");
        }
    }

    private void launchPurchase() {
        // A reconnection after the purchase screen was opened starts nothing new.
        if (purchaseLaunched || finished || !isAdded()) {
            return;
        }
        if (billingService == null) {
            finishWithError("billing service unavailable");
            return;
        }

        String packageName = getActivity().getPackageName();
        try {
            // Support for the item type is checked first; for example, a code of 3 ends with
            // "billing not supported: 3".
            int supported = billingService.isBillingSupported(BILLING_API_VERSION, packageName, getItemType());
            if (supported != BILLING_RESPONSE_RESULT_OK) {
                finishWithError("billing not supported: " + supported);
                return;
            }

            // The user's BeepMeId is sent as the developer payload.
            Bundle buyIntentBundle = billingService.getBuyIntent(BILLING_API_VERSION, packageName, sku, getItemType(),
                    EvbeVia.appUser().getBeepMeId());
            // -1 covers both a missing bundle and a missing code, giving the message "no buy
            // intent: -1".
            int response = buyIntentBundle == null ? -1 : buyIntentBundle.getInt("RESPONSE_CODE", -1);
            PendingIntent buyIntent = buyIntentBundle == null ? null : (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT");
            if (response != BILLING_RESPONSE_RESULT_OK || buyIntent == null) {
                finishWithError("no buy intent: " + response);
                return;
            }

            EvbeVia.mixPanel.track(new GooglePlayLaunchPurchaseEvent(TAG).sku(sku).context(source).type(getItemType()));
            // Set before the screen opens, so a reconnect that arrives meanwhile is turned away by
            // the guard above.
            purchaseLaunched = true;
            // Started from the fragment, so the result returns to this fragment's onActivityResult
            // under PURCHASE_REQUEST_CODE.
            startIntentSenderForResult(buyIntent.getIntentSender(), PURCHASE_REQUEST_CODE, new Intent(), 0, 0, 0, null);
        } catch (RemoteException | IntentSender.SendIntentException e) {
            Timber.e(e, "launch purchase failed");
            // Remote and send failures both end as an error with the exception message.
            finishWithError(e.getMessage());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PURCHASE_REQUEST_CODE) {
            return;
        }

        // With no data the code becomes 1 (canceled), while a missing extra counts as 0 (OK).
        // RESULT_OK with code 0 is validated; RESULT_CANCELED or code 1 is a cancel; RESULT_OK
        // with code 7 ends as "purchase failed: 7".
        int responseCode = data == null ? BILLING_RESPONSE_RESULT_USER_CANCELED : data.getIntExtra("RESPONSE_CODE", BILLING_RESPONSE_RESULT_OK);
        if (resultCode == Activity.RESULT_OK && responseCode == BILLING_RESPONSE_RESULT_OK) {
            try {
                // A failure to read the extras into a Purchase, caught as JSONException or
                // NullPointerException, ends as an error.
                Purchase purchase = new Purchase(getItemType(), data.getStringExtra("INAPP_PURCHASE_DATA"), data.getStringExtra("INAPP_DATA_SIGNATURE"));
                validatePurchase(purchase);
            } catch (JSONException | NullPointerException e) {
                Timber.e(e, "bad purchase data");
                finishWithError("bad purchase data");
            }
        } else if (resultCode == Activity.RESULT_CANCELED || responseCode == BILLING_RESPONSE_RESULT_USER_CANCELED) {
            Timber.d("purchase canceled");
            finishWithCancel();
        } else {
            finishWithError("purchase failed: " + responseCode);
        }
    }

    /**
     * Nothing is granted on the store's word alone: the app server checks the purchase first.
     */
    private void validatePurchase(final Purchase purchase) {
        // The server's answer arrives through exactly one of the three callbacks below, and each
        // one leads to a finish method.
        ValidatePurchaseUseCase.newInstance(TAG).submitPurchase(getBaseActivity().createRetrofit(), purchase, new ValidatePurchaseUseCase.Callback() {
            @Override
            public void onApproved() {
                Timber.i("purchase approved - %s", purchase.getSku());
                // The success event carries the order id and is tracked only after the server
                // approves.
                EvbeVia.mixPanel.track(new GooglePlayPurchaseEvent(TAG, purchase.getItemType()).sku(purchase.getSku())
                        .orderId(purchase.getOrderId()).context(source));
                if (ITEM_TYPE_SUBS.equals(purchase.getItemType())) {
                    updateProAccount();
                } else {
                    // Consuming is a synchronous remote call whose result is only logged; the user
                    // refresh follows either way.
                    consumePurchase(purchase);
                    refreshUser();
                }
            }

            @Override
            public void onRejected() {
                finishWithError("purchase rejected");
            }

            @Override
            public void onPurchaseError() {
                finishWithError("purchase validation error");
            }
        });
    }

    private void consumePurchase(Purchase purchase) {
        // Skipped when the service has disconnected or the fragment is detached; the purchase then
        // stays unconsumed.
        if (billingService == null || !isAdded()) {
            return;
        }
        try {
            int response = billingService.consumePurchase(BILLING_API_VERSION, getActivity().getPackageName(), purchase.getPurchaseToken());
            Timber.d("consume purchase - %d", response);
        } catch (RemoteException e) {
            Timber.e(e, "consume purchase failed");
        }
    }

    private void updateProAccount() {
        // Sends true together with the bought SKU.
        UserProAccountUseCase.newInstance(TAG).updateProAccount(getBaseActivity().createRetrofit(), true, sku, new UserProAccountUseCase.Callback() {
            @Override
            public void onSuccess() {
                finishWithComplete();
            }

            @Override
            public void onFailure(Throwable throwable) {
                // The purchase itself was approved; the status is read again at the next sync.
                finishWithComplete();
            }
        });
    }

    /**
     * The server credits coins and karma for an approved purchase; the local user takes them from
     * the server's copy.
     */
    private void refreshUser() {
        // Only coins and karma are copied from the fetched user; all other local fields keep their
        // values.
        GetUserUseCase.create(TAG).fetchUser(getBaseActivity().createRetrofit(), EvbeVia.appUser().getBeepMeId(), new GetUserUseCase.Callback() {
            @Override
            public void onSuccess(User user) {
                User me = EvbeVia.appUser().getUser();
                me.setBeepCoins(user.getBeepCoins());
                me.setKarma(user.getKarma());
                me.save();
                finishWithComplete();
            }

            @Override
            public void onFailure() {
                // If the refresh fails, completion is still reported, and the local coins and
                // karma stay unchanged.
                finishWithComplete();
            }
        });
    }

    // Outcome, reported once
    // ---------------------------------------------------------------------------------------------

    private void finishWithComplete() {
        // The callback runs only if this call is the first to finish.
        if (finish()) {
            callback.onComplete();
        }
    }

    private void finishWithCancel() {
        if (finish()) {
            callback.onCancel();
        }
    }

    private void finishWithError(String error) {
        // The failure is logged and tracked on every call; only the callback depends on finish().
        Timber.e("purchase of %s failed: %s", sku, error);
        EvbeVia.mixPanel.track(new GooglePlayPurchaseFailedEvent(TAG).sku(sku).error(error).context(source));
        if (finish()) {
            callback.onError();
        }
    }

    /**
     * Closes the dialog; true only the first time, and only when a callback is there to tell.
     */
    private boolean finish() {
        if (finished) {
            return false;
        }
        // Marked before dismissing, so any callback that runs during the dismissal already sees
        // the dialog as finished.
        finished = true;
        // With no fragment manager (detached) nothing is dismissed; dismissAllowingStateLoss also
        // works after state has been saved, for example on return from the store screen.
        if (getFragmentManager() != null) {
            dismissAllowingStateLoss();
        }
        // Returns false when no callback was given, so the callers skip reporting.
        return callback != null;
    }
}
