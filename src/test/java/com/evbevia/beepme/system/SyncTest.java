/*
 * Robolectric tests that drive the app's sync adapters for the logged-in app user against the
 * in-test server, then check what reaches the local database and what reaches the server. Most
 * tests call onPerformSync directly through the sync helper with a sync-all flag; the first two
 * open the tab screen and run the sync it requested. The two friends tests depend on the daily
 * last-sync date kept in shared preferences, so the order of syncs within a test decides whether a
 * fetch happens. The last test checks the app user's account and that the authenticator service
 * binds.
 */
package com.evbevia.beepme.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.AbstractThreadedSyncAdapter;
import android.content.Intent;
import android.content.SyncResult;
import android.os.Bundle;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.network.BeepMeRetrofitClientBuilder;
import com.evbevia.beepme.data.entities.UserLocationType;
import com.evbevia.beepme.model.entities.AppSetting;
import com.evbevia.beepme.model.entities.database.FacebookFriend;
import com.evbevia.beepme.model.entities.database.Location;
import com.evbevia.beepme.model.entities.database.PushNotificationState;
import com.evbevia.beepme.model.entities.database.ScoreLevel;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.model.entities.database.UserLocation;
import com.evbevia.beepme.model.services.AuthenticatorService;
import com.evbevia.beepme.model.services.AppDataSyncService;
import com.evbevia.beepme.model.services.FacebookFriendsSyncService;
import com.evbevia.beepme.model.syncAdapters.FacebookFriendsSyncAdapter;
import com.evbevia.beepme.model.syncAdapters.PushNotificationsStatesSyncAdapter;
import com.evbevia.beepme.model.syncAdapters.UserLocationsSyncAdapter;
import com.evbevia.beepme.ui.activities.beepmetab.BeepMeTabActivity;
import com.evbevia.beepme.util.SharedPrefUtil;

import java.net.ServerSocket;

import org.joda.time.DateTime;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Retrofit;

public class SyncTest extends LoggedInTest {

    /**
     * Authority of the friends provider, shared by both friends tests that run the tab screen's
     * requested sync.
     */
    private static final String FRIENDS = "com.evbevia.beepme.model.contentProviders.FacebookFriendsContentProvider";

    /**
     * Calls onPerformSync on the test thread, so the sync has finished before the next assertion
     * runs. The authority is a fixed placeholder and the provider client is null, so this helper
     * only suits adapters that do not use that client.
     */
    private static void sync(AbstractThreadedSyncAdapter adapter, boolean all) {
        Bundle extras = new Bundle();
        extras.putBoolean("sync-all", all);
        adapter.onPerformSync(EvbeVia.appUser().getAccount(), extras, "authority", null, new SyncResult());
    }

    @Test
    public void appDataSyncRequestedByTheTabScreenStoresTheServersSettingsAndLevels() throws Exception {
        // Opening the tab screen is what requests the sync; runRequestedSync then runs it through
        // AppDataSyncService.
        open(BeepMeTabActivity.class, null);
        runRequestedSync("com.evbevia.beepme.model.contentProviders.AppDataContentProvider", AppDataSyncService.class);
        assertTrue(AppSetting.get("ad_setting_show_feedback").getBooleanValue());
        assertFalse(ScoreLevel.getAll().isEmpty());
    }

    @Test
    public void facebookFriendsSyncRequestedByTheTabScreenStoresMyFriendsOnceADay() throws Exception {
        String friendId = fbId + "1";
        User friend = serverUser(friendId);
        server.addFacebookFriends(fbId, friendId);
        open(BeepMeTabActivity.class, null);
        runRequestedSync(FRIENDS, FacebookFriendsSyncService.class);
        assertEquals(1, FacebookFriend.countFriends());
        assertEquals(friend.getId(), FacebookFriend.getRandomFriends(5).get(0).getId());
        // The server now lists a second friend, but this second sync runs on the same day as the
        // first, so a count that stays at 1 shows the once-a-day rule skipped the fetch.
        server.addFacebookFriends(fbId, fbId + "2");
        serverUser(fbId + "2");
        runRequestedSync(FRIENDS, FacebookFriendsSyncService.class);
        assertEquals(1, FacebookFriend.countFriends());
    }

    @Test
    public void facebookFriendsSyncThatCannotReachTheServerKeepsMyFriendsAndIsRetried() throws Exception {
        serverUser(fbId + "1");
        server.addFacebookFriends(fbId, fbId + "1");
        FacebookFriendsSyncAdapter adapter = new FacebookFriendsSyncAdapter(RuntimeEnvironment.getApplication(), true);
        sync(adapter, true);
        assertEquals(1, FacebookFriend.countFriends());
        // Without moving the date back, the once-a-day rule would skip the failing fetch, and the
        // test would prove nothing about failures.
        SharedPrefUtil.putDate(RuntimeEnvironment.getApplication(), "EvbeVia.SharedPref", "fb_friends_last_sync_date",
                DateTime.now().minusDays(2).toDate()); // the daily sync is due again
        Retrofit.Builder api = BeepMeRetrofitClientBuilder.get();
        // Binding port 0 lets the system pick a free port, and try-with-resources closes the
        // socket before the sync runs.
        try (ServerSocket closed = new ServerSocket(0)) {
            api.baseUrl("http://127.0.0.1:" + closed.getLocalPort() + "/"); // the fetch goes to a port nothing listens on
        }
        // The finally restores the real base URL even if the sync throws, so the rest of this test
        // and the later tests reach the server again.
        try {
            sync(adapter, true);
        } finally {
            api.baseUrl(BeepMeRetrofitClientBuilder.getServerUrl());
        }
        // Still one friend: a fetch that cannot connect leaves the stored friends in place.
        assertEquals(1, FacebookFriend.countFriends());
        serverUser(fbId + "2");
        server.addFacebookFriends(fbId, fbId + "2");
        // This sync fetches again without the date being moved back, which shows the failed
        // attempt was not recorded as today's sync; the count of 2 confirms that the new friend
        // was stored.
        sync(adapter, true);
        assertEquals(2, FacebookFriend.countFriends());
    }

    @Test
    public void locationsAreSentAndFetchedBack() {
        UserLocation.newInstance(new Location(32.1, 34.8, "Herzl 1, Tel Aviv"), UserLocationType.HOME, "Home").save();
        UserLocationsSyncAdapter adapter = new UserLocationsSyncAdapter(RuntimeEnvironment.getApplication(), true);
        // With sync-all false, the locally saved location reaches the server, as the store check
        // below shows; the later call with true fetches from the server.
        sync(adapter, false);
        assertEquals(1, server.store().find("user_locations", l -> me.getId().equals(l.getAsJsonObject("user").get("id").getAsString())).size());
        sync(adapter, true);
        // Fetching back must leave a single row, not the sent row plus a fetched copy. The id is
        // passed as the failure message so a wrong id is shown.
        UserLocation.List stored = UserLocation.getAllFromDB();
        assertEquals(1, stored.size());
        assertFalse(stored.get(0).getId(), stored.get(0).getId().contains("-"));
    }

    @Test
    public void pushStatesAreReportedAndThenCleared() {
        PushNotificationState.newReceivedInstance("tok-r").save();
        PushNotificationState.newOpenedInstance("tok-o").save();
        // One sync with sync-all false reports both kinds of state, and both lists being empty
        // afterwards shows that reported states are deleted locally.
        sync(new PushNotificationsStatesSyncAdapter(RuntimeEnvironment.getApplication(), true), false);
        assertTrue(PushNotificationState.getReceived().isEmpty());
        assertTrue(PushNotificationState.getOpened().isEmpty());
    }

    @Test
    public void loggedInUserGetsOneAccountServedByTheAuthenticator() {
        Account account = EvbeVia.appUser().getAccount();
        assertEquals("evbevia.com", account.type);
        // Exactly one account of this type must exist, so the app user's account is not registered
        // twice.
        assertEquals(1, AccountManager.get(RuntimeEnvironment.getApplication()).getAccountsByType("evbevia.com").length);
        // Binding with the authenticator action must give a non-null binder for AccountManager to
        // use.
        assertNotNull(Robolectric.buildService(AuthenticatorService.class).create().get()
                .onBind(new Intent("android.accounts.AccountAuthenticator")));
    }
}
