package com.evbevia.beepme.rides;

import android.location.Address;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import com.evbevia.beepme.AppTest;
import com.evbevia.beepme.model.entities.JoinRideBuilder;
import com.evbevia.beepme.model.entities.database.RideRequest;
import com.evbevia.beepme.model.useCases.RideRequestUseCase;
import com.google.gson.JsonObject;
import com.evbevia.beepme.model.entities.PostBuilder;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.model.entities.database.PushMessage;
import com.evbevia.beepme.model.useCases.NewPostUseCase;
import com.evbevia.beepme.ui.activities.post.PostActivity;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.network.BeepMeRetrofitClientBuilder;
import com.evbevia.beepme.model.entities.database.ExactLocation;
import com.evbevia.beepme.model.entities.database.Location;
import com.evbevia.beepme.model.entities.database.SocialNetwork;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.model.entities.database.UserMasterRoute;
import com.evbevia.beepme.model.useCases.JoinRouteUseCase;
import com.evbevia.beepme.model.useCases.LoginUseCase;

import java.util.List;
import java.util.Locale;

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

    /** Joins the Tel Aviv - Haifa group as PostBuilder.joinGroup does. */
    static UserMasterRoute joinTelAvivHaifa() {
        final UserMasterRoute[] joined = new UserMasterRoute[1];
        JoinRouteUseCase.create("test").joinRoute2(BeepMeRetrofitClientBuilder.get().build(),
                exact("Dizengoff 50, Tel Aviv", 32.0780, 34.7740), exact("Herzl 10, Haifa", 32.8150, 34.9960),
                new Location(32.0853, 34.7818, "Tel Aviv"), new Location(32.7940, 34.9896, "Haifa"),
                new JoinRouteUseCase.Callback() {
                    @Override
                    public void onGetJoinRouteFailure() {
                        throw new AssertionError("join failed");
                    }

                    @Override
                    public void onJoinRouteSuccess(UserMasterRoute userMasterRoute) {
                        joined[0] = userMasterRoute;
                    }
                });
        await(() -> joined[0] != null);
        return joined[0];
    }

    /** Saves and publishes a ride as PostARideDialogFragment.saveAndContinue does when a listener waits for it. */
    static Post publishRide(UserMasterRoute umr, boolean driving) {
        final Post[] published = new Post[1];
        PostBuilder.newPostARideInstance(RuntimeEnvironment.application, "New ride", driving, umr)
                .saveLocally(RuntimeEnvironment.application, new PostBuilder.DbSaveActionCallback() {
                    @Override
                    public void onSaveToDBFinished(Post post) {
                        NewPostUseCase.create(BeepMeRetrofitClientBuilder.get().build(), "test").publishPost(post, new NewPostUseCase.Callback() {
                            @Override
                            public void onSuccess(Post result) {
                                published[0] = result;
                            }

                            @Override
                            public void onFailure() {
                                throw new AssertionError("publish failed");
                            }
                        });
                    }
                });
        await(() -> published[0] != null);
        return published[0];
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

    static RideRequest sendRideRequest(Post from, Post to) {
        final Post[] answered = new Post[1];
        JoinRideBuilder.newInstance(to, from).joinRide("test", BeepMeRetrofitClientBuilder.get().build(), new RideRequestUseCase.Callback() {
            @Override
            public void onSuccess(Post post) {
                answered[0] = post;
            }

            @Override
            public void onError(Throwable e) {
                throw new AssertionError(e);
            }
        });
        await(() -> answered[0] != null);
        return answered[0].getRideRequests().get(0);
    }

    static ExactLocation exact(String line, double lat, double lng) {
        Address address = new Address(Locale.US);
        address.setAddressLine(0, line);
        address.setLatitude(lat);
        address.setLongitude(lng);
        address.setCountryCode("IL");
        return new ExactLocation(address);
    }
}
