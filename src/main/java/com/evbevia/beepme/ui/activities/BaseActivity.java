/*
 * Gives the app's activities shared lifecycle behavior. This covers logging under each subclass's
 * tag, saving and restoring annotated state, tracking network status with a snackbar, bookkeeping
 * for push notifications, and slide transitions that follow the locale's text direction. Network
 * state is read once in onCreate and then followed by a connectivity receiver, registered in
 * onStart and unregistered in onStop; changes reach the overridable onConnected and
 * onDisconnected. Intents that carry the push marker are processed in onCreate, onNewIntent and
 * onStart, and the marker is removed the first time so later passes skip it. Activity results fan
 * out to handlers registered with addActivityResultHandler.
 */
package com.evbevia.beepme.ui.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.InflateException;
import android.view.inputmethod.InputMethodManager;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.AppLocale;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.NotificationOpenedEvent;
import com.evbevia.beepme.app.analytics.mixpanel.events.UserLogoutEvent;
import com.evbevia.beepme.data.network.BeepMeRetrofitClientBuilder;
import com.evbevia.beepme.model.entities.database.PushMessage;
import com.evbevia.beepme.model.entities.database.PushNotificationState;
import com.evbevia.beepme.model.pushMessages.AbstractPushHandler;
import com.evbevia.beepme.model.useCases.UpdateFCMTokenUseCase;
import com.evbevia.beepme.ui.activities.landingPage.LandingPageBActivity;
import com.evbevia.beepme.ui.snackBar.SnackbarFactory;
import com.evbevia.beepme.util.InstallReferrerUtil;
import com.evbevia.beepme.util.SyncUtil;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.iid.FirebaseInstanceId;

import icepick.Icepick;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;

import timber.log.Timber;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Receives every result the activity gets, so a handler must filter by requestCode itself.
     */
    public interface ActivityResultHandler {
        void onResult(int requestCode, int resultCode, Intent data);
    }

    private static final String TAG = BaseActivity.class.getSimpleName();


    private BroadcastReceiver connectivityReceiver;
    /**
     * Last known connectivity. It is set by checkInitialNetworkState and by the receiver, and new
     * broadcasts are compared against it so that only real changes trigger the hooks.
     */
    private boolean connected;
    /**
     * Snackbar shown for a lost connection, or null when none has been created since the last
     * dismissal.
     */
    private Snackbar networkSnackbar;

    /**
     * started and resumed turn true after the superclass call in onStart and onResume, and false
     * before it in onStop and onPause, so they already read false while the activity is going
     * down.
     */
    private boolean started;
    private boolean resumed;

    /**
     * A Handler made with no arguments binds to the Looper of the constructing thread, which for
     * an activity is the main thread.
     */
    protected Handler handler = new Handler();

    /**
     * Handlers can only be added, never removed, so each one stays for the activity's lifetime.
     */
    private List<ActivityResultHandler> activityResultHandlers = new ArrayList<>();

    /**
     * Each subclass supplies the tag under which all its lifecycle and network log lines are
     * written.
     */
    protected abstract String getLogTag();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.tag(getLogTag()).d("onCreate");
        InstallReferrerUtil.initReferrer(getApplicationContext());
        // Restores the fields annotated for Icepick from the saved bundle before the network check
        // and the push handling run.
        Icepick.restoreInstanceState(this, savedInstanceState);
        // Sets connected from the current network and runs the status hooks once. An activity
        // created offline therefore shows the network snackbar right away, without waiting for a
        // broadcast.
        this.checkInitialNetworkState();
        clearPushNotificationIfNeeded(getIntent());
        // The enter animation mirrors for right-to-left locales: it enters from the right in LTR
        // and from the left in RTL. finish() mirrors the exit animation the same way.
        if (!AppLocale.isRTL()) {
            overridePendingTransition(R.anim.enter_from_right, R.anim.fade_out_long);
        } else {
            overridePendingTransition(R.anim.enter_from_left, R.anim.fade_out_long);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Timber.tag(getLogTag()).d("onNewIntent");
        // The new intent is handled directly because getIntent() keeps returning the original
        // intent unless setIntent is called.
        clearPushNotificationIfNeeded(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        started = true;
        Timber.tag(getLogTag()).d("onStart");
        this.registerConnectivityReceiver();
        // Runs on every start, but once the first pass has removed the push marker it does nothing
        // more for the same intent.
        clearPushNotificationIfNeeded(getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        Timber.tag(getLogTag()).d("onResume");
        // Applies the user's stored locale each time the activity comes to the foreground.
        AppLocale.changeAppLocale(this, EvbeVia.appUser().getUser().getLocale());

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
    }

    @Override
    protected void onPause() {
        resumed = false;
        super.onPause();
        Timber.tag(getLogTag()).d("onPause");
    }

    @Override
    protected void onStop() {
        started = false;
        super.onStop();
        Timber.tag(getLogTag()).d("onStop");
        // Pairs with registration in onStart, so connectivity broadcasts are only received while
        // the activity is started.
        this.unregisterConnectivityReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Timber.tag(getLogTag()).d("onDestroy");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every handler gets every result, in the order the handlers were added.
        for (ActivityResultHandler activityResultHandler : activityResultHandlers) {
            activityResultHandler.onResult(requestCode, resultCode, data);
        }
    }

    public void addActivityResultHandler(ActivityResultHandler activityResultHandler) {
        activityResultHandlers.add(activityResultHandler);
    }

    /**
     * Handles an intent that was opened from a push notification, using the Notification.IsPush
     * extra as the marker. IsConsolidate, which defaults to true, chooses between the stored group
     * notifications and the single ones. Each chosen message is tracked as opened, a forced sync
     * of push states is requested, and then that group of notifications is cleared from storage.
     */
    private void clearPushNotificationIfNeeded(Intent intent) {
        final Bundle extras = intent.getExtras();
        if (extras != null) {
            Timber.tag(getLogTag()).i("clearPushNotificationIfNeeded");
            if (extras.getBoolean("Notification.IsPush", false)) {
                // Removing the marker from the intent makes the later onStart pass over the same
                // intent a no-op.
                intent.removeExtra("Notification.IsPush");

                boolean isConsolidate = extras.getBoolean("Notification.IsConsolidate", true);
                PushMessage.List pushMessageList;
                boolean sendStateToServer = true;
                if (isConsolidate) {
                    pushMessageList = PushMessage.getAllGroupNotifications();
                    // When more than one grouped notification is opened at once, no opened state
                    // is saved for any of them. For example, three grouped messages give three
                    // tracking events but no saved states, while a single grouped message gives
                    // both.
                    if (pushMessageList.size() > 1) {
                        sendStateToServer = false;
                    }

                    Timber.tag(getLogTag()).d("clear %d consolidate notifications", pushMessageList.size());
                } else {
                    pushMessageList = PushMessage.getAllSingleNotifications();
                    Timber.tag(getLogTag()).d("clear %d single notifications", pushMessageList.size());
                }

                Timber.tag(getLogTag()).i("sending %d notifications opened to server", pushMessageList.size());

                for (PushMessage pushMessage : pushMessageList) {
                    AbstractPushHandler.PushArguments args = new AbstractPushHandler.PushArguments(pushMessage.getParams());

                    if (sendStateToServer) {
                        // Records an opened state for the message token, with saveOnce named for a
                        // single stored record. The sync requested after the loop targets the
                        // push-notification-states provider.
                        PushNotificationState.newOpenedInstance(pushMessage.getToken()).saveOnce();
                    }

                    // consolidateNumber is the size of the whole batch and is the same on every
                    // event, for example 3 on each of three events.
                    EvbeVia.mixPanel.track(new NotificationOpenedEvent()
                            .userId(EvbeVia.appUser().getBeepMeId())
                            .type(pushMessage.getTypeString())
                            .abTesting(args.getAbTesting())
                            .locale(args.getLocale())
                            .token(pushMessage.getToken())
                            .consolidateNumber(pushMessageList.size())
                            .country(args.getCountry()));
                }
                // This sync is requested even when the list is empty or when no states were saved.
                SyncUtil.requestForcedSync("com.evbevia.beepme.model.contentProviders.PushNotificationsStatesContentProvider", false);

                Timber.tag(getLogTag()).i("clear push notifications");
                if (isConsolidate) {
                    PushMessage.clearAllConsolidateNotifications();
                } else {
                    PushMessage.clearSingleNotifications();
                }
            }
        }
    }

    public void hideKeyboard() {
        // Does nothing when no view has focus, because the window token comes from the focused
        // view.
        if (getCurrentFocus() != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    public Retrofit createRetrofit() {
        // Builds a new client on each call, which the use cases then take as a parameter.
        return BeepMeRetrofitClientBuilder.get().build();
    }

    private void registerConnectivityReceiver() {
        Timber.tag(getLogTag()).i("registerConnectivityReceiver");
        // A new receiver object is created on each start and replaces the reference to the one
        // that onStop unregistered.
        connectivityReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Timber.tag(getLogTag()).i("on connection state changed");
                String action = intent.getAction();
                // The filter only admits CONNECTIVITY_ACTION, so this branch just logs any other
                // action and returns.
                if (!action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                    Timber.tag(getLogTag()).d("onReceived() called with %s and %s", action, intent);
                    return;
                }
                // EXTRA_NO_CONNECTIVITY is true only when no network is left. When the extra is
                // absent, false is assumed and the broadcast counts as connected.
                boolean isConnected = !intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
                Timber.tag(getLogTag()).d("new state = %b, old state = %b", isConnected, connected);
                // Only a change from the stored state reaches the hooks. Repeats of the same
                // state, including the sticky broadcast delivered right after registration, do
                // nothing.
                if (connected != isConnected) {
                    connected = isConnected;
                    BaseActivity.this.onNetworkStatusChanged();
                }
            }
        };
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private void unregisterConnectivityReceiver() {
        try {
            unregisterReceiver(connectivityReceiver);
        } catch (IllegalArgumentException e) {
            // receiver was not registered
        }
    }

    /**
     * Routes the current value of connected to onConnected or onDisconnected. When called from
     * onCreate there is no previous state to compare against.
     */
    private void onNetworkStatusChanged() {
        Timber.tag(getLogTag()).i("onNetworkStatusChanged: mIsConnected=%b", connected);
        if (!connected) {
            onDisconnected();
        } else {
            onConnected();
        }
    }

    protected void onDisconnected() {
        showNetworkError();
    }

    protected void onConnected() {
        hideNetworkError();
    }

    protected void showNetworkError() {
        // Dismissing any shown snackbar first keeps a single network snackbar on screen.
        hideNetworkError();

        try {
            Timber.tag(getLogTag()).d("showing network error crouton");
            networkSnackbar =
                    SnackbarFactory.createSnackbarWithDuration(
                            this, findViewById(android.R.id.content),
                            getString(R.string.snackbar_network_error_message),
                            Snackbar.LENGTH_INDEFINITE);

            networkSnackbar.show();
        } catch (InflateException exception) {
            // The activity carries on without the snackbar if it cannot be inflated.
            Timber.tag(getLogTag()).e("Error inflating network snackbar in activity ");
        }
    }

    protected void hideNetworkError() {
        // check if snackbar is not showing
        if (networkSnackbar == null || !networkSnackbar.isShown()) {
            return;
        }

        Timber.tag(getLogTag()).d("hiding network error crouton");
        networkSnackbar.dismiss();
        networkSnackbar = null;
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isActivityResumed() {
        return resumed;
    }

    public boolean hasDialogFragment() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // The null check covers a fragment manager that returns null for its list. The method
        // returns true as soon as any attached fragment is a DialogFragment.
        if (fragments == null) {
            return false;
        } else {
            for (Fragment fragment : fragments) {
                if (fragment instanceof DialogFragment) {
                    return true;
                }
            }
        }
        return false;
    }

    private void checkInitialNetworkState() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // isConnectedOrConnecting counts a network that is still connecting as connected.
        connected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        onNetworkStatusChanged();
    }

    public void initFCM() {
        Timber.tag(getLogTag()).d("initFCM");
        // The token is registered with the server only when Play services are available and a
        // token already exists. The update's outcome is ignored by the empty callback.
        if (this.checkPlayServices()) {
            if (FirebaseInstanceId.getInstance().getToken() == null) {
                Timber.tag(getLogTag()).d("FCM token is null");
                return;
            }
            // The device's ANDROID_ID is sent along with the token. getToken is called twice, once
            // for the null check and once for the request.
            UpdateFCMTokenUseCase
                    .create(getLocalClassName())
                    .updateFcmToken(this.createRetrofit(),
                            Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID),
                            FirebaseInstanceId.getInstance().getToken(), new UpdateFCMTokenUseCase.Callback() {

                                @Override
                                public void onSuccess() {

                                }

                                @Override
                                public void onError() {

                                }
                            });
        }
    }

    /**
     * Returns true only for SUCCESS. A problem the user can resolve shows Google's resolution
     * dialog with request code 9000, whose result comes back through onActivityResult. A problem
     * that cannot be resolved finishes the activity.
     */
    private boolean checkPlayServices() {
        final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(this);
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog(this, result,
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                Timber.tag(getLogTag()).d("This device is not supported.");
                finish();
            }
            return false;
        }
        return true;
    }

    /**
     * Signs the user out: local data is erased and the landing page starts a new task.
     */
    public void logout() {
        Timber.i("logout");
        EvbeVia.mixPanel.track(new UserLogoutEvent(EvbeVia.appUser().getUser()).id());
        // The logout event is built from the user before reset runs, so the event still carries
        // that user's data.
        EvbeVia.appUser().reset();

        Intent intent = LandingPageBActivity.createIntent(this);
        // NEW_TASK together with CLEAR_TASK removes every activity in the task, so Back cannot
        // return to signed-in screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // The override runs after super.finish(). The enter animation is 0 (none), and the exit
        // slides right in LTR or left in RTL.
        if (!AppLocale.isRTL()) {
            overridePendingTransition(0, R.anim.exit_to_right);
        } else {
            overridePendingTransition(0, R.anim.exit_to_left);
        }
    }
}
