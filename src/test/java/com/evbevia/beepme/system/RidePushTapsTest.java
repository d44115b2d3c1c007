package com.evbevia.beepme.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evbevia.beepme.R;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.model.entities.database.PushMessage;
import com.evbevia.beepme.model.entities.database.PushNotificationState;
import com.evbevia.beepme.model.entities.database.SocialNetwork;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.model.entities.database.UserMasterRoute;
import com.evbevia.beepme.ui.activities.beepmetab.BeepMeTabActivity;
import com.evbevia.beepme.ui.activities.post.PostActivity;
import com.evbevia.beepme.ui.activities.route.RouteActivity;
import com.facebook.FacebookActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The pushes about rides and groups, each delivered as the app receives it (the Firebase service), and the screen a
 * tap on its notification opens. I am in the Tel Aviv - Haifa group with a ride I look for; Avi, on another device,
 * offers a ride there.
 */
public class RidePushTapsTest extends LoggedInTest {

    private UserMasterRoute group;
    private Post mine;
    private User avi;

    @Before
    public void myGroupAndRide() {
        group = joinTelAvivHaifa();
        mine = publishRide(group, false);
        // Avi's id is fbId followed by "1", keeping his account apart from mine.
        avi = facebookLogin(SocialNetwork.INVALID_GUEST_ID, SocialNetwork.newInstance(User.newInstance("Avi", "Cohen", "male", 2, null),
                SocialNetwork.SocialNetworkType.FACEBOOK.toString(), fbId + "1", "fb-token-" + fbId + "1", null, "avi" + fbId + "@mail.example"));
    }

    /** Avi's device joins my group and posts a ride offer on my route, sent as the app sends a post (mine, as the server holds it). */
    private String avisOffer() {
        // Avi joins the same master route so that his post belongs to my group.
        post("api/v4/user_master_route", "{\"user\":{\"id\":" + avi.getId() + "},\"master_route\":{\"id\":" + group.getMasterRoute().getId()
                + "},\"status\":\"ACTIVE\"}");
        // Printing the stored post and parsing it again gives a separate object, so the removals
        // below leave the server's copy of my post untouched.
        JsonObject body = new JsonParser().parse(server.store().get("posts", mine.getId()).toString()).getAsJsonObject();
        // The loop runs over a copy of the entries because removing from the object while
        // iterating its live entry set would throw a ConcurrentModificationException.
        for (Map.Entry<String, JsonElement> e : new ArrayList<>(body.entrySet())) {
            String key = e.getKey();
            // Keys starting with "_" and the listed ones are dropped, so my post's id and these
            // fields are not carried into the new post.
            if (key.startsWith("_") || key.equals("id") || key.equals("text_id") || key.equals("share_url") || key.equals("boosters")
                    || key.equals("notes_html")) {
                body.remove(key);
            }
        }
        // The id is sent as a number, and the user becomes Avi, so the copy is his post.
        JsonObject user = new JsonObject();
        user.addProperty("id", Long.parseLong(avi.getId()));
        body.add("user", user);
        // Driving makes the copy an offer on the same route as my search.
        body.addProperty("is_driving", true);
        JsonObject payload = new JsonObject();
        // nanoTime makes the token differ between calls.
        payload.addProperty("token", "avi-" + System.nanoTime());
        body.add("payload", payload);
        // The new post's id is read from the "post" object of the server's response.
        return new JsonParser().parse(post("api/v4/post", body.toString())).getAsJsonObject().getAsJsonObject("post").get("id").getAsString();
    }

    /** The intent a tap on the push's notification (the consolidated one) sends, checking its screen. */
    private Intent tap(Class<?> screen) {
        // Only the notification's presence is checked here, since each test shows a single
        // notification under id 1.
        await(() -> shadowOf(notifications).getNotification(1) != null);
        Notification n = shadowOf(notifications).getNotification(1);
        Intent intent = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("Notification.IsPush", false));
        return intent;
    }

    private static String title(RouteActivity route) {
        return ((TextView) route.findViewById(R.id.toolbar_title)).getText().toString();
    }

    private static String subtitle(RouteActivity route) {
        return ((TextView) route.findViewById(R.id.toolbar_sub_title)).getText().toString();
    }

    /** The route screen's feed once it shows the text. */
    private static List<String> feedShowing(RouteActivity route, String text) {
        // Waits until the feed's rows include the text exactly, then reads the rows again so the
        // returned list is the one that passed.
        await(() -> route.findViewById(R.id.route_recyclerView) != null
                && Screens.rowTexts((RecyclerView) route.findViewById(R.id.route_recyclerView)).contains(text));
        return Screens.rowTexts((RecyclerView) route.findViewById(R.id.route_recyclerView));
    }

    private static boolean showsAvi(List<String> texts) {
        for (String t : texts) {
            // A row counts if it contains "Avi" anywhere, so names in longer row text match too.
            if (t.contains("Avi")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void matchPushTheServerMadeOpensMyRideWithAvisRideFromTheNotification() {
        String offer = avisOffer();
        // The server stored the match notification for me when Avi posted; its params field is a
        // JSON string whose content includes "any-match".
        JsonObject made = server.store().first("notifications", n -> me.getId().equals(n.get("user_id").getAsString())
                && n.get("params").getAsString().contains("any-match"));
        List<String> keyValues = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : new JsonParser().parse(made.get("params").getAsString()).getAsJsonObject().entrySet()) {
            // JSON nulls are skipped so each key passed to push has a value.
            if (!e.getValue().isJsonNull()) {
                keyValues.add(e.getKey());
                keyValues.add(e.getValue().getAsString());
            }
        }
        push(keyValues.toArray(new String[0]));

        Intent opens = tap(RouteActivity.class);
        // The route intent carries Avi's post id as the list of matching posts.
        assertEquals(offer, opens.getStringExtra("notification-matches-post-list"));
        RouteActivity route = open(RouteActivity.class, opens);
        // The route screen is titled with my post's destination.
        assertEquals(mine.getToDestinationString(route), title(route));
        List<String> feed = feedShowing(route, s(R.string.matches_header_post_from_notification));
        assertTrue(feed.toString(), showsAvi(feed));
    }

    @Test
    public void singlePostInRoutePushOpensTheDepartingRidesWithAvisRideAndTheNotificationsTip() {
        String offer = avisOffer();
        String departing = group.getMasterRoute().getParentRoute1().getId();
        push("notification_type", "single-post-in-route", "p_route_id", departing, "ntf_posts", offer, "content", "Avi offers a ride to Haifa");

        Intent opens = tap(RouteActivity.class);
        // This push type sets the tip flag on the intent, which makes the route screen show the
        // notification tooltip.
        assertTrue(opens.getBooleanExtra("single-post-in-route-tip", false));
        RouteActivity route = open(RouteActivity.class, opens);
        assertEquals(group.getMasterRoute().getParentRoute1().getToDestinationString(route), title(route));
        assertEquals(s(R.string.activity_route_toolbar_departing_rides_title), subtitle(route));
        List<String> feed = feedShowing(route, s(R.string.matches_header_post_from_notification));
        assertTrue(feed.toString(), showsAvi(feed));
        assertEquals(View.VISIBLE, route.findViewById(R.id.notification_tooltip_container).getVisibility());
        // The tooltip shows its male text variant.
        assertEquals(s(R.string.route_activity_notification_tooltip_male),
                ((TextView) route.findViewById(R.id.notification_tooltip_text)).getText().toString());
    }

    @Test
    public void postInRoutePushOpensTheDepartingRidesOfMyGroup() {
        avisOffer();
        // The count of new rides is sent as a string and reaches the intent as the int extra
        // unseen-rides-number.
        push("notification_type", "post-in-route", "p_route_id", group.getMasterRoute().getParentRoute1().getId(), "p_route_count", "1",
                "content", "1 new ride to Haifa");

        Intent opens = tap(RouteActivity.class);
        assertEquals(1, opens.getIntExtra("unseen-rides-number", 0));
        RouteActivity route = open(RouteActivity.class, opens);
        assertEquals(group.getMasterRoute().getParentRoute1().getToDestinationString(route), title(route));
        assertEquals(s(R.string.activity_route_toolbar_departing_rides_title), subtitle(route));
        List<String> feed = feedShowing(route, s(R.string.matches_header_results_recent));
        assertTrue(feed.toString(), showsAvi(feed));
        // Unlike the single-post push, this one shows no tooltip.
        assertEquals(View.GONE, route.findViewById(R.id.notification_tooltip_container).getVisibility());
    }

    @Test
    public void postYourRidePushOpensTheDepartingRidesOfTheGroupItNames() {
        // Avi posts nothing here, so the test only checks that the recent-results header appears.
        push("notification_type", "post-your-ride", "umr_id", group.getId(), "m_route_id", group.getMasterRoute().getId(),
                "p_route_id", group.getMasterRoute().getParentRoute1().getId(), "content", "Going to Haifa tomorrow?");

        RouteActivity route = open(RouteActivity.class, tap(RouteActivity.class));
        assertEquals(group.getMasterRoute().getParentRoute1().getToDestinationString(route), title(route));
        assertEquals(s(R.string.activity_route_toolbar_departing_rides_title), subtitle(route));
        feedShowing(route, s(R.string.matches_header_results_recent));
    }

    @Test
    public void partnerInRoutePushOpensAvisRide() {
        String offer = avisOffer();
        // go_to carries Avi's post id, which the intent passes on as the post to show.
        push("notification_type", "partner-in-route", "go_to", offer, "content", "Your partner Avi offers a ride");

        Intent opens = tap(PostActivity.class);
        assertEquals(offer, opens.getStringExtra("in-post-id-to-show"));
        PostActivity screen = open(PostActivity.class, opens);
        await(() -> ((TextView) screen.findViewById(R.id.textView_name)).getText().toString().contains("Avi"));
    }

    @Test
    public void partnersRidesPushOpensMyPartnersRidesOnTheGroup() {
        post("api/v4/user/" + avi.getId() + "/partners/requests", "[{\"friend\":{\"id\":" + me.getId() + "},\"status\":\"Requested\"}]");
        post("api/v4/user/" + me.getId() + "/partners/requests", "[{\"friend\":{\"id\":" + avi.getId() + "},\"status\":\"Confirmed\"}]");
        String offer = avisOffer();
        push("notification_type", "partners-rides", "umr_id", group.getId(), "m_route_id", group.getMasterRoute().getId(), "ntf_posts", offer,
                "content", "Your partners' rides to Haifa");

        RouteActivity route = open(RouteActivity.class, tap(RouteActivity.class));
        // The toolbar title is the partners-rides title rather than a destination.
        assertEquals(s(R.string.activity_route_toolbar_partners_rides_title), title(route));
        List<String> feed = feedShowing(route, s(R.string.matches_header_post_from_notification));
        assertTrue(feed.toString(), showsAvi(feed));
    }

    @Test
    public void recurringRideUpdatedPushOpensMyRideWithItsMatches() {
        avisOffer();
        // The push names my own post, so the screen shows my ride and its matching rides.
        push("notification_type", "update-recurring-ride", "post_id", mine.getId(), "content", "Your weekly ride was updated");

        RouteActivity route = open(RouteActivity.class, tap(RouteActivity.class));
        assertEquals(mine.getToDestinationString(route), title(route));
        List<String> feed = feedShowing(route, "Matching rides");
        assertTrue(feed.toString(), showsAvi(feed));
    }

    @Test
    public void ridesForTomorrowPushOpensTheTabsAndAPastDayIsDropped() {
        // The first push's date is one minute in the past; its receipt is awaited so it has been
        // handled before the second push.
        push("notification_type", "rides-for-tomorrow", "tomorrow_date", String.valueOf(System.currentTimeMillis() - 60000),
                "content", "3 rides for tomorrow", "token", "tok-t1");
        await(() -> PushNotificationState.getReceived().size() == 1);
        // The second push is dated 24 hours ahead, so it is the one that is kept.
        push("notification_type", "rides-for-tomorrow", "tomorrow_date", String.valueOf(System.currentTimeMillis() + 86400000L),
                "content", "2 rides for tomorrow");
        Intent opens = tap(BeepMeTabActivity.class);
        // Only the future-dated push is stored, showing the past one was dropped.
        assertEquals(1, PushMessage.getAllNotifications().size());
        assertEquals("2 rides for tomorrow", PushMessage.getAllNotifications().get(0).getText());
        open(BeepMeTabActivity.class, opens);
        // Opening the tabs from the push clears the stored notifications.
        assertTrue(PushMessage.getAllNotifications().isEmpty());
    }

    @Test
    public void shareYourRidePushOpensMyRideAndFacebooksShareOfItsLink() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET); // as an install grants it
        push("notification_type", "share-your-ride", "post_id", mine.getId(), "content", "Share your ride on Facebook");

        PostActivity screen = open(PostActivity.class, tap(PostActivity.class));
        // The post screen starts the Facebook share for a result by itself; the wait ends when
        // that start is recorded.
        await(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        Intent share = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(FacebookActivity.class.getName(), share.getComponent().getClassName());
        // The shared link is the share_url the server holds for my post.
        assertEquals(server.store().get("posts", mine.getId()).get("share_url").getAsString(),
                share.getBundleExtra("com.facebook.platform.protocol.METHOD_ARGS").getBundle("params").getString("link"));
        // The screen also shows the title for my own post, formatted with my first name.
        assertTrue(texts(screen.getWindow().getDecorView()).contains(screen.getString(R.string.inpost_myPost_title, "Dana")));
    }
}
