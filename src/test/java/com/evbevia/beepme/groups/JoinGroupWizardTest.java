/*
 * Walks the join-group wizard end to end under Robolectric. Each screen the wizard starts, such as
 * the places search, is built by hand from the intent that started it, and its result is fed back
 * with receiveResult. The first test covers the full flow: it picks both ends, chooses the rider
 * role, skips invites and sets ride details. It then checks the server row, the place history, the
 * post, and that the groups tab opens the new ride exactly once. The other tests check three
 * cases: a picked place comes back as a history row with its full address, the route map keeps
 * both markers after recreation, and Facebook friends are not repeated on the invite step after
 * recreation. The helpers chain together: places opens the search screen, type enters text and
 * advances the main looper, and pick taps the first prediction and returns it to the wizard.
 */
package com.evbevia.beepme.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evbevia.beepme.AppTest;
import com.evbevia.beepme.R;
import com.evbevia.beepme.model.entities.database.MyHistoryLocation;
import com.evbevia.beepme.model.services.AppDataSyncService;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.ui.activities.beepmetab.BeepMeTabActivity;
import com.evbevia.beepme.ui.activities.joinGroupWizard.JoinGroupWizardActivity;
import com.evbevia.beepme.ui.activities.joinGroupWizard.fragments.RouteOnMapFragment;
import com.evbevia.beepme.ui.activities.places.PlacesAutocompleteActivity;
import com.evbevia.beepme.ui.activities.route.RouteActivity;
import com.evbevia.beepme.ui.adapters.places.items.PlacesHistoryItem;
import com.evbevia.beepme.ui.adapters.places.items.PlacesNotFoundItem;
import com.evbevia.beepme.ui.adapters.places.items.PlacesPredictionItem;
import com.evbevia.beepme.ui.dialogs.NewDateTimePickerDialogFragment;
import com.evbevia.beepme.ui.dialogs.FrequencyPickerDialogFragment;
import android.widget.ListView;
import android.support.v4.app.DialogFragment;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class JoinGroupWizardTest extends AppTest {

    @Test
    public void wizardJoinsTheGroupAndOpensTheNewRideOnce() {
        // Both towns are registered on the test server before searching, so the search has
        // predictions for them.
        server.addPlace("place-rehovot", "Rehovot", "Rehovot, Israel", 31.8928, 34.8113);
        server.addPlace("place-jerusalem", "Jerusalem", "Jerusalem, Israel", 31.7683, 35.2137);
        User me = Groups.login("Noa");
        BeepMeTabActivity tabs = Robolectric.buildActivity(BeepMeTabActivity.class).setup().get();
        tabs.findViewById(R.id.no_groups_fab).performClick();
        // The fab starts the wizard for result; this intent is kept so the wizard's result can
        // later be delivered back to the tabs with it.
        Intent join = shadowOf(tabs).getNextStartedActivityForResult().intent;
        JoinGroupWizardActivity wizard = Robolectric.buildActivity(JoinGroupWizardActivity.class, join).setup().get();
        PlacesAutocompleteActivity origin = places(wizard, R.id.textView_origin);
        // A misspelling with no match is expected to produce a single not-found row rather than an
        // empty list.
        ListView rows = type(origin, "Rehovott");
        assertEquals(1, rows.getAdapter().getCount());
        assertTrue(rows.getAdapter().getItem(0) instanceof PlacesNotFoundItem);
        // The same places screen is reused after the failed search, so a later match must still
        // work; "rehov" is expected to match Rehovot's prediction.
        pick(wizard, origin, "rehov", "Rehovot, Israel");
        pick(wizard, places(wizard, R.id.textView_destination), "Jerusalem", "Jerusalem, Israel");
        wizard.findViewById(R.id.route_and_role_rider_button).performClick();

        // The rider tap alone is expected to create the server membership, before invites or ride
        // details are set.
        await(() -> server.store().first("user_master_routes", u -> me.getId().equals(u.getAsJsonObject("user").get("id").getAsString())) != null);
        await(() -> wizard.findViewById(R.id.invite_contacts_skip_button) != null);
        wizard.findViewById(R.id.invite_contacts_skip_button).performClick();
        // Skipping invites raises a confirmation dialog, and its positive button confirms the
        // skip.
        await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        await(() -> wizard.findViewById(R.id.continue_button) != null);
        // Before any details are chosen, the footer progress bar and the price picker must both be
        // hidden.
        assertFalse(wizard.findViewById(R.id.footer_progressBar).isShown() || wizard.findViewById(R.id.details_price_picker).isShown());
        wizard.findViewById(R.id.ride_frequency_picker).performClick();
        await(() -> dialog(wizard, FrequencyPickerDialogFragment.class) != null);
        ListView frequencies = (ListView) dialog(wizard, FrequencyPickerDialogFragment.class).getDialog().findViewById(R.id.listView);
        // Selects position 3 of the frequency list, passing the same value as position and id.
        frequencies.performItemClick(null, 3, 3);
        wizard.findViewById(R.id.leaving_time_picker).performClick();
        await(() -> wizard.getSupportFragmentManager().findFragmentByTag(NewDateTimePickerDialogFragment.TAG) != null);
        ((DialogFragment) wizard.getSupportFragmentManager().findFragmentByTag(NewDateTimePickerDialogFragment.TAG))
                .getDialog().findViewById(R.id.submit_button).performClick();
        wizard.findViewById(R.id.continue_button).performClick();

        await(wizard::isFinishing);
        // The wizard and the tabs are built separately, so the wizard's result is handed to the
        // tabs by hand with the intent that started it.
        shadowOf(tabs).receiveResult(join, shadowOf(wizard).getResultCode(), shadowOf(wizard).getResultIntent());
        int routes = 0;
        // Drains every intent the tabs started and counts those for the route screen; if the new
        // ride opened twice, the count of 1 would fail.
        for (Intent started; (started = shadowOf(tabs).getNextStartedActivity()) != null; ) {
            routes += RouteActivity.class.getName().equals(started.getComponent().getClassName()) ? 1 : 0;
        }
        assertEquals(1, routes);
        // The post id from the result is matched below against the stored post, tying that post to
        // the new membership.
        String postId = shadowOf(wizard).getResultIntent().getStringExtra("post-id-to-open");
        assertEquals(Activity.RESULT_OK, shadowOf(wizard).getResultCode());
        assertTrue(shadowOf(wizard).getResultIntent().getBooleanExtra("need-to-refresh-key", false));
        JsonObject umr = server.store().first("user_master_routes", u -> me.getId().equals(u.getAsJsonObject("user").get("id").getAsString()));
        assertEquals("Rehovot, Israel", umr.getAsJsonObject("exact_origin").get("formatted_address").getAsString());
        assertEquals("Jerusalem, Israel", umr.getAsJsonObject("exact_destination").get("formatted_address").getAsString());
        // The chosen origin is saved to local place history once; a second Rehovot entry would
        // fail this count.
        assertEquals(1, MyHistoryLocation.getAllFromDB().getByCriteria("Rehovot").size());
        assertEquals(umr.get("id").getAsString(), Post.selectById(postId).getUserMasterRouteId());
    }

    @Test
    public void aPlacePickedBeforeShowsItsWholeAddressWhenSearchedAgain() {
        // The name and address differ, so the prediction's full text joins them as "name, address"
        // in the pick below.
        server.addPlace("place-gedera-station", "Gedera Station", "Derech HaRakevet 1, Gedera, Israel", 31.8136, 34.7706);
        Groups.login("Shir");
        BeepMeTabActivity tabs = Robolectric.buildActivity(BeepMeTabActivity.class).setup().get();
        tabs.findViewById(R.id.no_groups_fab).performClick();
        JoinGroupWizardActivity wizard = Robolectric.buildActivity(JoinGroupWizardActivity.class,
                shadowOf(tabs).getNextStartedActivityForResult().intent).setup().get();
        pick(wizard, places(wizard, R.id.textView_origin), "Gedera", "Gedera Station, Derech HaRakevet 1, Gedera, Israel");
        // A second places screen opened on the same field searches again after the first pick.
        ListView rows = type(places(wizard, R.id.textView_origin), "Gedera");
        assertTrue(rows.getAdapter().getItem(0) instanceof PlacesHistoryItem);
        // The first text in the history row is expected to be the address alone, without the place
        // name the prediction showed.
        assertEquals("Derech HaRakevet 1, Gedera, Israel", texts(rows.getAdapter().getView(0, null, rows)).get(0));
    }

    @Test
    public void theRouteMapStillShowsBothEndsWhenTheWizardIsRecreatedOnALaterStep() {
        server.addPlace("place-sde-boker", "Sde Boker", "Sde Boker, Israel", 30.8700, 34.7900);
        server.addPlace("place-nitzana", "Nitzana", "Nitzana, Israel", 30.8800, 34.4200);
        Groups.login("Tamar");
        ActivityController<JoinGroupWizardActivity> controller = wizardOnTheInviteStep(Robolectric.buildActivity(BeepMeTabActivity.class).setup().get(),
                "Sde Boker", "Nitzana");

        // recreate destroys and rebuilds the wizard while it is on the invite step, as a rotation
        // would.
        controller.recreate();
        // A one-element array lets the lambda below store the map, since locals captured by a
        // lambda must be effectively final.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) controller.get().getSupportFragmentManager().findFragmentByTag(RouteOnMapFragment.TAG).getChildFragmentManager()
                .findFragmentById(R.id.map_container)).getMapAsync(ready -> map[0] = ready);
        // Waits for both markers; they are expected in origin-then-destination order.
        await(() -> map[0] != null && map[0].getMarkers().size() == 2);
        assertEquals("Sde Boker", map[0].getMarkers().get(0).getTitle());
        assertEquals("Nitzana", map[0].getMarkers().get(1).getTitle());
    }

    @Test
    public void turningThePhoneOnTheInviteStepListsEachFacebookFriendOnce() throws Exception {
        server.addPlace("place-arad", "Arad", "Arad, Israel", 31.2589, 35.2128);
        server.addPlace("place-dimona", "Dimona", "Dimona, Israel", 31.0700, 35.0300);
        User me = Groups.login("Yael");
        // Each friend gets a profile record and a friend link from the current user's Facebook id.
        for (String name : new String[] {"Dana", "Eli"}) {
            JsonObject profile = new JsonObject();
            profile.addProperty("id", "fb-" + name);
            profile.addProperty("text", name);
            server.store().put("fb_profiles", profile);
            server.addFacebookFriends(me.getFacebookId(), "fb-" + name);
        }
        // Installs a current access token for the user's Facebook id with the user_friends
        // permission.
        AccessToken.setCurrentAccessToken(new AccessToken("token-" + me.getFacebookId(), FacebookSdk.getApplicationId(), me.getFacebookId(),
                Arrays.asList("public_profile", "user_friends"), null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null));
        BeepMeTabActivity tabs = Robolectric.buildActivity(BeepMeTabActivity.class).setup().get();
        // Runs the sync the tabs requested for the app data provider before the wizard opens.
        runRequestedSync("com.evbevia.beepme.model.contentProviders.AppDataContentProvider", AppDataSyncService.class);
        ActivityController<JoinGroupWizardActivity> controller = wizardOnTheInviteStep(tabs, "Arad", "Dimona");
        // The select-all row is polled for because the contact list fills only after the invite
        // step first appears.
        await(() -> controller.get().findViewById(R.id.select_all_container) != null);

        controller.recreate();
        await(() -> controller.get().findViewById(R.id.select_all_container) != null);
        ListView rows = (ListView) controller.get().findViewById(R.id.contacts_listView);
        List<String> names = new ArrayList<>();
        // Adapter positions include the header views, so the loop starts after them; each row's
        // first text is the friend's name.
        for (int i = rows.getHeaderViewsCount(); i < rows.getAdapter().getCount(); i++) {
            names.add(texts(rows.getAdapter().getView(i, null, rows)).get(0));
        }
        // After recreation each friend must appear once and in this order; a repeated name fails
        // the equality.
        assertEquals(Arrays.asList("Dana", "Eli"), names);
    }

    /** Opens the wizard from the groups tab, picks both towns as the route, taps the rider button and waits for the invite step. */
    private static ActivityController<JoinGroupWizardActivity> wizardOnTheInviteStep(BeepMeTabActivity tabs, String origin, String destination) {
        tabs.findViewById(R.id.no_groups_fab).performClick();
        ActivityController<JoinGroupWizardActivity> controller = Robolectric.buildActivity(JoinGroupWizardActivity.class,
                shadowOf(tabs).getNextStartedActivityForResult().intent).setup();
        // Each town is registered as "<town>, Israel", and pick expects exactly that as the full
        // prediction text.
        pick(controller.get(), places(controller.get(), R.id.textView_origin), origin, origin + ", Israel");
        pick(controller.get(), places(controller.get(), R.id.textView_destination), destination, destination + ", Israel");
        controller.get().findViewById(R.id.route_and_role_rider_button).performClick();
        await(() -> controller.get().findViewById(R.id.invite_contacts_skip_button) != null);
        // Returns the controller rather than the activity so callers can recreate it.
        return controller;
    }

    /**
     * Returns the first fragment of the given type in the wizard's support fragment manager, or
     * null while none is attached, so callers can poll it with await.
     */
    private static DialogFragment dialog(JoinGroupWizardActivity activity, Class<? extends DialogFragment> type) {
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    /** Taps the place field; opens the places screen the wizard starts. */
    private static PlacesAutocompleteActivity places(Activity wizard, int field) {
        wizard.findViewById(field).performClick();
        // The wizard starts the places screen for result; pick later returns that screen's result
        // using its own intent.
        Intent started = shadowOf(wizard).getNextStartedActivityForResult().intent;
        assertEquals(PlacesAutocompleteActivity.class.getName(), started.getComponent().getClassName());
        PlacesAutocompleteActivity places = Robolectric.buildActivity(PlacesAutocompleteActivity.class, started).setup().get();
        // The progress bar must be hidden before any text is typed.
        assertEquals(View.GONE, places.findViewById(R.id.auto_complete_places_progressBar).getVisibility());
        return places;
    }

    /** Types the text and lets the typing pause pass; returns the list of places shown. */
    private static ListView type(PlacesAutocompleteActivity places, String text) {
        ((EditText) places.findViewById(R.id.places_autocomplete_editText)).setText(text);
        // Advances Robolectric's main looper by 650 ms of virtual time, so tasks posted with
        // delays inside that span run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(650));
        return (ListView) places.findViewById(R.id.auto_complete_places_listView);
    }

    /** Types the text, sees the prediction on the first row, taps it and hands the chosen place back to the wizard. */
    private static void pick(Activity wizard, PlacesAutocompleteActivity places, String text, String prediction) {
        ListView rows = type(places, text);
        assertEquals(prediction, ((PlacesPredictionItem) rows.getAdapter().getItem(0)).getFullText());
        // populateItems creates the row views, giving performItemClick a view at row 0 to click.
        shadowOf(rows).populateItems();
        shadowOf(rows).performItemClick(0);
        await(places::isFinishing);
        // Passing the places screen's own intent lets receiveResult match it to the wizard's
        // pending request.
        shadowOf(wizard).receiveResult(places.getIntent(), shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
    }
}
