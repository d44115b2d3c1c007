package com.evbevia.beepme.groups;


import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.SyncResult;

import org.robolectric.shadows.ShadowContentResolver;

import com.evbevia.beepme.AppTest;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.model.entities.database.SocialNetwork;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.model.useCases.LoginUseCase;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.concurrent.atomic.AtomicInteger;

import server.BeepMeServer;

/** Test helper for the groups tests: logs a user in as the landing page does, and makes groups on the server. */
final class Groups {
    private static final AtomicInteger FB_IDS = new AtomicInteger(7000);

    private Groups() {
    }

    /** Facebook login through LoginUseCase, then AppUser.setUser as LandingPageBActivity.onLoginSucceeded does. */
    static User login(String firstName) {
        String fbId = String.valueOf(FB_IDS.incrementAndGet());
        User user = User.newInstance(firstName, "Tester", "male");
        SocialNetwork network = SocialNetwork.newInstance(user, SocialNetwork.SocialNetworkType.FACEBOOK.toString(),
                fbId, "token-" + fbId, null, null);
        User loggedIn = AppTest.facebookLogin(SocialNetwork.INVALID_GUEST_ID, network);
        EvbeVia.appUser().setUser(loggedIn);
        return loggedIn;
    }

    /**
     * Runs the sync the app requested through ContentResolver.requestSync, as the system would: the
     * adapter's onPerformSync on a sync thread with the requested extras.
     */
    static void runRequestedSync(String authority, AbstractThreadedSyncAdapter adapter) throws InterruptedException {
        Account account = EvbeVia.appUser().getAccount();
        ShadowContentResolver.Status status = ShadowContentResolver.getStatus(account, authority);
        if (status == null || status.syncRequests == 0) {
            throw new AssertionError("no sync requested for " + authority);
        }
        Thread sync = new Thread(() -> adapter.onPerformSync(account, status.syncExtras, authority, null, new SyncResult()));
        sync.start();
        sync.join();
    }

    /** Another user, signed up on the server through its Facebook login (as from another device); returns the id. */
    static String serverUser(BeepMeServer server, String firstName) {
        String fbId = String.valueOf(FB_IDS.incrementAndGet());
        JsonObject user = new JsonObject();
        user.addProperty("first_name", firstName);
        JsonObject body = new JsonObject();
        body.addProperty("social_network", "Facebook");
        body.addProperty("social_network_id", fbId);
        body.addProperty("social_network_token", "token-" + fbId);
        body.add("user", user);
        return post(server, "api/v4/facebook/login", body).getAsJsonObject("user").get("id").getAsString();
    }

    static JsonObject place(String name, double lat, double lng) {
        JsonObject p = new JsonObject();
        p.addProperty("lat", lat);
        p.addProperty("lng", lng);
        p.addProperty("address", name);
        p.addProperty("formatted_address", name + ", Israel");
        p.addProperty("country", "IL");
        return p;
    }

    /** The user joins the group between two places on the server (as from another device); returns the user master route. */
    static JsonObject joinOnServer(BeepMeServer server, String userId, JsonObject from, JsonObject to) {
        JsonObject body = new JsonObject();
        JsonObject user = new JsonObject();
        user.addProperty("id", Long.parseLong(userId));
        JsonObject mr = new JsonObject();
        mr.add("parent_location_1", from);
        mr.add("parent_location_2", to);
        body.add("user", user);
        body.add("master_route", mr);
        body.addProperty("status", "ACTIVE");
        return post(server, "api/v4/user_master_route", body).getAsJsonObject("user_master_route");
    }

    static JsonObject post(BeepMeServer server, String path, JsonObject body) {
        return new JsonParser().parse(AppTest.post(path, body.toString())).getAsJsonObject();
    }
}
