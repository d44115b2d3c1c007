/*
 * Drives the ride screens end to end under Robolectric against the test `server`, checking what
 * its store holds after each flow. Each test logs users in, publishes offers and searches, then
 * clicks through activities and dialogs. Screens are built one at a time: the intent a screen
 * starts is read with `getNextStartedActivity()` and handed to the next `buildActivity`, and
 * results are returned with `receiveResult`. Each `logIn` switches the app's current user, so the
 * order of the `logIn` calls decides who owns each post or request. Background work is waited for
 * with `await` and is never assumed to have finished.
 */
package com.evbevia.beepme.rides;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.network.BeepMeRetrofitClientBuilder;
import com.evbevia.beepme.model.entities.database.Location;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.model.entities.database.RideRequest;
import com.evbevia.beepme.model.services.UserPostsSyncService;
import com.evbevia.beepme.model.useCases.RideRequestUseCase;
import com.evbevia.beepme.ui.activities.beepme.fragments.MapFragment;
import com.evbevia.beepme.ui.activities.beepmetab.BeepMeTabActivity;
import com.evbevia.beepme.ui.activities.declineRideRequest.DeclineRideRequestActivity;
import com.evbevia.beepme.ui.activities.joinRide.JoinRideActivity;
import com.evbevia.beepme.ui.activities.map.MapActivity;
import com.evbevia.beepme.ui.activities.places.PlacesAutocompleteActivity;
import com.evbevia.beepme.ui.activities.post.PostActivity;
import com.evbevia.beepme.ui.activities.postARide.PostARideActivity;
import com.evbevia.beepme.ui.activities.postARide.fragments.PostARideDialogFragment;
import com.evbevia.beepme.ui.activities.rideRequestPreview.RideRequestPreviewActivity;
import com.evbevia.beepme.ui.activities.route.RouteActivity;
import com.evbevia.beepme.ui.dialogs.RideOptionsDialogFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Inherits from RidesTest the login, post-screen, dialog and request-lookup helpers. Every user
 * gets a fresh Facebook id because the server keeps its users for the whole run.
 */
public class RidesMoreJobsTest extends RidesTest {

    @Test
    public void editedRideSeatsAreKeptByTheServer() throws Exception {
        logIn(newFacebookId(), "Avi");
        Post ride = publishRide(joinTelAvivHaifa(), true);
        // Changes the seats only in the server's copy of the post. The app learns about the 2
        // seats only by fetching the post, so the `await` below waits until the local Post matches
        // before the edit is opened.
        server.store().get("posts", ride.getId()).addProperty("seats", 2);
        PostActivity screen = Robolectric.buildActivity(PostActivity.class, postScreen(ride.getId())).setup().get();
        await(() -> Post.getById(ride.getId()).getSeats() == 2);
        screen.findViewById(R.id.action_settings).performClick();
        // The options dialog's edit entry starts the ride wizard, and that intent is taken from
        // the shadow and built next.
        shown(screen, RideOptionsDialogFragment.TAG).getDialog().findViewById(R.id.textView_edit).performClick();
        Intent edit = shadowOf(screen).getNextStartedActivity();
        PostARideActivity wizard = Robolectric.buildActivity(PostARideActivity.class, edit).setup().get();
        await(() -> wizard.findViewById(R.id.post_a_ride_seats_picker) != null);
        assertEquals("2 seats", ((TextView) wizard.findViewById(R.id.bm_picker_text)).getText().toString());
        // One tap on plus takes the 2 seats loaded from the server to 3, the value the last
        // assertion expects the server to store.
        wizard.findViewById(R.id.post_a_ride_seats_picker).findViewById(R.id.bm_picker_plus).performClick();
        wizard.findViewById(R.id.post_a_ride_footer_view).findViewById(R.id.continue_button).performClick();

        await(wizard::isFinishing);
        // Continuing finishes the wizard and opens the route screen. The seat change reaches the
        // server only when the requested posts sync runs, which is why `runRequestedSync` comes
        // before the store is read.
        assertEquals(RouteActivity.class.getName(), shadowOf(wizard).getNextStartedActivity().getComponent().getClassName());
        runRequestedSync(POSTS, UserPostsSyncService.class);
        assertEquals(3, server.store().get("posts", ride.getId()).get("seats").getAsInt());
    }

    @Test
    public void myActiveRideOnTheGroupsTabOpensItsRiderAndItsEdit() {
        String aviFb = newFacebookId();
        logIn(aviFb, "Avi");
        Post offer = publishRide(joinTelAvivHaifa(), true);
        server.store().get("posts", offer.getId()).addProperty("seats", 2);
        logIn(newFacebookId(), "Dana");
        // As the rider, publishes a search and sends a ride request from it to the driver's offer,
        // so the offer has one rider to show.
        sendRideRequest(publishRide(joinTelAvivHaifa(), false), offer);
        EvbeVia.appUser().reset();
        // Logs in again with the driver's saved Facebook id, so the server gives back the same
        // user who owns the offer.
        logIn(aviFb, "Avi");
        BeepMeTabActivity tabs = Robolectric.buildActivity(BeepMeTabActivity.class).setup().get();
        // Waits until the active ride lists exactly one rider. Clicking that rider must open a
        // screen whose "in-post-id-to-show" extra is the offer's id.
        await(() -> tabs.findViewById(R.id.active_ride_riders_container) != null
                && ((ViewGroup) tabs.findViewById(R.id.active_ride_riders_container)).getChildCount() == 1);
        ((ViewGroup) tabs.findViewById(R.id.active_ride_riders_container)).getChildAt(0).performClick();
        assertEquals(offer.getId(), shadowOf(tabs).getNextStartedActivity().getStringExtra("in-post-id-to-show"));

        tabs.findViewById(R.id.active_ride_menu_button).performClick();
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Relies on the popup menu's order: item 1 opens the edit dialog, which shows the 2 seats
        // set on the server.
        menu.getAdapter().getView(1, null, menu).performClick();
        Dialog edit = shown(tabs, PostARideDialogFragment.LOG_TAG).getDialog();
        assertEquals("2 seats", ((TextView) edit.findViewById(R.id.dialog_post_a_ride_seats_picker)).getText().toString());
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void driverApprovesRideRequestFromRidersTab() {
        String aviFb = newFacebookId();
        logIn(aviFb, "Avi");
        Post offer = publishRide(joinTelAvivHaifa(), true);
        // Keeps the rider's server id so that the notification sent to her can be found later.
        String dana = logIn(newFacebookId(), "Dana").getId();
        sendRideRequest(publishRide(joinTelAvivHaifa(), false), offer);
        logIn(aviFb, "Avi");
        PostActivity screen = Robolectric.buildActivity(PostActivity.class, postScreen(offer.getId())).setup().get();
        await(() -> screen.findViewById(R.id.rider_respond_textView) != null);
        screen.findViewById(R.id.rider_respond_textView).performClick();
        Intent respond = shadowOf(screen).getNextStartedActivity();
        RideRequestPreviewActivity preview = Robolectric.buildActivity(RideRequestPreviewActivity.class, respond).setup().get();
        // The preview's progress bar must be hidden before the approve button is tapped.
        assertFalse(preview.findViewById(R.id.ride_request_preview_progressBar).isShown());
        preview.findViewById(R.id.ride_request_preview_positive_button).performClick();

        await(preview::isFinishing);
        // Approving must set the request status on the server and create exactly one notification
        // for the rider that says it was approved by the driver.
        assertEquals("APPROVED_BY_DRIVER", requests(offer).get(0).get("status").getAsString());
        assertEquals(1, server.store().find("notifications", n -> dana.equals(n.get("user_id").getAsString())
                && n.get("message").getAsString().contains("approved by driver")).size());
        // Returns RESULT_OK to the post screen in the preview's place. After that, the post screen
        // must show the see-ride view instead of the respond view.
        shadowOf(screen).receiveResult(respond, Activity.RESULT_OK, null);
        await(() -> screen.findViewById(R.id.rider_see_ride_textView) != null);
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void driverSuggestsAnotherPickupBeforeApproving() {
        String aviFb = newFacebookId();
        logIn(aviFb, "Avi");
        Post offer = publishRide(joinTelAvivHaifa(), true);
        logIn(newFacebookId(), "Dana");
        RideRequest sent = sendRideRequest(publishRide(joinTelAvivHaifa(), false), offer);
        logIn(aviFb, "Avi");
        // Opens the preview directly, with the sent request and mode 0 as extras, instead of going
        // through the post screen.
        RideRequestPreviewActivity preview = Robolectric.buildActivity(RideRequestPreviewActivity.class,
                new Intent(RuntimeEnvironment.application, RideRequestPreviewActivity.class).putExtra("ride-request-preview-request", sent)
                        .putExtra("ride-request-preview-mode", 0)).setup().get();
        await(() -> preview.findViewById(R.id.suggest_a_change_textView) != null);
        // "Suggest a change" starts the join wizard. The notes typed there come back in the
        // wizard's result intent.
        preview.findViewById(R.id.suggest_a_change_textView).performClick();
        Intent edit = shadowOf(preview).getNextStartedActivity();
        JoinRideActivity wizard = Robolectric.buildActivity(JoinRideActivity.class, edit).setup().get();
        await(() -> wizard.findViewById(R.id.notes_editText) != null);
        ((EditText) wizard.findViewById(R.id.notes_editText)).setText("At the gas station");
        wizard.findViewById(R.id.footer_button).performClick();
        await(wizard::isFinishing);
        // Passes the wizard's result intent back to the preview, so the approval that follows
        // sends the changed pickup along with the new status.
        shadowOf(preview).receiveResult(edit, Activity.RESULT_OK, shadowOf(wizard).getResultIntent());
        preview.findViewById(R.id.ride_request_preview_positive_button).performClick();

        await(preview::isFinishing);
        JsonObject request = requests(offer).get(0);
        assertEquals("APPROVED_BY_DRIVER", request.get("status").getAsString());
        assertEquals("At the gas station", request.getAsJsonObject("pickup").get("notes").getAsString());
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void riderLeavesAnApprovedRide() {
        String aviFb = newFacebookId(), danaFb = newFacebookId();
        String avi = logIn(aviFb, "Avi").getId();
        Post offer = publishRide(joinTelAvivHaifa(), true);
        logIn(danaFb, "Dana");
        Post search = publishRide(joinTelAvivHaifa(), false);
        RideRequest sent = sendRideRequest(search, offer);
        logIn(aviFb, "Avi");
        // As the driver, marks the request approved and sends it through `answer`, with no UI, so
        // the rider's search already holds an approved request.
        sent.setApprovedStatus();
        answer(sent);
        logIn(danaFb, "Dana");
        PostActivity screen = Robolectric.buildActivity(PostActivity.class, postScreen(search.getId())).setup().get();
        await(() -> screen.findViewById(R.id.rider_option_imageView) != null);
        screen.findViewById(R.id.rider_option_imageView).performClick();
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.application).getLatestPopupWindow().getContentView();
        // Item 1 of the rider's option menu starts DeclineRideRequestActivity, which is built from
        // that intent.
        menu.getAdapter().getView(1, null, menu).performClick();
        DeclineRideRequestActivity leave = Robolectric.buildActivity(DeclineRideRequestActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        ListView reasons = (ListView) leave.findViewById(R.id.decline_ride_listView);
        // `populateItems` makes the list create its rows, so the click on position 1 can select a
        // reason before send is tapped.
        shadowOf(reasons).populateItems();
        shadowOf(reasons).performItemClick(1);
        leave.findViewById(R.id.send_button).performClick();

        await(leave::isFinishing);
        // Leaving must set the request to CANCEL_BY_RIDER and create exactly one notification for
        // the driver.
        assertEquals("CANCEL_BY_RIDER", requests(offer).get(0).get("status").getAsString());
        assertEquals(1, server.store().find("notifications", n -> avi.equals(n.get("user_id").getAsString())
                && n.get("message").getAsString().contains("cancel by rider")).size());
    }

    /**
     * Sends the request through RideRequestUseCase as the current user and saves the Post it
     * returns locally. The one-element array lets the callback, which can capture only effectively
     * final locals, pass its result out. An error is rethrown as an AssertionError from inside the
     * callback.
     */
    private static void answer(RideRequest request) {
        final Post[] answered = new Post[1];
        RideRequestUseCase.create("test").requestRide(BeepMeRetrofitClientBuilder.get().build(), request, new RideRequestUseCase.Callback() {
            @Override
            public void onSuccess(Post post) {
                post.savePost();
                answered[0] = post;
            }

            @Override
            public void onError(Throwable e) {
                throw new AssertionError(e);
            }
        });
        // Waits until onSuccess has stored the post. Without this wait, the test would go on
        // before the driver's answer exists.
        await(() -> answered[0] != null);
    }

    @Test
    public void boostChosenAfterNewPostIsSentAndPaidInCoins() throws Exception {
        String avi = logIn(newFacebookId(), "Avi").getId();
        // Gets the boosters dialog for a new offer after app data has synced and the people step
        // has been skipped, so the booster costs come from the synced app data.
        Dialog boosters = newRideAtTheBoosters();
        ListView list = (ListView) boosters.findViewById(R.id.select_boosters_list);
        // Row 4 of the adapter is the members booster. Its texts are the name, the description and
        // the coin cost.
        View members = list.getAdapter().getView(4, null, list);
        assertEquals(Arrays.asList("Members", "Members on your route", "15"), texts(members)); // the app data's COMMUNITY cost
        ImageView chevron = (ImageView) members.findViewById(R.id.booster_chevron);
        assertNotNull(chevron.getDrawable());
        // Tapping the chevron expands the row, which adds a detail row at position 5 below it.
        chevron.performClick();
        assertEquals(Arrays.asList("Tell members on your route"), texts(list.getAdapter().getView(5, null, list)));
        // Selects the members booster and confirms. The sync that follows sends the new post with
        // a COMMUNITY booster.
        members.performClick();
        boosters.findViewById(R.id.select_boosters_done_button).performClick();
        runRequestedSync(POSTS, UserPostsSyncService.class);

        JsonObject post = server.store().first("posts", p -> p.has("user") && avi.equals(p.getAsJsonObject("user").get("id").getAsString()));
        assertEquals("COMMUNITY", post.getAsJsonArray("boosters").get(0).getAsJsonObject().getAsJsonObject("boost").get("type").getAsString());
        // The coins are charged on the server in the background, so the test polls until the
        // user's beepcoin balance reads 5.
        await(() -> server.store().get("users", avi).getAsJsonObject("info").get("beepcoin").getAsInt() == 5);
    }

    @Test
    public void mapDrawsTheDirectionsPathBetweenItsMarkers() {
        // Two known points, so the ends of the drawn path can be checked against their
        // coordinates.
        Location telAviv = new Location(32.0853, 34.7818, "Tel Aviv"), haifa = new Location(32.7940, 34.9896, "Haifa");
        MapActivity screen = Robolectric.buildActivity(MapActivity.class, MapActivity.createIntent(RuntimeEnvironment.application, telAviv, haifa)).setup().get();
        await(() -> screen.getSupportFragmentManager().findFragmentByTag(MapFragment.TAG) != null);
        final GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) screen.getSupportFragmentManager().findFragmentByTag(MapFragment.TAG).getChildFragmentManager()
                .findFragmentById(R.id.map_container)).getMapAsync(ready -> map[0] = ready);
        await(() -> map[0] != null && map[0].getPolylines().size() == 1);

        List<LatLng> path = map[0].getPolylines().get(0).getPoints();
        // The path must start at the first location and end at the second, within 1e-5 degrees.
        assertEquals(32.0853, path.get(0).latitude, 1e-5);
        assertEquals(34.7818, path.get(0).longitude, 1e-5);
        assertEquals(32.7940, path.get(path.size() - 1).latitude, 1e-5);
        assertEquals(34.9896, path.get(path.size() - 1).longitude, 1e-5);
        // Marker 1 is the destination and carries its name as the title.
        assertEquals("Haifa", map[0].getMarkers().get(1).getTitle());
    }

    @Test
    public void pickupPlacePickedForJoinRideIsSentWithTheRequest() {
        logIn(newFacebookId(), "Avi");
        Post offer = publishRide(joinTelAvivHaifa(), true);
        logIn(newFacebookId(), "Dana");
        Post search = publishRide(joinTelAvivHaifa(), false);
        JoinRideActivity wizard = Robolectric.buildActivity(JoinRideActivity.class, new Intent(RuntimeEnvironment.application, JoinRideActivity.class)
                .putExtra("post-to-join", offer).putExtra("requested-post", search)).setup().get();
        await(() -> wizard.findViewById(R.id.address_container) != null);
        // Before a place is picked, the second picker and the footer progress bar must both be
        // hidden.
        assertFalse(wizard.findViewById(R.id.pickerBContainer).isShown() || wizard.findViewById(R.id.footer_progressBar).isShown());
        wizard.findViewById(R.id.address_container).performClick();
        Intent pick = shadowOf(wizard).getNextStartedActivity();
        assertEquals(PlacesAutocompleteActivity.class.getName(), pick.getComponent().getClassName());
        // Stands in for the autocomplete screen's result by returning the picked location under
        // "BMLocation.KEY".
        shadowOf(wizard).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("BMLocation.KEY", exact("Azrieli Center, Tel Aviv", 32.0745, 34.7920)));
        // Goes through three wizard steps. Each step waits for the current content fragment, taps
        // its footer button, then idles the main looper so the next fragment can be shown.
        for (int step = 0; step < 3; step++) {
            await(() -> wizard.getSupportFragmentManager().findFragmentById(R.id.content_fragment) != null);
            wizard.getSupportFragmentManager().findFragmentById(R.id.content_fragment).getView().findViewById(R.id.footer_button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }

        await(wizard::isFinishing);
        JsonObject pickup = requests(offer).get(0).getAsJsonObject("pickup");
        // The pickup stored with the request must carry the picked place's latitude and address,
        // not the search's origin.
        assertEquals(32.0745, pickup.get("lat").getAsDouble(), 1e-9);
        assertEquals("Azrieli Center, Tel Aviv", pickup.get("address").getAsString());
    }

    @Test
    public void choosingAnItemFromTheJoinRideMenuClosesTheMenu() {
        logIn(newFacebookId(), "Avi");
        JoinRideActivity wizard = Robolectric.buildActivity(JoinRideActivity.class, new Intent(RuntimeEnvironment.application, JoinRideActivity.class)).setup().get();
        wizard.findViewById(R.id.moreOptionsButton).performClick();
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.getAdapter().getView(0, null, menu).performClick();
        // Tapping menu item 0 must also dismiss the popup.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }
}
