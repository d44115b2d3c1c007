/*
 * Feeds pushes to the messaging service with push and checks what each notification type does: the
 * notification posted under id 1, the screen its tap intent targets with the push flag set, and
 * the extras that screen receives. A join-group push without a route id, a push whose broadcast
 * value is false, and a version push with code 230 must count as received but leave no
 * notification and no stored message. The credit push is also checked in the app's user and in its
 * database row.
 */
package com.evbevia.beepme.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.model.entities.database.PushMessage;
import com.evbevia.beepme.model.entities.database.PushNotificationState;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.ui.activities.angel.AngelActivity;
import com.evbevia.beepme.ui.activities.beepmetab.BeepMeTabActivity;
import com.evbevia.beepme.ui.activities.boostRequestCarousel.BoostRequestCarouselActivity;
import com.evbevia.beepme.ui.activities.masterRoute.JoinGroupActivity;
import com.evbevia.beepme.ui.activities.post.PostActivity;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Select;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;


/** The push handlers PushTest does not reach, each fed a push through the Firebase service. */
public class PushHandlersTest extends LoggedInTest {

    /** The notification the push posted (consolidated id 1), checking its text. */
    private Notification shown(String text) {
        // Every type tested here posts its notification under id 1, so each test reads that one
        // slot.
        await(() -> shadowOf(notifications).getNotification(1) != null);
        Notification n = shadowOf(notifications).getNotification(1);
        assertEquals(text, n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        return n;
    }

    private static Intent target(Notification n, Class<?> screen) {
        Intent intent = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Notification.IsPush must be true, so the opened screen can tell that the tap came from a
        // push.
        assertTrue(intent.getBooleanExtra("Notification.IsPush", false));
        return intent;
    }

    /** Pushes that must show nothing: received, but no notification and no stored message. */
    private void assertNothingShown(int received) {
        // Waits for the received count first; checking for no notifications before the push is
        // handled would pass even if it were later shown.
        await(() -> PushNotificationState.getReceived().size() == received);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        assertTrue(PushMessage.getAllNotifications().isEmpty());
    }

    @Test
    public void angelMatchPushOpensTheAngelScreen() {
        push("notification_type", "angel-match", "content", "We found riders for you");
        Intent i = target(shown("We found riders for you"), AngelActivity.class);
        assertEquals("angel match notification", i.getStringExtra("angels-activity-source-key"));
    }

    @Test
    public void boostRequestPushOpensTheBoostCarouselAtThePost() {
        push("notification_type", "boost-request", "post_id", "91", "content", "Boost Noa's ride");
        Intent i = target(shown("Boost Noa's ride"), BoostRequestCarouselActivity.class);
        assertEquals("91", i.getStringExtra("boost-requests-post-id"));
        assertEquals("boost request notification", i.getStringExtra("boost-requests-source"));
    }

    @Test
    public void contactAttemptPushOpensThePost() {
        push("notification_type", "contact-attempt", "post_id", "92", "content", "Avi tried to reach you");
        Intent i = target(shown("Avi tried to reach you"), PostActivity.class);
        assertEquals("92", i.getStringExtra("in-post-id-to-show"));
        assertEquals(PushMessage.NotificationType.CONTACT_ATTEMPT.name(), i.getStringExtra(PostActivity.NOTIFICATION_TYPE));
        // The stored group notification keeps the type parsed from the push's notification_type.
        assertEquals(PushMessage.NotificationType.CONTACT_ATTEMPT, PushMessage.getAllGroupNotifications().get(0).getType());
    }

    @Test
    public void joinGroupPushOpensTheGroupAndOneWithoutAGroupIsDropped() {
        // This join-group push has no m_route_id, so it must not be shown.
        push("notification_type", "join-group", "content", "Join us", "token", "tok-j1");
        assertNothingShown(1);
        push("notification_type", "join-group", "m_route_id", "33", "content", "Join Tel Aviv - Haifa");
        Intent i = target(shown("Join Tel Aviv - Haifa"), JoinGroupActivity.class);
        assertEquals("33", i.getStringExtra("master-route"));
    }

    @Test
    public void broadcastPushOpensTheMainTabsUnlessBroadcastIsOff() {
        // A broadcast value of false suppresses the push; the same content without that key is
        // shown.
        push("content", "Happy holidays", "broadcast", "false", "token", "tok-b1");
        assertNothingShown(1);
        push("content", "Happy holidays");
        target(shown("Happy holidays"), BeepMeTabActivity.class);
        assertEquals(PushMessage.NotificationType.BROADCAST, PushMessage.getAllGroupNotifications().get(0).getType());
    }

    @Test
    public void grantCreditPushStoresTheCreditAndOpensTheMainTabs() {
        push("notification_type", "grant-credit", "credit", "42", "content", "You got 42 karma");
        target(shown("You got 42 karma"), BeepMeTabActivity.class);
        assertEquals(42L, (long) EvbeVia.appUser().getUser().getKarma());
        // Reads the user row directly through DBFlow, so the credit must be persisted and not only
        // set on the user the app holds.
        assertEquals(42L, new Select().from(User.class).where(Condition.column("id").is(me.getId())).querySingle().getKarma());
    }

    @Test
    public void newVersionPushIsShownOnlyAboveThisVersionAndOpensTheStore() {
        EvbeVia.appUser().reset();
        // Code 230 shows nothing while 231 is shown, so only codes above the app's version are
        // announced.
        push("notification_type", "version-needs-upgrade", "new_version_code", "230", "token", "tok-v1");
        assertNothingShown(1);
        push("notification_type", "version-needs-upgrade", "new_version_code", "231", "content", "A new version is out");
        Intent i = shadowOf(shown("A new version is out").contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("market://details?id=" + RuntimeEnvironment.getApplication().getPackageName(), i.getDataString());
        // The tap is a plain view intent with no component, so the system picks the store to
        // handle it.
        assertNull(i.getComponent());
    }
}
