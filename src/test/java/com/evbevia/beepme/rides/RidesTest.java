package com.evbevia.beepme.rides;


import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import com.evbevia.beepme.AppTest;
import org.robolectric.Robolectric;
import com.evbevia.beepme.ui.dialogs.SelectPeopleDialogFragment;
import com.evbevia.beepme.ui.dialogs.SelectBoostersDialogFragment;
import com.evbevia.beepme.ui.activities.route.RouteActivity;
import com.evbevia.beepme.ui.activities.beepmetab.BeepMeTabActivity;
import com.evbevia.beepme.model.services.AppDataSyncService;
import com.evbevia.beepme.model.entities.PostBuilder;
import com.evbevia.beepme.R;
import android.app.Dialog;
import com.google.gson.JsonObject;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.model.entities.database.PushMessage;
import com.evbevia.beepme.ui.activities.post.PostActivity;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.model.entities.database.SocialNetwork;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.model.useCases.LoginUseCase;

import java.util.List;

import org.robolectric.RuntimeEnvironment;

/** Helpers of the rides tests: log in as the landing page does, join a group as the wizard does, run a requested sync. */
abstract class RidesTest extends AppTest {

    static final String POSTS = "com.evbevia.beepme.model.contentProviders.UserPostsContentProvider";

    private static int lastFacebookId = 9000;

    /** A Facebook id no other test has used: the server keeps its users for the whole run. */
    static String newFacebookId() {
        return String.valueOf(++lastFacebookId);
    }

    /** Logs in with Facebook through LoginUseCase and stores the user as LandingPageBActivity.onLoginSucceeded does. */
    static User logIn(String fbId, String firstName) {
        User profile = User.newInstance(firstName, "Tester", "male", 2, null);
        SocialNetwork network = SocialNetwork.newInstance(profile, SocialNetwork.SocialNetworkType.FACEBOOK.toString(), fbId,
                "fb-token-" + fbId, "https://graph.facebook.com/" + fbId + "/picture/", firstName.toLowerCase() + "@example.com");
        User loggedIn = facebookLogin(SocialNetwork.INVALID_GUEST_ID, network);
        EvbeVia.appUser().setUser(loggedIn);
        return loggedIn;
    }

    /** The post screen as a push opens it. */
    static Intent postScreen(String postId) {
        Intent intent = new Intent(RuntimeEnvironment.application, PostActivity.class);
        PostActivity.putNotificationExtras(intent, postId, false, false, PushMessage.NotificationType.RIDE_REQUEST);
        return intent;
    }

    static DialogFragment shown(FragmentActivity activity, String tag) {
        await(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null
                && ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog() != null);
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    static List<JsonObject> requests(Post driverPost) {
        return server.store().find("ride_requests", r -> driverPost.getId().equals(r.getAsJsonObject("driver_post").get("id").getAsString()));
    }

    /** A ride I offer in Tel Aviv–Haifa after the tab screen's app-data sync, past the people step: its boosters dialog. */
    static Dialog newRideAtTheBoosters() throws Exception {
        Robolectric.buildActivity(BeepMeTabActivity.class).setup();
        runRequestedSync("com.evbevia.beepme.model.contentProviders.AppDataContentProvider", AppDataSyncService.class);
        final Post[] saved = new Post[1];
        PostBuilder.newPostARideInstance(RuntimeEnvironment.application, "New ride", true, joinTelAvivHaifa())
                .saveLocally(RuntimeEnvironment.application, post -> saved[0] = post);
        await(() -> saved[0] != null);
        RouteActivity route = Robolectric.buildActivity(RouteActivity.class,
                RouteActivity.createNewPostIntent(RuntimeEnvironment.application, saved[0].getId(), false)).setup().get();
        shown(route, SelectPeopleDialogFragment.TAG).getDialog().findViewById(R.id.select_peoples_skip_button).performClick();
        return shown(route, SelectBoostersDialogFragment.TAG).getDialog();
    }
}
