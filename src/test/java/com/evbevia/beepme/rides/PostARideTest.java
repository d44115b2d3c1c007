/*
 * Drives the post-a-ride dialog from the tab screen's find and offer buttons through its pickers.
 * It checks the ride fields the test server stores, the feed text another member sees, and that
 * several dialogs keep their state when the activity is recreated. Each flow starts with a fresh
 * user who joins the Tel Aviv - Haifa group. pickGroup then chooses the first group row and waits
 * for the post-a-ride dialog. Sending goes through newRideScreen, which builds the activity the
 * dialog started, and sendNewRide, which skips the people step, finishes boosters, runs the posts
 * sync and returns the stored post. dialog and find locate untagged dialog fragments by class,
 * while shown is called with a tag.
 */
package com.evbevia.beepme.rides;

import android.app.Dialog;
import android.graphics.Color;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.DatePicker;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.evbevia.beepme.R;
import com.evbevia.beepme.data.entities.RideFrequencyTypeEnum;
import com.evbevia.beepme.model.entities.PostBuilder;
import com.evbevia.beepme.model.entities.database.UserMasterRoute;
import com.evbevia.beepme.model.services.UserPostsSyncService;
import com.evbevia.beepme.ui.activities.beepmetab.BeepMeTabActivity;
import com.evbevia.beepme.ui.activities.postARide.fragments.PostARideDialogFragment;
import com.evbevia.beepme.ui.activities.route.RouteActivity;
import com.evbevia.beepme.ui.dialogs.FrequencyPickerDialogFragment;
import com.evbevia.beepme.ui.dialogs.GroupPickerDialogFragment;
import com.evbevia.beepme.ui.adapters.groupPickerDialog.GroupPickerAdapter;
import com.evbevia.beepme.ui.dialogs.NewDateTimePickerDialogFragment;
import com.evbevia.beepme.ui.dialogs.NumberPickerDialogFragment;
import com.evbevia.beepme.ui.dialogs.SelectBoostersDialogFragment;
import com.evbevia.beepme.ui.dialogs.SelectPeopleDialogFragment;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Posting a ride from the tab screen's buttons: the post-a-ride dialog and what the server keeps. */
public class PostARideTest extends RidesTest {

    @Test
    public void weeklyPartnersOnlyLookForRideFromTheTabsIsKeptByTheServer() throws Exception {
        // Only the user's id is kept; sendNewRide uses it to pick this user's post out of the
        // server store, which every user's posts share.
        String me = logIn(newFacebookId(), "Avi").getId();
        joinTelAvivHaifa();
        BeepMeTabActivity tabs = Robolectric.buildActivity(BeepMeTabActivity.class).setup().get();
        tabs.findViewById(R.id.find_ride_fab_button).performClick();
        // The find button opens the group picker first; pickGroup chooses a group and returns the
        // post-a-ride dialog that choice leads to.
        Dialog ride = pickGroup(tabs);

        View times = ride.findViewById(R.id.dialog_post_a_ride_time_and_date_layout);
        times.findViewById(R.id.ride_frequency_picker).performClick();
        ListView frequencies = (ListView) dialog(tabs, FrequencyPickerDialogFragment.class).getDialog().findViewById(R.id.listView);
        // Position and id are both 1; the stored recurring frequency must then read USUALLY.
        frequencies.performItemClick(null, 1, 1); // usually
        times.findViewById(R.id.leaving_time_picker).performClick();
        Dialog days = shown(tabs, NewDateTimePickerDialogFragment.TAG).getDialog();
        // Days 2 and 4 are ticked so the stored recurring days come back as the string "2,4".
        days.findViewById(R.id.day_2).performClick();
        days.findViewById(R.id.day_4).performClick();
        days.findViewById(R.id.submit_button).performClick();

        ride.findViewById(R.id.dialog_post_a_ride_privacy_button).performClick();
        // The privacy button opens a popup window rather than a fragment, so its list is read from
        // the application shadow's latest popup.
        ListView audience = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Row 1 of the audience popup is the partners choice; the button then shows its label and
        // the server stores privacy_policy 3.
        audience.getAdapter().getView(1, null, audience).performClick();
        assertEquals(tabs.getString(R.string.submit_ride_post_partners),
                ((TextView) ride.findViewById(R.id.dialog_post_a_ride_privacy_button)).getText().toString());
        ride.findViewById(R.id.dialog_post_a_ride_continue_button).performClick();

        JsonObject saved = sendNewRide(tabs, me);
        // A ride begun from the find button is a search, so is_driving is false.
        assertFalse(saved.get("is_driving").getAsBoolean());
        assertEquals(3, saved.get("privacy_policy").getAsInt());
        assertEquals("USUALLY", saved.getAsJsonObject("recurring").get("frequency").getAsString());
        assertEquals("2,4", saved.getAsJsonObject("recurring").get("days").getAsString());
    }

    @Test
    public void offerFromTheTabsWithPriceAndSeatsShowsInTheGroupFeed() throws Exception {
        String me = logIn(newFacebookId(), "Avi").getId();
        joinTelAvivHaifa();
        BeepMeTabActivity tabs = Robolectric.buildActivity(BeepMeTabActivity.class).setup().get();
        tabs.findViewById(R.id.offer_ride_fab_button).performClick();
        Dialog ride = pickGroup(tabs);
        ride.findViewById(R.id.dialog_post_a_ride_price_picker).performClick();
        // pickNumber waits until this picker is gone, so the seats picker opened next cannot be
        // mistaken for it.
        pickNumber(tabs, 35);
        ride.findViewById(R.id.dialog_post_a_ride_seats_picker).performClick();
        pickNumber(tabs, 2);
        assertEquals("2 seats", ((TextView) ride.findViewById(R.id.dialog_post_a_ride_seats_picker)).getText().toString());
        ride.findViewById(R.id.dialog_post_a_ride_continue_button).performClick();
        JsonObject saved = sendNewRide(tabs, me);
        assertEquals(35, saved.get("fee").getAsInt());
        assertEquals(2, saved.get("seats").getAsInt());

        // The second user joins the same group, so the first user's offer appears in that group's
        // feed.
        logIn(newFacebookId(), "Dana");
        UserMasterRoute mine = joinTelAvivHaifa();
        RouteActivity group = Robolectric.buildActivity(RouteActivity.class, RouteActivity.createRouteIntent(RuntimeEnvironment.application,
                mine.getId(), RouteActivity.RideType.MASTER_ROUTE, null, mine.getMasterRoute().getId(), 0)).setup().get();
        await(() -> group.findViewById(R.id.route_recyclerView) != null && feedTexts((RecyclerView) group.findViewById(R.id.route_recyclerView)).contains("Avi T."));
        assertTrue(feedTexts((RecyclerView) group.findViewById(R.id.route_recyclerView))
                .contains("Driving from Dizengoff 50, Tel Aviv to Herzl 10, Haifa\n03:00\n$35".replace("03:00", saved.get("departure_time").getAsString().substring(11, 16))));
    }

    @Test
    public void seatsPickerOfANewOfferStartsOnTheSeatsTheRideShows() {
        BeepMeTabActivity tabs = newOfferFromTheTabs();
        pickGroup(tabs).findViewById(R.id.dialog_post_a_ride_seats_picker).performClick();
        // A new offer's dialog shows 3 seats, and the seats picker must open on that same value.
        assertEquals(3, ((NumberPicker) dialog(tabs, NumberPickerDialogFragment.class).getDialog().findViewById(R.id.number_picker)).getValue());
    }

    @Test
    public void peopleStepOfANewRideOffersToSearchTheContacts() {
        BeepMeTabActivity tabs = newOfferFromTheTabs();
        pickGroup(tabs).findViewById(R.id.dialog_post_a_ride_continue_button).performClick();
        // The people step is a tagged dialog on the new ride's screen, not on the tabs, so it is
        // looked up through newRideScreen.
        ListView people = (ListView) shown(newRideScreen(tabs), SelectPeopleDialogFragment.TAG).getDialog()
                .findViewById(R.id.dialog_select_people_listView);
        rowWith(people, "Search your contacts for Herzl 10, Haifa"); // fails when no row shows it
    }

    /** A new user in the Tel Aviv - Haifa group who taps the tabs' offer button. */
    private static BeepMeTabActivity newOfferFromTheTabs() {
        logIn(newFacebookId(), "Avi");
        joinTelAvivHaifa();
        BeepMeTabActivity tabs = Robolectric.buildActivity(BeepMeTabActivity.class).setup().get();
        // Leaves the group picker open; callers go on with pickGroup.
        tabs.findViewById(R.id.offer_ride_fab_button).performClick();
        return tabs;
    }

    @Test
    public void weeklyRideEditedFromTheGroupsTabKeepsItsDaysWithTheNewPrice() throws Exception {
        String me = logIn(newFacebookId(), "Avi").getId();
        // The weekly ride is built and published directly, without the dialog, so only the edit
        // flow is tested; the edit must keep USUALLY on days 2 and 4.
        PostBuilder weekly = PostBuilder.newPostARideInstance(RuntimeEnvironment.application, "New ride", true, joinTelAvivHaifa());
        weekly.setRideFrequencyType(RideFrequencyTypeEnum.USUALLY);
        weekly.setLeavingDays(new HashSet<>(Arrays.asList(2, 4)));
        String id = publishRide(weekly).getId();

        BeepMeTabActivity tabs = Robolectric.buildActivity(BeepMeTabActivity.class).setup().get();
        // The active ride's menu button appears only once the tabs have loaded the published ride,
        // hence the wait.
        await(() -> tabs.findViewById(R.id.active_ride_menu_button) != null);
        tabs.findViewById(R.id.active_ride_menu_button).performClick();
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Row 1 of the ride's popup menu opens the post-a-ride dialog for editing that ride.
        menu.getAdapter().getView(1, null, menu).performClick();
        Dialog edit = shown(tabs, PostARideDialogFragment.LOG_TAG).getDialog();
        edit.findViewById(R.id.dialog_post_a_ride_price_picker).performClick();
        pickNumber(tabs, 15);
        edit.findViewById(R.id.dialog_post_a_ride_continue_button).performClick();
        // Continuing the edit starts another activity; waiting for it puts the sync after the
        // dialog has handed the edited post on.
        await(() -> shadowOf(tabs).peekNextStartedActivity() != null);
        runRequestedSync(POSTS, UserPostsSyncService.class);

        // The post is read by its original id, so the check covers the existing record being
        // updated rather than a new one added.
        JsonObject kept = server.store().get("posts", id);
        assertEquals(15, kept.get("fee").getAsInt());
        assertEquals("2,4", kept.getAsJsonObject("recurring").get("days").getAsString());
    }

    @Test
    public void routeOfTheRideFromTheTabsIsWrittenInAVisibleColour() {
        logIn(newFacebookId(), "Avi");
        joinTelAvivHaifa();
        BeepMeTabActivity tabs = Robolectric.buildActivity(BeepMeTabActivity.class).setup().get();
        tabs.findViewById(R.id.find_ride_fab_button).performClick();
        TextView origin = (TextView) pickGroup(tabs).findViewById(R.id.textView_origin);
        assertEquals("Dizengoff 50, Tel Aviv", origin.getText().toString());
        // Alpha 255 means the text colour is fully opaque; a transparent colour would hide the
        // address even with the right text.
        assertEquals(255, Color.alpha(origin.getCurrentTextColor()));
    }

    @Test
    public void groupPickerOfAnOfferStillAsksWhereYouDriveAfterTheTabsAreRecreated() {
        logIn(newFacebookId(), "Avi");
        joinTelAvivHaifa();
        // The controller is kept so recreate can tear the activity down and rebuild it from its
        // saved state.
        ActivityController<BeepMeTabActivity> controller = Robolectric.buildActivity(BeepMeTabActivity.class).setup();
        controller.get().findViewById(R.id.offer_ride_fab_button).performClick();
        // Waiting for the picker before recreating makes sure the fragment exists to be saved and
        // restored.
        dialog(controller.get(), GroupPickerDialogFragment.class);
        BeepMeTabActivity tabs = controller.recreate().get();
        // The restored picker must keep the offer's title, which came from the offer button tapped
        // before the rebuild.
        assertEquals("Where are you driving?", ((TextView) dialog(tabs, GroupPickerDialogFragment.class).getDialog()
                .findViewById(R.id.dialog_title_textView)).getText().toString());
    }

    @Test
    public void leavingTimePickerStillShowsItsDateAfterTheTabsAreRecreated() {
        ActivityController<BeepMeTabActivity> controller = openLeavingTimePicker();
        // The date text is read before recreation and compared with the restored dialog's, so
        // whatever default date is in use is matched too.
        String date = ((TextView) shown(controller.get(), NewDateTimePickerDialogFragment.TAG).getDialog()
                .findViewById(R.id.selected_date_textView)).getText().toString();
        BeepMeTabActivity tabs = controller.recreate().get();
        assertEquals(date, ((TextView) shown(tabs, NewDateTimePickerDialogFragment.TAG).getDialog()
                .findViewById(R.id.selected_date_textView)).getText().toString());
    }

    @Test
    public void datePickerOfTheLeavingTimeStillShowsItsDateAfterTheTabsAreRecreated() {
        ActivityController<BeepMeTabActivity> controller = openLeavingTimePicker();
        // Tapping the date text opens a date picker dialog tagged google_date_picker over the
        // leaving-time dialog.
        shown(controller.get(), NewDateTimePickerDialogFragment.TAG).getDialog().findViewById(R.id.selected_date_textView).performClick();
        DatePicker before = (DatePicker) shown(controller.get(), "google_date_picker").getDialog().findViewById(R.id.dialog_datePicker);
        // DatePicker months are zero-based; that does not matter here, since both sides are
        // formatted the same way.
        String date = before.getYear() + "-" + before.getMonth() + "-" + before.getDayOfMonth();
        BeepMeTabActivity tabs = controller.recreate().get();
        DatePicker after = (DatePicker) shown(tabs, "google_date_picker").getDialog().findViewById(R.id.dialog_datePicker);
        assertEquals(date, after.getYear() + "-" + after.getMonth() + "-" + after.getDayOfMonth());
    }

    /**
     * Setup shared by the recreate tests: returns the controller rather than the activity so
     * callers can recreate it while the leaving-time picker is open.
     */
    private ActivityController<BeepMeTabActivity> openLeavingTimePicker() {
        logIn(newFacebookId(), "Avi");
        joinTelAvivHaifa();
        ActivityController<BeepMeTabActivity> controller = Robolectric.buildActivity(BeepMeTabActivity.class).setup();
        controller.get().findViewById(R.id.find_ride_fab_button).performClick();
        pickGroup(controller.get()).findViewById(R.id.leaving_time_picker).performClick();
        return controller;
    }

    private static Dialog pickGroup(BeepMeTabActivity tabs) {
        ListView groups = (ListView) dialog(tabs, GroupPickerDialogFragment.class).getDialog().findViewById(R.id.listView);
        int row = 0;
        // Scans from the top for the first GroupItem row, passing over rows of other types; the
        // user's joined group must be in the list.
        while (!(groups.getItemAtPosition(row) instanceof GroupPickerAdapter.GroupItem)) {
            row++;
        }
        // The click passes a freshly built row view, with the same row number as both position and
        // id.
        groups.performItemClick(groups.getAdapter().getView(row, null, groups), row, row);
        return shown(tabs, PostARideDialogFragment.LOG_TAG).getDialog();
    }

    private static void pickNumber(BeepMeTabActivity tabs, int value) {
        Dialog picker = dialog(tabs, NumberPickerDialogFragment.class).getDialog();
        ((NumberPicker) picker.findViewById(R.id.number_picker)).setValue(value);
        picker.findViewById(R.id.submit_button).performClick();
        // Waits for the picker fragment to be removed so a later dialog() call cannot return this
        // closing picker.
        await(() -> find(tabs, NumberPickerDialogFragment.class) == null);
    }

    /** Goes through the new ride's people and boosters steps and the posts sync; the ride as the server keeps it. */
    private static JsonObject sendNewRide(BeepMeTabActivity tabs, String me) throws Exception {
        RouteActivity newRide = newRideScreen(tabs);
        // Skipping people and finishing boosters with none picked are the last steps before the
        // ride is queued for the posts sync.
        shown(newRide, SelectPeopleDialogFragment.TAG).getDialog().findViewById(R.id.select_peoples_skip_button).performClick();
        shown(newRide, SelectBoostersDialogFragment.TAG).getDialog().findViewById(R.id.select_boosters_done_button).performClick();
        runRequestedSync(POSTS, UserPostsSyncService.class);
        // The store holds every user's posts, so the post is matched on its user's id; the wait
        // allows it to land after runRequestedSync returns.
        await(() -> server.store().first("posts", p -> me.equals(p.getAsJsonObject("user").get("id").getAsString())) != null);
        return server.store().first("posts", p -> me.equals(p.getAsJsonObject("user").get("id").getAsString()));
    }

    /** The screen the new ride opens on once the post-a-ride dialog is sent; it starts with the people step. */
    private static RouteActivity newRideScreen(BeepMeTabActivity tabs) {
        // The dialog starts the ride screen through the tabs; Robolectric only records that
        // intent, so the screen is built from it here.
        await(() -> shadowOf(tabs).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(RouteActivity.class, shadowOf(tabs).getNextStartedActivity()).setup().get();
    }

    private static List<String> feedTexts(RecyclerView list) {
        List<String> all = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        // A null adapter, before the feed is set up, yields an empty list instead of failing, so
        // this can sit inside an await condition.
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            // Builds and binds a holder for each adapter position, so rows off screen are read
            // too, not only the views the list has laid out.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            all.addAll(texts(holder.itemView));
        }
        return all;
    }

    /** The dialog of the type the activity shows (the app adds these without a tag). */
    private static DialogFragment dialog(BeepMeTabActivity tabs, Class<?> type) {
        // Both the fragment and its dialog must exist, since a dialog fragment is added before its
        // dialog is created.
        await(() -> find(tabs, type) != null && find(tabs, type).getDialog() != null);
        return find(tabs, type);
    }

    private static DialogFragment find(BeepMeTabActivity tabs, Class<?> type) {
        // Returns the first fragment of the class in the activity's own fragment manager, or null
        // when none has been added.
        for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (DialogFragment) f;
            }
        }
        return null;
    }
}
