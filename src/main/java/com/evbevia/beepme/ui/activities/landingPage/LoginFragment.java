/*
 * Runs the social sign-in screen: the user picks Facebook or Google, the fragment gathers that
 * network's profile into a SocialNetwork and hands it to LoginUseCase with the stored guest id,
 * then receives the outcome through the callback methods at the bottom. Facebook goes through
 * LoginManager and a Graph me request. Google goes through the account picker, a token fetch and a
 * user-info request. Results from both sign-in screens arrive in onActivityResult by request code.
 * showLoadingState and hideLoadingState swap the two buttons for a progress view around each
 * attempt, and final outcomes leave as events on the application bus.
 */
package com.evbevia.beepme.ui.activities.landingPage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.LandingPageButtonClickedEvent;
import com.evbevia.beepme.app.analytics.mixpanel.events.LoginWithFacebookEvent;
import com.evbevia.beepme.app.analytics.mixpanel.events.LoginWithGoogleEvent;
import com.evbevia.beepme.app.analytics.mixpanel.events.TypeSourceEvent;
import com.evbevia.beepme.data.network.GoogleOAuth2RetrofitClientBuilder;
import com.evbevia.beepme.model.entities.database.SocialNetwork;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.model.useCases.GetUserTokenFromGoogleUseCase;
import com.evbevia.beepme.model.useCases.GoogleGetUserInfoUseCase;
import com.evbevia.beepme.model.useCases.LoginUseCase;
import com.evbevia.beepme.ui.activities.BaseActivity;
import com.evbevia.beepme.ui.activities.customTabs.CustomChromeTabActivity;
import com.evbevia.beepme.ui.busEvents.OnAuthenticationFailureEvent;
import com.evbevia.beepme.ui.busEvents.OnAuthenticationSuccessEvent;
import com.evbevia.beepme.ui.busEvents.OnShowNetworkErrorDialogEvent;
import com.evbevia.beepme.ui.dialogs.AlertDialogFragment;
import com.evbevia.beepme.ui.fragments.BaseFragment;
import com.evbevia.beepme.ui.views.ProgressRetryView;
import com.evbevia.beepme.ui.views.views.SpannableTextView;
import com.evbevia.beepme.util.DebugUtil;
import com.evbevia.beepme.util.SharedPrefUtil;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.GooglePlayServicesAvailabilityException;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.common.AccountPicker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**************************************************
 * {@link LoginFragment} | fragment responsible for initiating a login process.
 * - Facebook button logic
 * - Google button logic
 * - handle success callbacks
 *
 **************************************************/

public class LoginFragment extends BaseFragment implements LoginUseCase.Callback {

    private static final String TAG = LoginFragment.class.getSimpleName();
    /**
     * Read permissions requested when the Facebook button starts a login.
     */
    public static final List<String> READ_PERMISSIONS = Arrays.asList("email", "user_friends");
    public static final List<String> PUBLISH_PERMISSIONS = Arrays.asList("publish_actions");

    @BindView(R.id.textView_moto)
    TextView mMottoTextView;

    @BindView(R.id.facebookLoginButton)
    Button mFacebookLoginButton;

    @BindView(R.id.googleLoginButton)
    Button mGoogleLoginButton;

    @BindView(R.id.skipButton)
    TextView mSkipButton;

    @BindView(R.id.progressRetryView)
    ProgressRetryView mProgressRetryView;

    @BindView(R.id.fragment_layout)
    RelativeLayout mFragmentLayout;

    @BindView(R.id.textView_terms)
    SpannableTextView mTermsTextView;

    private CallbackManager callbackManager;
    /**
     * Set only through newInstance; when true, onViewCreated clicks the Facebook button itself
     * once the view is ready.
     */
    private boolean autoLoginWithFacebook;

    /**
     * The flag is stored on the instance rather than in the arguments bundle, so it holds only for
     * this object.
     */
    public static LoginFragment newInstance(boolean ifAutoLoginWithFacebook) {
        final LoginFragment fragment = new LoginFragment();
        fragment.autoLoginWithFacebook = ifAutoLoginWithFacebook;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before any setup below, because every helper reads the injected view
        // fields.
        ButterKnife.bind(this, view);

        // Check Google Play Services for Google login
        playServicesStatus = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getActivity().getApplicationContext());

        // Initialize buttons
        setupFacebookLogin();
        // Google setup relies on playServicesStatus captured just above; the status is read once
        // per view creation, so a later change on the device is seen only when the view is
        // rebuilt.
        setupGoogleButton();
        // The progress view starts hidden and appears only once a login begins.
        mProgressRetryView.setVisibility(View.INVISIBLE);

        // Setup terms and privacy policy text
        setupTermsText();

        // Decoding the full-screen background drawable can run out of memory; the catch falls back
        // to the primary color so the screen still opens.
        try {
            // Setup background image
            mFragmentLayout.setBackgroundResource(R.drawable.intro_05);
        } catch (OutOfMemoryError e) {
            mFragmentLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.beepme_primary_color));
        }

        // Runs after setupFacebookLogin has attached the click listener, so performClick goes
        // through the same tracking, loading state and login call as a real tap.
        if (autoLoginWithFacebook) {
            mFacebookLoginButton.performClick();
        }
    }

    /**
     * Request code for the account picker result, matched in onActivityResult.
     */
    public static final int RC_TOKEN = 1000;
    /**
     * Request code shared by the Play services error dialog and the recoverable-auth activity; an
     * OK result for it retries the token fetch.
     */
    public static final int RC_GOOGLE_EXCEPTION = 1001;

    /********************
     * Fields
     ********************/

    private int playServicesStatus;
    /**
     * Account name chosen in the picker; kept between attempts so a retry after
     * RC_GOOGLE_EXCEPTION reuses it.
     */
    private String userEmail;

    /********************
     * Google authentication
     ********************/

    /**
     * Set up Google button properties and on click listener.
     */
    private void setupGoogleButton() {
        mGoogleLoginButton.setTypeface(EvbeVia.assets().getLightTypeface());
        mGoogleLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is tracked before the availability check, so it is counted even when
                // Google sign-in cannot start.
                EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("landing page A login", "google"
                        , null));
                // Uses the status captured in onViewCreated rather than checking again on each
                // click.
                if (playServicesStatus == ConnectionResult.SUCCESS) {
                    // Case google play is available on the device
                    Timber.i("connecting with google");
                    // This second event is tracked only when sign-in can actually start.
                    EvbeVia.mixPanel.track(new LandingPageButtonClickedEvent().onGoogle());

                    // show loading state
                    showLoadingState();

                    // start google login
                    launchAccountPicker();

                } else {
                    // Case google play is not available on the device
                    Timber.e(new Exception("Google play services is unavailable, status code -" + playServicesStatus + ", is recoverable - " + GoogleApiAvailability.getInstance().isUserResolvableError(playServicesStatus)), "Google play services is unavailable");

                    // Resolvable states get the platform dialog that lets the user fix them; other
                    // states get an app dialog with the library's description of the status
                    // appended to the body text.
                    if (GoogleApiAvailability.getInstance().isUserResolvableError(playServicesStatus)) {
                        Timber.d("Cant find google play services on the device - showing dialog");
                        GoogleApiAvailability.getInstance().getErrorDialog(getActivity(), playServicesStatus, 1002).show();
                    } else {
                        Timber.d("Cant find google play services on the device - not recoverable");

                        AlertDialogFragment.newInstance()
                                .withTitleRes(R.string.login_screen_google_error_dialog_title)
                                .withContent(getString(R.string.login_screen_google_error_dialog_body) + " " + GoogleApiAvailability.getInstance().getErrorString(playServicesStatus))
                                .withPositiveRes(R.string.login_screen_google_error_dialog_button)
                                .show(getActivity().getSupportFragmentManager(), TAG);
                    }
                }
            }
        });
    }

    /**
     * Launch Google account picker for user to pick email account for login.
     */
    private void launchAccountPicker() {
        // Limits the picker to accounts of the Google type; the true argument makes it prompt even
        // when the device has only one such account.
        Intent googleAccountIntent = AccountPicker.newChooseAccountIntent(
                null,
                null,
                new String[]{"com.google"},
                true,
                null,
                null,
                null,
                null);
        // Started from the fragment so the result comes back to this fragment's onActivityResult
        // under RC_TOKEN.
        startActivityForResult(googleAccountIntent, RC_TOKEN);
    }

    /**
     * Fetch a Google token for the picked account using the use case.
     */
    private void fetchGoogleToken() {
        // show loading state
        showLoadingState();

        // if user didn't pick any mail account, launch account picker again
        if (userEmail == null) {
            // Without a chosen account no token can be requested, so the user is sent back to the
            // picker; the loading state shown above stays until that result returns.
            launchAccountPicker();
            return;
        }

        // Login with picked email address
        GetUserTokenFromGoogleUseCase
                .create(TAG)
                .fetchToken(FacebookSdk.getApplicationContext(), userEmail, "oauth2:profile email", new GetUserTokenFromGoogleUseCase.Callback() {

                    // On success the token feeds the user-info request; the loading state stays on
                    // until the login outcome arrives.
                    @Override
                    public void onSuccess(String token) {
                        handleGoogleToken(token);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The fetching of the token has been rejected.
                        Timber.d("onGetGoogleTokenFailed");
                        // Only recoverable failures go to handleGoogleException, which can prompt
                        // the user and, on an OK result, leads back here through
                        // RC_GOOGLE_EXCEPTION; other errors just restore the buttons.
                        if (e instanceof UserRecoverableAuthException)
                            handleGoogleException(e);

                        // hide loading state
                        hideLoadingState();
                    }
                });
    }


    /**
     * Google token received, fetch user info from Google.
     *
     * @param token user token
     */
    public void handleGoogleToken(final String token) {
        // Login with google use case
        Timber.i("onGetGoogleTokenSucceeded");

        // Fetch user info using API
        GoogleGetUserInfoUseCase
                .create()
                .fetchUserInfo(GoogleOAuth2RetrofitClientBuilder.get().build(), token, new GoogleGetUserInfoUseCase.Callback() {

                    @Override
                    public void onUserInfoReceived(SocialNetwork socialNetwork) {
                        // The loading state is shown again here, keeping the buttons hidden while
                        // the server login runs.
                        showLoadingState();
                        Timber.i("onUserInfoSuccess: login to server");
                        EvbeVia.mixPanel.track(new LoginWithGoogleEvent());

                        // A locale chosen on the landing page, or null when none was saved,
                        // travels with the profile to the login request.
                        socialNetwork.setForcedLocale(SharedPrefUtil.getString((Context) getActivity()
                                , "EvbeVia.SharedPref", "locale-change-on-landing-page", (String) null));
                        // The host activity must be a BaseActivity, since its Retrofit instance is
                        // used; this fragment is passed as the callback, so the outcome lands in
                        // onLoginSucceeded or onLoginFailed.
                        LoginUseCase
                                .create(getGuestUserId(getContext()))
                                .login(BaseActivity.class.cast(getActivity()).createRetrofit(), socialNetwork, SocialNetwork.SocialNetworkType.GOOGLE, LoginFragment.this);
                    }

                    @Override
                    public void onUserInfoFailure() {
                        // The buttons come back so the user can try again.
                        hideLoadingState();
                        // Clear Google auth token
                        Timber.d("Clear cached token");
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    GoogleAuthUtil.clearToken(getActivity(), token);
                                } catch (GoogleAuthException | IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    @Override
                    public void onNetworkFailure() {
                        hideLoadingState();
                        // Network errors are reported through a bus event rather than a dialog
                        // shown here.
                        EvbeVia.BUS.post(new OnShowNetworkErrorDialogEvent());
                    }
                });
    }

    /**
     * Handle a recoverable Google error.
     *
     * @param e error
     */
    public void handleGoogleException(final Throwable e) {
        Timber.d("handleGoogleException - %s", e.getMessage());
        // The dialog and the activity launch are moved onto the main thread, since the error may
        // be reported from the thread that ran the token request.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // GooglePlayServicesAvailabilityException is a subclass of
                // UserRecoverableAuthException, so it has to be tested first or it would fall into
                // the intent branch.
                if (e instanceof GooglePlayServicesAvailabilityException) {
                    // The Google Play services APK is old, disabled, or not present.
                    // Show a dialog created by Google Play services that allows
                    // the user to update the APK
                    int statusCode = ((GooglePlayServicesAvailabilityException) e).getConnectionStatusCode();
                    Dialog dialog = GoogleApiAvailability.getInstance().getErrorDialog(getActivity(), statusCode, RC_GOOGLE_EXCEPTION);
                    dialog.show();
                } else if (e instanceof UserRecoverableAuthException) {
                    // Unable to authenticate, such as when the user has not yet granted
                    // the app access to the account, but the user can fix this.
                    // Forward the user to an activity in Google Play services.
                    Intent intent = ((UserRecoverableAuthException) e).getIntent();
                    // The user's answer returns to onActivityResult under RC_GOOGLE_EXCEPTION.
                    startActivityForResult(intent, RC_GOOGLE_EXCEPTION);
                }
            }
        });
    }

    /******************
     * Facebook authentication
     *******************/

    /**
     * Set up Facebook button properties and on click listener.
     */
    private void setupFacebookLogin() {
        // The manager collects Facebook's activity results; onActivityResult forwards every result
        // to it.
        callbackManager = CallbackManager.Factory.create();

        final LoginManager loginManager = LoginManager.getInstance();
        // Registered once per view creation: success builds a profile and starts the server login,
        // while cancel and error restore the buttons.
        loginManager.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {

            @Override
            public void onSuccess(final LoginResult loginResult) {
                Timber.i("facebook login succeed");
                EvbeVia.mixPanel.track(new LoginWithFacebookEvent());

                // request the user details from facebook
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        try {
                            // A null object means the me request produced no profile, so the user
                            // sees a network error and the buttons return.
                            if (object == null) {
                                Timber.e("Error: failed to get user details from facebook");
                                EvbeVia.BUS.post(new OnShowNetworkErrorDialogEvent());
                                hideLoadingState();

                            } else {
                                // Every field is optional; a key missing from the response yields
                                // null instead of a JSONException.
                                final String facebookId = object.has("id") ? object.getString("id") : null;
                                final String firstName = object.has("first_name") ? object.getString("first_name") : null;
                                final String lastName = object.has("last_name") ? object.getString("last_name") : null;
                                final String email = object.has("email") ? object.getString("email") : null;
                                final String link = object.has("link") ? object.getString("link") : null;
                                final String gender = object.has("gender") ? object.getString("gender") : null;
                                // Timezone arrives as a number and is boxed so that its absence
                                // can stay null.
                                final Integer timezone = object.has("timezone") ? Integer.valueOf(object.getInt("timezone")) : null;

                                // The profile picture address is derived from the Facebook id.
                                final String picture = "https://graph.facebook.com/" + facebookId + "/picture/";

                                final User user = User.newInstance(firstName, lastName, gender, timezone, link);
                                // The access token from the login result travels with the profile
                                // to the server login.
                                final SocialNetwork socialNetwork = SocialNetwork.newInstance(user, SocialNetwork.SocialNetworkType.FACEBOOK.toString(), facebookId, loginResult.getAccessToken().getToken(), picture, email);

                                socialNetwork.setForcedLocale(SharedPrefUtil.getString((Context) getActivity()
                                        , "EvbeVia.SharedPref", "locale-change-on-landing-page", (String) null));
                                LoginUseCase.create(getGuestUserId(getContext()))
                                        .login(BaseActivity.class.cast(getActivity()).createRetrofit(), socialNetwork, SocialNetwork.SocialNetworkType.FACEBOOK, LoginFragment.this);
                                Timber.d("fb app? - %s", DebugUtil.isFacebookAppInstalled(getContext()));
                            }
                        } catch (JSONException e) {
                            // A malformed value lands here and is only logged.
                            Timber.e(e, e.getMessage());
                        }
                    }
                });

                Bundle parameters = new Bundle();
                // Fields asked for in the me request; only some of them are read in onCompleted
                // above.
                parameters.putString("fields", "id,first_name,last_name,name,link,locale,email,timezone,gender,picture,birthday,devices");
                request.setParameters(parameters);
                // Runs asynchronously; the loading state set by the button tap stays until
                // onCompleted or the login callback clears it.
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                // The user closed the Facebook dialog, so the buttons return without an error
                // message.
                Timber.i("onLogout");
                hideLoadingState();
            }

            @Override
            public void onError(FacebookException e) {
                Timber.e(e, "ON Facebook Me Request Failure: %s, %s", e.getMessage(), e.toString());
                EvbeVia.BUS.post(new OnShowNetworkErrorDialogEvent());
                hideLoadingState();
            }
        });


        mFacebookLoginButton.setTypeface(EvbeVia.assets().getLightTypeface());
        mFacebookLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.i("connecting with facebook");
                EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("landing page A login", "facebook", null));

                // show loading state
                showLoadingState();

                EvbeVia.mixPanel.track(new LandingPageButtonClickedEvent().onFacebook());
                // Passing the fragment makes the Facebook login screen report back to this
                // fragment, where onActivityResult hands the result to callbackManager.
                loginManager.logInWithReadPermissions(LoginFragment.this, READ_PERMISSIONS);
            }
        });
    }

    /********************
     * On activity result
     ********************/

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Facebook results are forwarded first, for any request code; the Google branches below
        // act only on RC_TOKEN and RC_GOOGLE_EXCEPTION.
        super.onActivityResult(requestCode, resultCode, data);

        //handle facebook response
        callbackManager.onActivityResult(requestCode, resultCode, data);

        //handle google login
        if (requestCode == RC_TOKEN) {
            if (resultCode == Activity.RESULT_OK) {
                // The picker returns the chosen account name under the account-manager key
                // "authAccount".
                userEmail = data.getStringExtra("authAccount");
                Timber.d("user email = %s", userEmail);

                //get Google token
                fetchGoogleToken();

            } else if (resultCode == Activity.RESULT_CANCELED) {
                // Cancelling the picker restores the buttons; any other non-OK result code leaves
                // the screen as it is.
                Timber.d("google login canceled");
                //hide loading state
                hideLoadingState();
            }
        } else if (requestCode == RC_GOOGLE_EXCEPTION) {
            // After the user resolves a Google error, the token fetch is retried with the account
            // picked earlier; a cancelled resolution is ignored.
            if (resultCode == Activity.RESULT_OK) {
                Timber.d("google login - getting user");
                //get Google token
                fetchGoogleToken();
            }
        }
    }

    /********************
     * Initial Guest user id
     ********************/

    private String getGuestUserId(Context context) {
        // Returns the stored guest id, or the fixed fallback string when no guest id has been
        // saved.
        return SharedPrefUtil.getString(context, "EvbeVia.SharedPref", "guest-user-id-key", "invalid-guest-id");
    }

    /********************
     * Terms of use and privacy policy textview
     ********************/

    private void setupTermsText() {
        // The labels are fetched separately so their positions can be found inside the formatted
        // sentence.
        String termsOfuse = getResources().getString(R.string.preferences_terms_of_use);
        String privacyPolicy = getResources().getString(R.string.preferences_privacy_policy);

        SpannableString text = new SpannableString(getResources().getString(R.string.landing_page_terms_and_privacy, termsOfuse, privacyPolicy));

        // indexOf gives the first occurrence of each label; for "By continuing you accept Terms
        // and Privacy" with the label "Terms", the start is 25 and the span covers 25 to 30. Both
        // labels must appear in the formatted text, since setSpan rejects a start of -1.
        int termsOfUseStartIndex = text.toString().indexOf(termsOfuse);
        int privacyPolicyStartIndex = text.toString().indexOf(privacyPolicy);

        // Each span opens its own document in a custom tab when tapped.
        text.setSpan(
                new TermClickableSpan(termsOfuse, "http://docs.google.com/gview?embedded=true&url=http://www.company.example/privacy_policy/Terms_of_Use.pdf"),
                termsOfUseStartIndex,
                termsOfUseStartIndex + termsOfuse.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        text.setSpan(
                new TermClickableSpan(privacyPolicy, "http://docs.google.com/gview?embedded=true&url=http://www.company.example/privacy_policy/privacy_policy.pdf"),
                privacyPolicyStartIndex,
                privacyPolicyStartIndex + privacyPolicy.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // set text to {@link TextView}
        mTermsTextView.setMovementMethod(LinkMovementMethod.getInstance());
        // LinkMovementMethod, set just above, routes taps to the ClickableSpans; without it the
        // text is drawn styled but ignores clicks.
        mTermsTextView.setText(text, TextView.BufferType.SPANNABLE);
    }

    /**
     * {@link ClickableSpan} for the terms of use & privacy policy.
     */
    private class TermClickableSpan extends ClickableSpan {

        private final String text;
        private final String url;

        TermClickableSpan(String text, String url) {
            this.text = text;
            this.url = url;
        }


        @Override
        public void onClick(View widget) {
            // The host activity must be a BaseActivity for the custom-tab helper.
            CustomChromeTabActivity.openUrl((BaseActivity) getActivity(), url);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super applies the default link styling, including the underline; only the color is
            // then replaced.
            super.updateDrawState(ds);
            ds.setColor(ContextCompat.getColor(getContext(), R.color.beepme_text_landing_page));
        }
    }

    /**
     * Set fragment button to loading state.
     */
    private void showLoadingState() {
        // INVISIBLE rather than GONE keeps the buttons' space, so the layout does not shift while
        // loading.
        mFacebookLoginButton.setVisibility(View.INVISIBLE);
        mGoogleLoginButton.setVisibility(View.INVISIBLE);
        mProgressRetryView.showLoading();
    }

    /**
     * Hide fragment loading state and restore buttons.
     */
    private void hideLoadingState() {
        mFacebookLoginButton.setVisibility(View.VISIBLE);
        mGoogleLoginButton.setVisibility(View.VISIBLE);
        mProgressRetryView.hideLoading();
    }

    /********************
     * Use case callbacks
     ********************/

    @Override
    public void onLoginSucceeded(User user, SocialNetwork.SocialNetworkType socialNetworkType) {
        // A login that returns an unauthenticated user counts as a failure on this screen: the
        // buttons return and no event is posted.
        if (!user.isAuthenticated()) {
            Timber.e("Error: user cannot be authenticated, %s", DebugUtil.toDebugString(user));
            hideLoadingState();

        } else {
            // The loading state is left on; the success event carries the user and network type to
            // listeners on the bus.
            EvbeVia.BUS.post(new OnAuthenticationSuccessEvent(user, socialNetworkType));
        }
    }

    @Override
    public void onLoginFailed(Throwable t) {
        // hide loading state
        hideLoadingState();
        // The buttons are restored first, then the Throwable is wrapped in an Exception for the
        // failure event.
        EvbeVia.BUS.post(new OnAuthenticationFailureEvent(new Exception(t)));
    }
}
