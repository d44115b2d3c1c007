/*
 * Drives the app through pushes about other members and conversations: a second member logs in,
 * acts through the server's API, and the pushes the server queued for me are replayed into the app
 * as flat key/value parameters. Each test waits for notification id 1 to show the expected text,
 * checks which activity its content intent starts and that the intent carries the
 * "Notification.IsPush" flag, then opens that activity with the intent and checks the tab, page or
 * view it lands on. The helpers that act as another member switch the app user and always switch
 * back to me, so later steps run as the logged-in user. Some tests go on past the first screen,
 * replying or approving, and check what the server then holds or queues.
 */
package com.evbevia.beepme.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.model.entities.database.PushMessage;
import com.evbevia.beepme.model.entities.database.SocialNetwork;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.model.services.UserPartnersSyncService;
import com.evbevia.beepme.ui.activities.beepmetab.BeepMeTabActivity;
import com.evbevia.beepme.ui.activities.messenger.MessengerActivity;
import com.evbevia.beepme.ui.activities.post.PostActivity;
import com.evbevia.beepme.ui.activities.rideRequestPreview.RideRequestPreviewActivity;
import com.evbevia.beepme.ui.activities.userProfile.ProfileActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Pushes about people and conversations as the server replacement sends them (its pushes handed to the app as
 * Firebase does), the notification they show, and the screen a tap on it opens.
 */
public class PushTapsTest extends LoggedInTest {

    /** Another member, logged in on their own device. */
    private User member(String first, String last) {
        // The id depends only on fbId and the two name lengths, so two members whose names have
        // the same lengths would get the same id.
        String id = fbId + first.length() + last.length();
        // The e-mail address is built from the lower-cased first name plus the id, so it differs
        // whenever the id differs.
        return facebookLogin(SocialNetwork.INVALID_GUEST_ID, SocialNetwork.newInstance(User.newInstance(first, last, "female", 2, null),
                SocialNetwork.SocialNetworkType.FACEBOOK.toString(), id, "fb-token-" + id, null, first.toLowerCase() + id + "@mail.example"));
    }

    /** Hands the app the pushes the server sent me since the last call, as Firebase delivers them. */
    private void deliverPushes() {
        // The assertion makes a test fail here if the server action before it queued nothing for
        // me, rather than later in a wait for a notification that never comes.
        List<String> pushes = server.takePushes(me.getId());
        assertTrue(!pushes.isEmpty());
        pushes.forEach(this::deliver);
    }

    /** Hands the app one push the server sent, its parameters as Firebase carries them. */
    private void deliver(String json) {
        // A push arrives as one JSON object; it is read into a string-to-string map so that each
        // field becomes one Firebase-style parameter.
        Map<String, String> params = new Gson().fromJson(json, new TypeToken<Map<String, String>>() { }.getType());
        List<String> keyValues = new ArrayList<>();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // Fields whose JSON value is null are left out, so every key that is passed on has a
            // value.
            if (e.getValue() != null) {
                keyValues.add(e.getKey());
                keyValues.add(e.getValue());
            }
        }
        // The array alternates key and value: a push {"a":"1","b":null} becomes ["a","1"].
        push(keyValues.toArray(new String[0]));
    }

    /** The intent a tap on the notification showing the text sends, checking its screen. */
    private Intent tap(String text, Class<?> screen) {
        // Waiting on the text as well as on the notification's presence matters because every push
        // here lands under id 1, so an earlier notification would otherwise pass the check.
        await(() -> shadowOf(notifications).getNotification(1) != null
                && text.equals(shadowOf(notifications).getNotification(1).extras.getCharSequence(Notification.EXTRA_TEXT).toString()));
        Notification n = shadowOf(notifications).getNotification(1);
        // The saved intent is the one Android would fire on a tap, so asserting on it tests the
        // real tap target.
        Intent intent = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("Notification.IsPush", false));
        return intent;
    }

    /** Whether the view shows the text (a chat bubble pads its text with spaces). */
    private static boolean shows(View view, String text) {
        // Only the view's text is trimmed: text must be given without padding.
        return texts(view).stream().anyMatch(t -> t.trim().equals(text));
    }

    @Test
    public void chatMessagePushOpensTheConversationFromTheTabsAndTheReplyReachesTheSender() {
        User noa = member("Noa", "Cohen");
        // Noa starts a conversation with me; the server then queues a chat-message push for me.
        post("api/v4/conversation", "{\"initiator\":{\"id\":" + noa.getId() + "},\"participants\":[{\"user\":{\"id\":" + me.getId()
                + "}}],\"messages\":[{\"text\":\"See you at 8\",\"message_token\":\"t1\"}]}");
        deliverPushes();

        // Opening the tabs with the tapped intent must select the chat tab and go on to the
        // conversation.
        BeepMeTabActivity tabs = open(BeepMeTabActivity.class, tap("See you at 8", BeepMeTabActivity.class));
        assertEquals(BeepMeTabActivity.CHAT_TAB, ((ViewPager) tabs.findViewById(R.id.viewpager)).getCurrentItem());
        // The conversation is the activity the tab screen starts after opening from the push.
        MessengerActivity chat = openStarted(tabs, MessengerActivity.class);
        await(() -> shows(chat.findViewById(R.id.messages_recyclerView), "See you at 8"));
        EditText input = (EditText) chat.findViewById(R.id.editText_input);
        input.performClick();
        input.setText("On my way");
        chat.findViewById(R.id.imageView_send).performClick();
        // The reply is checked where it ends up: a push the server queues for Noa whose
        // content_text is the reply.
        await(() -> server.takePushes(noa.getId()).stream().anyMatch(p -> p.contains("\"content_text\":\"On my way\"")));
    }

    @Test
    public void seenPushOnTheChatTabShowsMyLastMessageSeen() {
        User noa = member("Noa", "Cohen");
        String conversation = new Gson().fromJson(post("api/v4/conversation", "{\"initiator\":{\"id\":" + me.getId()
                + "},\"participants\":[{\"user\":{\"id\":" + noa.getId() + "}}],\"messages\":[{\"text\":\"Leaving at 8?\",\"message_token\":\"t2\"}]}"),
                JsonObject.class).getAsJsonObject("conversation").get("id").getAsString();
        // setup() runs the activity through create, start and resume without a push intent.
        ActivityController<BeepMeTabActivity> tabs = Robolectric.buildActivity(BeepMeTabActivity.class).setup();
        ((ViewPager) tabs.get().findViewById(R.id.viewpager)).setCurrentItem(BeepMeTabActivity.CHAT_TAB, false);
        // Until Noa has seen it, my last message shows the sent icon.
        await(() -> tabs.get().findViewById(R.id.last_message_status_imageView) != null
                && tabs.get().findViewById(R.id.last_message_status_imageView).isShown());
        ImageView status = (ImageView) tabs.get().findViewById(R.id.last_message_status_imageView);
        assertEquals(R.drawable.ic_sent, shadowOf(status.getDrawable()).getCreatedFromResId());

        // Noa marks the conversation seen, which queues a seen push for me.
        post("api/v4/user/" + noa.getId() + "/conversation/" + conversation + "/seen", "{}");
        deliverPushes();
        Intent[] started = new Intent[1]; // the chat tab is in front: the push goes straight to it, no notification
        // A one-element array holds the result because a lambda cannot assign a local variable;
        // the wait ends when the app records an activity start.
        await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        Intent toTabs = started[0];
        assertEquals(BeepMeTabActivity.class.getName(), toTabs.getComponent().getClassName());
        // The start intent names BeepMeTabActivity and carries "SEEN" under the chat seen key.
        assertEquals("SEEN", toTabs.getStringExtra("notification-chat-system-message-seen"));
        // The intent is handed to the running tabs activity rather than opening a new one, just as
        // a start would reach a screen already in front.
        tabs.newIntent(toTabs);
        await(() -> shadowOf(((ImageView) tabs.get().findViewById(R.id.last_message_status_imageView)).getDrawable()).getCreatedFromResId() == R.drawable.ic_seen);
        // The activity was built by hand here, so the test takes it down itself.
        tabs.pause().stop().destroy();
    }

    /** The user asks with the post to join mine, as the join-ride wizard sends it (JoinRideActivity's builder); I stay logged in. */
    private void askToJoin(User asking, Post asked, Post mine) {
        // sendRideRequest sends as the current app user, so the user is switched to the asker for
        // the call and back to me after it.
        EvbeVia.appUser().setUser(asking);
        sendRideRequest(asked, mine);
        EvbeVia.appUser().setUser(me);
    }

    /** A ride the user publishes in the Tel Aviv - Haifa group; I stay logged in. */
    private Post ride(User owner, boolean driving) {
        // The ride is published as the owner, so the switch back to me must come after publishRide
        // returns.
        EvbeVia.appUser().setUser(owner);
        Post ride = publishRide(joinTelAvivHaifa(), driving);
        EvbeVia.appUser().setUser(me);
        return ride;
    }

    @Test
    @Config(qualifiers = "h2000dp") // the riders tab lays out the request below the ride
    public void rideRequestPushOpensMyRideAtItsRidersWithTheRequest() {
        User noa = member("Noa", "Cohen");
        Post search = ride(noa, false);
        Post offer = publishRide(joinTelAvivHaifa(), true);
        askToJoin(noa, search, offer);
        deliverPushes();

        Intent opens = tap("Noa sent you a ride request", PostActivity.class);
        // The tap opens my offer, not Noa's search.
        assertEquals(offer.getId(), opens.getStringExtra("in-post-id-to-show"));
        PostActivity screen = open(PostActivity.class, opens);
        await(() -> screen.findViewById(R.id.rider_respond_textView) != null);
        // The post screen opens on page 1 of its pager, where the request and its respond view
        // appear.
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.post_activity_viewpager)).getCurrentItem());
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void rideInvitationPushOpensMySearchAtItsDriversWithTheInvitation() {
        User noa = member("Noa", "Cohen");
        Post offer = ride(noa, true);
        Post search = publishRide(joinTelAvivHaifa(), false);
        askToJoin(noa, offer, search);
        deliverPushes();

        Intent opens = tap("Noa invites you to a ride", PostActivity.class);
        // The intent names the notification type, and the post it shows is my search.
        assertEquals(PushMessage.NotificationType.RIDE_INVITATION.name(), opens.getStringExtra(PostActivity.NOTIFICATION_TYPE));
        assertEquals(search.getId(), opens.getStringExtra("in-post-id-to-show"));
        PostActivity screen = open(PostActivity.class, opens);
        await(() -> screen.findViewById(R.id.rider_respond_textView) != null);
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.post_activity_viewpager)).getCurrentItem());
        // Answering goes from the respond view to the request preview, whose positive button
        // approves.
        screen.findViewById(R.id.rider_respond_textView).performClick();
        RideRequestPreviewActivity answer = openStarted(screen, RideRequestPreviewActivity.class);
        answer.findViewById(R.id.ride_request_preview_positive_button).performClick();
        // The approval is checked on the server: the stored ride request whose driver post is
        // Noa's offer must reach status APPROVED_BY_RIDER.
        await(() -> "APPROVED_BY_RIDER".equals(server.store().first("ride_requests",
                r -> offer.getId().equals(r.getAsJsonObject("driver_post").get("id").getAsString())).get("status").getAsString()));
    }

    @Test
    public void partnerRequestPushOpensThePartnersTabWithTheRequest() throws Exception {
        User noa = member("Noa", "Cohen");
        // Noa asks me to be partners; the server queues the partner request push.
        post("api/v4/user/" + noa.getId() + "/partners/requests", "[{\"friend\":{\"id\":" + me.getId() + "},\"status\":\"Requested\"}]");
        deliverPushes();

        tabs = open(BeepMeTabActivity.class, tap("Noa wants to be your partner", BeepMeTabActivity.class));
        // The partners list is filled by this sync adapter, so the requested sync is run here
        // before the list is expected.
        runRequestedSync("com.evbevia.beepme.model.contentProviders.UserPartnersContentProvider", UserPartnersSyncService.class);
        assertEquals(BeepMeTabActivity.PARTNERS_TAB, ((ViewPager) tabs.findViewById(R.id.viewpager)).getCurrentItem());
        // The list shows the first name and the initial of the last name.
        await(() -> tabs.findViewById(R.id.partners_recyclerView) != null && shows(tabs.findViewById(R.id.partners_recyclerView), "Noa C."));
    }

    @Test
    public void partnerConfirmedPushOpensTheNewPartnersProfile() {
        User noa = member("Noa", "Cohen");
        post("api/v4/user/" + me.getId() + "/partners/requests", "[{\"friend\":{\"id\":" + noa.getId() + "},\"status\":\"Requested\"}]");
        post("api/v4/user/" + noa.getId() + "/partners/requests", "[{\"friend\":{\"id\":" + me.getId() + "},\"status\":\"Confirmed\"}]");
        deliverPushes();

        Intent opens = tap("Noa is now your partner", ProfileActivity.class);
        // The profile intent carries Noa's id under "mUser--identifier", so the profile shown is
        // hers and not mine.
        assertEquals(noa.getId(), opens.getStringExtra("mUser--identifier"));
        ProfileActivity profile = open(ProfileActivity.class, opens);
        await(() -> shows(profile.getWindow().getDecorView(), "Noa C.") && shows(profile.getWindow().getDecorView(), "Rate Noa"));
    }

    @Test
    public void partnerRidePushesOpenThePartnersRide() {
        User noa = member("Noa", "Cohen");
        Post offer = ride(noa, true);
        // Noa invites me to her offer and later to her search, so the server queues two different
        // pushes for me.
        post("api/v4/user/" + noa.getId() + "/post/" + offer.getId() + "/invite", "[{\"user_partner\":{\"friend\":{\"id\":" + me.getId() + "}}}]");
        Post search = ride(noa, false);
        post("api/v4/user/" + noa.getId() + "/post/" + search.getId() + "/invite", "[{\"user_partner\":{\"friend\":{\"id\":" + me.getId() + "}}}]");
        // The pushes are taken once because the server hands each batch over only once, then split
        // by type so each tap sees one of them.
        List<String> pushes = server.takePushes(me.getId());

        pushes.stream().filter(p -> p.contains("invite-partner-to-ride")).forEach(this::deliver);
        Intent opens = tap("Noa invites you to a ride", PostActivity.class);
        assertEquals(PushMessage.NotificationType.PARTNER_RIDE_INVITATION.name(), opens.getStringExtra(PostActivity.NOTIFICATION_TYPE));
        PostActivity invited = open(PostActivity.class, opens);
        // The screen must hold Noa's offer as the current post and show her name.
        await(() -> offer.getId().equals(PostActivity.currentPostId) && ((TextView) invited.findViewById(R.id.textView_name)).getText().toString().contains("Noa"));

        // The second push replaces the first notification under id 1; tap waits for the new text,
        // so the first one cannot satisfy the check.
        pushes.stream().filter(p -> p.contains("request-partner-to-ride")).forEach(this::deliver);
        opens = tap("Noa asks you for a ride", PostActivity.class);
        assertEquals(PushMessage.NotificationType.PARTNER_RIDE_REQUEST.name(), opens.getStringExtra(PostActivity.NOTIFICATION_TYPE));
        assertEquals(search.getId(), opens.getStringExtra("in-post-id-to-show"));
    }

    @Test
    public void socialRatingPushOpensMyProfileAtMyRatings() {
        User noa = member("Noa", "Cohen");
        // Noa rates my punctuality with a comment, which queues a rating push for me.
        post("api/v4/social_ratings", "[{\"rating_user\":{\"id\":" + noa.getId() + "},\"rated_user\":{\"id\":" + me.getId()
                + "},\"category\":\"punctuality\",\"positive_points\":5,\"comment\":\"Always on time\"}]");
        deliverPushes();

        Intent opens = tap("Noa rated you", ProfileActivity.class);
        ProfileActivity profile = open(ProfileActivity.class, opens);
        // The profile opens on page index 3, where the ratings list shows Noa's comment.
        await(() -> ((ViewPager) profile.findViewById(R.id.viewpager)).getCurrentItem() == 3
                && profile.findViewById(R.id.ratings_recycler_view) != null && shows(profile.findViewById(R.id.ratings_recycler_view), "Always on time"));
        assertTrue(shows(profile.getWindow().getDecorView(), "Dana L.")); // my own profile
    }
}
