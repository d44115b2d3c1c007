/*
 * Checks that a ride one user posts with a booster picked shows, for a second member of the same
 * group, in the group feed's boosted rides row, and that the row's share button opens the carousel
 * at that ride. The first user picks the fifth booster row, finishes the dialog, and runs the
 * posts sync. A second user then joins the group, and the test builds their group screen. The test
 * waits until the boosted row appears, then reads the row's pager, its first page and the carousel
 * that page opens, in that order.
 */
package com.evbevia.beepme.rides;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evbevia.beepme.R;
import com.evbevia.beepme.model.entities.database.UserMasterRoute;
import com.evbevia.beepme.model.services.UserPostsSyncService;
import com.evbevia.beepme.ui.activities.boostRequestCarousel.BoostRequestCarouselActivity;
import com.evbevia.beepme.ui.activities.route.RouteActivity;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Boosted rides as other members see them: the group feed's boosted rides row and the share carousel it opens. */
public class BoostersTest extends RidesTest {

    @Test
    public void boostedRideInTheGroupFeedOpensTheShareCarouselAtIt() throws Exception {
        logIn(newFacebookId(), "Dana");
        Dialog boosters = newRideAtTheBoosters();
        ListView list = (ListView) boosters.findViewById(R.id.select_boosters_list);
        // getView builds a fresh row for position 4 and clicks it directly, so the pick does not
        // depend on the list having laid out its children.
        list.getAdapter().getView(4, null, list).performClick();
        boosters.findViewById(R.id.select_boosters_done_button).performClick();
        // Runs the posts sync that finishing the dialog requested, while the first user is still
        // the one logged in.
        runRequestedSync(POSTS, UserPostsSyncService.class);

        logIn(newFacebookId(), "Shira");
        UserMasterRoute mine = joinTelAvivHaifa();
        RouteActivity group = Robolectric.buildActivity(RouteActivity.class, RouteActivity.createRouteIntent(RuntimeEnvironment.application,
                mine.getId(), RouteActivity.RideType.MASTER_ROUTE, null, mine.getMasterRoute().getId(), 0)).setup().get();
        // The feed fills asynchronously, so the test waits for both the list and a row that holds
        // the boosted rides header text.
        await(() -> group.findViewById(R.id.route_recyclerView) != null
                && rowWith((RecyclerView) group.findViewById(R.id.route_recyclerView), "Boosted rides") != null);
        View boostedRow = rowWith((RecyclerView) group.findViewById(R.id.route_recyclerView), "Boosted rides");
        ViewPager boosted = (ViewPager) boostedRow.findViewById(R.id.boosted_posts_viewPager);
        View first = (View) boosted.getAdapter().instantiateItem(boosted, 0); // the page the pager adds when it lays out
        TextView help = (TextView) first.findViewById(R.id.boosted_post_share_button);
        assertEquals("Help Dana", help.getText().toString());
        help.performClick();

        // The share button starts the carousel for a result. Robolectric only records that intent,
        // so the carousel is built from it here by hand.
        Intent start = shadowOf(group).getNextStartedActivityForResult().intent;
        BoostRequestCarouselActivity carousel = Robolectric.buildActivity(BoostRequestCarouselActivity.class, start).setup().get();
        await(() -> carousel.findViewById(R.id.boost_request_carousel_recyclerView) != null);
        RecyclerView page = (RecyclerView) carousel.findViewById(R.id.boost_request_carousel_recyclerView);
        // Row 0 of the carousel is expected to name the poster by their short name.
        assertTrue(texts(shownRow(page, 0)).contains("Dana T."));
        View facebook = shownRow(page, 2);
        assertEquals("+3", texts(facebook).get(0)); // the 3 coins a Facebook share pays
        assertNotNull(((ImageView) facebook.findViewById(R.id.bonus_arrow_imageView)).getDrawable());
        // Tapping the bonus arrow opens an explanation row directly below the share option, at
        // adapter position 3.
        facebook.findViewById(R.id.bonus_arrow_imageView).performClick();
        assertEquals("Show this ride to your Facebook friends, so someone who needs a seat finds it", texts(rows(page).get(3)).get(0));
    }

    /** The row at the position as the list shows it, scrolled into view. */
    private static View shownRow(RecyclerView list, int position) {
        // scrollToPosition only requests a layout, so the wait lets a view holder exist for the
        // position before it is read.
        list.scrollToPosition(position);
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
