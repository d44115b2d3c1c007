/*
 * Drives the two preview screens a user sees before joining a group, running under Robolectric
 * against the test server. The first test seeds a group for another user and opens the group
 * preview by its master-route id. It then taps join and checks three things: the result sent back,
 * the wizard intent carrying the joined route, and the new user_master_routes row for the
 * signed-in user. The second test seeds a location the same way, opens the location preview by its
 * id, checks its title and member line, and checks that tapping join starts the wizard.
 */
package com.evbevia.beepme.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evbevia.beepme.AppTest;
import com.evbevia.beepme.R;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.model.entities.database.UserMasterRoute;
import com.evbevia.beepme.ui.activities.joinGroupWizard.JoinGroupWizardActivity;
import com.evbevia.beepme.ui.activities.location.LocationActivity;
import com.evbevia.beepme.ui.activities.masterRoute.JoinGroupActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

public class JoinGroupPreviewTest extends AppTest {

    @Test
    public void previewOfAGroupShowsItAndJoinsIt() {
        String other = Groups.serverUser(server, "Avi");
        JsonObject group = Groups.joinOnServer(server, other, Groups.place("Ashdod", 31.80, 34.65), Groups.place("Beersheba", 31.25, 34.79));
        // The preview is keyed by the id inside the nested master_route object, not by the id of
        // the joined record the server returns.
        String masterRouteId = group.getAsJsonObject("master_route").get("id").getAsString();
        // The viewer logs in after the group is seeded, so the seeding user is the group's only
        // member and the viewer is not yet in it.
        User me = Groups.login("Tal");

        Intent intent = new Intent().putExtra("master-route", masterRouteId);
        JoinGroupActivity activity = Robolectric.buildActivity(JoinGroupActivity.class, intent).setup().get();
        // The join button is polled for because the preview fills its layout after the route
        // loads, and an earlier lookup may return null.
        await(() -> activity.findViewById(R.id.joinRouteButton) != null);
        assertTrue(GroupsTabTest.shownText(activity.findViewById(R.id.route_fragment_container)).contains("Ashdod"));
        activity.findViewById(R.id.joinRouteButton).performClick();

        await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("need-to-refresh-key", false));
        Intent wizard = shadowOf(activity).getNextStartedActivity();
        assertEquals(JoinGroupWizardActivity.class.getName(), wizard.getComponent().getClassName());
        UserMasterRoute joined = (UserMasterRoute) wizard.getSerializableExtra("user-master-route");
        assertEquals(masterRouteId, joined.getMasterRoute().getId());
        // The row must match both this user's id and the master-route id, which shows the join
        // reached the server and not only the screen.
        assertTrue(server.store().first("user_master_routes", u -> me.getId().equals(u.getAsJsonObject("user").get("id").getAsString())
                && masterRouteId.equals(u.get("master_route").getAsString())) != null);
    }

    @Test
    public void previewOfALocationShowsItsMembersAndOpensTheWizard() {
        String other = Groups.serverUser(server, "Yael");
        Groups.joinOnServer(server, other, Groups.place("Netanya", 32.33, 34.86), Groups.place("Herzliya", 32.16, 34.84));
        // Reads the id the server gave the origin location; the predicate assumes a single parent
        // location has that address.
        String locationId = server.store().first("parent_locations", l -> "Netanya".equals(l.get("address").getAsString())).get("id").getAsString();
        Groups.login("Omer");

        Intent intent = new Intent().putExtra("activity-parent-location-id", locationId);
        LocationActivity activity = Robolectric.buildActivity(LocationActivity.class, intent).setup().get();
        await(() -> activity.findViewById(R.id.join_location_title) != null);
        assertTrue(((TextView) activity.findViewById(R.id.join_location_title)).getText().toString().startsWith("Netanya"));
        // Only the seeding user has joined a group there, so the details line is expected to start
        // with a count of 1.
        assertTrue(((TextView) activity.findViewById(R.id.join_location_details)).getText().toString().startsWith("1 "));
        // The progress marker has to be gone before join is tapped.
        assertEquals(View.GONE, activity.findViewById(R.id.marker_progress).getVisibility());
        activity.findViewById(R.id.joinRouteButton).performClick();

        Intent wizard = shadowOf(activity).getNextStartedActivity();
        assertEquals(JoinGroupWizardActivity.class.getName(), wizard.getComponent().getClassName());
    }
}
