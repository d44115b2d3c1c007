package com.evbevia.beepme.ui.dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.model.entities.database.SocialNetwork;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.model.useCases.LoginUseCase;
import com.evbevia.beepme.ui.activities.BaseActivity;
import com.evbevia.beepme.util.SharedPrefUtil;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import timber.log.Timber;

/**
 * Shows only an indeterminate loader while Google sign-in runs, then logs the account in to the
 * server as a social user. callbacks must be non-null, since every outcome calls it; a dialog
 * recreated without them closes at once.
 */
public class GoogleSignInDialogFragment extends AbstractGenericDialogFragment {

    public static final String TAG = GoogleSignInDialogFragment.class.getSimpleName();
    /**
     * Identifies the sign-in result in onActivityResult. Other request codes are passed only to
     * super.
     */
    private static final int GOOGLE_LOGIN_REQUEST_CODE = 9001;
    private Callbacks callbacks;
    private GoogleApiClient apiClient;

    public static GoogleSignInDialogFragment newInstance(Callbacks callbacks) {
        GoogleSignInDialogFragment fragment = new GoogleSignInDialogFragment();
        fragment.callbacks = callbacks;
        fragment.setCancelable(true);
        return fragment;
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
    protected int getContentResId() {
        return R.string.google_sign_in_dialog_loader_content;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Recreated by the system (the phone turned), the dialog has lost its callbacks, which are
        // not saved: it closes instead of starting a sign-in whose outcome nothing could hear.
        if (callbacks == null) {
            dismissAllowingStateLoss();
            return dialog;
        }
        // build the Google API client and start the sign-in flow right away
        apiClient = new GoogleApiClient.Builder(getContext())
            .enableAutoManage(getActivity(), 21, new GoogleApiClient.OnConnectionFailedListener() {
                @Override
                public void onConnectionFailed(ConnectionResult result) {
                    // A failed client connection is reported as a sign-in failure.
                    callbacks.onSignInFailure();
                }
            })
            .addApi(Auth.GOOGLE_SIGN_IN_API, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build())
            .build();
        startSignIn();
        return dialog;
    }

    private void startSignIn() {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(apiClient);
        startActivityForResult(signInIntent, GOOGLE_LOGIN_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GOOGLE_LOGIN_REQUEST_CODE) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            // A connected client is released and nulled as soon as the result arrives, so this
            // teardown runs at most once; onDestroy releases one that never connected.
            if (apiClient != null && apiClient.isConnected()) {
                apiClient.stopAutoManage(getActivity());
                apiClient.disconnect();
                apiClient = null;
            }
            handleSignInResult(result);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closed before a sign-in result arrived: the client is still auto-managed on the
        // activity, which would refuse the next sign-in dialog's client with the same id.
        if (apiClient != null) {
            apiClient.stopAutoManage(getActivity());
            apiClient.disconnect();
            apiClient = null;
        }
    }

    /**
     * Every failure path dismisses and reports failure. On success, dismissal and notification
     * happen only if the fragment is resumed; otherwise the result is dropped silently.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        Timber.d("GGL: handleGoogleSignInResult: %s", result.isSuccess());
        if (result.isSuccess()) {
            final GoogleSignInAccount account = result.getSignInAccount();

            //login to beepme server as social user
            final User user = User.newInstance(account.getGivenName(), account.getFamilyName(), EvbeVia.appUser().isMale() ? "male" : "female");
            // Gender and id come from the current app user, not from the Google account.
            user.setId(EvbeVia.appUser().getBeepMeId());

            // If that account value is null, it is sent as an empty string.
            SocialNetwork socialNetwork = SocialNetwork.newInstance(user, SocialNetwork.SocialNetworkType.GOOGLE.toString(), account.getId(), account.getIdToken(),
                    account.getPhotoUrl() != null ? account.getPhotoUrl().toString() : "", account.getEmail());

            LoginUseCase.create(null).login(BaseActivity.class.cast(getActivity()).createRetrofit(), socialNetwork, SocialNetwork.SocialNetworkType.GOOGLE,
                new LoginUseCase.Callback() {
                    @Override
                    public void onLoginSucceeded(User user, SocialNetwork.SocialNetworkType socialNetworkType) {
                        Timber.d("GGL: onAuthenticationSuccess");
                        // The google-login flag is stored only for a resumed fragment, before
                        // dismissing and reporting success.
                        if (isResumed()) {
                            SharedPrefUtil.putBoolean(getContext(), "EvbeVia.SharedPref", "google-login", true);
                            dismiss();
                            callbacks.onSignInSuccess();
                        }
                    }

                    @Override
                    public void onLoginFailed(Throwable exception) {
                        Timber.e(exception, "GGL: onAuthenticationFailure");
                        // The failure may arrive after the app went to the background.
                        dismissAllowingStateLoss();
                        callbacks.onSignInFailure();
                    }
                });
        } else {
            Timber.d("GGL: handleGoogleSignInResult failed");
            dismiss();
            callbacks.onSignInFailure();
        }
    }

    public interface Callbacks {
        void onSignInSuccess();
        void onSignInFailure();
    }
}
