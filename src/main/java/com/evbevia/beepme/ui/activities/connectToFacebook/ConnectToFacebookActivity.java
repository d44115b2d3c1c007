/*
 * Hosts a LoginFragment, created with true, in the container and reacts to the outcome of
 * authentication through the app event bus. A success event stores the returned user as the app
 * user and opens the BeepMe tab screen. Failure and network-error events both lead to the
 * login-failed dialog, which only appears while the activity is resumed. The bus subscription
 * lasts from onStart to onStop, so this activity does not receive events posted while it is
 * stopped.
 */
package com.evbevia.beepme.ui.activities.connectToFacebook;

import android.os.Bundle;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.fabric.Exceptions.AuthenticationFailedException;
import com.evbevia.beepme.model.entities.database.SocialNetwork;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.ui.activities.BaseActivity;
import com.evbevia.beepme.ui.activities.beepmetab.BeepMeTabActivity;
import com.evbevia.beepme.ui.activities.customTabs.CustomChromeTabActivity;
import com.evbevia.beepme.ui.activities.landingPage.LoginFragment;
import com.evbevia.beepme.ui.busEvents.OnAuthenticationFailureEvent;
import com.evbevia.beepme.ui.busEvents.OnAuthenticationSuccessEvent;
import com.evbevia.beepme.ui.busEvents.OnShowNetworkErrorDialogEvent;
import com.evbevia.beepme.ui.dialogs.GenericYesNoDialogFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class ConnectToFacebookActivity extends BaseActivity{

    private static final String logTag = ConnectToFacebookActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must supply R.id.container, which the fragment transaction below replaces.
        setContentView(R.layout.activity_connect_to_facebook);
        // This runs on every onCreate, including recreation, so any restored fragment in the
        // container is swapped for a fresh LoginFragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, LoginFragment.newInstance(true)).commit();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pairs with the unregister in onStop; the @Subscribe methods below receive events only
        // between the two.
        EvbeVia.BUS.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EvbeVia.BUS.unregister(this);
    }

    @Override
    protected String getLogTag() {
        return logTag;
    }

    /**
     * MAIN thread mode delivers on the UI thread, so the handlers can start activities and show
     * dialogs directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthenticationSuccessEvent(OnAuthenticationSuccessEvent event) {
        handleAuthenticationSuccess(event.getUser(), event.getSocialNetworkType());
    }

    /**
     * Logs the user, makes it the current app user, then opens the tab screen with false as its
     * flag; this activity is not finished here.
     */
    public void handleAuthenticationSuccess(User beepMeUser, SocialNetwork.SocialNetworkType authNetworkType){
        Timber.i("ON Authentication Success. %s", beepMeUser);
        EvbeVia.appUser().setUser(beepMeUser);
        BeepMeTabActivity.openBeepMeTab(ConnectToFacebookActivity.this,false);
    }
    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onAuthenticationFailureEvent(OnAuthenticationFailureEvent event) {
        handleAuthenticationFailure(event.getError());
    }

    public void handleAuthenticationFailure(Exception error) {
        // The underlying error is wrapped in AuthenticationFailedException for logging before the
        // user is offered the dialog.
        Timber.e(new AuthenticationFailedException(error), "ON Authentication Failure");
        showLoginFailedDialog();
    }

    /**
     * A network error takes the same path as an authentication failure and shows the same dialog.
     */
    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onShowNetworkErrorDialogEvent(OnShowNetworkErrorDialogEvent event){
        showLoginFailedDialog();
    }

    /**
     * Shows the login-failed yes/no dialog, but only when isResumed()
     * is true. Otherwise the call does nothing.
     */
    protected void showLoginFailedDialog() {
        // If the event arrives while not resumed, the failure is dropped; nothing queues the
        // dialog for later.
        if (isResumed()) {
            GenericYesNoDialogFragment.newInstance(
                    R.string.login_failed_dialog_title,
                    R.string.login_failed_dialog_content,
                    R.string.login_failed_dialog_positive_btn,
                    R.string.login_failed_dialog_negative_btn,

                    new GenericYesNoDialogFragment.OnButtonClicked() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            // Positive opens the feedback link from string resources through
                            // CustomChromeTabActivity.
                            CustomChromeTabActivity.openUrl(ConnectToFacebookActivity.this, getString(R.string.login_failed_user_feedback_webview_link));
                        }

                        @Override
                        public void onNegative(MaterialDialog dialog) {
                            // Negative proceeds to the tab screen, the same destination as a
                            // successful login.
                            BeepMeTabActivity.openBeepMeTab(ConnectToFacebookActivity.this,false);
                        }

                    }).showDialog(getSupportFragmentManager());
        }
    }
}
