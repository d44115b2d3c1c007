/*
 * Feeds hand-built push parameters into the app and checks the notifications shown, their tap and
 * dismiss intents, and the stored PushMessage and PushNotificationState records. Grouped pushes
 * share notification id 1 and are merged into one, while a "see-your-profile" push uses its type
 * string's hashCode as id and has its own layout. Silent pushes, pushes without visible content,
 * and non-guest pushes while nobody is logged in show nothing, yet their receipt is still
 * recorded. The last test calls PushMessageHandlerBuilder directly to show its fallback to
 * BroadcastPushHandler.
 */
package com.evbevia.beepme.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.os.Looper;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.model.entities.database.PushMessage;
import com.evbevia.beepme.model.entities.database.PushNotificationState;
import com.evbevia.beepme.model.pushMessages.actives.BroadcastPushHandler;
import com.evbevia.beepme.model.pushMessages.builder.PushMessageHandlerBuilder;
import com.evbevia.beepme.ui.activities.landingPage.LandingPageBActivity;
import com.evbevia.beepme.ui.activities.post.PostActivity;
import com.evbevia.beepme.ui.activities.userProfile.ProfileActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

public class PushTest extends LoggedInTest {

    private Notification awaitNotification(int id) {
        // The notification is fetched again after the wait, since the wait only reports whether it
        // is there.
        await(() -> shadowOf(notifications).getNotification(id) != null);
        return shadowOf(notifications).getNotification(id);
    }

    private static Intent target(Notification n) {
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    @Test
    public void postLikePushShowsANotificationOpeningThePostAndRecordsItsReceipt() {
        // A post-like push is grouped, so it shows under id 1, opens PostActivity on post "77" and
        // stores one group notification.
        push("notification_type", "post-like", "post_id", "77", "token", "tok-1", "message_title", "Likes", "content", "Avi liked your ride");
        Notification n = awaitNotification(1);
        assertEquals("Avi liked your ride", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(PostActivity.class.getName(), target(n).getComponent().getClassName());
        assertTrue(target(n).getBooleanExtra("Notification.IsPush", false));
        assertEquals("77", target(n).getStringExtra("in-post-id-to-show"));
        assertEquals(1, PushMessage.getAllGroupNotifications().size());
        // Receipt is awaited rather than asserted at once, since the notification can show before
        // the receipt is written.
        await(() -> !PushNotificationState.getReceived().isEmpty());
    }

    @Test
    public void secondGroupPushIsConsolidatedAndDismissingClearsThem() {
        push("notification_type", "post-like", "post_id", "77", "message_title", "Likes", "content", "Avi liked your ride");
        awaitNotification(1);
        push("notification_type", "comment", "post_id", "78", "message_title", "Comments", "content", "Noa commented");
        // A bare awaitNotification(1) would return the first notification still under id 1;
        // waiting for text lines waits until the second push has merged the two.
        await(() -> awaitNotification(1).extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES) != null);
        Notification n = awaitNotification(1);
        CharSequence[] lines = n.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES);
        assertEquals(2, lines.length);
        // One line per push, and a summary built from the newest push's type and the count of the
        // others.
        assertEquals("1 new comment and 1 more", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Dismissing fires the delete intent, and the main looper is idled so its receiver has run
        // before the stored group is checked.
        Intent dismissed = shadowOf(n.deleteIntent).getSavedIntent();
        RuntimeEnvironment.getApplication().sendBroadcast(dismissed);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PushMessage.getAllGroupNotifications().isEmpty());
    }

    @Test
    public void designedPushShowsItsOwnLayoutOpeningMyProfile() {
        push("notification_type", "see-your-profile", "message_title", "Your profile", "content", "See how others see you");
        // The notification id is the hashCode of the type string, so it stays separate from the
        // grouped id 1.
        Notification n = awaitNotification("see-your-profile".hashCode());
        assertNotNull(n.contentView);
        assertEquals(ProfileActivity.class.getName(), target(n).getComponent().getClassName());
        assertEquals(1, PushMessage.getAllSingleNotifications().size());
    }

    @Test
    public void returningToAScreenOpenedFromAPushLeavesALaterPushUnopened() {
        push("notification_type", "see-your-profile", "message_title", "Your profile", "content", "See how others see you", "token", "tok-6");
        // Opening the profile from the tapped intent clears the stored single notification.
        ActivityController<ProfileActivity> profile = Robolectric.buildActivity(ProfileActivity.class,
                new Intent(target(awaitNotification("see-your-profile".hashCode())))).setup(); // a copy, as the system hands an activity
        assertTrue(PushMessage.getAllSingleNotifications().isEmpty());
        // With the profile stopped, a second push under a new token is stored again.
        profile.pause().stop();
        push("notification_type", "see-your-profile", "message_title", "Your profile", "content", "See how others see you", "token", "tok-7");
        await(() -> PushMessage.getAllSingleNotifications().size() == 1);
        // Coming back to the profile must not clear the later push, because that screen was opened
        // from the earlier one.
        profile.start().resume();
        assertEquals(1, PushMessage.getAllSingleNotifications().size());
        profile.pause().stop().destroy();
    }

    @Test
    public void silentPushShowsNothingButIsRecorded() {
        // ga-login has no content to show but is still recorded as received.
        push("notification_type", "ga-login", "token", "tok-2");
        await(() -> !PushNotificationState.getReceived().isEmpty());
        // The same post-like push that shows a notification in the first test is hidden here only
        // by "silent"; two receipts mean both pushes were handled.
        push("notification_type", "post-like", "post_id", "77", "silent", "true", "token", "tok-3");
        await(() -> PushNotificationState.getReceived().size() == 2);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        assertTrue(PushMessage.getAllNotifications().isEmpty());
    }

    @Test
    public void withNobodyLoggedInOnlyGuestPushesAreShown() {
        // After the reset nobody is logged in: the post-like push is recorded but not shown.
        EvbeVia.appUser().reset();
        push("notification_type", "post-like", "post_id", "77", "content", "Avi liked your ride", "token", "tok-4");
        await(() -> !PushNotificationState.getReceived().isEmpty());
        push("notification_type", "unsigned-user", "content", "Come back", "token", "tok-5");
        Notification n = awaitNotification(1);
        assertEquals("Come back", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(LandingPageBActivity.class.getName(), target(n).getComponent().getClassName());
        // Only the guest push shows, opening the landing page.
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    public void builderFallsBackToTheBroadcastHandler() {
        PushMessageHandlerBuilder builder = PushMessageHandlerBuilder.create();
        // An unknown notification_type inside "parameters" yields the broadcast handler.
        assertEquals(BroadcastPushHandler.class, builder.createHandlerFromMap(RuntimeEnvironment.getApplication(),
                Collections.singletonMap("parameters", "{\"notification_type\":\"no-such-type\"}")).getClass());
        assertEquals(BroadcastPushHandler.class, builder.createHandlerFromMap(RuntimeEnvironment.getApplication(),
                Collections.singletonMap("u", "{}")).getClass());
        // With an empty map the builder still returns a handler, and its token is null.
        assertNull(builder.createHandlerFromMap(RuntimeEnvironment.getApplication(), Collections.<String, String>emptyMap()).getToken());
    }
}
