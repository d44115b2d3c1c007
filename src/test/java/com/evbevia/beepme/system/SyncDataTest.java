/*
 * Robolectric tests that drive the app's sync adapters, use cases, push service and boost builder
 * against the test server, then check the local database or the server's store. Sync adapters are
 * called directly through sync, with the app user's account and a fresh SyncResult. Use cases take
 * a Retrofit built from the app's client builders and report through callbacks that fill
 * one-element arrays, which await polls. Several tests switch EvbeVia.appUser() to another server
 * user to publish or join as them and then switch back to me, so the order of those calls decides
 * whose ride is whose.
 */
package com.evbevia.beepme.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SyncResult;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.network.BeepMeRetrofitClientBuilder;
import com.evbevia.beepme.data.network.FacebookMobileRetrofitClientBuilder;
import com.evbevia.beepme.model.entities.BoostPostBuilder;
import com.evbevia.beepme.model.entities.FbFirstDegree;
import com.evbevia.beepme.model.entities.database.FacebookFriend;
import com.evbevia.beepme.model.entities.database.Location;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.model.entities.database.UserNotification;
import com.evbevia.beepme.model.gcm.BeepMeGcmService;
import com.evbevia.beepme.model.services.AppDataSyncService;
import com.evbevia.beepme.model.syncAdapters.FbAppRequestSyncAdapter;
import com.evbevia.beepme.model.syncAdapters.UserPostsSyncAdapter;
import com.evbevia.beepme.model.useCases.GetBoostedPostToShareUseCase;
import com.evbevia.beepme.ui.adapters.boosters.items.BoosterItem;
import com.evbevia.beepme.model.syncAdapters.UserNotificationsSyncAdapter;
import com.evbevia.beepme.model.useCases.GetFacebookAppRequestUseCase;
import com.evbevia.beepme.ui.activities.beepmetab.BeepMeTabActivity;
import com.evbevia.beepme.ui.activities.boostRequestCarousel.BoostRequestCarouselActivity;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class SyncDataTest extends LoggedInTest {

    /**
     * Fixed places given as latitude, longitude and name; each route test uses its own pair of
     * places.
     */
    private static final Location ASHDOD = new Location(31.8014, 34.6435, "Ashdod"), TIBERIAS = new Location(32.7959, 35.5300, "Tiberias"),
            HADERA = new Location(32.4340, 34.9196, "Hadera"), ARAD = new Location(31.2589, 35.2128, "Arad"),
            NAHARIYA = new Location(33.0059, 35.0941, "Nahariya"), EILAT = new Location(29.5577, 34.9519, "Eilat");

    /**
     * Runs onPerformSync on the test's own thread, with a placeholder authority and a null
     * provider client.
     */
    private static void sync(android.content.AbstractThreadedSyncAdapter adapter, Bundle extras) {
        adapter.onPerformSync(EvbeVia.appUser().getAccount(), extras, "authority", null, new SyncResult());
    }

    @Test
    public void firstDegreesReadFromFacebookAreInvitedOnceThroughTheAppRequestSync() {
        User friend = serverUser(fbId + "7");
        server.addFacebookFriends(fbId, friend.getFacebookId());
        AccessToken.setCurrentAccessToken(new AccessToken("token-" + fbId, FacebookSdk.getApplicationId(), fbId,
                Arrays.asList("public_profile", "user_friends"), null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null));
        // A one-element array lets the anonymous callback store its result where await can poll
        // it.
        FbFirstDegree.List[] loaded = {null};
        GetFacebookAppRequestUseCase.create("test").loadAppRequests(FacebookMobileRetrofitClientBuilder.get().build(),
                new GetFacebookAppRequestUseCase.FirstDegreeCallback() {
                    @Override
                    public void onSuccess(FbFirstDegree.List firstDegrees) {
                        loaded[0] = firstDegrees;
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // A failed load is rethrown as an assertion failure, which fails the test.
                        throw new AssertionError(t);
                    }
                });
        await(() -> loaded[0] != null);
        // Loading the app requests must also store the first degrees locally: exactly one, the
        // linked friend.
        FbFirstDegree.List stored = FbFirstDegree.getAll();
        assertEquals(1, stored.size());
        assertEquals(friend.getFacebookId(), stored.get(0).getFbId());

        // Marking the friend to invite and saving is what the app request sync later reads.
        stored.get(0).markToInvite();
        stored.saveSync();
        Bundle extras = new Bundle();
        extras.putString("sync-source", "invite dialog");
        FbAppRequestSyncAdapter adapter = new FbAppRequestSyncAdapter(RuntimeEnvironment.getApplication(), true);
        // Syncing twice with the same extras must still leave one app request on the server: the
        // first sync clears the invite mark, so the second has nothing to send.
        sync(adapter, extras);
        sync(adapter, extras);
        assertTrue(FbFirstDegree.getNeedToInvite().isEmpty());
        // The stored request must carry me as sender, the friend as recipient and the sync-source
        // extra as its source.
        assertEquals(1, server.store().find("fb_app_requests", r -> me.getId().equals(r.get("user_id").getAsString())
                && friend.getFacebookId().equals(r.get("to").getAsString()) && "invite dialog".equals(r.get("source").getAsString())).size());
    }

    @Test
    public void notificationsSyncAllStoresTheServersNotifications() {
        User asking = serverUser(fbId + "8");
        // The other user posts a partner request to me on the server, which gives me a
        // notification to sync.
        post("api/v4/user/" + asking.getId() + "/partners/requests", "[{\"friend\":{\"id\":" + me.getId() + "},\"status\":\"Requested\"}]");
        Bundle extras = new Bundle();
        // sync-all asks the notifications adapter for all of the user's notifications.
        extras.putBoolean("sync-all", true);
        sync(new UserNotificationsSyncAdapter(RuntimeEnvironment.getApplication(), true), extras);
        await(() -> !UserNotification.getAllFromDB().isEmpty());
        UserNotification stored = UserNotification.getAllFromDB().get(0);
        // The stored notification's token must match the one the server holds for me.
        assertEquals(server.store().first("notifications", n -> me.getId().equals(n.get("user_id").getAsString())).get("token").getAsString(),
                stored.getToken());
        // The new notification must count as one unseen notification.
        assertEquals(1, UserNotification.getUnseenNotificationsNumber());
    }

    @Test
    public void rateYourFriendsPushLoadsTheFriendsFromTheServerAndShowsThem() {
        User friend = serverUser(fbId + "9");
        server.addFacebookFriends(fbId, friend.getFacebookId());
        Map<String, String> params = new HashMap<>();
        params.put("notification_type", "rate-your-friends");
        params.put("message_title", "Rate your friends");
        params.put("content", "Your friends use the app");
        // Builds the push as a messaging event whose parameters extra is the JSON of the map
        // above.
        Intent intent = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtra("parameters", new Gson().toJson(params));
        // Creates the push service and starts it with flags 0 and start id 1.
        Robolectric.buildService(BeepMeGcmService.class, intent).create().startCommand(0, 1);
        await(() -> FacebookFriend.countFriends() == 1);
        // With only one friend stored, any random pick of up to four starts with that friend.
        assertEquals(friend.getId(), FacebookFriend.getRandomFriends(4).get(0).getId());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Passes once the push has posted a system notification.
        await(() -> !shadowOf(manager).getAllNotifications().isEmpty());
    }

    @Test
    public void communityBoostersCarouselShowsOtherMembersPostsOnMyRoute() {
        User other = serverUser(fbId + "5");
        EvbeVia.appUser().setUser(other);
        Post theirs = publishRide(join(ASHDOD, TIBERIAS), true);
        EvbeVia.appUser().setUser(me);
        join(ASHDOD, TIBERIAS);
        BeepMeTabActivity home = open(BeepMeTabActivity.class, null);
        // Starts the carousel from the home screen's first fragment, with "feed" passed as the
        // source.
        BoostRequestCarouselActivity.startForCommunityBoosters(home.getSupportFragmentManager().getFragments().get(0), "feed");
        BoostRequestCarouselActivity carousel = openStarted(home, BoostRequestCarouselActivity.class);
        ViewPager pager = (ViewPager) carousel.findViewById(R.id.boost_request_viewpager);
        // Exactly one page is expected, the other member's post, and its text must show their view
        // name.
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 1);
        await(() -> texts(pager).contains(theirs.getUser().getViewName()));
    }

    @Test
    public void boostingAPostAddsTheServersEstimatedReach() {
        User other = serverUser(fbId + "6");
        EvbeVia.appUser().setUser(other);
        join(NAHARIYA, EILAT);
        EvbeVia.appUser().setUser(me);
        Post mine = publishRide(join(NAHARIYA, EILAT), true);
        BoostPostBuilder builder = BoostPostBuilder.newInstance(RuntimeEnvironment.getApplication(), mine, BeepMeRetrofitClientBuilder.get().build());
        // The estimated reach comes back from the server later, so the test waits for it; one
        // other member gives a reach of one.
        await(builder::receivedEstimatedReach);
        assertEquals(1, builder.getSelectPeopleDialogCutrrentReach());
    }

    @Test
    public void aPostBoostedAndSyncedIsHandedOnAsThePostToShare() throws Exception {
        User other = serverUser(fbId + "4");
        EvbeVia.appUser().setUser(other);
        open(BeepMeTabActivity.class, null);
        // App data is synced as the other user before they publish, so the boost builder has its
        // booster items.
        runRequestedSync("com.evbevia.beepme.model.contentProviders.AppDataContentProvider", AppDataSyncService.class);
        Post theirs = publishRide(join(HADERA, ARAD), true);
        BoostPostBuilder builder = BoostPostBuilder.newInstance(RuntimeEnvironment.getApplication(), theirs, BeepMeRetrofitClientBuilder.get().build());
        ((BoosterItem) builder.getBoosterItemList().get(0)).setSelected(true);
        boolean[] saved = {false};
        builder.saveLocally(RuntimeEnvironment.getApplication(), post -> saved[0] = true);
        await(() -> saved[0]);
        // Syncs the other user's posts before switching back to me, so the server has the boosted
        // post.
        sync(new UserPostsSyncAdapter(RuntimeEnvironment.getApplication(), true), new Bundle());
        EvbeVia.appUser().setUser(me);
        join(HADERA, ARAD);
        Post.List[] shared = {null};
        // Asks for posts to share on "facebook" from the "get free karma dialog" source.
        GetBoostedPostToShareUseCase.create("test").loadPosts(BeepMeRetrofitClientBuilder.get().build(), "facebook", "get free karma dialog",
                new GetBoostedPostToShareUseCase.Callback() {
                    @Override
                    public void onSuccess(Post.List posts) {
                        shared[0] = posts;
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        throw new AssertionError(error);
                    }
                });
        await(() -> shared[0] != null);
        // The post handed on must be the other user's post, with FACEBOOK as its first booster's
        // type.
        assertEquals(theirs.getId(), shared[0].get(0).getId());
        assertEquals("FACEBOOK", shared[0].get(0).getBoosterList().get(0).getBoostType());
    }

}
