package com.evbevia.beepme.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.evbevia.beepme.R;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.model.gcm.BeepMeGcmService;
import com.evbevia.beepme.model.services.FacebookFriendsSyncService;
import com.evbevia.beepme.model.services.UserRatingRequestsSyncService;
import com.evbevia.beepme.ui.activities.beepmetab.BeepMeTabActivity;
import com.evbevia.beepme.ui.activities.ratingCarousel.RatingCarouselActivity;
import com.evbevia.beepme.ui.activities.userProfile.ProfileActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class RateFriendsTest extends SocialTest {

    private static final String FRIENDS = "com.evbevia.beepme.model.contentProviders.FacebookFriendsContentProvider";

    @Test
    public void votesInTheCarouselReachTheServerWhenTheScreenIsLeft() throws Exception {
        final User friend = login("Dana");
        final User me = loginAsMe("Avi");
        BeepMeTabActivity tabs = Robolectric.buildActivity(BeepMeTabActivity.class).setup().get();
        RatingCarouselActivity.startWithUserFriends(tabs, friend.getId(), "test");
        ActivityController<RatingCarouselActivity> carousel = Robolectric.buildActivity(RatingCarouselActivity.class,
                shadowOf(tabs).getNextStartedActivity()).setup();
        await(() -> carousel.get().findViewById(R.id.safety_like_button) != null && carousel.get().findViewById(R.id.safety_like_button).isShown());
        assertNull(findText(carousel.get().getWindow().getDecorView(), "Retry"));
        carousel.get().findViewById(R.id.safety_like_button).performClick();
        tap(carousel.get().findViewById(R.id.friend_rating_bar));
        carousel.pause().stop();
        runRequestedSync("com.evbevia.beepme.model.contentProviders.UserRatingRequestsContentProvider", UserRatingRequestsSyncService.class);

        assertEquals(1, points(me, friend, "safety"));
        assertEquals(5, points(me, friend, "overall-ratings"));
    }

    @Test
    public void aVoteToggledOffInTheCarouselStaysOffWhenTheCarouselIsReopened() throws Exception {
        final User friend = login("Dana");
        loginAsMe("Avi");
        BeepMeTabActivity tabs = Robolectric.buildActivity(BeepMeTabActivity.class).setup().get();
        ActivityController<RatingCarouselActivity> carousel = openCarousel(tabs, friend);
        carousel.get().findViewById(R.id.safety_like_button).performClick();
        carousel.pause().stop();
        runRequestedSync("com.evbevia.beepme.model.contentProviders.UserRatingRequestsContentProvider", UserRatingRequestsSyncService.class);
        ActivityController<RatingCarouselActivity> again = openCarousel(tabs, friend);
        assertTrue(((ToggleButton) again.get().findViewById(R.id.safety_like_button)).isChecked());
        again.get().findViewById(R.id.safety_like_button).performClick();
        again.pause().stop();

        ActivityController<RatingCarouselActivity> last = openCarousel(tabs, friend);
        assertFalse(((ToggleButton) last.get().findViewById(R.id.safety_like_button)).isChecked());
    }

    private ActivityController<RatingCarouselActivity> openCarousel(BeepMeTabActivity tabs, User friend) {
        RatingCarouselActivity.startWithUserFriends(tabs, friend.getId(), "test");
        ActivityController<RatingCarouselActivity> carousel = Robolectric.buildActivity(RatingCarouselActivity.class,
                shadowOf(tabs).getNextStartedActivity()).setup();
        await(() -> carousel.get().findViewById(R.id.safety_like_button) != null && carousel.get().findViewById(R.id.safety_like_button).isShown());
        return carousel;
    }

    @Test
    public void groupsTabRateFriendsRowOpensTheCarouselOfMyFacebookFriends() throws Exception {
        final User friend = login("Dana");
        final User me = loginAsMe("Avi");
        joinTelAvivHaifa();
        server.addFacebookFriends(me.getFacebookId(), friend.getFacebookId());
        BeepMeTabActivity first = Robolectric.buildActivity(BeepMeTabActivity.class).setup().get();
        runRequestedSync(FRIENDS, FacebookFriendsSyncService.class);
        // the first tip is the rate-app one; once it is closed, the next visit shows the rate-friends one
        RecyclerView groups = (RecyclerView) first.findViewById(R.id.listView);
        await(() -> groups.findViewById(R.id.rate_app_x_button) != null);
        groups.findViewById(R.id.rate_app_x_button).performClick();

        BeepMeTabActivity tabs = Robolectric.buildActivity(BeepMeTabActivity.class).setup().get();
        RecyclerView list = (RecyclerView) tabs.findViewById(R.id.listView);
        await(() -> list.findViewById(R.id.rate_friends_subtitle) != null);
        assertEquals("1 friends are waiting for your rating", ((TextView) list.findViewById(R.id.rate_friends_subtitle)).getText().toString());
        ((View) list.findViewById(R.id.rate_friends_title).getParent()).performClick();
        ActivityController<RatingCarouselActivity> carousel = Robolectric.buildActivity(RatingCarouselActivity.class,
                shadowOf(tabs).getNextStartedActivity()).setup();
        await(() -> findText(carousel.get().getWindow().getDecorView(), "Dana T.") != null);
        assertEquals("Like", ((TextView) carousel.get().findViewById(R.id.safety_like_button)).getText().toString());
        carousel.get().findViewById(R.id.safety_like_button).performClick();
        carousel.pause().stop();
        runRequestedSync("com.evbevia.beepme.model.contentProviders.UserRatingRequestsContentProvider", UserRatingRequestsSyncService.class);
        assertEquals(1, points(me, friend, "safety"));
    }

    @Test
    public void myProfilesPartnersTabRateFriendsRowOpensTheCarousel() throws Exception {
        final User partner = login("Gil");
        final User friend = login("Dana");
        final User me = loginAsMe("Avi");
        post("api/v4/user/" + partner.getId() + "/partners/requests", "[{\"friend\":{\"id\":" + me.getId() + "},\"status\":\"Requested\"}]");
        post("api/v4/user/" + me.getId() + "/partners/requests", "[{\"friend\":{\"id\":" + partner.getId() + "},\"status\":\"Confirmed\"}]");
        server.addFacebookFriends(me.getFacebookId(), friend.getFacebookId());
        BeepMeTabActivity tabs = Robolectric.buildActivity(BeepMeTabActivity.class).setup().get();
        runRequestedSync(FRIENDS, FacebookFriendsSyncService.class);
        ProfileActivity.startWithIdentifier(tabs, me.getId(), "test");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, shadowOf(tabs).getNextStartedActivity()).setup().get();
        await(() -> ((ViewPager) profile.findViewById(R.id.viewpager)).getAdapter() != null);
        ((ViewPager) profile.findViewById(R.id.viewpager)).setCurrentItem(2);
        await(() -> profile.findViewById(R.id.partners_recycler_view) != null
                && profile.findViewById(R.id.partners_recycler_view).findViewById(R.id.rate_friends_title) != null);
        ((View) profile.findViewById(R.id.partners_recycler_view).findViewById(R.id.rate_friends_title).getParent()).performClick();
        assertEquals(RatingCarouselActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rateYourFriendsPushShowsMyStoredFriendsAndOpensTheCarousel() throws Exception {
        final User friend = login("Dana");
        final User me = loginAsMe("Avi");
        server.addFacebookFriends(me.getFacebookId(), friend.getFacebookId());
        Robolectric.buildActivity(BeepMeTabActivity.class).setup();
        runRequestedSync(FRIENDS, FacebookFriendsSyncService.class);
        Map<String, String> params = new HashMap<>();
        params.put("notification_type", "rate-your-friends");
        params.put("message_title", "Rate your friends");
        params.put("content", "Your friends use the app");
        Robolectric.buildService(BeepMeGcmService.class, new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                .putExtra("parameters", new Gson().toJson(params))).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        await(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        Intent opens = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        RatingCarouselActivity carousel = Robolectric.buildActivity(RatingCarouselActivity.class, opens).setup().get();
        await(() -> findText(carousel.getWindow().getDecorView(), "Dana T.") != null);
    }

    private static long points(User rater, User rated, String category) {
        JsonObject rating = server.store().first("ratings", r -> rated.getId().equals(r.getAsJsonObject("rated_user").get("id").getAsString())
                && rater.getId().equals(r.getAsJsonObject("rating_user").get("id").getAsString()) && category.equals(r.get("category").getAsString()));
        return rating == null ? -1 : rating.get("positive_points").getAsLong();
    }

    /** A touch at the right end of the bar, as a user giving full marks. */
    private static void tap(View bar) {
        long now = SystemClock.uptimeMillis();
        float x = bar.getWidth() - 1, y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
    }
}
