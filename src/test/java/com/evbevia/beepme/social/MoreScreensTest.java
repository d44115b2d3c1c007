/*
 * Tests in LoggedInTest that call SocialTest's static helpers. The suggestions test puts six users
 * and me on the same Netanya–Rehovot route, syncs partners and reads the partners tab with
 * scrolledTo. It then follows See more into ShowMorePartnersActivity, adds one suggestion there,
 * and hands the result back to the tabs screen by hand, between restart and resume. Finally it
 * checks the tab's new rows and, after a partner-request sync, the stored request. The map tests
 * check that MapActivity keeps its place across recreation and that a place opened from
 * LocationActivity shows one marker and no route.
 */
package com.evbevia.beepme.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.model.entities.database.Location;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.model.services.PartnerRequestSyncService;
import com.evbevia.beepme.model.services.UserPartnersSyncService;
import com.evbevia.beepme.system.LoggedInTest;
import com.evbevia.beepme.ui.activities.beepme.fragments.MapFragment;
import com.evbevia.beepme.ui.activities.beepmetab.BeepMeTabActivity;
import com.evbevia.beepme.ui.activities.location.LocationActivity;
import com.evbevia.beepme.ui.activities.map.MapActivity;
import com.evbevia.beepme.ui.activities.showMorePartners.ShowMorePartnersActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Screens no other test opens from where the app opens them: the partners tab's "See more" suggestions, a place's map. */
public class MoreScreensTest extends LoggedInTest {

    /** Scrolls the list row by row, as a user looks down it, to the row showing the text; null when none does. */
    private static View scrolledTo(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            // scrollToPosition only requests a layout; measuring and laying out at the list's
            // current size right away binds the rows near position i before the search, so each
            // row scanned costs one layout pass.
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            View found = SocialTest.findText(list, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void seeMoreSuggestionsListsThemAllAndAnAddedOneLeavesTheTab() throws Exception {
        String[] names = {"Ada", "Ben", "Cy", "Dov", "Eden", "Fay"};
        User[] others = new User[names.length];
        Location netanya = new Location(32.3215, 34.8532, "Netanya"), rehovot = new Location(31.8928, 34.8113, "Rehovot");
        for (int i = 0; i < names.length; i++) { // a group of their own: other tests' members of a shared group would be suggested too
            // Each new user becomes the app user while joining, so join acts as them; all share
            // the same pair of locations.
            EvbeVia.appUser().setUser(others[i] = SocialTest.login(names[i]));
            join(netanya, rehovot);
        }
        // me, from LoggedInTest, becomes the app user again and joins the same route last.
        EvbeVia.appUser().setUser(me);
        join(netanya, rehovot);

        ActivityController<BeepMeTabActivity> home = Robolectric.buildActivity(BeepMeTabActivity.class).setup();
        BeepMeTabActivity tabs = home.get();
        // The partners sync is run by hand for the named content provider authority.
        runRequestedSync("com.evbevia.beepme.model.contentProviders.UserPartnersContentProvider", UserPartnersSyncService.class);
        ((ViewPager) tabs.findViewById(R.id.viewpager)).setCurrentItem(BeepMeTabActivity.PARTNERS_TAB);
        RecyclerView tab = (RecyclerView) tabs.findViewById(R.id.partners_recyclerView);
        // Eden is the fifth of the six names and Fay the sixth.
        await(() -> scrolledTo(tab, "Eden T.") != null);
        assertNull(scrolledTo(tab, "Fay T.")); // the tab shows five suggestions
        View seeMore = scrolledTo(tab, tabs.getString(R.string.see_more));
        assertNotNull(seeMore); // the row was blank: its layout gave it no text
        seeMore.performClick();

        // See more starts ShowMorePartnersActivity for a result; the recorded intent is reused to
        // build it below.
        ShadowActivity.IntentForResult started = shadowOf(tabs).getNextStartedActivityForResult();
        assertEquals(ShowMorePartnersActivity.class.getName(), started.intent.getComponent().getClassName());
        // The tabs screen is paused and stopped, as when the new screen covers it.
        home.pause().stop();
        ActivityController<ShowMorePartnersActivity> more = Robolectric.buildActivity(ShowMorePartnersActivity.class, started.intent);
        // Set before setup so isTaskRoot() reports false, as for a screen opened over the tabs.
        shadowOf(more.get()).setIsTaskRoot(false);
        ShowMorePartnersActivity screen = more.setup().get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.partners_show_more_recyclerView);
        await(() -> scrolledTo(list, "Fay T.") != null);
        assertNotNull(SocialTest.findText(screen.findViewById(R.id.partners_show_more_toolbar), screen.getString(R.string.partners_suggestions_header)));
        // Ben's row is scrolled into view first so row can find its add button.
        scrolledTo(list, "Ben T.");
        SocialTest.row(list, "Ben T.").findViewById(R.id.add_button).performClick();
        // The added suggestion must drop out of the full list.
        await(() -> scrolledTo(list, "Ben T.") == null);
        screen.onBackPressed();
        assertTrue(screen.isFinishing());

        // The result reaches the tabs between restart and resume, the order in which Android calls
        // onActivityResult before onResume.
        home.restart();
        shadowOf(tabs).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        home.resume();
        // With Ben gone, five suggestions remain, which fills the tab exactly: Fay must now show
        // and no See more row is expected.
        await(() -> scrolledTo(tab, "Fay T.") != null);
        assertNull(scrolledTo(tab, "Ben T."));
        assertNull(scrolledTo(tab, tabs.getString(R.string.see_more)));
        // Syncing partner requests sends the add to the server, where the request from me to Ben
        // (others[1]) must read Requested.
        runRequestedSync("com.evbevia.beepme.model.contentProviders.PartnerRequestsContentProvider", PartnerRequestSyncService.class);
        JsonObject request = server.store().first("partner_requests", r -> me.getId().equals(r.getAsJsonObject("user").get("id").getAsString())
                && others[1].getId().equals(r.getAsJsonObject("friend").get("id").getAsString()));
        assertEquals("Requested", request.get("status").getAsString());
        more.pause().stop().destroy();
        home.pause().stop().destroy();
    }

    @Test
    public void aPlacesMapKeepsThePlaceWhenTheScreenIsRecreated() {
        // The place is passed as a Location extra under origin.
        ActivityController<MapActivity> map = Robolectric.buildActivity(MapActivity.class,
                new Intent().putExtra("origin", new Location(31.4600, 35.3900, "Ein Gedi"))).setup();
        // recreate destroys and rebuilds the activity, and the toolbar must still show the place's
        // name afterwards.
        map.recreate();
        assertNotNull(SocialTest.findText(map.get().findViewById(R.id.map_toolbar), "Ein Gedi"));
        map.pause().stop().destroy();
    }

    @Test
    public void aPlacesMapShowsThePlaceAlone() {
        joinTelAvivHaifa();
        // The place's server id is looked up by its address among the server's parent locations.
        String telAviv = server.store().first("parent_locations", l -> "Tel Aviv".equals(l.get("address").getAsString())).get("id").getAsString();
        LocationActivity place = open(LocationActivity.class, new Intent().putExtra("activity-parent-location-id", telAviv));
        await(() -> place.findViewById(R.id.join_location_title) != null);
        // Tapping the map image is what starts MapActivity.
        place.findViewById(R.id.google_map_image_view).performClick();

        MapActivity screen = openStarted(place, MapActivity.class);
        await(() -> screen.getSupportFragmentManager().findFragmentByTag(MapFragment.TAG) != null);
        // A one-element array lets the map callback hand the GoogleMap out of the lambda.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) screen.getSupportFragmentManager().findFragmentByTag(MapFragment.TAG).getChildFragmentManager()
                .findFragmentById(R.id.map_container)).getMapAsync(ready -> map[0] = ready);
        // Exactly one marker, titled with the place and at its latitude within 1e-5, plus no
        // polylines: the place is shown alone, with no route.
        await(() -> map[0] != null && map[0].getMarkers().size() == 1);
        assertEquals("Tel Aviv", map[0].getMarkers().get(0).getTitle());
        assertEquals(32.0853, map[0].getMarkers().get(0).getPosition().latitude, 1e-5);
        assertTrue(map[0].getPolylines().isEmpty());
        assertNotNull(SocialTest.findText(screen.findViewById(R.id.map_toolbar), "Tel Aviv"));
    }
}
