/*
 * Exercises the post screen for a ride published by another user. It covers reaching the screen
 * from the group feed with a join button, showing members' comments to the owner, turning a like
 * off again after a comment, and marking two quick comments as sent. Each test publishes a ride as
 * one user and switches to another with logIn. It then builds the screen from postScreen or from
 * the intent the feed started. Results that arrive asynchronously are awaited on the screen's
 * views or in the test server's store.
 */
package com.evbevia.beepme.rides;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evbevia.beepme.R;
import com.evbevia.beepme.model.entities.database.Location;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.model.entities.database.UserMasterRoute;
import com.evbevia.beepme.ui.activities.post.PostActivity;
import com.evbevia.beepme.ui.activities.route.RouteActivity;
import com.evbevia.beepme.ui.views.ChatSendMessageLayout;
import com.google.gson.JsonObject;

import android.widget.EditText;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The post screen's jobs that other rides tests do not take: opening a member's ride from the group feed, reading its comments, unliking it. */
public class PostScreenTest extends RidesTest {

    @Test
    public void memberRideOpenedFromTheGroupFeedOffersToJoinIt() {
        Location mitzpeRamon = new Location(30.6103, 34.8017, "Mitzpe Ramon"), kiryatShmona = new Location(33.2074, 35.5702, "Kiryat Shmona"); // a group of its own
        logIn(newFacebookId(), "Yoav");
        Post offer = publishRide(join(mitzpeRamon, kiryatShmona), true);
        // Sets the stored _millis two hours back, 2 × 3 600 000 ms = 7 200 000 ms, directly in the
        // server's JSON record, so the feed later reads the older time.
        server.store().get("posts", offer.getId()).addProperty("_millis", System.currentTimeMillis() - 2 * 3600_000L); // past its lock hour
        logIn(newFacebookId(), "Dana");
        UserMasterRoute umr = join(mitzpeRamon, kiryatShmona);
        RouteActivity group = Robolectric.buildActivity(RouteActivity.class, RouteActivity.createRouteIntent(RuntimeEnvironment.application,
                umr.getId(), RouteActivity.RideType.MASTER_ROUTE, null, umr.getMasterRoute().getId(), 0)).setup().get();
        await(() -> group.findViewById(R.id.route_recyclerView) != null && rowWith((RecyclerView) group.findViewById(R.id.route_recyclerView), "Yoav T.") != null);
        rowWith((RecyclerView) group.findViewById(R.id.route_recyclerView), "Yoav T.").performClick();

        await(() -> shadowOf(group).peekNextStartedActivity() != null);
        Intent open = shadowOf(group).getNextStartedActivity();
        // The feed row opens the post screen with the post id under the in-post-id-to-show extra;
        // the screen is then built from that same intent.
        assertEquals(offer.getId(), open.getStringExtra("in-post-id-to-show"));
        PostActivity screen = Robolectric.buildActivity(PostActivity.class, open).setup().get();
        // Two tabs show the screen has loaded, and only then is the join button checked.
        await(() -> ((TabLayout) screen.findViewById(R.id.post_activity_tabs)).getTabCount() == 2);
        assertEquals("Yoav T.", ((TextView) screen.findViewById(R.id.textView_name)).getText().toString());
        TextView join = (TextView) screen.findViewById(R.id.action_ride_request);
        assertEquals(View.VISIBLE, join.getVisibility());
        assertEquals("Join", join.getText().toString());
        assertTrue(join.isEnabled());
    }

    @Test
    public void ownerSeesTheCommentsOfMembers() {
        // The first user's Facebook id is kept so the same account can log back in as owner later.
        String aviFb = newFacebookId();
        logIn(aviFb, "Avi");
        Post offer = publishRide(joinTelAvivHaifa(), true);
        logIn(newFacebookId(), "Dana");
        PostActivity dana = Robolectric.buildActivity(PostActivity.class, postScreen(offer.getId())).setup().get();
        // no_comment_title appears once the empty comment list has loaded, and the comment is sent
        // only after that.
        await(() -> dana.findViewById(R.id.no_comment_title) != null);
        ChatSendMessageLayout input = (ChatSendMessageLayout) dana.findViewById(R.id.send_message_layout);
        ((EditText) input.findViewById(R.id.editText_input)).setText("Leaving from the station?");
        input.findViewById(R.id.imageView_send).performClick();
        // The comment is awaited on the server so that the owner's screen, built next, can load
        // it.
        await(() -> server.store().find("comments", c -> "Leaving from the station?".equals(c.get("text").getAsString())).size() == 1);

        logIn(aviFb, "Avi");
        PostActivity screen = Robolectric.buildActivity(PostActivity.class, postScreen(offer.getId())).setup().get();
        await(() -> ((TabLayout) screen.findViewById(R.id.post_activity_tabs)).getTabCount() == 2);
        TabLayout tabs = (TabLayout) screen.findViewById(R.id.post_activity_tabs);
        // The first tab's label carries the comment count, one here.
        assertEquals("Comments (1)", tabs.getTabAt(0).getText().toString());
        await(() -> screen.findViewById(R.id.post_recyclerView) != null
                && rowWith((RecyclerView) screen.findViewById(R.id.post_recyclerView), "Leaving from the station?") != null);
        // The comment row must also name its author by short name.
        assertTrue(texts(rowWith((RecyclerView) screen.findViewById(R.id.post_recyclerView), "Leaving from the station?")).contains("Dana T."));
    }

    @Test
    public void secondTapOnLikeAfterACommentUnlikesTheRide() {
        logIn(newFacebookId(), "Avi");
        Post offer = publishRide(joinTelAvivHaifa(), true);
        logIn(newFacebookId(), "Dana");
        PostActivity screen = Robolectric.buildActivity(PostActivity.class, postScreen(offer.getId())).setup().get();
        await(() -> screen.findViewById(R.id.no_comment_title) != null);
        TextView like = (TextView) screen.findViewById(R.id.action_like);
        like.performClick();
        // The like is awaited on the server before the comment, so the later tap is a second tap
        // on a stored like.
        await(() -> likes(offer).size() == 1);
        ChatSendMessageLayout input = (ChatSendMessageLayout) screen.findViewById(R.id.send_message_layout);
        ((EditText) input.findViewById(R.id.editText_input)).setText("Room for a bike?");
        input.findViewById(R.id.imageView_send).performClick();
        TabLayout tabs = (TabLayout) screen.findViewById(R.id.post_activity_tabs);
        // Waiting for the count to reach 1 puts the second like tap after the screen has taken the
        // comment in.
        await(() -> "Comments (1)".equals(tabs.getTabAt(0).getText().toString()));
        like.performClick();

        // After unliking, the like button shows no text; the server's like record remains but its
        // is_liked becomes false.
        assertEquals("", like.getText().toString());
        await(() -> !likes(offer).get(0).get("is_liked").getAsBoolean());
    }

    @Test
    public void twoCommentsSentInARowBothShowAsSent() {
        Location katzrin = new Location(32.9925, 35.6903, "Katzrin"), yotvata = new Location(29.8961, 35.0606, "Yotvata"); // a route of its own
        logIn(newFacebookId(), "Avi");
        Post offer = publishRide(join(katzrin, yotvata), true);
        logIn(newFacebookId(), "Dana");
        PostActivity screen = Robolectric.buildActivity(PostActivity.class, postScreen(offer.getId())).setup().get();
        await(() -> screen.findViewById(R.id.no_comment_title) != null);
        ChatSendMessageLayout input = (ChatSendMessageLayout) screen.findViewById(R.id.send_message_layout);
        // Both comments are sent back to back, so the second goes out while the first may still be
        // pending.
        for (String text : new String[]{"Room for two?", "And a dog?"}) {
            ((EditText) input.findViewById(R.id.editText_input)).setText(text);
            input.findViewById(R.id.imageView_send).performClick();
        }
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.post_recyclerView);
        // Each row must exist and no longer show the Sending… marker.
        await(() -> rowWith(list, "Room for two?") != null && rowWith(list, "And a dog?") != null
                && !texts(rowWith(list, "Room for two?")).contains("Sending…") && !texts(rowWith(list, "And a dog?")).contains("Sending…"));
    }

    private static List<JsonObject> likes(Post post) {
        // Likes carry a flat post_id field, so a post's likes are matched on it.
        return server.store().find("likes", l -> post.getId().equals(l.get("post_id").getAsString()));
    }
}
