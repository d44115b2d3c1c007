/*
 * Tests the notifications tab of BeepMeTabActivity against notifications held in the server store,
 * read back through mine. A partner request must be listed, marked seen after two seconds of
 * main-looper time, and when clicked must start the tabs screen again with open-partners-request
 * set and record an open_date after sync. A like and a comment on my ride must both be listed, and
 * the comment must open PostActivity with one comment. A push received while the tabs are stopped
 * must raise the tab badge to 1 until the tab is viewed, and a member with none sees the
 * empty-state text.
 */
package com.evbevia.beepme.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evbevia.beepme.R;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.model.gcm.BeepMeGcmService;
import com.evbevia.beepme.model.services.UserNotificationsSyncService;
import com.evbevia.beepme.ui.activities.beepmetab.BeepMeTabActivity;
import com.evbevia.beepme.ui.activities.post.PostActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class NotificationsTabTest extends SocialTest {

    @Test
    public void notificationsTabListsMarksSeenAndOpensLikeThePush() throws Exception {
        User other = login("Dana");
        final User me = loginAsMe("Avi");
        // A request from the other user to me, posted to the other user's requests endpoint,
        // becomes my notification.
        post("api/v4/user/" + other.getId() + "/partners/requests", "[{\"friend\":{\"id\":" + me.getId() + "},\"status\":\"Requested\"}]");
        BeepMeTabActivity tabs = Robolectric.buildActivity(BeepMeTabActivity.class).setup().get();
        ((ViewPager) tabs.findViewById(R.id.viewpager)).setCurrentItem(BeepMeTabActivity.NOTIFICATIONS_TAB);
        final View list = tabs.findViewById(R.id.notificationsRecyclerView);
        final String text = "Dana wants to be your partner";
        await(() -> findText(list, text) != null);
        // Advancing the main looper by two seconds lets delayed work on it run; only then is the
        // notification awaited as seen on the server.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        await(() -> mine(me).get("seen").getAsBoolean());

        clickRow((ViewGroup) list, text);
        // The click starts BeepMeTabActivity again with open-partners-request set, rather than
        // another screen.
        Intent opened = shadowOf(tabs).getNextStartedActivity();
        assertEquals(BeepMeTabActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra("open-partners-request", false));
        // open_date reaches the server only once the notifications sync has run.
        runRequestedSync("com.evbevia.beepme.model.contentProviders.UserNotificationsContentProvider", UserNotificationsSyncService.class);
        assertTrue(mine(me).has("open_date"));
    }

    @Test
    public void commentAndLikeOnMyRideAreListedAndTheCommentOpensMyRideWithIt() {
        User dana = login("Dana");
        final User me = loginAsMe("Avi");
        // The ride is mine; the like and the comment are made by the other user against its id.
        Post ride = publishRide(joinTelAvivHaifa(), true);
        post("api/v4/post/like", "{\"user_id\":" + dana.getId() + ",\"post_id\":" + ride.getId() + "}");
        post("api/v2/comments/create", "{\"user_id\":" + dana.getId() + ",\"post_id\":" + ride.getId() + ",\"text\":\"Leaving from the station?\"}");
        BeepMeTabActivity tabs = Robolectric.buildActivity(BeepMeTabActivity.class).setup().get();
        ((ViewPager) tabs.findViewById(R.id.viewpager)).setCurrentItem(BeepMeTabActivity.NOTIFICATIONS_TAB);
        final View list = tabs.findViewById(R.id.notificationsRecyclerView);
        await(() -> findText(list, "Dana: Leaving from the station?") != null && findText(list, "Dana likes your ride") != null);

        clickRow((ViewGroup) list, "Dana: Leaving from the station?");
        Intent opened = shadowOf(tabs).getNextStartedActivity();
        assertEquals(PostActivity.class.getName(), opened.getComponent().getClassName());
        PostActivity screen = Robolectric.buildActivity(PostActivity.class, opened).setup().get();
        // The post screen is ready when its tab bar holds two tabs, and the first must count the
        // one comment.
        await(() -> ((TabLayout) screen.findViewById(R.id.post_activity_tabs)).getTabCount() == 2);
        assertEquals("Comments (1)", ((TabLayout) screen.findViewById(R.id.post_activity_tabs)).getTabAt(0).getText().toString());
    }

    @Test
    public void aNotificationPushedWhileAwayCountsOnTheBadgeUntilTheTabIsSeen() throws Exception {
        User dana = login("Dana");
        final User me = loginAsMe("Avi");
        // The screen is set up and then stopped before the request is posted, so the push arrives
        // while it is in the background.
        ActivityController<BeepMeTabActivity> screen = Robolectric.buildActivity(BeepMeTabActivity.class).setup().pause().stop();
        post("api/v4/user/" + dana.getId() + "/partners/requests", "[{\"friend\":{\"id\":" + me.getId() + "},\"status\":\"Requested\"}]");
        // Each push queued for me goes to BeepMeGcmService as a messaging-event intent with the
        // payload in the parameters extra; startCommand runs it with flags 0 and start id 1.
        for (String pushed : server.takePushes(me.getId())) {
            Robolectric.buildService(BeepMeGcmService.class, new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                    .putExtra("parameters", pushed)).create().startCommand(0, 1);
        }
        runRequestedSync("com.evbevia.beepme.model.contentProviders.UserNotificationsContentProvider", UserNotificationsSyncService.class);
        BeepMeTabActivity tabs = screen.get();
        // The badge is a TextView inside the notifications tab's custom view.
        final TextView badge = (TextView) ((TabLayout) tabs.findViewById(R.id.sliding_tabs)).getTabAt(BeepMeTabActivity.NOTIFICATIONS_TAB)
                .getCustomView().findViewById(R.id.tab_image_view_badge);
        await(() -> { // back to the tabs (the notifications are saved in the background)
            // Each try resumes and then stops the screen, so the loop ends with it stopped, and it
            // is resumed once more below.
            screen.restart().resume();
            screen.pause().stop();
            return "1".equals(badge.getText().toString());
        });
        screen.restart().resume();
        // isShown needs the badge and its ancestors visible, so the screen is resumed first.
        assertTrue(badge.isShown());

        ((ViewPager) tabs.findViewById(R.id.viewpager)).setCurrentItem(BeepMeTabActivity.NOTIFICATIONS_TAB);
        await(() -> findText(tabs.findViewById(R.id.notificationsRecyclerView), "Dana wants to be your partner") != null);
        // After two seconds of looper time on the open tab, the badge must be GONE, not merely
        // blank.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        await(() -> badge.getVisibility() == View.GONE);
    }

    @Test
    public void aNewMembersTabSaysThereAreNoNotifications() {
        loginAsMe("Avi");
        BeepMeTabActivity tabs = Robolectric.buildActivity(BeepMeTabActivity.class).setup().get();
        ((ViewPager) tabs.findViewById(R.id.viewpager)).setCurrentItem(BeepMeTabActivity.NOTIFICATIONS_TAB);
        final View list = tabs.findViewById(R.id.notificationsRecyclerView);
        await(() -> findText(list, "No notifications yet") != null);
    }

    private static JsonObject mine(User me) {
        // First server notification whose user_id, read as a string, equals my id.
        return server.store().first("notifications", n -> me.getId().equals(n.get("user_id").getAsString()));
    }
}
