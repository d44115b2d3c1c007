/*
 * Drives app links the way a tap outside the app delivers them. tap builds a browsable view
 * intent, lets the package manager pick the activity the manifest routes it to, and starts it;
 * open then follows the screen that routing activity started and checks its class. Each test first
 * creates server users through user(), sets which one the app holds, and takes the link either
 * from what the app itself shares or from the share_url the server stored. With no user set, the
 * same kind of link must end on the landing page.
 */
package com.evbevia.beepme.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.evbevia.beepme.AppTest;
import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.model.entities.database.SocialNetwork;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.model.entities.database.UserMasterRoute;
import com.evbevia.beepme.ui.activities.beepmetab.BeepMeTabActivity;
import com.evbevia.beepme.ui.activities.landingPage.LandingPageBActivity;
import com.evbevia.beepme.ui.activities.masterRoute.JoinGroupActivity;
import com.evbevia.beepme.ui.activities.messenger.MessengerActivity;
import com.evbevia.beepme.ui.activities.post.PostActivity;
import com.evbevia.beepme.ui.activities.route.RouteActivity;
import com.evbevia.beepme.ui.activities.route.RouteFragment;
import com.evbevia.beepme.ui.activities.userProfile.ProfileActivity;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Links tapped outside the app, handed in as the system does, open the screen they point at. */
public class DeepLinksTest extends AppTest {

    @Test
    public void groupLinkSharedFromTheGroupOpensItForAMember() throws Exception {
        EvbeVia.appUser().setUser(user("Avi"));
        UserMasterRoute umr = joinTelAvivHaifa();
        JoinGroupActivity group = Robolectric.buildActivity(JoinGroupActivity.class,
                new Intent().putExtra("master-route", umr.getMasterRoute().getId())).setup().get();
        // The share button is clicked only once the join button exists, so the group has loaded
        // before it is shared.
        await(() -> group.findViewById(R.id.joinRouteButton) != null);
        group.findViewById(R.id.shareButton).performClick();
        // Sharing starts a chooser; the shared text is the EXTRA_TEXT of the intent wrapped in the
        // chooser's EXTRA_INTENT.
        String shared = shadowOf(group).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);

        // With (?s) the greedy .* also crosses newlines, so everything up to and including the
        // last newline is dropped and only the last line stays; a two-line text with the link last
        // leaves just the link.
        RouteActivity route = open(tap(shared.replaceFirst("(?s).*\n", "")), RouteActivity.class);
        // The route screen counts as ready once its loader is hidden and RouteFragment is attached
        // under its tag.
        await(() -> !route.findViewById(R.id.activity_main_loader).isShown()
                && route.getSupportFragmentManager().findFragmentByTag(RouteFragment.TAG) != null);
        assertTrue(texts(route.getWindow().getDecorView()).contains("To Haifa"));
    }

    @Test
    public void facebookLinkToAFriendsRideOpensHisRide() throws Exception {
        EvbeVia.appUser().setUser(user("Avi"));
        // The ride is published while one user is set and the link is opened as another, so the
        // post screen shows someone else's ride.
        Post ride = publishRide(joinTelAvivHaifa(), true);
        EvbeVia.appUser().setUser(user("Noa"));

        // The share URL is encoded as the target_url parameter so its own ? and & characters stay
        // inside that one parameter.
        PostActivity post = open(tap("bm://app.example?target_url=" + Uri.encode(ride.getShareUrl())), PostActivity.class);
        await(() -> texts(post.getWindow().getDecorView()).contains("Avi is driving"));
        assertTrue(texts(post.getWindow().getDecorView()).toString().contains("Driving from Dizengoff 50, Tel Aviv to Herzl 10, Haifa"));
    }

    @Test
    public void profileLinkOpensThatUsersProfile() throws Exception {
        User friend = user("Avi");
        EvbeVia.appUser().setUser(user("Noa"));

        ProfileActivity profile = open(tap(server.store().get("users", friend.getId()).get("share_url").getAsString()), ProfileActivity.class);
        await(() -> texts(profile.getWindow().getDecorView()).contains("Avi T."));
        assertTrue(texts(profile.getWindow().getDecorView()).contains("Rate Avi"));
    }

    @Test
    public void chatMailLinkOpensTheConversation() throws Exception {
        User friend = user("Avi");
        User me = user("Noa");
        EvbeVia.appUser().setUser(me);
        // The conversation is created directly on the server, started by the friend with me as
        // participant and one message; only its id is kept for the link.
        String conversation = new JsonParser().parse(post("api/v4/conversation", "{\"initiator\":{\"id\":" + friend.getId()
                + "},\"participants\":[{\"user\":{\"id\":" + me.getId() + "}}],\"messages\":[{\"text\":\"See you at 8\",\"message_token\":\"t1\"}]}"))
                .getAsJsonObject().getAsJsonObject("conversation").get("id").getAsString();

        BeepMeTabActivity tabs = Robolectric.buildActivity(BeepMeTabActivity.class).setup().get();
        ((ViewPager) tabs.findViewById(R.id.viewpager)).setCurrentItem(BeepMeTabActivity.CHAT_TAB);
        await(() -> texts(tabs.findViewById(R.id.conversation_recyclerView)).contains("See you at 8")); // the conversations the app knows

        MessengerActivity chat = open(tap("https://www.rideshare.example/messages?_conv=" + conversation), MessengerActivity.class);
        // Message rows are trimmed before comparing, so surrounding whitespace in a row does not
        // stop the match.
        await(() -> texts(chat.findViewById(R.id.messages_recyclerView)).stream().anyMatch(t -> t.trim().equals("See you at 8")));
    }

    @Test
    public void linkTappedLoggedOutOpensTheLandingPage() throws Exception {
        User friend = user("Avi");

        // No user is set on appUser in this test, so the profile link must end on the landing
        // page, checked by the Google login button's text.
        LandingPageBActivity landing = open(tap(server.store().get("users", friend.getId()).get("share_url").getAsString()), LandingPageBActivity.class);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.landing_page_login_button_google),
                ((TextView) landing.findViewById(R.id.google_login_button)).getText().toString());
    }

    /**
     * Counts up once per user so each gets a distinct Facebook id, token and email; being static,
     * it keeps counting across tests in one run.
     */
    private static int nextFacebookId = 7100;

    /** A new user logged in on the server through LoginUseCase (the app keeps it only once a test sets it). */
    private static User user(String firstName) {
        // Pre-increment: the first user created gets 7101.
        String fbId = String.valueOf(++nextFacebookId);
        return facebookLogin(SocialNetwork.INVALID_GUEST_ID, SocialNetwork.newInstance(User.newInstance(firstName, "Tester", "male", 2, null),
                SocialNetwork.SocialNetworkType.FACEBOOK.toString(), fbId, "fb-token-" + fbId, null, firstName.toLowerCase() + fbId + "@mail.example"));
    }

    /** Hands the link in as the system does for a tapped link: a view intent to the activity the manifest routes it to. */
    private static Activity tap(String link) throws Exception {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolution uses the manifest's intent filters as Robolectric loads them; null means no
        // activity takes the link, and the assertion message names the link.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        assertNotNull("no screen of the app takes " + link, target);
        // The resolved component is set explicitly so the built activity receives the same intent
        // the system would deliver to it.
        view.setClassName(target.activityInfo.packageName, target.activityInfo.name);
        // The class is loaded by its resolved name; asSubclass throws at once if it is not an
        // Activity.
        return Robolectric.buildActivity(Class.forName(target.activityInfo.name).asSubclass(Activity.class), view).setup().get();
    }

    /** Opens the screen the link's screen started, checking its class. */
    private static <T extends Activity> T open(Activity from, Class<T> type) {
        // Only the first started intent is taken; if the routing screen started another screen
        // first, the class check fails.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }
}
