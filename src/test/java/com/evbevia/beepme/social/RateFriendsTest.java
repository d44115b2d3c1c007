package com.evbevia.beepme.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.evbevia.beepme.R;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.model.services.UserRatingRequestsSyncService;
import com.evbevia.beepme.ui.activities.beepmetab.BeepMeTabActivity;
import com.evbevia.beepme.ui.activities.ratingCarousel.RatingCarouselActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class RateFriendsTest extends SocialTest {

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
