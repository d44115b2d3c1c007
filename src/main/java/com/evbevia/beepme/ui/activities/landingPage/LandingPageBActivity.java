/*
 * Shows the app's entry screen, which sends a signed-in user straight to the main tab screen and
 * shows everyone else a four-page intro with Facebook and Google sign-in. onCreate chooses the
 * path: a logged-in user who has a current Facebook access token or a stored Google flag skips the
 * layout, and any other user gets a guest account registered for push notifications plus the full
 * page. Both sign-in buttons end in LoginUseCase, which reports back through onLoginSucceeded or
 * onLoginFailed. Google sign-in goes through an account picker and onActivityResult, and Facebook
 * goes through a CallbackManager that onActivityResult must feed. One shared-preferences store
 * carries the guest id, the Google flag and a landing-page locale override between these steps.
 */
package com.evbevia.beepme.ui.activities.landingPage;

import android.accounts.AccountManager;
import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import bolts.AppLinks;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evbevia.beepme.R;
import com.evbevia.beepme.app.AppLocale;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.fabric.Exceptions.AuthenticationFailedException;
import com.evbevia.beepme.app.analytics.mixpanel.events.ApplicationStartGuestVisitorEvent;
import com.evbevia.beepme.app.analytics.mixpanel.events.ApplicationStartVisitorEvent;
import com.evbevia.beepme.app.analytics.mixpanel.events.LandingPageButtonClickedEvent;
import com.evbevia.beepme.app.analytics.mixpanel.events.LandingPageShowEvent;
import com.evbevia.beepme.app.analytics.mixpanel.events.LoginWithFacebookEvent;
import com.evbevia.beepme.app.analytics.mixpanel.events.LoginWithGoogleEvent;
import com.evbevia.beepme.app.analytics.mixpanel.events.TypeSourceEvent;
import com.evbevia.beepme.app.analytics.mixpanel.events.UserSignupEvent;
import com.evbevia.beepme.data.network.GoogleOAuth2RetrofitClientBuilder;
import com.evbevia.beepme.model.entities.AppUser;
import com.evbevia.beepme.model.entities.database.PushMessage;
import com.evbevia.beepme.model.entities.database.SocialNetwork;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.model.useCases.ApplicationOpenedUseCase;
import com.evbevia.beepme.model.useCases.GetGuestUserUseCase;
import com.evbevia.beepme.model.useCases.GetUserTokenFromGoogleUseCase;
import com.evbevia.beepme.model.useCases.GoogleGetUserInfoUseCase;
import com.evbevia.beepme.model.useCases.LoginUseCase;
import com.evbevia.beepme.model.useCases.UpdateTokenUseCase;
import com.evbevia.beepme.model.useCases.UpdateUserUseCase;
import com.evbevia.beepme.ui.activities.BaseActivity;
import com.evbevia.beepme.ui.activities.beepmetab.BeepMeTabActivity;
import com.evbevia.beepme.ui.activities.customTabs.CustomChromeTabActivity;
import com.evbevia.beepme.ui.activities.landingPage.loginFlowFragments.FlowFragment;
import com.evbevia.beepme.ui.busEvents.OnShowNetworkErrorDialogEvent;
import com.evbevia.beepme.ui.dialogs.AlertDialogFragment;
import com.evbevia.beepme.ui.dialogs.GenericYesNoDialogFragment;
import com.evbevia.beepme.ui.views.ProgressRetryView;
import com.evbevia.beepme.ui.views.popup.BeepMePopupMenu;
import com.evbevia.beepme.ui.views.popup.MenuAdapter;
import com.evbevia.beepme.ui.views.popup.items.LocaleMenuItem;
import com.evbevia.beepme.ui.views.viewPager.CustomViewPager;
import com.evbevia.beepme.ui.views.views.SpannableTextView;
import com.evbevia.beepme.util.DebugUtil;
import com.evbevia.beepme.util.InstallReferrerUtil;
import com.evbevia.beepme.util.SharedPrefUtil;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.applinks.AppLinkData;
import com.facebook.login.DefaultAudience;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.GooglePlayServicesAvailabilityException;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.common.AccountPicker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.raizlabs.android.dbflow.config.FlowManager;

import java.io.IOException;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import jonathanfinerty.once.Once;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Implements LoginUseCase.Callback so both sign-in flows can pass this activity to LoginUseCase
 * and get their result back on it. The event bus subscription lasts from onStart to onStop, the
 * referrer broadcast receiver from onResume to onPause, and the route timer starts in onStart and
 * is cancelled in onStop.
 */
public class LandingPageBActivity extends BaseActivity implements LoginUseCase.Callback {

    private static final String TAG = LandingPageBActivity.class.getSimpleName();

    /**
     * Read permissions requested when the Facebook button is tapped; Arrays.asList gives a
     * fixed-size list, so adding to it throws.
     */
    public static final List<String> FACEBOOK_PERMISSIONS = Arrays.asList("email", "user_friends");

    /**
     * Starts the landing screen from another activity without finishing the caller.
     */
    public static void launch(BaseActivity activity) {
        Timber.i("Start Landing activity");
        activity.startActivity(createIntent(activity));
    }

    /**
     * Plain explicit intent with no extras; onCreate reads app-link data from whatever intent
     * starts it.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, LandingPageBActivity.class);
    }

    /**
     * The view fields below are bound only on the guest path of onCreate, because ButterKnife.bind
     * runs only there; on the logged-in path they stay null.
     */
    @BindView(R.id.landingPagePager)
    CustomViewPager mPager;
    @BindView(R.id.landingPageButtonsContainer)
    LinearLayout mPagerButtonsContainer;
    @BindView(R.id.landingPageLoginButtonFB)
    TextView mFacebookLoginButton;
    @BindView(R.id.landingPageLoginButtonGoogle)
    TextView mGoogleLoginButton;
    @BindView(R.id.landingPageLoginProgressBar)
    ProgressRetryView mLoginProgressBar;
    @BindView(R.id.landingPageLoginCircles)
    LinearLayout mCircles;
    @BindView(R.id.landingPageTermsPrivacyView)
    SpannableTextView mPrivacyPolicyTermsTextView;
    @BindView(R.id.landingPageLanguageDropDown)
    LinearLayout mLanguageDropDown;
    @BindView(R.id.landingPageLanguageDropDownBtn)
    ImageView mLanguageDropDownFlag;
    @BindView(R.id.landingPageLanguageDropDownArrow)
    ImageView mLanguageDropdownArrow;
    @BindView(R.id.loginScreenRoutesTextSwitcher)
    TextSwitcher mRoutesTextSwitcher;

    /**
     * Index of the next route preview to show; onTick wraps it modulo 19 before use, so it stays
     * in 0..18 when read and keeps its value across stop and start.
     */
    private int routeIndex = 0;

    private FirebaseAnalytics firebaseAnalytics;

    private AppUser appUser;

    private Animator selectAnimator;
    private Animator deselectAnimator;

    /**
     * Page whose indicator dot is highlighted; -1 means none yet, which makes the first
     * updateCircleIndicator call skip the deselect step.
     */
    private int selectedPageIndex = -1;

    /**
     * Created in setupFacebookLogin and fed every activity result so Facebook's login result
     * reaches the registered callback.
     */
    private CallbackManager callbackManager;
    /**
     * Account chosen in the Google account picker; while it is null, requestGoogleToken reopens
     * the picker instead of asking for a token.
     */
    private String googleAccountEmail;
    /**
     * Repeating timer behind the route preview; null until the first posted run in
     * startRoutesTimer creates it.
     */
    private CountDownTimer routesTimer;
    /**
     * Open language menu, or null when none is built; the dismiss listener nulls it, so each
     * opening builds a new menu.
     */
    private BeepMePopupMenu languagePopupMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs first so the launch intent's app link, or a deferred one, is recorded whichever
        // branch follows.
        handleAppLinks();

        setTheme(R.style.AppTheme);
        // A translucent status bar is only set on KitKat and later, where the flag exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        AppLocale.init(this);

        // Once scoped to this app install makes the install event fire a single time per
        // installation, not once per launch.
        if (!Once.beenDone(Once.THIS_APP_INSTALL, "beepme-app-install")) {
            EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("app install", "android", "android"));
            Once.markDone("beepme-app-install");
        }

        appUser = EvbeVia.appUser();

        EvbeVia.mixPanel.track(new ApplicationStartVisitorEvent(appUser.getUser()));

        // Check if user is logged in with google (no shared pref means false)
        final boolean isGoogleUser = SharedPrefUtil.getBoolean(this, "EvbeVia.SharedPref", "google-login", false);

        // True whenever the Facebook SDK holds a current access token; its expiry is not checked
        // here.
        final boolean isFacebookUser;
        if (AccessToken.getCurrentAccessToken() != null) {
            isFacebookUser = true;
        } else {
            isFacebookUser = false;
        }
        // The old token and expiry are captured before the async refresh so the callback can
        // compare them. The backend is told only when either changed: a refresh that returns the
        // same token string with a later expiry still triggers an update.
        if (isFacebookUser) {
            final String previousToken = AccessToken.getCurrentAccessToken().getToken();
            final Date expires = AccessToken.getCurrentAccessToken().getExpires();
            AccessToken.refreshCurrentAccessTokenAsync(new AccessToken.AccessTokenRefreshCallback() {
                @Override
                public void OnTokenRefreshed(AccessToken accessToken) {
                    Timber.i("fb token, on token refreshed");
                    if (!accessToken.getToken().equals(previousToken) || !accessToken.getExpires().equals(expires)) {
                        UpdateTokenUseCase.create(TAG).updateSocialNetworkToken(
                                createRetrofit(), "Facebook", accessToken.getToken(), new UpdateTokenUseCase.Callback() {
                                    @Override
                                    public void onTokenUpdated() {
                                        Timber.i("Facebook token has been refreshed");
                                    }
                                });
                    }
                }

                @Override
                public void OnTokenRefreshFailed(FacebookException e) {
                    Timber.i("fb token, token refreshed failed-%s", e.toString());
                }
            });

        }

        Timber.d("ggl=%b, fb=%b", isGoogleUser, isFacebookUser);

        // Logged-in user with a linked social account -> open main activity
        if (appUser.loggedIn() &&
                (isFacebookUser || isGoogleUser)) {

            // The opened-app call and the analytics below all run before openBeepMeTab finishes
            // this activity, so they fire once per launch of a signed-in user.
            ApplicationOpenedUseCase.newInstance(createRetrofit(), TAG).sendAppOpened();

            EvbeVia.analytics.userLogin(getApplicationContext(), EvbeVia.appUser().getUser());
            EvbeVia.fabric.logLoginEvent(isFacebookUser);

            EvbeVia.fabric.setString("user_name", EvbeVia.appUser().getUser().getFullName());
            EvbeVia.fabric.setString("beepme_id", EvbeVia.appUser().getUser().getId());
            // The login type is derived from the two flags: Facebook wins when both are set,
            // otherwise the user is reported as Google.
            EvbeVia.fabric.setString("login_type", isFacebookUser ? "FACEBOOK" : "GOOGLE");
            EvbeVia.fabric.setString("login_date", DateTime.now().toString());

            firebaseAnalytics.setUserProperty("name", EvbeVia.appUser().getUser().getFullName());
            firebaseAnalytics.setUserProperty("beepme_id", EvbeVia.appUser().getBeepMeId());
            firebaseAnalytics.setUserProperty("login_type", isFacebookUser ? "FACEBOOK" : "GOOGLE");
            firebaseAnalytics.setUserProperty("last_login_date", DateTime.now().toString());

            // False because this is a returning user; openBeepMeTab finishes this activity, so the
            // landing layout is never inflated on this path.
            openBeepMeTab(false);

        } else {
            // Only this branch inflates the layout and binds the views, so every setup method that
            // touches a bound view must be called from here.
            setContentView(R.layout.activity_landing_page_b);
            ButterKnife.bind(this, this);
            EvbeVia.mixPanel.track(new ApplicationStartGuestVisitorEvent());
            // Clears any stored user before guest setup, so a half-signed-in state does not carry
            // into the guest session.
            EvbeVia.appUser().reset();

            // create guest user if not exist and save at shared preferences
            enableGuestPushNotifications();

            setupLandingPage();

            EvbeVia.mixPanel.track(new LandingPageShowEvent());

            onNetworkStatusChanged();
        }
        // Passes the launch intent through onNewIntent on both paths, so it gets the same handling
        // as intents delivered later.
        onNewIntent(getIntent());
        // Sends any referrer stored earlier; it is sent again on guest setup and on each referrer
        // broadcast.
        InstallReferrerUtil.sendStoredReferrer(getApplicationContext(), createRetrofit());

        // Records the display size in pixels in shared preferences on every launch, under the
        // screen-height and screen-width keys.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        SharedPrefUtil.putInt(this, "EvbeVia.SharedPref", "screen-height", displayMetrics.heightPixels);
        SharedPrefUtil.putInt(this, "EvbeVia.SharedPref", "screen-width", displayMetrics.widthPixels);
    }

    @Override
    public void onStart() {
        // Registering on the bus here makes the network-error subscriber active only while the
        // screen is started; onStop undoes both steps.
        super.onStart();
        EvbeVia.BUS.register(this);
        startRoutesTimer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The local receiver listens only while the activity is resumed; onPause unregisters it,
        // so broadcasts sent while paused are missed.
        LocalBroadcastManager.getInstance(this).registerReceiver(referrerReceiver,
                new IntentFilter("ACTION_UPDATE_DATA"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(referrerReceiver);
    }

    /**
     * Each ACTION_UPDATE_DATA local broadcast re-sends the stored install referrer with a new
     * Retrofit client.
     */
    private final BroadcastReceiver referrerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            InstallReferrerUtil.sendStoredReferrer(getApplicationContext(), createRetrofit());

        }
    };

    @Override
    public void onStop() {
        super.onStop();
        // Any RuntimeException from unregistering is swallowed so that the route timer is still
        // cancelled.
        try {
            EvbeVia.BUS.unregister(this);
        } catch (RuntimeException e) {
        }
        cancelRoutesTimer();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Facebook results are forwarded before the Google checks; the Facebook SDK picks out its
        // own request codes from every result.
        callbackManager.onActivityResult(requestCode, resultCode, data);

        // Account picker result: on OK the chosen account name becomes the email used for the
        // token request, and on cancel the sign-in buttons come back.
        if (requestCode == LoginFragment.RC_TOKEN) {
            if (resultCode == RESULT_OK) {
                googleAccountEmail = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                Timber.d("user email = %s", googleAccountEmail);
                requestGoogleToken();
            } else if (resultCode == RESULT_CANCELED) {
                Timber.d("google login canceled");
                hideLoginProgress();
            }
        } else if (requestCode == LoginFragment.RC_GOOGLE_EXCEPTION && resultCode == RESULT_OK) {
            Timber.d("google login - getting user");
            requestGoogleToken();
        }
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }

    private void onNetworkStatusChanged() {

    }

    /**
     * setupCircles loads the animators used by updateCircleIndicator, so it has to run before any
     * page change reaches the pager listener; it also selects page 0 itself.
     */
    private void setupLandingPage() {

        EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("landing page B showed", null, null));
        setupFacebookLogin();
        setupGoogleLoginButton();
        setupTermsAndPrivacyText();

        mPager.setAdapter(new LandingPageViewPagerAdapter(getSupportFragmentManager()));
        // The true argument makes the pager draw pages in reverse order, so the incoming page is
        // drawn beneath the one fading out.
        mPager.setPageTransformer(true, new CrossFadePageTransformer());
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateCircleIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        setupCircles();
        setupLanguageDropdown();
        setupRoutesTextSwitcher();
    }

    /**
     * Builds the terms line by formatting the two link words into one string, then makes each word
     * clickable. Each span starts at the first occurrence of its word in the formatted text, so
     * the format string must contain both words, since an indexOf result of -1 would give setSpan
     * a negative start.
     */
    private void setupTermsAndPrivacyText() {
        String terms = getResources().getString(R.string.preferences_terms_of_use);
        String privacy = getResources().getString(R.string.preferences_privacy_policy);
        SpannableString string = new SpannableString(
              getResources().getString(R.string.landing_page_terms_and_privacy_b, terms, privacy));

        int clickStartIndex = string.toString().indexOf(terms);
        int clickEndIndex = string.toString().indexOf(privacy);

        string.setSpan(new TermClickableSpan(terms,
                        "http://docs.google.com/gview?embedded=true&url=http://www.app.example/privacy_policy/terms_of_use.pdf"),
                clickStartIndex, clickStartIndex + terms.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new TermClickableSpan(privacy,
                        "http://docs.google.com/gview?embedded=true&url=http://www.app.example/privacy_policy/privacy_policy.pdf"),
                clickEndIndex, clickEndIndex + privacy.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the text view does not send touches to ClickableSpan, and the
        // links would not respond.
        mPrivacyPolicyTermsTextView.setMovementMethod(LinkMovementMethod.getInstance());
        mPrivacyPolicyTermsTextView.setText(string, TextView.BufferType.SPANNABLE);
    }

    /**
     * The flag shows the current app locale. A tap opens the menu only when none is showing,
     * rotates the arrow 180 degrees, and builds a new menu each time; the arrow is turned back in
     * the menu's dismiss listener.
     */
    private void setupLanguageDropdown() {
        // Language selection
        mLanguageDropDownFlag.setImageResource(AppLocale.getBeepMeLocale().getFlagResource());

        mLanguageDropDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == languagePopupMenu ||
                      !languagePopupMenu.isShowing()) {
                    mLanguageDropdownArrow.setRotation(180);
                    buildLanguageMenu();
                    languagePopupMenu.showAsDropDown(mLanguageDropDown);
                }
            }
        });
    }

    /**
     * Both animators come from the same resource; the deselect one gets ReverseInterpolator, so it
     * plays the select animation backwards instead of needing a second resource.
     */
    private void loadAnimators() {
        deselectAnimator = AnimatorInflater.loadAnimator(this, R.animator.scale_with_alpha);
        deselectAnimator.setInterpolator(new ReverseInterpolator());
        selectAnimator = AnimatorInflater.loadAnimator(this, R.animator.scale_with_alpha);
    }

    /**
     * Adds four dots, one per page the adapter offers, each starting half transparent. The margins
     * are set after addView because only then does the dot carry LinearLayout.LayoutParams to cast
     * and edit. Page 0 is then highlighted.
     */
    private void setupCircles() {
        loadAnimators();

        int markLeftRight = getResources().getDimensionPixelSize(R.dimen.login_screen_circle_padding);
        int width = getResources().getDimensionPixelSize(R.dimen.login_screen_circle_width_height);

        for (int i = 0; i < 4; i++) {
            View circle = new View(this);
            circle.setBackgroundResource(R.drawable.circle_selected);
            circle.setAlpha(0.5f);
            mCircles.addView(circle, width, width);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) circle.getLayoutParams();
            params.leftMargin = markLeftRight;
            params.rightMargin = markLeftRight;
            circle.setLayoutParams(params);
        }
        updateCircleIndicator(0);
    }

    /**
     * Moves the highlight between dots. Position 4 is ignored because only dots 0 to 3 exist, and
     * a repeat of the current index is a no-op. Running animators are ended first, so they jump to
     * their final state before being retargeted. Moving from 1 to 2, dot 1 plays the reversed
     * animation, dot 2 plays it forward, and selectedPageIndex becomes 2.
     */
    private void updateCircleIndicator(int newPosition) {
        if (newPosition == 4 || newPosition == selectedPageIndex) {
            return;
        }
        if (deselectAnimator.isRunning()) {
            deselectAnimator.end();
        }
        if (selectAnimator.isRunning()) {
            selectAnimator.end();
        }

        if (selectedPageIndex != -1) {
            View circle = mCircles.getChildAt(selectedPageIndex);
            circle.setBackgroundResource(R.drawable.circle_selected);
            deselectAnimator.setTarget(circle);
            deselectAnimator.start();
        }
        View circle = mCircles.getChildAt(newPosition);
        circle.setBackgroundResource(R.drawable.circle_selected);
        selectAnimator.setTarget(circle);
        selectAnimator.start();
        selectedPageIndex = newPosition;
    }

    /**
     * Clears stored notifications only when a guest id is already saved; on a first run there is
     * nothing to clear.
     */
    private void clearGuestPushNotifications() {
        String guestUserId = SharedPrefUtil.getString(this, "EvbeVia.SharedPref", "guest-user-id-key", null);
        if (guestUserId != null) {
            Timber.i("clear push notifications");
            PushMessage.clearAllConsolidateNotifications();
            PushMessage.clearSingleNotifications();
        }
    }

    /**
     * With a stored guest id, the guest is updated on the server with the current locale, and FCM
     * is initialised whether that update succeeds or fails. Without one, a guest user is fetched
     * for the device's ANDROID_ID and its id is saved, so later launches and getGuestUserId find
     * it. In both cases the stored referrer is sent afterwards.
     */
    private void enableGuestPushNotifications() {

        Timber.d("enable guest user push notifications");
        clearGuestPushNotifications();
        String guestUserId = SharedPrefUtil.getString(this, "EvbeVia.SharedPref", "guest-user-id-key", null);
        if (guestUserId != null) {
            // user was already created and saved at shared preferences
            User guestUser = User.newInstance();
            guestUser.setLocale(AppLocale.getBeepMeLocale());
            guestUser.setId(guestUserId);
            Timber.d("guest user found locally - set alias to %S", guestUserId);
            UpdateUserUseCase.create(createRetrofit(), TAG).updateUser(guestUser, true, new UpdateUserUseCase.Callback() {
                @Override
                public void onSuccess() {
                    initFCM();
                }

                @Override
                public void onFailure() {
                    initFCM();
                }
            });

            InstallReferrerUtil.sendStoredReferrer(getApplicationContext(), createRetrofit());
        } else {
            GetGuestUserUseCase.create(TAG).fetchGuestUser(createRetrofit(), Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID), new GetGuestUserUseCase.Callback() {
                @Override
                public void onUserLoaded(User user) {

                    Timber.d("push notifications are enabled for guest %s", user.getId());
                    SharedPrefUtil.putString(LandingPageBActivity.this, "EvbeVia.SharedPref", "guest-user-id-key", user.getId());

                    InstallReferrerUtil.sendStoredReferrer(getApplicationContext(), createRetrofit());
                }

                @Override
                public void onFailure(Throwable e) {
                    Timber.e("failed to enable guest user push notifications");
                }
            });
        }
    }

    /**
     * The factory builds the switcher's two child text views: centred, 12 sp and white. It must be
     * set before the first setText, which writes into the hidden child and animates between them
     * with the fade-in and fade-out animations.
     */
    private void setupRoutesTextSwitcher() {

        mRoutesTextSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView textView = new TextView(LandingPageBActivity.this);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(12);
                textView.setTextColor(Color.WHITE);
                return textView;
            }
        });
        Animation in = AnimationUtils.loadAnimation(this, R.anim.routes_preview_fade_in);
        Animation out = AnimationUtils.loadAnimation(this, R.anim.routes_preview_fade_out);
        mRoutesTextSwitcher.setInAnimation(in);
        mRoutesTextSwitcher.setOutAnimation(out);
    }

    /**
     * Safe to call before any timer exists; cancelling stops further ticks until startRoutesTimer
     * makes a new timer.
     */
    private void cancelRoutesTimer() {
        if (routesTimer != null) {
            routesTimer.cancel();
        }
    }

    /**
     * Posting to the switcher delays timer creation until the view's message queue runs it. A
     * CountDownTimer with a Long.MAX_VALUE duration and a 4000 ms interval works as an endless
     * repeater, and its first tick fires right after start. With routeIndex at 18 a tick shows
     * route 18 and leaves 19, and the next tick wraps 19 % 19 to 0.
     */
    private void startRoutesTimer() {
        mRoutesTextSwitcher.post(new Runnable() {
            @Override
            public void run() {
                routesTimer = new CountDownTimer(Long.MAX_VALUE, 4000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (mRoutesTextSwitcher != null) {
                            routeIndex = routeIndex % 19;
                            mRoutesTextSwitcher.setText(getRouteText(routeIndex));
                            routeIndex++;
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                }.start();
            }
        });
    }

    /**
     * Looks up three string resources by name with the index as suffix: index 3 reads
     * login_screen_route_price_3, loc_a_3 and loc_b_3 and returns the price, a newline, then A -
     * B. getIdentifier returns 0 for a missing name and getString(0) throws, so all three strings
     * must exist for every index from 0 to 18.
     */
    private String getRouteText(int index) {
        Resources r = getResources();
        String packageName = getPackageName();
        int priceId = r.getIdentifier("login_screen_route_price_" + index, "string", packageName);
        int locAId = r.getIdentifier("login_screen_route_loc_a_" + index, "string", packageName);
        int locBId = r.getIdentifier("login_screen_route_loc_b_" + index, "string", packageName);
        return r.getString(priceId) + "\n" + r.getString(locAId) + " - " + r.getString(locBId);
    }


    /**
     * Finishing right after launching removes the landing screen from the back stack, so Back from
     * the tab screen does not return here.
     */
    private void openBeepMeTab(boolean justRegistered) {
        Timber.i("Opening BeepMeTabActivity");
        BeepMeTabActivity.openBeepMeTab(this, justRegistered);
        finish();
    }

    /**
     * A user the server did not authenticate only restores the buttons, with no dialog. On success
     * the landing-page locale override is removed because it has already been sent with the login.
     * The Google flag is stored only for Google, which onCreate reads on the next launch; Facebook
     * users are recognised there by their SDK token instead. The user is then saved, reported to
     * the analytics tools, and the tab screen opens with the server's new-user flag.
     */
    @Override
    public void onLoginSucceeded(User user, SocialNetwork.SocialNetworkType socialNetworkType) {
        if (!user.isAuthenticated()) {
            Timber.e("Error: user cannot be authenticated, %s", DebugUtil.toDebugString(user));
            hideLoginProgress();
        } else {
            Timber.i("ON Authentication Success. %s", user);
            SharedPrefUtil.remove(this, "EvbeVia.SharedPref", "locale-change-on-landing-page");
            if (socialNetworkType == SocialNetwork.SocialNetworkType.GOOGLE) {
                SharedPrefUtil.putBoolean(this, "EvbeVia.SharedPref", "google-login", true);
            }

            // user login/sign up
            Timber.i("First Authentication");
            // Save user for future time usage.
            EvbeVia.appUser().setUser(user);
            EvbeVia.saveResetSharePref(false);

            EvbeVia.fabric.logSignUpEvent(socialNetworkType.name());
            EvbeVia.fabric.setString("user_name", user.getFullName());
            EvbeVia.fabric.setString("beepme_id", user.getId());
            EvbeVia.fabric.setString("login_type", socialNetworkType.name());
            EvbeVia.fabric.setString("signup_date", DateTime.now().toString());

            firebaseAnalytics.setUserProperty("name", user.getFullName());
            firebaseAnalytics.setUserProperty("beepme_id", user.getId());
            firebaseAnalytics.setUserProperty("login_type", socialNetworkType.name());
            firebaseAnalytics.setUserProperty("signup_date", DateTime.now().toString());

            // The Mixpanel alias links the events tracked so far on this device to the user id
            // before the signup event is tracked.
            EvbeVia.mixPanel.alias(user.getId());
            EvbeVia.mixPanel.track(new UserSignupEvent().with(socialNetworkType));

            openBeepMeTab(user.isNewUser());
        }
    }

    @Override
    public void onLoginFailed(Throwable error) {
        // user is not authenticated
        hideLoginProgress();
        Timber.e(new AuthenticationFailedException(error), "ON Authentication Failure");
        showLoginFailedDialog();
    }

    /**
     * Posted by the Google and Facebook network-failure paths; it runs on the main thread and only
     * while the activity is between onStart and onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowNetworkErrorDialogEvent(OnShowNetworkErrorDialogEvent event) {
        showLoginFailedDialog();
    }

    /**
     * The dialog is shown only while the activity is resumed, so a failure reported in the
     * background is dropped. The positive button opens the feedback page in a custom tab; the
     * negative button just closes the dialog.
     */
    protected void showLoginFailedDialog() {
        if (isResumed()) {
            GenericYesNoDialogFragment.newInstance(
                    R.string.login_failed_dialog_title, R.string.login_failed_dialog_content,
                    R.string.login_failed_dialog_positive_btn, R.string.login_failed_dialog_negative_btn,
                    new GenericYesNoDialogFragment.OnButtonClicked() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            CustomChromeTabActivity.openUrl(LandingPageBActivity.this,
                                    LandingPageBActivity.this.getString(R.string.login_failed_user_feedback_webview_link));
                        }

                        @Override
                        public void onNegative(MaterialDialog dialog) {

                        }
                    }).showDialog(getSupportFragmentManager());
        }
    }

    /**
     * Back leaves the screen only from the first page and otherwise steps one page back. The last
     * page steps to one before the highlighted dot, which there is page 3, so it lands on page 2,
     * just as page 2 goes to page 1.
     */
    @Override
    public void onBackPressed() {
        if (mPager.getCurrentItem() == 0) {
            super.onBackPressed();
        } else if (mPager.getCurrentItem() == 3 && selectedPageIndex != -1) {
            mPager.setCurrentItem(selectedPageIndex - 1, true);
        } else {
            mPager.setCurrentItem(mPager.getCurrentItem() - 1, true);
        }
    }

    /**
     * Relaunches the same intent after finishing, with long fade transitions, so the new locale's
     * resources are loaded; the activity runs onCreate again, including its launch analytics.
     */
    private void restartActivity() {
        Intent intent = getIntent();
        finish();
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in_long, R.anim.fade_out_long);
    }

    /**
     * Builds one menu item for every locale except INVALID. Choosing a locale dismisses the menu;
     * only a different locale changes the app locale, stores its language code for the next login
     * request and restarts the screen. The dismiss listener resets the arrow and nulls the field
     * so the click handler builds a fresh menu.
     */
    private void buildLanguageMenu() {
        MenuAdapter.MenuItemList itemList = new MenuAdapter.MenuItemList();
        for (AppLocale.BeepMeLocale beepMeLocale : AppLocale.BeepMeLocale.values()) {
            if (beepMeLocale == AppLocale.BeepMeLocale.INVALID) {
                continue;
            }
            itemList.add(new LocaleMenuItem(beepMeLocale, new LocaleMenuItem.OnLocaleClickListener() {
                @Override
                public void onLocaleClick(AppLocale.BeepMeLocale beepMeLocale) {
                    if (languagePopupMenu.isShowing()) {
                        languagePopupMenu.dismiss();
                    }
                    if (AppLocale.getBeepMeLocale() != beepMeLocale) {
                        AppLocale.changeAppLocale(LandingPageBActivity.this, beepMeLocale);
                        SharedPrefUtil.putString(LandingPageBActivity.this, "EvbeVia.SharedPref",
                                "locale-change-on-landing-page", beepMeLocale.getLocale().getLanguage());
                        restartActivity();
                    }
                }
            }));
        }

        languagePopupMenu = new BeepMePopupMenu(this, itemList,
                true);
        languagePopupMenu.setHeight(getResources().getDimensionPixelSize(R.dimen.login_screen_lang_dropdown_height));
        languagePopupMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mLanguageDropdownArrow.setRotation(0);
                languagePopupMenu = null;
            }
        });
    }

    /**
     * Checks Google Play services before anything else. When they are available, the buttons give
     * way to progress and the account picker opens. When the problem can be fixed by the user,
     * Play services shows its own dialog, with 1002 passed as the request code. Otherwise a plain
     * alert shows the Play services error text after the localized message.
     */
    private void setupGoogleLoginButton() {
        mGoogleLoginButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("landing page B login", "google", null));
                int result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getApplicationContext());

                if (result == ConnectionResult.SUCCESS) { // Google Play is available
                    Timber.i("connecting with google");

                    EvbeVia.mixPanel.track(new LandingPageButtonClickedEvent().onGoogle());

                    showLoginProgress();
                    launchGoogleAccountPicker();

                } else {
                    Timber.e(new Exception(
                            "Google play services is unavailable, status code -"
                                    + result + ", is recoverable - " + GoogleApiAvailability.getInstance().isUserResolvableError(result)),
                            "Google play services is unavailable");

                    if (GoogleApiAvailability.getInstance().isUserResolvableError(result)) {
                        Timber.d("Cant find google play services on the device - showing dialog");
                        GoogleApiAvailability.getInstance().getErrorDialog(LandingPageBActivity.this, result,
                                1002).show();
                    } else {
                        Timber.d("Cant find google play services on the device - not recoverable");

                        AlertDialogFragment
                                .newInstance()
                                .withTitleRes(R.string.login_screen_google_error_dialog_title)
                                .withContent(getString(R.string.login_screen_google_error_dialog_body) + " " +
                                        GoogleApiAvailability.getInstance().getErrorString(result))
                                .withPositiveRes(R.string.login_screen_google_error_dialog_button)
                                .show(getSupportFragmentManager(), TAG);
                    }
                }
            }
        });
    }

    /**
     * Limits the picker to "com.google" accounts and sets alwaysPromptForAccount to true, so it
     * asks even when one account is present; the result returns to onActivityResult under
     * RC_TOKEN.
     */
    private void launchGoogleAccountPicker() {
        Intent intent = AccountPicker.newChooseAccountIntent(null, null, new String[]{"com.google"}, true, null, null, null, null);
        startActivityForResult(intent, LoginFragment.RC_TOKEN);
    }

    /**
     * Shows progress again because it is entered from onActivityResult as well as from the picker
     * path. With no chosen email it reopens the picker. Only a UserRecoverableAuthException is
     * sent on to handleGoogleException, whose resolution intent returns under RC_GOOGLE_EXCEPTION
     * and retries this method; any other error just restores the buttons with no dialog.
     */
    private void requestGoogleToken() {
        showLoginProgress();
        if (googleAccountEmail != null) {

            GetUserTokenFromGoogleUseCase.create(TAG).fetchToken(getApplicationContext(), googleAccountEmail, "oauth2:profile email", new GetUserTokenFromGoogleUseCase.Callback() {
                @Override
                public void onSuccess(final String token) {
                    loginWithGoogleToken(token);
                }

                @Override
                public void onError(Throwable error) {
                    Timber.d("onGetGoogleTokenFailed");
                    if (error instanceof UserRecoverableAuthException) {
                        handleGoogleException(error);
                    }
                    hideLoginProgress();
                }
            });
        } else {
            launchGoogleAccountPicker();
        }
    }

    /**
     * Uses the Google token to fetch the profile through a separate OAuth2 Retrofit client, then
     * logs into the backend with the guest id and any locale chosen on this screen. When the
     * profile fetch fails, the cached token is cleared so the next attempt gets a fresh one. A
     * network failure posts the event that shows the login-failed dialog.
     */
    public void loginWithGoogleToken(final String token) {
        // Use token to call your backend and log in
        Timber.i("onGetGoogleTokenSucceeded");

        GoogleGetUserInfoUseCase.create().fetchUserInfo(GoogleOAuth2RetrofitClientBuilder.get().build(), token, new GoogleGetUserInfoUseCase.Callback() {
            @Override
            public void onUserInfoReceived(SocialNetwork network) {
                showLoginProgress();

                Timber.i("onUserInfoSuccess: login to server");
                EvbeVia.mixPanel.track(new LoginWithGoogleEvent());
                network.setForcedLocale(SharedPrefUtil.getString(LandingPageBActivity.this, "EvbeVia.SharedPref",
                        "locale-change-on-landing-page", null));
                LoginUseCase.create(getGuestUserId(FlowManager.getContext())).login(createRetrofit(),network, SocialNetwork.SocialNetworkType.GOOGLE, LandingPageBActivity.this);
            }

            @Override
            public void onUserInfoFailure() {
                hideLoginProgress();

                Timber.d("Clear cached token");
                // GoogleAuthUtil.clearToken is a blocking call, so it runs on a new thread; its
                // errors are only printed.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            GoogleAuthUtil.clearToken(LandingPageBActivity.this, token);
                        } catch (GoogleAuthException | IOException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }

            @Override
            public void onNetworkFailure() {
                hideLoginProgress();
                EvbeVia.BUS.post(new OnShowNetworkErrorDialogEvent());
            }
        });
    }

    /**
     * Runs on the UI thread so the dialog and the activity start happen there, whichever thread
     * reports the error. GooglePlayServicesAvailabilityException is a subclass of
     * UserRecoverableAuthException, so it has to be tested first or the Play services case would
     * be treated as a plain consent intent. Both branches return under RC_GOOGLE_EXCEPTION.
     */
    public void handleGoogleException(final Throwable error) {
        Timber.d("handleGoogleException - %s", error.getMessage());

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int statusCode;
                if (error instanceof GooglePlayServicesAvailabilityException) {
                    statusCode = ((GooglePlayServicesAvailabilityException) error).getConnectionStatusCode();
                    Dialog dialog = GoogleApiAvailability.getInstance().getErrorDialog(LandingPageBActivity.this,
                            statusCode,
                            LoginFragment.RC_GOOGLE_EXCEPTION);
                    dialog.show();
                } else if (error instanceof UserRecoverableAuthException) {
                    Intent intent = ((UserRecoverableAuthException) error)
                            .getIntent();
                    startActivityForResult(intent,
                            LoginFragment.RC_GOOGLE_EXCEPTION);
                }
            }
        });
    }

    /**
     * The CallbackManager made here is the one onActivityResult forwards to, so this must run
     * before a Facebook login result comes back. A successful login leads to a Graph request for
     * the user's profile, which is turned into a SocialNetwork and passed to LoginUseCase.
     */
    private void setupFacebookLogin() {
        callbackManager = CallbackManager.Factory.create();
        final LoginManager loginManager = LoginManager.getInstance();
        loginManager.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            public void onSuccess(LoginResult loginResult) {
                handleLoginResult(loginResult);
            }

            @Override
            public void onCancel() {
                // A cancelled Facebook login only restores the buttons; no dialog is shown.
                Timber.i("onLogout");
                hideLoginProgress();
            }

            @Override
            public void onError(FacebookException e) {
                Timber.e(e, "ON Facebook Me Request Failure: %s, %s", e.getMessage(), e.toString());
                EvbeVia.BUS.post(new OnShowNetworkErrorDialogEvent());
                hideLoginProgress();
            }

            // Requests the user's own Graph profile asynchronously with the token just granted. A
            // null JSON response is treated as a network failure. Each field is read only if
            // present, so a missing field becomes null; timezone becomes a null Integer instead of
            // 0.
            public void handleLoginResult(final LoginResult loginResult) {
                // Facebook sign in succeeded
                Timber.i("facebook login succeed");
                EvbeVia.mixPanel.track(new LoginWithFacebookEvent());
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject jsonObject, GraphResponse response) {

                        try {
                            if (jsonObject == null) {
                                Timber.e("Error: failed to get user details from facebook");
                                EvbeVia.BUS.post(new OnShowNetworkErrorDialogEvent());
                                hideLoginProgress();
                            } else {
                                String userId = jsonObject.has("id") ? jsonObject.getString("id") : null;
                                String firstName = jsonObject.has("first_name") ? jsonObject.getString("first_name") : null;
                                String lastName = jsonObject.has("last_name") ? jsonObject.getString("last_name") : null;
                                String email = jsonObject.has("email") ? jsonObject.getString("email") : null;
                                String link = jsonObject.has("link") ? jsonObject.getString("link") : null;
                                String gender = jsonObject.has("gender") ? jsonObject.getString("gender") : null;
                                Integer timezone = jsonObject.has("timezone") ? jsonObject.getInt("timezone") : null;

                                // The profile picture address is built from the Graph user id, not
                                // taken from the picture field in the response.
                                String imageUrl = "https://graph.facebook.com/" + userId + "/picture/";
                                User user = User.newInstance(firstName, lastName, gender, timezone, link);
                                SocialNetwork socialNetwork = SocialNetwork
                                        .newInstance(user, SocialNetwork.SocialNetworkType.FACEBOOK.toString(), userId, loginResult.getAccessToken().getToken(), imageUrl, email);

                                socialNetwork.setForcedLocale(SharedPrefUtil.getString(LandingPageBActivity.this, "EvbeVia.SharedPref",
                                        "locale-change-on-landing-page", null));

                                // The guest id and the locale override are sent with the Facebook
                                // token, so the backend can link the guest account to the new
                                // user.
                                LoginUseCase.create(getGuestUserId(FlowManager.getContext())).login(createRetrofit(), socialNetwork, SocialNetwork.SocialNetworkType.FACEBOOK, LandingPageBActivity.this);

                                Timber.d("token - %s", DebugUtil.toDebugString(loginResult.getAccessToken()));
                                Timber.d("fb app? - %s", DebugUtil.isFacebookAppInstalled(getApplicationContext()));
                            }

                        } catch (JSONException e) {
                            Timber.e(e, e.getMessage());
                        }
                    }
                });
                Bundle args = new Bundle();
                // These field names decide which keys appear in the JSON read above; a key left
                // out here comes back null from the parser.
                args.putString("fields", "id,first_name,last_name,name,link,locale,email,timezone,gender,picture,birthday,devices");
                request.setParameters(args);
                request.executeAsync();
            }
        });

        // Progress is shown before the SDK opens its login UI; cancel, error or a login failure
        // puts the buttons back.
        mFacebookLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.i("connecting with facebook");
                EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("landing page B login", "facebook", null));

                showLoginProgress();

                EvbeVia.mixPanel.track(new LandingPageButtonClickedEvent().onFacebook());

                loginManager.setDefaultAudience(DefaultAudience.EVERYONE).logInWithReadPermissions(LandingPageBActivity.this, FACEBOOK_PERMISSIONS);
            }
        });
    }

    /**
     * Falls back to "invalid-guest-id" when guest setup has not yet stored an id, for example when
     * the guest fetch failed.
     */
    private String getGuestUserId(Context context) {
        return SharedPrefUtil.getString(context, "EvbeVia.SharedPref", "guest-user-id-key", "invalid-guest-id");
    }

    /**
     * INVISIBLE, not GONE, keeps the buttons' space in the layout, so the screen does not shift
     * while the progress view shows.
     */
    private void showLoginProgress() {
        mFacebookLoginButton.setVisibility(View.INVISIBLE);
        mGoogleLoginButton.setVisibility(View.INVISIBLE);
        mLoginProgressBar.showLoading();
    }

    private void hideLoginProgress() {
        mFacebookLoginButton.setVisibility(View.VISIBLE);
        mGoogleLoginButton.setVisibility(View.VISIBLE);

        mLoginProgressBar.hideLoading();
    }

    /**
     * Handle deep links.
     */
    private void handleAppLinks() {
        Uri targetUri = AppLinks.getTargetUrlFromInboundIntent(this, getIntent());
        if (targetUri != null) {
            Timber.d("Facebook App Link Target URL: %s", targetUri.toString());
            // This is an App Link that was not deferred
            handleAppLinkUri(targetUri, false);
        } else {
            AppLinkData.fetchDeferredAppLinkData(
                    this,
                    new AppLinkData.CompletionHandler() {
                        @Override
                        public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
                            // This is an App Link that was deferred
                            if (appLinkData == null) {
                                Timber.d("appLinkData is null");
                            } else {
                                Uri targetUri = appLinkData.getTargetUri();
                                if (targetUri != null) {
                                    Timber.d("Facebook App Link Target URL: %s", targetUri.toString());
                                    handleAppLinkUri(targetUri, true);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Tracks every link, then reads request_ids from the query: a link with ?request_ids=12,34
     * stores the string 12,34. It is sent with the install referrer only when a referrer id was
     * stored earlier; a link without request_ids is logged as an error and stores nothing.
     */
    private void handleAppLinkUri(Uri targetUri, boolean isFetched) {
        EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("Debug - fb app request",
                isFetched ? "fetched" : "not fetched", "Landing page B").addKeyValue("url", targetUri.toString()));

        String requestIds = targetUri.getQueryParameter("request_ids");
        if (requestIds != null) {
            Timber.d("Facebook app request id = %s", requestIds);
            SharedPrefUtil.putString(getApplicationContext(), "EvbeVia.SharedPref", "app-request-id-key", requestIds);
            String referrerId = SharedPrefUtil.getString(getApplicationContext(), "EvbeVia.SharedPref", "user-install-referrer-id-key", null);
            if (referrerId != null) {
                InstallReferrerUtil.sendReferrer(getApplicationContext(), createRetrofit(), referrerId, requestIds);
            }
        } else {
            Timber.e(new Exception("Error: Can't find request id in url " + targetUri.toString()),
                    "Error: Can't find request id in url %s", targetUri.toString());
        }
    }


    /**
     * Mirrors animation progress, so the shared scale-and-alpha animator plays backwards: 0 maps
     * to 1, 0.3 to 0.7 and 1 to 0. Math.abs keeps values above 1, from an overshooting animator,
     * non-negative.
     */
    private class ReverseInterpolator implements Interpolator {
        @Override
        public float getInterpolation(float input) {
            return Math.abs(1.0f - input);
        }
    }

    // Cross Fade transformation of Sliding fragment contents
    public class CrossFadePageTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View view, float position) {
            // Cancels the pager's own scroll by translating each page by -position times its
            // width, so pages stay in place and crossfade. At position 0.25 the container's alpha
            // is 0.75, and the description is moved back by +0.25 of the width, so it slides as a
            // normal page would while the rest fades. The null checks let pages without these
            // views pass through.
            int pageWidth = view.getWidth();
            View fragmentContainer = view.findViewById(R.id.flowFragmentContainer);
            View imageView = view.findViewById(R.id.imageView);
            View description = view.findViewById(R.id.flowDescription);

            view.setTranslationX(pageWidth * -position);

            // Pages a full width or more away are hidden completely, so stacked pages behind the
            // current one do not show through.
            if (position <= -1.0f || position >= 1.0f) {
                if (null != fragmentContainer) {
                    fragmentContainer.setAlpha(0.0f);
                }
            } else if (position == 0.0f) {
                if (null != fragmentContainer) {
                    fragmentContainer.setAlpha(1.0f);
                }
            } else {
                if (null != fragmentContainer) {
                    fragmentContainer.setAlpha(1.0f - Math.abs(position));
                }
                if (null != description) {
                    description.setTranslationX(pageWidth * position);
                    description.setAlpha(1.0f - Math.abs(position));
                }
            }
        }
    }

    /**
     * Styles a term as a bold white link and opens its address in a custom tab when tapped.
     */
    private class TermClickableSpan extends ClickableSpan {

        private final String text;
        private final String url;

        TermClickableSpan(String text, String url) {
            super();
            this.text = text;
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            CustomChromeTabActivity.openUrl(LandingPageBActivity.this, url);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super applies ClickableSpan's default link styling, including the underline, before
            // the colour and typeface are replaced.
            super.updateDrawState(ds);
            ds.setColor(ContextCompat.getColor(FlowManager.getContext(), R.color.white));
            ds.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        }
    }

    /**
     * FragmentStatePagerAdapter keeps only saved state for pages far from the current one and
     * rebuilds them through getItem. Each of the four pages pairs a layout with an intro image,
     * and a position outside 0 to 3 returns null.
     */
    private class LandingPageViewPagerAdapter extends FragmentStatePagerAdapter {

        public LandingPageViewPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            FlowFragment fragment = null;
            switch (position) {
                case 0:
                    fragment = FlowFragment.newInstance(R.layout.fragment_loginflow_one_b, R.drawable.intro_01);
                    break;
                case 1:
                    fragment = FlowFragment.newInstance(R.layout.fragment_loginflow_two_b, R.drawable.intro_02);
                    break;
                case 2:
                    fragment = FlowFragment.newInstance(R.layout.fragment_loginflow_three_b, R.drawable.intro_03);
                    break;
                case 3:
                    fragment = FlowFragment.newInstance(R.layout.fragment_loginflow_four_b, R.drawable.intro_04);
                    break;
            }

            return fragment;
        }

        @Override
        public int getCount() {
            // Must match the four indicator dots built in setupCircles and the cases in getItem.
            return 4;
        }
    }
}
