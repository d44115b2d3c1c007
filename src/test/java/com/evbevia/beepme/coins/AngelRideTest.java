/*
 * Tests angel-found rides in a group's route feed. Each test logs in an angel and then a member
 * through Member.logIn, joins a route, and adds a ride by the angel on the test server. It then
 * opens RouteActivity for the route and finds the angel row by binding the feed adapter's items
 * one by one. The first test buys the ride through the locked-ride dialog and checks the coins on
 * both sides; the other two check that the row and the dialog show the departure date as dd/MM.
 */
package com.evbevia.beepme.coins;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evbevia.beepme.AppTest;
import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.model.entities.database.Location;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.model.entities.database.UserMasterRoute;
import com.evbevia.beepme.ui.activities.route.RouteActivity;
import com.evbevia.beepme.ui.dialogs.LockedAngelPostDialogFragment;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AngelRideTest extends AppTest {

    @Test
    public void memberBuysAnAngelFoundRideFromTheGroupFeed() {
        User angel = Member.logIn(server, "Gabi");
        // Logged in second, so this member is the app user: the last assertion compares their
        // server coins with EvbeVia.appUser().
        User me = Member.logIn(server, "Lily");
        UserMasterRoute umr = joinTelAvivHaifa();
        server.addAngelRide(angel.getId(), "Shira Levi", "8800123", true, "Tel Aviv", "Haifa", System.currentTimeMillis() + 86400000L,
                "Leaving at 8, call 050-1234567", "050-1234567", "https://www.facebook.com/groups/123/permalink/456/");
        // Balances are read from the server before the purchase, so the checks below can be
        // written as before plus or minus the price.
        long myCoins = coins(me), angelCoins = coins(angel);
        RouteActivity group = openGroupWithAngelRow(umr);
        Dialog dialog = openLockedRideDialog(group);
        // The dialog loads its offer asynchronously, and the buy buttons are checked only once the
        // progress bar is gone.
        await(() -> dialog.findViewById(R.id.angel_post_suggestion_progressBar).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.locked_post_buttons_container).getVisibility());
        // The price is read from the button's text, so the test follows whatever the server
        // charges; it must be greater than zero.
        long price = Long.parseLong(((TextView) dialog.findViewById(R.id.buy_post_button_num_coins)).getText().toString());
        assertTrue(price > 0);
        dialog.findViewById(R.id.buy_post_button).performClick();
        await(() -> dialog.findViewById(R.id.opened_post_buttons_container).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, dialog.findViewById(R.id.locked_post_buttons_container).getVisibility());
        // The price leaves the buyer and goes to the angel in full: with 100 and 20 coins and a
        // price of 5, the balances become 95 and 25.
        assertEquals(myCoins - price, coins(me));
        assertEquals(angelCoins + price, coins(angel));
        assertEquals(myCoins - price, EvbeVia.appUser().getUser().getBeepCoins());
    }

    @Test
    public void angelFoundRideRowShowsItsDepartureDate() {
        User angel = Member.logIn(server, "Tomer");
        Member.logIn(server, "Yael");
        // Its own pair of locations keeps this group's feed free of rides added by other tests.
        UserMasterRoute umr = join(new Location(31.4613, 35.3894, "Ein Gedi"), new Location(30.7800, 35.2400, "Hatzeva")); // a route of its own
        long departure = System.currentTimeMillis() + 3 * 86400000L;
        server.addAngelRide(angel.getId(), "Rina Katz", "8800456", true, "Ein Gedi", "Hatzeva", departure,
                "Leaving in the morning", "050-7654321", "https://www.facebook.com/groups/123/permalink/789/");
        RouteActivity group = openGroupWithAngelRow(umr);
        String shown = ((TextView) angelRow((RecyclerView) group.findViewById(R.id.route_recyclerView))
                .findViewById(R.id.angel_post_date_and_address)).getText().toString();
        // Checks that the row's text contains the departure day and month in dd/MM; for a ride on
        // the 9th of March this is "09/03".
        assertTrue(shown, shown.contains(new SimpleDateFormat("dd/MM").format(new Date(departure))));
    }

    @Test
    public void lockedAngelRideDialogShowsItsDepartureDate() {
        User angel = Member.logIn(server, "Eli");
        Member.logIn(server, "Maya");
        UserMasterRoute umr = join(new Location(29.8960, 35.0600, "Yotvata"), new Location(30.3300, 35.1500, "Paran")); // a route of its own
        long departure = System.currentTimeMillis() + 4 * 86400000L;
        server.addAngelRide(angel.getId(), "Dan Oren", "8800789", true, "Yotvata", "Paran", departure,
                "Leaving at noon", "050-1112233", "https://www.facebook.com/groups/123/permalink/790/");
        RouteActivity group = openGroupWithAngelRow(umr);
        Dialog dialog = openLockedRideDialog(group);
        await(() -> dialog.findViewById(R.id.locked_post_buttons_container).getVisibility() == View.VISIBLE);
        String shown = ((TextView) dialog.findViewById(R.id.angel_post_date_and_address)).getText().toString();
        assertTrue(shown, shown.contains(new SimpleDateFormat("dd/MM").format(new Date(departure))));
    }

    /** The group's route screen, once its feed shows the angel-found ride. */
    private static RouteActivity openGroupWithAngelRow(UserMasterRoute umr) {
        // Opens the master route group with the route and master route ids from the joined
        // UserMasterRoute, then runs setup to bring the activity to resumed.
        RouteActivity group = Robolectric.buildActivity(RouteActivity.class, RouteActivity.createRouteIntent(RuntimeEnvironment.getApplication(),
                umr.getId(), RouteActivity.RideType.MASTER_ROUTE, null, umr.getMasterRoute().getId(), 0)).setup().get();
        // The feed fills asynchronously, so the test waits until a bound row contains the angel
        // post container.
        await(() -> angelRow((RecyclerView) group.findViewById(R.id.route_recyclerView)) != null);
        return group;
    }

    /** Taps the angel row's contact button and returns the locked-ride dialog it opens. */
    private static Dialog openLockedRideDialog(RouteActivity group) {
        angelRow((RecyclerView) group.findViewById(R.id.route_recyclerView)).findViewById(R.id.contact_button).performClick();
        // The dialog fragment is found by its TAG once the contact click has added it.
        await(() -> group.getSupportFragmentManager().findFragmentByTag(LockedAngelPostDialogFragment.TAG) != null);
        return ((LockedAngelPostDialogFragment) group.getSupportFragmentManager().findFragmentByTag(LockedAngelPostDialogFragment.TAG)).getDialog();
    }

    private static long coins(User user) {
        // Reads the beepcoin balance from the user's info object in the server store, not from the
        // app.
        return server.store().get("users", user.getId()).getAsJsonObject("info").get("beepcoin").getAsLong();
    }

    /** The feed row of an angel-found ride, as the feed's adapter binds it. */
    private static View angelRow(RecyclerView feed) {
        // The null checks let this return null while the RecyclerView or its adapter is not ready
        // yet, so it can be used as an await condition.
        for (int i = 0; feed != null && feed.getAdapter() != null && i < feed.getAdapter().getItemCount(); i++) {
            // Creates and binds a fresh holder for each position instead of reading on-screen
            // children, so rows that are not laid out are found too.
            RecyclerView.ViewHolder row = feed.getAdapter().createViewHolder(feed, feed.getAdapter().getItemViewType(i));
            feed.getAdapter().bindViewHolder(row, i);
            // The first bound row that contains angel_post_container is the angel row.
            if (row.itemView.findViewById(R.id.angel_post_container) != null) {
                return row.itemView;
            }
        }
        return null;
    }
}
