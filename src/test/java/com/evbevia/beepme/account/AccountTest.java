/*
 * Exercises the app's account flows end to end under Robolectric against the test server that
 * AppTest provides, checking both the app's side (activities started, shared preferences,
 * EvbeVia.appUser()) and the rows the server stored. Before each test a new device id and a new
 * Google account are set up, and the account and token are published as system properties that are
 * cleared after the test. Tests start from the launcher intent through launch, which skips start
 * and resume for an activity that finishes in onCreate, so routing shows up as isFinishing plus
 * the next started intent. Google sign-in goes through signInWithGoogle and answerFromStandIn,
 * which run StandInResultActivity and feed its result back into the waiting activity. Small
 * helpers read fragments by type and read JSON rows with null tolerance.
 */
package com.evbevia.beepme.account;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evbevia.beepme.AppTest;
import com.evbevia.beepme.R;
import com.evbevia.beepme.app.AppLocale;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.network.BeepMeRetrofitClientBuilder;
import com.evbevia.beepme.model.entities.database.SocialNetwork;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.model.gcm.BeepMeGcmService;
import com.evbevia.beepme.model.useCases.LoginUseCase;
import com.evbevia.beepme.ui.activities.beepme.fragments.MissingPhoneNumberFragment;
import com.evbevia.beepme.ui.activities.beepmetab.BeepMeTabActivity;
import com.evbevia.beepme.ui.activities.customTabs.CustomChromeTabActivity;
import com.evbevia.beepme.ui.activities.landingPage.LandingPageBActivity;
import com.evbevia.beepme.ui.activities.missingPhone.MissingPhoneActivity;
import com.evbevia.beepme.ui.activities.settings.SettingsActivity;
import com.evbevia.beepme.ui.busEvents.OnSettingItemClickedEvent;
import com.evbevia.beepme.ui.dialogs.ClaimBonusDialogFragment;
import com.evbevia.beepme.ui.dialogs.CountrySelectDialogFragment;
import com.evbevia.beepme.ui.dialogs.GenericYesNoDialogFragment;
import com.evbevia.beepme.util.SharedPrefUtil;
import com.facebook.FacebookActivity;
import com.google.android.gms.common.StandInResultActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1-7: start and routing, Google/Facebook login, guest, language/country, phone, linking, logout/delete. */
public class AccountTest extends AppTest {

    /**
     * Static, so it keeps counting across the per-test instances JUnit creates, and every test in
     * the run gets its own suffix for device id, token and email.
     */
    private static int accounts;
    private Context app;

    @Before
    public void googleAccount() {
        app = RuntimeEnvironment.getApplication();
        // Setting ANDROID_ID before incrementing makes the first test use suffix 0 and the Google
        // account suffix 1, so each test looks like a different device.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f6" + accounts);
        accounts++;
        String googleToken = "google-token-" + accounts;
        // The account is registered on the server first, and the token is then published through
        // the gms.token property; tests that clear that property simulate a token that is never
        // granted.
        server.addGoogleAccount(googleToken, "g" + accounts, "rider" + accounts + "@example.com", "Noa Cohen", null);
        System.setProperty("gms.account", "rider" + accounts + "@example.com");
        System.setProperty("gms.token", googleToken);
    }

    @After
    public void clearSettings() {
        // Clears the account properties so that a test which removed gms.token, or set an FCM
        // token, cannot affect the next test.
        System.clearProperty("gms.account");
        System.clearProperty("gms.token");
        System.clearProperty("beepme.fcm.token");
    }

    @Test
    public void firstStartShowsLandingAndMakesGuest() {
        // The launcher intent resolves to LandingPageBActivity on a fresh install; the cast fails
        // if routing sends a first start anywhere else.
        LandingPageBActivity landing = (LandingPageBActivity) launch(launcherIntent());
        assertFalse(landing.isFinishing());
        assertEquals(app.getString(R.string.landing_page_login_button_google),
                text(landing, R.id.google_login_button));
        // The guest id is written to shared preferences only after the app has created the guest
        // on the server, so the test waits for it before reading the server row.
        await(() -> guestId() != null);
        JsonObject guest = server.store().get("users", guestId());
        assertTrue(guest.get("_guest").getAsBoolean());
        // A first start must not route onward: the landing page stays open with nothing queued to
        // start.
        assertNull(shadowOf(landing).getNextStartedActivity());
    }

    @Test
    public void installReferrerIsStoredAndSentAtTheNextStart() {
        // The broadcast is limited to the app's own package, and idling the main looper delivers
        // it before launch, so the referrer is stored before the start that should send it.
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName())
                .putExtra("referrer", "utm_source=flyer&utm_campaign=spring"));
        shadowOf(Looper.getMainLooper()).idle();
        launch(launcherIntent());
        // Waits for both the guest id and the server's referral row linked to that guest, because
        // the referral is sent only after the guest exists.
        await(() -> guestId() != null && referral(guestId()) != null);
        assertEquals("utm_source=flyer&utm_campaign=spring", str(referral(guestId()), "raw"));
        assertEquals("flyer", str(referral(guestId()), "utm_source"));
    }

    @Test
    public void googleLoginFromLandingOpensTabsAsNewUser() {
        LandingPageBActivity landing = (LandingPageBActivity) launch(launcherIntent());
        await(() -> guestId() != null);
        String guestId = guestId();
        Intent tabs = signInWithGoogle(landing);
        // The default of false means this passes only if the tabs intent carries the extra set to
        // true.
        assertTrue(tabs.getBooleanExtra("just-registered", false));
        assertTrue(landing.isFinishing());
        User user = EvbeVia.appUser().getUser();
        assertTrue(EvbeVia.appUser().loggedIn());
        // The guest row made at first start is kept as a guest; signing in creates a separate
        // registered user rather than converting it.
        assertTrue(server.store().get("users", guestId).get("_guest").getAsBoolean());
        assertEquals("Noa", user.getFirstName());
        // The google-login flag in EvbeVia.SharedPref marks a social login; later tests remove or
        // check it to steer routing at start.
        assertTrue(SharedPrefUtil.getBoolean(app, "EvbeVia.SharedPref", "google-login", false));
        JsonObject stored = server.store().get("users", user.getId());
        assertTrue(stored.get("is_registered").getAsBoolean());
        assertTrue(hasLogin(stored, "Google"));
    }

    @Test
    public void googleTokenNotGrantedRestoresLoginButtons() {
        // Without gms.token the account picker gives no token, so sign-in must fail and give the
        // buttons back.
        System.clearProperty("gms.token");
        LandingPageBActivity landing = (LandingPageBActivity) launch(launcherIntent());
        View google = landing.findViewById(R.id.google_login_button);
        google.performClick();
        // Clicking hides the Google button while the request is pending; the assertion that
        // follows checks that it returns to VISIBLE.
        assertEquals(View.INVISIBLE, google.getVisibility());
        answerFromStandIn(landing);
        await(() -> google.getVisibility() == View.VISIBLE);
        assertFalse(EvbeVia.appUser().loggedIn());
        assertNull(shadowOf(landing).getNextStartedActivity());
    }

    @Test
    public void storedUserWithoutSocialLoginStaysOnLandingLoggedOut() {
        signInWithGoogle((LandingPageBActivity) launch(launcherIntent()));
        // Removing only the google-login flag leaves the stored user in place, which shows that
        // routing to the tabs needs that flag as well as a user.
        SharedPrefUtil.remove(app, "EvbeVia.SharedPref", "google-login");
        Activity second = launch(launcherIntent());
        // Stays open with nothing started, unlike the routed case in the next test, where the
        // launcher activity finishes in onCreate.
        assertFalse(second.isFinishing());
        assertNull(shadowOf(second).getNextStartedActivity());
    }

    @Test
    public void loggedInUserIsRoutedToTabsAndAppOpenIsSent() {
        signInWithGoogle((LandingPageBActivity) launch(launcherIntent()));
        String id = EvbeVia.appUser().getBeepMeId();
        Activity second = launch(launcherIntent());
        // Finishing in onCreate means launch never starts or resumes this activity; the only
        // effect is the started tabs intent.
        assertTrue(second.isFinishing());
        Intent next = shadowOf(second).getNextStartedActivity();
        assertEquals(BeepMeTabActivity.class.getName(), next.getComponent().getClassName());
        // Uses a default of true so that a missing extra also fails; a returning user must carry
        // just-registered set to false.
        assertFalse(next.getBooleanExtra("just-registered", true));
        // The app-open call is asynchronous, so the test waits for the server to record _opens on
        // the user's row.
        await(() -> server.store().get("users", id).has("_opens"));
    }

    @Test
    public void facebookLoginUseCaseRegistersFacebookUser() {
        // LoginManager's dialog and the Graph /me request need Facebook's servers; the app's own login call runs here.
        User fbUser = User.newInstance("Avi", "Levi", "male", 2, "https://facebook.com/avi");
        // The Facebook SocialNetwork carries the Facebook id, token, picture URL and email that
        // the login call sends; the assertions below check that the id and the token come back.
        SocialNetwork network = SocialNetwork.newInstance(fbUser, SocialNetwork.SocialNetworkType.FACEBOOK.toString(),
                "5550001", "fb-token-1", "https://graph.facebook.com/5550001/picture/", "avi@example.com");
        AtomicReference<User> result = new AtomicReference<>();
        // Logs in with a guest id the server does not know, so the registration must succeed
        // without a guest to link.
        LoginUseCase.create("invalid-guest-id").login(retrofit(), network, SocialNetwork.SocialNetworkType.FACEBOOK,
                callback(result));
        await(() -> result.get() != null);
        assertTrue(result.get().isAuthenticated());
        assertTrue(result.get().isNewUser());
        JsonObject stored = server.store().get("users", result.get().getId());
        assertEquals("fb-token-1", stored.get("fb_token").getAsString());
        assertEquals("5550001", result.get().getFacebookId());
    }

    @Test
    public void returningGuestRegistersDeviceAndGetsGuestPush() {
        launch(launcherIntent());
        await(() -> guestId() != null);
        // The FCM token is set only before the second launch; the first launch registers no
        // device, so the device row below comes from a returning guest.
        System.setProperty("beepme.fcm.token", "fcm-guest-1");
        launch(launcherIntent());
        // Looks up the device by push token and then checks that its uuid equals the guest's
        // _uuid, which ties the device to that guest.
        await(() -> server.store().first("devices", d -> "fcm-guest-1".equals(str(d, "push_token"))) != null);
        assertEquals(server.store().get("users", guestId()).get("_uuid").getAsString(),
                str(server.store().first("devices", d -> "fcm-guest-1".equals(str(d, "push_token"))), "uuid"));

        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("parameters", "{\"notification_type\":\"unsigned-user-weekly\",\"content\":\"Rides near you\"}");
        // Starts the messaging service directly with a push intent whose parameters JSON mimics an
        // FCM message for a signed-out user.
        Robolectric.buildService(BeepMeGcmService.class, push).create().startCommand(0, 1);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        await(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        // The notification's PendingIntent must open the landing page, where a guest can sign in.
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(LandingPageBActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void languageChosenOnLandingIsSentAtLogin() {
        LandingPageBActivity landing = (LandingPageBActivity) launch(launcherIntent());
        await(() -> guestId() != null);
        landing.findViewById(R.id.languageDropDown).performClick();
        // The language dropdown opens a PopupWindow, and its content view is the ListView of
        // locales.
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Relies on the menu listing AppLocale.BeepMeLocale.validValues() in the same order, so
        // the index of SPAIN is its row position.
        int spain = Arrays.asList(AppLocale.BeepMeLocale.validValues()).indexOf(AppLocale.BeepMeLocale.SPAIN);
        menu.getAdapter().getView(spain, null, menu).performClick();
        // The chosen language is kept under locale-change-on-landing-page until login, and the
        // landing activity restarts itself to apply it.
        assertEquals("es", SharedPrefUtil.getString(app, "EvbeVia.SharedPref", "locale-change-on-landing-page", null));
        assertTrue(landing.isFinishing());
        Intent restart = shadowOf(landing).getNextStartedActivity();
        // Launching the restart intent stands for the system recreating the landing page in the
        // new language.
        LandingPageBActivity restarted = (LandingPageBActivity) launch(restart);
        signInWithGoogle(restarted);
        assertEquals(AppLocale.BeepMeLocale.SPAIN, EvbeVia.appUser().getUser().getLocale());
        // Login sends the stored language as the user's locale and then removes the key, so it is
        // applied only once.
        assertNull(SharedPrefUtil.getString(app, "EvbeVia.SharedPref", "locale-change-on-landing-page", null));
    }

    @Test
    public void countryChosenInSettingsIsSentToServer() {
        BeepMeTabActivity tabs = openTabsAsNewUser();
        // Picks a country different from the current one so that the change is visible; if the
        // current one is SPAIN, USA is chosen instead.
        AppLocale.BeepMeLocale other = AppLocale.getBeepMeLocale() == AppLocale.BeepMeLocale.SPAIN
                ? AppLocale.BeepMeLocale.USA : AppLocale.BeepMeLocale.SPAIN;
        // Posting the settings event and idling the main looper lets the bus handler open the
        // CountrySelectDialogFragment that the next line looks up.
        EvbeVia.BUS.post(new OnSettingItemClickedEvent(3));
        shadowOf(Looper.getMainLooper()).idle();
        CountrySelectDialogFragment dialog = dialog(tabs, CountrySelectDialogFragment.class);
        ListView list = (ListView) ((MaterialDialog) dialog.getDialog()).getCustomView();
        int position = Arrays.asList(AppLocale.BeepMeLocale.validValues()).indexOf(other);
        // Clicks at the position of the chosen locale in validValues, which relies on the dialog's
        // list using that order.
        list.performItemClick(null, position, position);
        assertEquals(other, AppLocale.getBeepMeLocale());
        assertEquals(other, EvbeVia.appUser().getUser().getLocale());
        String id = EvbeVia.appUser().getBeepMeId();
        // The app changes locally at once, but the server update is asynchronous, so the test
        // waits for the user row's locale field.
        await(() -> other.getLocaleCode().equals(str(server.store().get("users", id), "locale")));
    }

    @Test
    public void verifiedPhoneIsStoredAndBonusClaimed() {
        BeepMeTabActivity tabs = openTabsAsNewUser();
        long coins = EvbeVia.appUser().getUser().getBeepCoins();
        MissingPhoneActivity.startFromActivity(tabs);
        // MissingPhoneActivity is the activity queued by tabs, and launching it queues the phone
        // entry screen on the application.
        Activity missingPhone = launch(shadowOf(tabs).getNextStartedActivity());
        Activity digits = launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Depends on the entry screen's layout: the first child of the content root holds the
        // EditText at index 0 and the submit view at index 1.
        EditText phone = (EditText) ((ViewGroup) ((ViewGroup) digits.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        phone.setText("+34 612 345 678");
        ((ViewGroup) ((ViewGroup) digits.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();
        String id = EvbeVia.appUser().getBeepMeId();
        await(() -> dialog((FragmentActivity) missingPhone, ClaimBonusDialogFragment.class) != null);
        JsonObject stored = server.store().get("users", id);
        assertTrue(stored.getAsJsonObject("info").get("is_phone_verified").getAsBoolean());
        // The stored phone drops the +34 prefix and the spaces: "+34 612 345 678" becomes
        // "612345678".
        assertEquals("612345678", str(stored, "phone"));
        // Verifying the phone earns exactly 10 coins, and the app user's count must match.
        assertEquals(coins + 10, EvbeVia.appUser().getUser().getBeepCoins());
    }

    @Test
    public void phoneSaveThatCannotReachTheServerShowsTheNetworkErrorAndLeavesNoNumber() throws Exception {
        BeepMeTabActivity tabs = openTabsAsNewUser();
        MissingPhoneNumberFragment missingPhone = new MissingPhoneNumberFragment();
        // commitNow attaches the fragment synchronously, so getView is ready for the next line.
        tabs.getSupportFragmentManager().beginTransaction().add(android.R.id.content, missingPhone).commitNow();
        ((EditText) missingPhone.getView().findViewById(R.id.phoneNumberEdittext)).setText("+34 612 345 678");
        Retrofit.Builder api = BeepMeRetrofitClientBuilder.get();
        // Binding to port 0 gets a free port from the OS; closing the socket at the end of the try
        // block leaves that port with nothing listening, so the connection is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            api.baseUrl("http://127.0.0.1:" + closed.getLocalPort() + "/"); // the save goes to a port nothing listens on
        }
        try {
            missingPhone.getView().findViewById(R.id.savePhoneNumberButton).performClick();
        } finally {
            // Puts the server URL back whether or not the click throws, so later requests made
            // from this builder reach the test server again.
            api.baseUrl(BeepMeRetrofitClientBuilder.getServerUrl());
        }
        // The failure comes back asynchronously, so the test waits until the latest toast shows
        // the network error text.
        await(() -> app.getString(R.string.network_error_message).equals(ShadowToast.getTextOfLatestToast()));
        // A failed save must leave the phone as User.INVALID_PHONE rather than the number that was
        // typed.
        assertEquals(User.INVALID_PHONE, EvbeVia.appUser().getUser().getPhone());
    }

    @Test
    public void googleAccountIsLinkedToFacebookUserFromSettings() {
        User fbUser = User.newInstance("Avi", "Levi", "male", 2, null);
        SocialNetwork network = SocialNetwork.newInstance(fbUser, SocialNetwork.SocialNetworkType.FACEBOOK.toString(),
                "5550002", "fb-token-2", null, "avi2@example.com");
        AtomicReference<User> result = new AtomicReference<>();
        LoginUseCase.create("invalid-guest-id").login(retrofit(), network, SocialNetwork.SocialNetworkType.FACEBOOK, callback(result));
        await(() -> result.get() != null);
        EvbeVia.appUser().setUser(result.get());
        // Counts the server's users before linking, so the test can show that linking Google adds
        // no user.
        int users = server.store().all("users").size();

        // Opens settings in MORE_SETTINGS mode, which contains the item whose event is posted
        // next.
        FragmentActivity settings = (FragmentActivity) launch(new Intent(app, SettingsActivity.class).putExtra("settings-type", SettingsActivity.MORE_SETTINGS));
        EvbeVia.BUS.post(new OnSettingItemClickedEvent(13));
        shadowOf(Looper.getMainLooper()).idle();
        // The posted item starts a Google sign-in request for a result, which answerFromStandIn
        // answers.
        answerFromStandIn(settings);
        await(() -> SharedPrefUtil.getBoolean(app, "EvbeVia.SharedPref", "google-login", false));
        // Same count before and after: the Google login is added to the Facebook user's row rather
        // than creating a new account.
        assertEquals(users, server.store().all("users").size());
        assertTrue(hasLogin(server.store().get("users", result.get().getId()), "Google"));
    }

    @Test
    public void logoutFromSettingsTabSignsOutAndOpensLanding() {
        BeepMeTabActivity tabs = openTabsAsNewUser();
        String id = EvbeVia.appUser().getBeepMeId();
        // Posts the logout item and confirms the yes/no dialog.
        logOut(tabs);
        assertFalse(EvbeVia.appUser().loggedIn());
        assertFalse(SharedPrefUtil.getBoolean(app, "EvbeVia.SharedPref", "google-login", false));
        assertTrue(tabs.isFinishing());
        Intent next = shadowOf(tabs).getNextStartedActivity();
        assertEquals(LandingPageBActivity.class.getName(), next.getComponent().getClassName());
        // A new FCM token set after logout must be registered when the landing page starts, as a
        // signed-out device.
        System.setProperty("beepme.fcm.token", "fcm-after-logout");
        assertFalse(launch(next).isFinishing());
        await(() -> server.store().first("devices", d -> "fcm-after-logout".equals(str(d, "push_token"))) != null);
        assertFalse(EvbeVia.appUser().loggedIn());
        // Logging out only signs the device out; the member's server row stays registered.
        assertTrue(server.store().get("users", id).get("is_registered").getAsBoolean());
        // With the flag gone, a fresh launcher start stays on the landing page instead of routing
        // to the tabs.
        assertFalse(launch(launcherIntent()).isFinishing());
    }

    @Test
    public void loggedOutMemberLogsBackInWithGoogleAsTheSameMember() {
        BeepMeTabActivity tabs = openTabsAsNewUser();
        String id = EvbeVia.appUser().getBeepMeId();
        logOut(tabs);
        LandingPageBActivity landing = (LandingPageBActivity) launch(shadowOf(tabs).getNextStartedActivity());
        // Empties the landing page's queue of started intents, so that signInWithGoogle reads the
        // tabs intent this sign-in starts.
        while (shadowOf(landing).getNextStartedActivity() != null) {
            // the join-group wizard the new member's tabs opened before
        }
        Intent tabsAgain = signInWithGoogle(landing);
        // Default of true, so the extra must be present and false: the same Google account comes
        // back as an existing member.
        assertFalse(tabsAgain.getBooleanExtra("just-registered", true));
        assertEquals(id, EvbeVia.appUser().getBeepMeId());
        // After signing in again, a launcher start routes straight to the tabs.
        assertTrue(launch(launcherIntent()).isFinishing());
    }

    @Test
    public void facebookOnLandingOpensFacebooksLoginAndClosingItGivesTheButtonsBack() {
        LandingPageBActivity landing = (LandingPageBActivity) launch(launcherIntent());
        View facebookButton = landing.findViewById(R.id.facebook_login_button);
        facebookButton.performClick();
        assertEquals(View.INVISIBLE, facebookButton.getVisibility());
        // The Facebook button starts FacebookActivity for a result; its intent is captured to run
        // that activity by hand.
        ShadowActivity.IntentForResult login = shadowOf(landing).getNextStartedActivityForResult();
        assertEquals(FacebookActivity.class.getName(), login.intent.getComponent().getClassName());
        // Grants INTERNET before FacebookActivity is set up so that it gets as far as showing its
        // login dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        ActivityController<FacebookActivity> facebook = Robolectric.buildActivity(FacebookActivity.class, login.intent);
        // Sets the calling activity so FacebookActivity treats the landing page as the caller that
        // receives its result.
        shadowOf(facebook.get()).setCallingActivity(landing.getComponentName());
        facebook.setup();
        // Pressing back on its dialog cancels the Facebook login, which sets a result code and
        // intent on FacebookActivity.
        ShadowDialog.getLatestDialog().onBackPressed();
        // Hands that cancel result back to the landing page, which must show both login buttons
        // again.
        shadowOf(landing).receiveResult(login.intent, shadowOf(facebook.get()).getResultCode(), shadowOf(facebook.get()).getResultIntent());
        assertEquals(View.VISIBLE, facebookButton.getVisibility());
        assertEquals(View.VISIBLE, landing.findViewById(R.id.google_login_button).getVisibility());
        assertFalse(EvbeVia.appUser().loggedIn());
        // Takes FacebookActivity through pause, stop and destroy, since it was built by hand with
        // Robolectric.buildActivity.
        facebook.pause().stop().destroy();
    }

    @Test
    public void termsLinkOnLandingOpensTheTermsOfUse() {
        LandingPageBActivity landing = (LandingPageBActivity) launch(launcherIntent());
        TextView terms = (TextView) landing.findViewById(R.id.terms_privacy_textView);
        Spanned text = (Spanned) terms.getText();
        // Finds where the terms-of-use text starts inside the spanned terms and privacy line, so
        // the clickable span under that character can be taken.
        int at = text.toString().indexOf(app.getString(R.string.preferences_terms_of_use));
        // Calls the span's onClick directly, because no touch events are delivered here.
        text.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(terms);
        Intent tab = shadowOf(landing).getNextStartedActivity();
        assertEquals(CustomChromeTabActivity.class.getName(), tab.getComponent().getClassName());
        // Checks only the URL's ending, so the test does not depend on the server host.
        assertTrue(tab.getStringExtra(CustomChromeTabActivity.URL_EXTRA_KEY).endsWith("/terms_of_use.pdf"));
    }

    // ---------------------------------------------------------------------------------------------

    private BeepMeTabActivity openTabsAsNewUser() {
        // Shared setup: a first start with a guest, then a new Google user whose tabs intent is
        // launched.
        LandingPageBActivity landing = (LandingPageBActivity) launch(launcherIntent());
        await(() -> guestId() != null);
        return (BeepMeTabActivity) launch(signInWithGoogle(landing));
    }

    /**
     * Returns the first attached fragment of the given type, or null, so it can also be used as an
     * await condition while a dialog is not shown yet.
     */
    private static <T extends Fragment> T dialog(FragmentActivity activity, Class<T> type) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // getFragments can return null when nothing was ever added, which is treated as an empty
        // list.
        for (Fragment fragment : fragments == null ? Collections.<Fragment>emptyList() : fragments) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** Runs the Google stand-in's screen for the activity's pending request and hands its answer back. */
    private static void answerFromStandIn(Activity activity) {
        // Takes the pending request that holds the request code and the intent that
        // StandInResultActivity receives.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // Also removes the same start from the plain started-activities queue, so later
        // getNextStartedActivity calls see only the starts that follow.
        shadowOf(activity).getNextStartedActivity();
        // Only create is run, and the result code and intent that StandInResultActivity sets while
        // it is created are read from its shadow.
        Activity answer = Robolectric.buildActivity(StandInResultActivity.class, request.intent).create().get();
        // onActivityResult is protected, so reflection delivers the result on Activity.class with
        // the original request code.
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "onActivityResult",
                ReflectionHelpers.ClassParameter.from(int.class, request.requestCode),
                ReflectionHelpers.ClassParameter.from(int.class, shadowOf(answer).getResultCode()),
                ReflectionHelpers.ClassParameter.from(Intent.class, shadowOf(answer).getResultIntent()));
    }

    private Intent launcherIntent() {
        // The package's launcher intent, the same one the home screen would send, so start routing
        // is tested as the user meets it.
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** Starts the activity as Android does: one that finishes in onCreate is not started. */
    private static Activity launch(Intent intent) {
        try {
            // Builds the activity class that the intent names, so launch works for any component
            // intent, including those taken from another activity's queue.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).create();
            // An activity that finishes in onCreate goes no further through its lifecycle, as
            // Android does.
            if (!controller.get().isFinishing()) {
                controller.start().postCreate(null).resume().visible();
            }
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps "Google" on the landing page; the account picker stand-in answers; returns the intent that opens the tabs. */
    private static Intent signInWithGoogle(LandingPageBActivity landing) {
        landing.findViewById(R.id.google_login_button).performClick();
        answerFromStandIn(landing);
        // peek leaves the intent in the queue while waiting, and getNextStartedActivity then takes
        // it.
        await(() -> shadowOf(landing).peekNextStartedActivity() != null);
        Intent next = shadowOf(landing).getNextStartedActivity();
        assertEquals(BeepMeTabActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Scans the stored user's social_networks array for an entry whose social_network field equals
     * the given name, such as Google.
     */
    private static boolean hasLogin(JsonObject user, String network) {
        for (JsonElement login : user.getAsJsonArray("social_networks")) {
            if (network.equals(str(login.getAsJsonObject(), "social_network"))) {
                return true;
            }
        }
        return false;
    }

    private static String str(JsonObject row, String key) {
        // Returns null for a missing key or a JSON null, so callers can compare with a literal's
        // equals without checking first.
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsString() : null;
    }

    private String guestId() {
        // The id the app saves once its guest exists; null until then.
        return SharedPrefUtil.getString(app, "EvbeVia.SharedPref", "guest-user-id-key", null);
    }

    /** The install referral the server keeps for the guest. */
    private static JsonObject referral(String guestId) {
        // Matches a referral only when its guest field is a JSON object whose id equals the given
        // guest id.
        return server.store().first("referrals", r -> r.has("guest") && r.get("guest").isJsonObject() && guestId.equals(str(r.getAsJsonObject("guest"), "id")));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Builds a new Retrofit each call from the app's own builder, so the use-case login calls go
     * to the server the app uses.
     */
    private static Retrofit retrofit() {
        return BeepMeRetrofitClientBuilder.get().build();
    }

    /**
     * Puts the logged-in user in result; any failed login throws an AssertionError from
     * onLoginFailed instead of setting it.
     */
    private static LoginUseCase.Callback callback(AtomicReference<User> result) {
        return new LoginUseCase.Callback() {
            @Override
            public void onLoginSucceeded(User user, SocialNetwork.SocialNetworkType type) {
                result.set(user);
            }

            @Override
            public void onLoginFailed(Throwable e) {
                throw new AssertionError(e);
            }
        };
    }

    /** Log out from the settings tab, confirmed. */
    private static void logOut(BeepMeTabActivity tabs) {
        // The bus handler for this item shows a GenericYesNoDialogFragment, and idling the main
        // looper lets it appear before it is looked up.
        EvbeVia.BUS.post(new OnSettingItemClickedEvent(15));
        shadowOf(Looper.getMainLooper()).idle();
        ((MaterialDialog) dialog(tabs, GenericYesNoDialogFragment.class).getDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }
}
