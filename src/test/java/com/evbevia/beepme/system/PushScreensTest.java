/*
 * Drives the screens opened by tapping the notifications of designed push types. push delivers the
 * push, tap finds the notification posted under the type's hash code and returns its tap intent,
 * and the test builds the screen from that intent. The connect-with-Facebook tests run the
 * Facebook SDK's login activity on top of the connect screen, feed its result back, and go on
 * either to the visible login buttons or to a Google login that ends on the tabs. Other tests set
 * up server friends and an app-data sync before pushing, then follow the popover's invite list or
 * the friend-joined bonus dialog, including loading that finishes while the tabs are in the
 * background.
 */
package com.evbevia.beepme.system;

import static com.evbevia.beepme.system.Screens.dialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.model.entities.database.SocialNetwork;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.model.services.AppDataSyncService;
import com.evbevia.beepme.ui.activities.beepmetab.BeepMeTabActivity;
import com.evbevia.beepme.ui.activities.connectToFacebook.ConnectToFacebookActivity;
import com.evbevia.beepme.ui.activities.popover.PopOverActivity;
import com.evbevia.beepme.ui.dialogs.FriendJoinedBonusDialogFragment;
import com.evbevia.beepme.ui.dialogs.InviteFriendsDialogFragment;
import com.evbevia.beepme.ui.dialogs.LoaderDialogFragment;
import com.evbevia.beepme.ui.dialogs.share.ShareDialogFragment;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.google.android.gms.common.StandInResultActivity;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The screens a tap on a designed push's notification opens that no other test drives, each from the push as the
 * app receives it (the Firebase service) and the notification's tap.
 */
public class PushScreensTest extends LoggedInTest {

    /**
     * Authority of the app data provider; it is passed to runRequestedSync together with
     * AppDataSyncService.
     */
    private static final String APP_DATA = "com.evbevia.beepme.model.contentProviders.AppDataContentProvider";

    @After
    public void clearGoogleAccount() {
        // The Google login test sets these system properties; clearing them keeps its account from
        // reaching later tests in the same JVM.
        System.clearProperty("gms.account");
        System.clearProperty("gms.token");
    }

    /** The intent a tap on the designed notification of the push type sends, checking its screen. */
    private Intent tap(String type, Class<?> screen) {
        // Designed notifications are posted with the push type's String.hashCode as their id, so
        // each type has its own slot.
        await(() -> shadowOf(notifications).getNotification(type.hashCode()) != null);
        Notification n = shadowOf(notifications).getNotification(type.hashCode());
        Intent intent = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("Notification.IsPush", false));
        return intent;
    }

    /** Opens the screen a tap on the connect-with-Facebook notification opens. */
    private ActivityController<ConnectToFacebookActivity> openConnectToFacebook() {
        push("notification_type", "connect-with-facebook", "message_title", "Connect", "content", "Connect with Facebook");
        return Robolectric.buildActivity(ConnectToFacebookActivity.class, tap("connect-with-facebook", ConnectToFacebookActivity.class)).setup();
    }

    /**
     * Runs Facebook's own login screen the connect screen started, as Android starts it for the app (which holds
     * INTERNET), and closes its login dialog as the user does; hands the answer back. The scope the dialog asks for.
     */
    private static String closeFacebookLogin(ActivityController<ConnectToFacebookActivity> screen) {
        // The connect screen started Facebook's login for a result as soon as it was set up; that
        // request intent is reused to build FacebookActivity.
        ShadowActivity.IntentForResult login = shadowOf(screen.get()).getNextStartedActivityForResult();
        assertEquals(FacebookActivity.class.getName(), login.intent.getComponent().getClassName());
        // The connect screen is paused while FacebookActivity runs on top, as it would be when the
        // system shows that activity.
        screen.pause();
        // INTERNET is granted on the application before FacebookActivity is set up.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        ActivityController<FacebookActivity> facebook = Robolectric.buildActivity(FacebookActivity.class, login.intent);
        // The calling activity is set so that FacebookActivity's result belongs to the connect
        // screen.
        shadowOf(facebook.get()).setCallingActivity(screen.get().getComponentName());
        facebook.setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The login dialog loads its page in a WebView; the scope query parameter of the last
        // loaded URL lists the requested permissions, separated by commas.
        String scope = Uri.parse(shadowOf(webView(dialog.getWindow().getDecorView())).getLastLoadedUrl()).getQueryParameter("scope");
        // Back on the dialog cancels the login, and FacebookActivity must then be finishing.
        dialog.onBackPressed();
        assertTrue(facebook.get().isFinishing());
        // FacebookActivity's result code and intent reach the connect screen under the original
        // request, and the screen then resumes as it would on return.
        shadowOf(screen.get()).receiveResult(login.intent, shadowOf(facebook.get()).getResultCode(), shadowOf(facebook.get()).getResultIntent());
        screen.resume();
        facebook.pause().stop().destroy();
        return scope;
    }

    @Test
    public void connectWithFacebookPushOpensFacebooksLoginAndClosingItGivesTheLoginButtonsBack() {
        ActivityController<ConnectToFacebookActivity> c = openConnectToFacebook();
        View facebookButton = c.get().findViewById(R.id.facebookLoginButton);
        assertEquals(View.INVISIBLE, facebookButton.getVisibility()); // the Facebook login starts at once
        String scope = closeFacebookLogin(c);
        // Compared as sets, so the order of permissions in the scope does not matter.
        assertEquals(new HashSet<>(Arrays.asList("email", "user_friends")), new HashSet<>(Arrays.asList(scope.split(","))));
        // Once the login is cancelled, the Facebook button must be visible again.
        assertEquals(View.VISIBLE, facebookButton.getVisibility());
        assertEquals(View.VISIBLE, c.get().findViewById(R.id.googleLoginButton).getVisibility());
        c.pause().stop().destroy();
    }

    @Test
    public void googleLoginOnTheConnectWithFacebookScreenOpensTheTabsAsThatMember() {
        // The server is given a Google account whose token, id and email are derived from fbId;
        // the same account and token go into system properties, which the after-method clears.
        server.addGoogleAccount("google-token-" + fbId, "g" + fbId, "noa" + fbId + "@example.com", "Noa Cohen", null);
        System.setProperty("gms.account", "noa" + fbId + "@example.com");
        System.setProperty("gms.token", "google-token-" + fbId);
        ActivityController<ConnectToFacebookActivity> c = openConnectToFacebook();
        // Facebook's login is cancelled first, and only then is the Google button clicked.
        closeFacebookLogin(c);
        c.get().findViewById(R.id.googleLoginButton).performClick();

        ShadowActivity.IntentForResult picker = shadowOf(c.get()).getNextStartedActivityForResult();
        // The account activity is built from the picker's intent and only created; its result code
        // and intent are then delivered to the connect screen.
        Activity account = Robolectric.buildActivity(StandInResultActivity.class, picker.intent).create().get();
        // onActivityResult is protected, so it is called through reflection with the picker's
        // request code.
        ReflectionHelpers.callInstanceMethod(Activity.class, c.get(), "onActivityResult",
                ReflectionHelpers.ClassParameter.from(int.class, picker.requestCode),
                ReflectionHelpers.ClassParameter.from(int.class, shadowOf(account).getResultCode()),
                ReflectionHelpers.ClassParameter.from(Intent.class, shadowOf(account).getResultIntent()));
        await(() -> { // past Facebook's screen and the account picker, started before it
            Intent next = shadowOf(c.get()).getNextStartedActivity();
            return next != null && BeepMeTabActivity.class.getName().equals(next.getComponent().getClassName());
        });
        // The app's user must now be the Google account holder, with that account's first name and
        // email.
        assertEquals("Noa", EvbeVia.appUser().getUser().getFirstName());
        assertEquals("noa" + fbId + "@example.com", EvbeVia.appUser().getUser().getEmail());
        c.pause().stop().destroy();
    }

    @Test
    public void addFriendsToCommunityPushOpensThePopOverWhoseAddFriendsListsMyFacebookFriends() throws Exception {
        // A second server user becomes my Facebook friend; its id is fbId with 3 appended, so it
        // never equals my own.
        User friend = facebookLogin(SocialNetwork.INVALID_GUEST_ID, SocialNetwork.newInstance(User.newInstance("Noa", "Cohen", "female", 2, null),
                SocialNetwork.SocialNetworkType.FACEBOOK.toString(), fbId + "3", "fb-token-" + fbId + "3", null, "noa" + fbId + "@mail.example"));
        server.addFacebookFriends(fbId, friend.getFacebookId());
        // The current Facebook token is set to mine with user_friends among its permissions.
        AccessToken.setCurrentAccessToken(new AccessToken("fb-token-" + fbId, FacebookSdk.getApplicationId(), fbId,
                Arrays.asList("public_profile", "user_friends"), null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null));
        open(BeepMeTabActivity.class, null); // an earlier start of the app got the app data
        runRequestedSync(APP_DATA, AppDataSyncService.class);

        push("notification_type", "add-friends-to-community", "message_title", "Add friends", "content", "Rides come faster with friends");
        Intent opens = tap("add-friends-to-community", PopOverActivity.class);
        assertEquals(PopOverActivity.ADD_FRIENDS_FRAGMENT, opens.getIntExtra(PopOverActivity.PREF_FRAGMENT_TYPE_TO_OPEN, 0));
        PopOverActivity pop = open(PopOverActivity.class, opens);
        assertEquals(s(R.string.add_friends_fragment_title_male), ((TextView) pop.findViewById(R.id.add_friends_title)).getText().toString());
        pop.findViewById(R.id.add_friends_button).performClick();
        // The invite dialog is looked up under ShareDialogFragment's tag; the condition holds only
        // once it is an InviteFriendsDialogFragment, its dialog exists and its list shows the
        // friend.
        await(() -> {
            DialogFragment invite = (DialogFragment) pop.getSupportFragmentManager().findFragmentByTag(ShareDialogFragment.TAG);
            return invite instanceof InviteFriendsDialogFragment && invite.getDialog() != null
                    && texts(invite.getDialog().findViewById(R.id.dialog_invite_friends_list_view)).contains("Noa");
        });
    }

    /** Pushes that Noa, a friend, joined through my referral; the intent a tap on its notification sends. */
    private Intent friendJoinedTap() throws Exception {
        // The friend's Facebook id is fbId with 7 appended, so it never equals my own.
        User friend = facebookLogin(SocialNetwork.INVALID_GUEST_ID, SocialNetwork.newInstance(User.newInstance("Noa", "Cohen", "female", 2, null),
                SocialNetwork.SocialNetworkType.FACEBOOK.toString(), fbId + "7", "fb-token-" + fbId + "7", null, "noa" + fbId + "@mail.example"));
        open(BeepMeTabActivity.class, null); // an earlier start of the app got the app data
        runRequestedSync(APP_DATA, AppDataSyncService.class);

        // signed_used_id carries the friend's server user id.
        push("notification_type", "friend-signup-referral-bonus", "signed_used_id", friend.getId(), "message_title", "Noa joined",
                "content", "Noa joined thanks to you");
        return tap("friend-signup-referral-bonus", BeepMeTabActivity.class);
    }

    @Test
    public void friendSignupReferralPushOpensTheTabsWithTheFriendJoinedBonus() throws Exception {
        // The expected text is the push content followed by a coin line, so the dialog adds the
        // reward to the message.
        BeepMeTabActivity tabs = open(BeepMeTabActivity.class, friendJoinedTap());
        await(() -> bonusDialog(tabs) != null
                && texts(bonusDialog(tabs).getWindow().getDecorView()).contains("Noa joined thanks to you. You got 2 coins."));
    }

    @Test
    public void friendJoinedBonusLoadedWhileTheAppIsInTheBackgroundShowsOnReturn() throws Exception {
        Intent tap = friendJoinedTap();
        ActivityController<BeepMeTabActivity> c;
        // The block ends right after stop, so nothing the screen asks of the server during setup
        // can be answered before the activity is in the background.
        synchronized (server) { // the server answers nothing yet: the user leaves the app while the friend's profile loads
            c = Robolectric.buildActivity(BeepMeTabActivity.class, tap).setup().pause().stop();
        }
        // otherUser is read by reflection; once it is non-null, the friend's data has reached the
        // dialog fragment.
        await(() -> ReflectionHelpers.getField(dialog(c.get(), FriendJoinedBonusDialogFragment.class), "otherUser") != null); // arrived while away
        // restart then resume brings the tabs back to the foreground, where the bonus dialog must
        // now show.
        c.restart().resume();
        await(() -> texts(bonusDialog(c.get()).getWindow().getDecorView()).contains("Noa joined thanks to you. You got 2 coins."));
        // After the bonus shows, no loader dialog may remain.
        assertNull(dialog(c.get(), LoaderDialogFragment.class));
        c.pause().stop().destroy();
    }

    /**
     * Returns null while the bonus fragment is not found, so the awaits above can poll it until it
     * appears.
     */
    private static Dialog bonusDialog(BeepMeTabActivity tabs) {
        FriendJoinedBonusDialogFragment f = dialog(tabs, FriendJoinedBonusDialogFragment.class);
        return f == null ? null : f.getDialog();
    }

    /**
     * Depth-first search of the view tree; it returns the first WebView found, or null when there
     * is none.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
