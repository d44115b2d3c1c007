/*
 * Tests the search screen against search records read from a JSON file whose path is given in the
 * algolia.records system property. records writes that file with two users, one group between
 * Modiin and Tel Aviv, and that group's two locations; an @After hook clears the property after
 * each test. The first test searches "modi" as a user outside the group and expects the group to
 * open its join preview. The second joins the group first and expects the group to open the user's
 * ride screen. It then checks that the members tab lists only the matching member and opens a
 * profile.
 */
package com.evbevia.beepme.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.evbevia.beepme.AppTest;
import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.activities.masterRoute.JoinGroupActivity;
import com.evbevia.beepme.ui.activities.search.SearchActivity;
import com.evbevia.beepme.ui.activities.search.fragments.SearchAllFragment;
import com.evbevia.beepme.ui.activities.search.fragments.SearchUserFragment;
import com.evbevia.beepme.ui.activities.route.RouteActivity;
import com.evbevia.beepme.ui.activities.userProfile.ProfileActivity;
import com.evbevia.beepme.data.network.BeepMeRetrofitClientBuilder;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.model.entities.database.UserMasterRoute;
import com.evbevia.beepme.model.useCases.GetUserMasterRoutesUseCase;
import com.google.gson.JsonObject;
import android.support.design.widget.TabLayout;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;

public class SearchTest extends AppTest {

    @Rule public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The group id is a parameter so a test can point the record at a group it joined on the
     * server.
     */
    private void records(String groupId) throws Exception {
        File records = folder.newFile("algolia.json");
        // "modi" should match "Modi L.", the group through its Modiin end, and the Modiin
        // location, but not "Rina S.".
        Files.write(records.toPath(), ("{"
                + "\"users\": [{\"id\": \"501\", \"abbr_full_name\": \"Modi L.\"}, {\"id\": \"502\", \"abbr_full_name\": \"Rina S.\"}],"
                + "\"master_routes\": [{\"id\": \"" + groupId + "\", \"parent_location_1\": {\"id\": \"701\", \"address\": \"Modiin\"},"
                + " \"parent_location_2\": {\"id\": \"702\", \"address\": \"Tel Aviv\"}, \"count_registered_users\": 3, \"avg_price\": 15}],"
                + "\"parent_locations\": [{\"id\": \"701\", \"address\": \"Modiin\", \"registered_users\": 4},"
                + " {\"id\": \"702\", \"address\": \"Tel Aviv\", \"registered_users\": 9}]}").getBytes(StandardCharsets.UTF_8));
        // A system property outlives the test, which is why noRecords clears it after each test.
        System.setProperty("algolia.records", records.getPath());
    }

    @After
    public void noRecords() {
        System.clearProperty("algolia.records");
    }

    @Test
    public void searchListsMatchingMembersGroupsAndLocationsAndOpensAGroup() throws Exception {
        records("601");
        Groups.login("Gal");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView results = (RecyclerView) fragment(activity, SearchAllFragment.class).getView().findViewById(R.id.search_recyclerView);
        // A positive width shows the back button was laid out.
        assertTrue(activity.findViewById(R.id.search_back_button).getWidth() > 0);

        ((EditText) activity.findViewById(R.id.textView_editText)).setText("modi");
        // Three results are expected: one member, one group and one location.
        await(() -> results.getAdapter().getItemCount() == 3);
        String shown = GroupsTabTest.shownText(results);
        assertTrue(shown, shown.contains("Modi L.") && shown.contains("Modiin") && shown.contains("Tel Aviv") && !shown.contains("Rina"));

        // Among these results, the group row is the one that shows Tel Aviv.
        click(results, "Tel Aviv");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(JoinGroupActivity.class.getName(), started.getComponent().getClassName());
        // This user is not in the group, so the join preview opens with the master-route id.
        assertEquals("601", started.getStringExtra("master-route"));
    }

    @Test
    public void aGroupIAmInOpensItsRidesAndTheMembersTabSearchesOnlyMembers() throws Exception {
        User me = Groups.login("Lior");
        JsonObject joined = Groups.joinOnServer(server, me.getId(), Groups.place("Modiin", 31.90, 35.01), Groups.place("Tel Aviv", 32.08, 34.78));
        records(joined.getAsJsonObject("master_route").get("id").getAsString());
        // Fetches the user's memberships from the server and saves them locally, so search knows
        // the user is in the group; if nothing is saved, the wait below never sees one membership.
        GetUserMasterRoutesUseCase.create("test").fetchMasterRoutes(BeepMeRetrofitClientBuilder.get().build(), new GetUserMasterRoutesUseCase.Callback() {
            @Override
            public void onSuccess(UserMasterRoute.List masterRoutes) {
                masterRoutes.saveSync();
            }

            @Override
            public void onError(Throwable t) {
            }
        });
        await(() -> UserMasterRoute.getAllActiveUserMasterRoutes().size() == 1);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView all = (RecyclerView) fragment(activity, SearchAllFragment.class).getView().findViewById(R.id.search_recyclerView);
        RecyclerView members = (RecyclerView) fragment(activity, SearchUserFragment.class).getView().findViewById(R.id.search_recyclerView);

        ((EditText) activity.findViewById(R.id.textView_editText)).setText("modi");
        await(() -> all.getAdapter().getItemCount() == 3);
        click(all, "Tel Aviv");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(RouteActivity.class.getName(), started.getComponent().getClassName());
        // For a group the user belongs to, the ride screen opens with the membership id, not the
        // master-route id.
        assertEquals(joined.get("id").getAsString(), started.getStringExtra("user-master-route-id"));

        ((TabLayout) activity.findViewById(R.id.search_tabs)).getTabAt(1).select();
        await(() -> members.getAdapter().getItemCount() == 1);
        click(members, "Modi L.");
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), started.getComponent().getClassName());
    }

    /**
     * Clicks the first attached child whose text contains the given text and throws when none
     * does; rows not laid out as children are not searched.
     */
    private static void click(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (GroupsTabTest.shownText(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row with " + text);
    }

    /**
     * Returns the first attached fragment of the given type and throws if none is attached, unlike
     * the wizard test's null-returning lookup.
     */
    static Fragment fragment(SearchActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
