/*
 * Robolectric tests that check score values the logged-in app shows against what the test server
 * supplies: the profile's offer-a-ride row, a new ride's tip, the phone prompt's footer and the
 * invite-all bonus text. Each test loads app data by running the sync requested for the app data
 * authority, then taps through screens and dialogs, waiting with await before touching each one.
 * For the ride tests, groupAfterAppData opens a joined route's screen, offerRide posts a ride from
 * it, and skipPeopleAndBoosters clears the two dialogs that follow. Dialogs are found either by
 * type through Screens.dialog or by fragment tag through shown.
 */
package com.evbevia.beepme.system;

import static com.evbevia.beepme.system.Screens.dialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evbevia.beepme.R;
import com.evbevia.beepme.model.entities.database.UserMasterRoute;
import com.evbevia.beepme.model.services.AppDataSyncService;
import com.evbevia.beepme.ui.activities.beepmetab.BeepMeTabActivity;
import com.evbevia.beepme.ui.activities.postARide.fragments.PostARideDialogFragment;
import com.evbevia.beepme.ui.activities.route.RouteActivity;
import com.evbevia.beepme.ui.activities.userProfile.ProfileActivity;
import com.evbevia.beepme.ui.dialogs.AddPhoneNumberDialogFragment;
import com.evbevia.beepme.ui.dialogs.ClaimBonusDialogFragment;
import com.evbevia.beepme.ui.dialogs.GetYourBonusDialogFragment;
import com.evbevia.beepme.ui.dialogs.InviteFriendsDialogFragment;
import com.evbevia.beepme.ui.dialogs.NewDateTimePickerDialogFragment;
import com.evbevia.beepme.ui.dialogs.SelectBoostersDialogFragment;
import com.evbevia.beepme.ui.dialogs.SelectPeopleDialogFragment;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * What reads the server's score actions and action details: the profile's score tab, a new ride's points tip, the phone
 * prompt's promised coins and the invite-all-friends bonus.
 */
public class ScoreTest extends LoggedInTest {

    /**
     * Authority handed to runRequestedSync together with AppDataSyncService, so the app data the
     * score screens read is loaded from the test server.
     */
    private static final String APP_DATA = "com.evbevia.beepme.model.contentProviders.AppDataContentProvider";

    @Test
    public void myScoreTabCountsMyRideUnderTheServersOfferAction() throws Exception {
        // The ride is published before the settings tab opens, so the profile's counter has
        // exactly one offer to count.
        publishRide(joinTelAvivHaifa(), true);
        RecyclerView settings = openSettingsTab();
        runRequestedSync(APP_DATA, AppDataSyncService.class);
        // Taps each row that holds a profile button container; rows without one get null from
        // findViewById and are skipped.
        for (View row : rows(settings)) {
            if (row.findViewById(R.id.profile_button_container) != null) {
                row.findViewById(R.id.profile_button_container).performClick();
            }
        }
        ProfileActivity profile = openStarted(tabs, ProfileActivity.class);
        // The score list fills later than the activity starts, so the test waits until its adapter
        // holds more than four items; scanning earlier could miss the offer row.
        await(() -> {
            RecyclerView list = (RecyclerView) profile.findViewById(R.id.score_recycler_view);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 4;
        });
        View offer = null;
        // Keeps the last row whose texts include "Offer a ride"; if none does, offer stays null
        // and assertNotNull fails.
        for (View row : rows((RecyclerView) profile.findViewById(R.id.score_recycler_view))) {
            if (texts(row).contains("Offer a ride")) {
                offer = row;
            }
        }
        assertNotNull(offer);
        assertEquals("10 points", ((TextView) offer.findViewById(R.id.action_subtitle)).getText().toString());
        assertEquals(View.VISIBLE, offer.findViewById(R.id.actions_counter).getVisibility()); // an unlimited action shows its count
        assertEquals("1", ((TextView) offer.findViewById(R.id.actions_counter)).getText().toString());
    }

    @Test
    public void aNewRideShowsThePointsTheServerGivesForIt() throws Exception {
        RouteActivity ride = offerRide(groupAfterAppData());
        // The tip text carries the point value, so the assertion fails if the shown number differs
        // from the expected 10.
        assertTrue(texts(ride.findViewById(R.id.tip_container)).contains("Post a ride and earn 10 points"));
    }

    @Test
    public void afterANewRideThePhonePromptPromisesWhatTheServerPaysOnceAWeek() throws Exception {
        RouteActivity group = groupAfterAppData();
        RouteActivity ride = offerRide(group);
        // The people and boosters dialogs come first after a new ride; the phone prompt is only
        // awaited once both are gone.
        skipPeopleAndBoosters(ride);
        await(() -> dialog(ride, AddPhoneNumberDialogFragment.class) != null);
        String footer = ((TextView) dialog(ride, AddPhoneNumberDialogFragment.class).getDialog().findViewById(R.id.add_phone_dialog_footer)).getText().toString();
        assertTrue(footer, footer.contains("get 10 coins"));
        // A second ride from the same group screen goes through the same steps, and this time no
        // phone prompt must appear.
        RouteActivity next = offerRide(group);
        skipPeopleAndBoosters(next);
        // No await is needed here, because skipPeopleAndBoosters already waited for the boosters
        // dialog to close.
        assertNull(dialog(next, AddPhoneNumberDialogFragment.class));
    }

    @Test
    public void inviteAllFriendsBonusIsOfferedAgainOnlyAfterItsInterval() throws Exception {
        // Links 100 Facebook friends to the user, ids fbId+100 to fbId+199 by string
        // concatenation, and makes each one a server user.
        for (int i = 100; i < 200; i++) {
            server.addFacebookFriends(fbId, fbId + i);
            serverUser(fbId + i);
        }
        // A current token for fbId with the user_friends permission is set before the settings tab
        // opens.
        AccessToken.setCurrentAccessToken(new AccessToken("fb-token-" + fbId, FacebookSdk.getApplicationId(), fbId,
                Arrays.asList("public_profile", "user_friends"), null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null));
        RecyclerView settings = openSettingsTab();
        runRequestedSync(APP_DATA, AppDataSyncService.class);
        // The first invite dialog must show the select-all bonus text, because no bonus has been
        // claimed yet.
        Dialog invite = inviteFriends(settings);
        assertTrue(invite.findViewById(R.id.dialog_invite_friends_select_all_bonus_text).isShown());
        invite.findViewById(R.id.dialog_invite_friends_invite_button).performClick(); // every friend starts selected
        // Inviting everyone leads to the claim bonus dialog and then the get your bonus dialog;
        // each is awaited before its button is tapped.
        await(() -> dialog(tabs, ClaimBonusDialogFragment.class) != null);
        dialog(tabs, ClaimBonusDialogFragment.class).getDialog().findViewById(R.id.claim_bonus_button).performClick();
        await(() -> dialog(tabs, GetYourBonusDialogFragment.class) != null);
        dialog(tabs, GetYourBonusDialogFragment.class).getDialog().findViewById(R.id.get_your_bonus_button).performClick();
        // Waits until the invite dialog is gone, so the next inviteFriends call finds a freshly
        // opened one rather than the old one.
        await(() -> dialog(tabs, InviteFriendsDialogFragment.class) == null);
        // Right after claiming, the interval has not passed, so the reopened dialog must hide the
        // bonus text.
        assertFalse(inviteFriends(settings).findViewById(R.id.dialog_invite_friends_select_all_bonus_text).isShown());
    }

    /** Opens invite friends from the settings tab; its dialog once it lists the friends. */
    private Dialog inviteFriends(RecyclerView settings) {
        Screens.clickRow(settings, s(R.string.beepme_settings_fragment_key_invite_friends_male));
        // Waits for three things in turn: the fragment, its Dialog, and the friends list's
        // adapter; reading the list before its adapter is set would see no friends.
        await(() -> dialog(tabs, InviteFriendsDialogFragment.class) != null && dialog(tabs, InviteFriendsDialogFragment.class).getDialog() != null
                && ((ListView) dialog(tabs, InviteFriendsDialogFragment.class).getDialog().findViewById(R.id.dialog_invite_friends_list_view)).getAdapter() != null);
        return dialog(tabs, InviteFriendsDialogFragment.class).getDialog();
    }

    /**
     * Opens the tab activity and syncs app data before joining the route, so the ride screen
     * opened last already has the server's values.
     */
    private RouteActivity groupAfterAppData() throws Exception {
        open(BeepMeTabActivity.class, null);
        runRequestedSync(APP_DATA, AppDataSyncService.class);
        UserMasterRoute umr = joinTelAvivHaifa();
        // Opens the route as a master route ride, with the joined route's id and its master
        // route's id.
        return open(RouteActivity.class, RouteActivity.createRouteIntent(RuntimeEnvironment.getApplication(), umr.getId(),
                RouteActivity.RideType.MASTER_ROUTE, null, umr.getMasterRoute().getId(), 0));
    }

    /** Offers a ride from the group's offer button, leaving at the picker's time; the new ride's screen. */
    private RouteActivity offerRide(RouteActivity group) {
        group.findViewById(R.id.offer_ride_fab_button).performClick();
        DialogFragment dialog = shown(group, PostARideDialogFragment.LOG_TAG);
        // The leaving time picker is looked up through the time-and-date layout that contains it,
        // then tapped to open the date-time picker.
        dialog.getDialog().findViewById(R.id.dialog_post_a_ride_time_and_date_layout).findViewById(R.id.leaving_time_picker).performClick();
        shown(group, NewDateTimePickerDialogFragment.TAG).getDialog().findViewById(R.id.submit_button).performClick();
        // Continue is tapped only after the picker is submitted, so the ride leaves at the
        // picker's time.
        dialog.getDialog().findViewById(R.id.dialog_post_a_ride_continue_button).performClick();
        return openStarted(group, RouteActivity.class);
    }

    private static void skipPeopleAndBoosters(RouteActivity ride) {
        shown(ride, SelectPeopleDialogFragment.TAG).getDialog().findViewById(R.id.select_peoples_skip_button).performClick();
        shown(ride, SelectBoostersDialogFragment.TAG).getDialog().findViewById(R.id.select_boosters_done_button).performClick();
        // Returns only after the boosters fragment is removed, so callers see whatever the app
        // shows next.
        await(() -> ride.getSupportFragmentManager().findFragmentByTag(SelectBoostersDialogFragment.TAG) == null);
    }

    /**
     * Waits until a fragment with the tag exists and has created its Dialog; the cast throws if
     * that fragment is not a DialogFragment.
     */
    private static DialogFragment shown(RouteActivity activity, String tag) {
        await(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null
                && ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog() != null);
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }
}
