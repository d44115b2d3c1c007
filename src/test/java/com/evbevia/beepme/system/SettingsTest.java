/*
 * Robolectric tests for the settings tab and the screens it opens: the user's rows, the
 * development row unlocked by tapping the version, the community leaders dialog, notification
 * settings, gender and account deletion. Rows are found and tapped by their visible text through
 * Screens.clickRow. The next screen comes from openStarted, or, where a test must destroy or
 * recreate that screen itself, is built with Robolectric from the intent the tab started. Saves
 * are checked in the test server's store after await, and the two deletion tests also check that
 * the app user is logged out and the landing page is started. The helpers keep the needed order:
 * notification settings load before their row is tapped, and an option is picked before the
 * dialog's positive button saves it.
 */
package com.evbevia.beepme.system;

import static com.evbevia.beepme.system.Screens.clickRow;
import static com.evbevia.beepme.system.Screens.rowTexts;
import static com.evbevia.beepme.system.Screens.topDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.network.BeepMeRetrofitClientBuilder;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.ui.activities.beepmetab.settingsTab.SettingsTabFragment;
import com.evbevia.beepme.ui.activities.landingPage.LandingPageBActivity;
import com.evbevia.beepme.ui.activities.settings.SettingsActivity;
import com.evbevia.beepme.ui.activities.userProfile.ProfileActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.List;

import retrofit2.Retrofit;

public class SettingsTest extends LoggedInTest {

    @Test
    public void settingsTabShowsTheUserAndItsRowsAndLoadsNotificationSettings() {
        // rowTexts gathers the texts of all bound rows into one list; printing that list as the
        // assertion message shows what was on screen when a check fails.
        List<String> shown = rowTexts(openSettingsTab());
        assertTrue(shown.toString(), shown.contains("Dana Levi"));
        // The level row's text ends with a space, and contains needs the exact string.
        assertTrue(shown.toString(), shown.contains("Level Beginner "));
        assertTrue(shown.contains("2.9.22"));
        assertTrue(shown.contains(s(R.string.beepme_settings_fragment_key_notifications)));
        // Before any unlocking, the development settings row must not be listed.
        assertFalse(shown.contains(s(R.string.beepme_settings_fragment_key_dev_settings)));
        // Push settings arrive after the tab opens, so the test waits for them; the server is
        // expected to return three activity options.
        await(() -> SettingsTabFragment.getPushSettings() != null);
        assertEquals(3, SettingsTabFragment.getPushSettings().getActivity().size());
    }

    @Test
    public void fiveTapsOnTheVersionUnlockTheDevelopmentRow() {
        RecyclerView list = openSettingsTab();
        // Five taps on the row showing the version; clickRow fails at once if that row is missing.
        for (int i = 0; i < 5; i++) {
            clickRow(list, "2.9.22");
        }
        // The tab is opened again and its list read afresh before checking for the development
        // row.
        RecyclerView unlocked = openSettingsTab();
        assertTrue(rowTexts(unlocked).contains(s(R.string.beepme_settings_fragment_key_dev_settings)));
        clickRow(unlocked, s(R.string.beepme_settings_fragment_key_dev_settings));
        SettingsActivity dev = openStarted(tabs, SettingsActivity.class);
        // The development screen's list must include the hardware id row.
        assertTrue(rowTexts((RecyclerView) dev.findViewById(R.id.dev_settings_recyclerView)).contains(s(R.string.dev_settings_fragment_key_hwid)));
    }

    @Test
    public void pointsOpenTheCommunityLeadersAndAFriendsRowOpensTheirProfile() {
        // The friend's Facebook id is fbId followed by "0"; the same id links the two users as
        // Facebook friends on the server.
        String friend = serverUser(fbId + "0").getId();
        server.addFacebookFriends(fbId, fbId + "0");
        // Taps the points layout in whichever settings row has one.
        for (View row : rows(openSettingsTab())) {
            if (row.findViewById(R.id.points_layout) != null) {
                row.findViewById(R.id.points_layout).performClick();
            }
        }
        // topDialog idles the main looper and takes the last dialog fragment's MaterialDialog; the
        // community leaders pager is inside it.
        ViewPager pages = (ViewPager) topDialog(tabs).findViewById(R.id.community_leaders_viewpager);
        await(() -> pages.getAdapter() != null);
        // Looks only at the pages that are currently children of the pager, and taps the picture
        // in any row marked as a Facebook friend.
        for (int i = 0; i < pages.getChildCount(); i++) {
            for (View row : rows((RecyclerView) pages.getChildAt(i).findViewById(R.id.community_leaders_recyclerView))) {
                if (texts(row).contains(s(R.string.community_leaders_dialog_fb_friend_text_male))) {
                    row.findViewById(R.id.community_leaders_friends_profile_pic).performClick();
                }
            }
        }
        // The tap must start ProfileActivity for the friend, with the friend's id passed under the
        // "mUser--identifier" extra.
        Intent profile = shadowOf(tabs).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(friend, profile.getStringExtra("mUser--identifier"));
    }

    @Test
    public void changedNotificationSettingIsSavedOnTheServer() {
        tapNotificationsRow();
        SettingsActivity settings = openStarted(tabs, SettingsActivity.class);
        // pickFirstActivityOption only picks; the positive button here is what sends the setting
        // to the server.
        pickFirstActivityOption(settings).getActionButton(DialogAction.POSITIVE).performClick();
        await(() -> server.store().get("notification_settings", me.getId()) != null);
        // The saved record nests the push choices under settings, then mobile, then an activity
        // array.
        JsonObject push = server.store().get("notification_settings", me.getId()).getAsJsonObject("settings").getAsJsonObject("mobile");
        // After the save, the first activity option must be off and the second one on.
        assertFalse(push.getAsJsonArray("activity").get(0).getAsJsonObject().get("selection").getAsBoolean());
        assertTrue(push.getAsJsonArray("activity").get(1).getAsJsonObject().get("selection").getAsBoolean());
    }

    @Test
    public void aSaveThatFailsAfterLeavingTheNotificationSettingsDoesNotCrash() throws Exception {
        try (AppLog log = new AppLog()) { // once the screen is left nothing shows the failure but the app's log
            tapNotificationsRow();
            await(() -> shadowOf(tabs).peekNextStartedActivity() != null); // as openStarted, but this test closes the screen itself
            // Built by hand from the intent the tab started, so the test controls when the screen
            // pauses, stops and is destroyed.
            ActivityController<SettingsActivity> screen = Robolectric.buildActivity(SettingsActivity.class, shadowOf(tabs).getNextStartedActivity()).setup();
            MaterialDialog dialog = pickFirstActivityOption(screen.get());
            // The app's Retrofit builder gets a dead base URL for the save; the finally block puts
            // the server URL back even if the click throws, so later requests reach the test
            // server again.
            Retrofit.Builder api = BeepMeRetrofitClientBuilder.get();
            // Port 0 binds a free port; closing the socket at the end of this block leaves nothing
            // listening on it.
            try (ServerSocket closed = new ServerSocket(0)) {
                api.baseUrl("http://127.0.0.1:" + closed.getLocalPort() + "/"); // the save goes to a port nothing listens on
            }
            try {
                dialog.getActionButton(DialogAction.POSITIVE).performClick();
            } finally {
                api.baseUrl(BeepMeRetrofitClientBuilder.getServerUrl());
            }
            screen.get().onBackPressed();
            screen.pause().stop().destroy(); // the failure comes on the main looper, which runs no task before this
            // Passes once a message starting with "onSaveNotificationSettingsFailure" is logged,
            // meaning the failure was handled after the screen was gone.
            await(() -> log.messages.stream().anyMatch(m -> m.startsWith("onSaveNotificationSettingsFailure")));
        }
    }

    @Test
    public void genderChangeInMoreSettingsIsSavedLocallyAndOnTheServer() {
        clickRow(openSettingsTab(), s(R.string.beepme_settings_fragment_key_more_settings));
        SettingsActivity settings = openStarted(tabs, SettingsActivity.class);
        RecyclerView list = (RecyclerView) settings.findViewById(R.id.more_settings_recyclerView);
        // Only the gender row has a female text view; its label is checked before it is tapped.
        for (View row : rows(list)) {
            View female = row.findViewById(R.id.female_textView);
            if (female != null) {
                assertEquals(s(R.string.beepme_settings_fragment_value_female), ((TextView) female).getText().toString());
                female.performClick();
            }
        }
        // Waits for the server's user to carry is_male set to false; has is checked first because
        // get on a missing key returns null.
        await(() -> server.store().get("users", me.getId()).has("is_male")
                && !server.store().get("users", me.getId()).get("is_male").getAsBoolean());
        // The local User for the same id must also read FEMALE.
        assertEquals(User.Gender.FEMALE, User.getByUserId(me.getId()).getGender());
    }

    @Test
    public void deletingTheAccountLogsOutToTheLandingPage() {
        String id = me.getId();
        clickRow(openSettingsTab(), s(R.string.beepme_settings_fragment_key_more_settings));
        SettingsActivity settings = openStarted(tabs, SettingsActivity.class);
        clickRow((RecyclerView) settings.findViewById(R.id.more_settings_recyclerView), s(R.string.beepme_settings_fragment_key_delete_account_male));
        // Confirms the deletion in the dialog on top of the more settings screen.
        topDialog(settings).getActionButton(DialogAction.POSITIVE).performClick();
        // The screen finishing marks the end of the logout, so the server and app user checks
        // follow it.
        await(settings::isFinishing);
        assertTrue(server.store().get("users", id).get("_deleted").getAsBoolean());
        assertFalse(EvbeVia.appUser().loggedIn());
        assertEquals(LandingPageBActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deletingTheAccountWhileTheScreenIsRecreatedStillLogsOutToTheLandingPage() {
        String id = me.getId();
        clickRow(openSettingsTab(), s(R.string.beepme_settings_fragment_key_more_settings));
        await(() -> shadowOf(tabs).peekNextStartedActivity() != null); // as openStarted, but this test recreates the screen itself
        ActivityController<SettingsActivity> screen = Robolectric.buildActivity(SettingsActivity.class, shadowOf(tabs).getNextStartedActivity()).setup();
        SettingsActivity settings = screen.get();
        clickRow((RecyclerView) settings.findViewById(R.id.more_settings_recyclerView), s(R.string.beepme_settings_fragment_key_delete_account_male));
        synchronized (server) { // the server answers nothing yet: the screen is turned while the account is deleted
            // The tap and the recreate both run inside the block, so the screen is recreated
            // before any reply arrives.
            topDialog(settings).getActionButton(DialogAction.POSITIVE).performClick();
            screen.recreate();
        }
        // Waits for the logout, which can only finish after the lock is released and the server
        // answers.
        await(() -> !EvbeVia.appUser().loggedIn());
        assertTrue(server.store().get("users", id).get("_deleted").getAsBoolean());
        // The landing page start is read from the activity first shown, the one that sent the
        // deletion.
        assertEquals(LandingPageBActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertNull(ShadowToast.getTextOfLatestToast()); // no network error for a deletion that went through
        // The screen was built by hand, so the test takes it down itself.
        screen.pause().stop().destroy();
    }

    /** Opens the settings tab and, once the notification settings are loaded, taps their row. */
    private void tapNotificationsRow() {
        RecyclerView list = openSettingsTab();
        // Tapping the notifications row before the push settings load could open the screen
        // without them, so the helper waits first.
        await(() -> SettingsTabFragment.getPushSettings() != null);
        clickRow(list, s(R.string.beepme_settings_fragment_key_notifications));
    }

    /** Taps the activity notifications row and picks the first option of its dialog; returns the dialog, not yet saved. */
    private static MaterialDialog pickFirstActivityOption(SettingsActivity settings) {
        clickRow((RecyclerView) settings.findViewById(R.id.notifications_settings_recyclerView),
                s(R.string.beepme_settings_fragment_key_activity_notifications));
        // The activity notifications dialog shows its options as a ListView in its custom view.
        MaterialDialog dialog = topDialog(settings);
        ListView options = (ListView) dialog.getCustomView();
        // getView builds a fresh view for position 0 and taps it, the same as tapping the first
        // option in the list.
        options.getAdapter().getView(0, null, options).performClick();
        return dialog;
    }
}
