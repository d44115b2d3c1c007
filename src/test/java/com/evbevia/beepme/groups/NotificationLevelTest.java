/*
 * Checks that a group's notification level can be set from the bell menu on its card in the groups
 * tab. tapTheBellOf opens the tab, waits for the card, picks the first menu item and returns the
 * screen that item started for result. Each test builds that screen, picks a level and waits for
 * the server row to change. One test then checks the local value and the result code; the other
 * checks that the picked row stays marked after the screen is recreated.
 */
package com.evbevia.beepme.groups;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.evbevia.beepme.AppTest;
import com.evbevia.beepme.R;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.model.entities.database.UserMasterRoute;
import com.evbevia.beepme.ui.activities.beepmetab.BeepMeTabActivity;
import com.evbevia.beepme.ui.activities.routeNotifications.RouteNotificationActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

public class NotificationLevelTest extends AppTest {

    @Test
    public void theGroupCardsBellSetsTheGroupsNotificationLevel() {
        User me = Groups.login("Roni");
        JsonObject umr = Groups.joinOnServer(server, me.getId(), Groups.place("Holon", 32.01, 34.77), Groups.place("Rishon", 31.96, 34.80));
        String umrId = umr.get("id").getAsString();
        ShadowActivity.IntentForResult started = tapTheBellOf("Holon / Rishon");
        assertEquals(RouteNotificationActivity.class.getName(), started.intent.getComponent().getClassName());
        // The request code is checked too, so changing it on either side fails here.
        assertEquals(704, started.requestCode);

        RouteNotificationActivity screen = Robolectric.buildActivity(RouteNotificationActivity.class, started.intent).setup().get();
        ListView levels = (ListView) screen.findViewById(R.id.settingsList);
        // Position 5 is the row expected to set OFF, as the wait below checks.
        levels.performItemClick(null, 5, 5);
        // String.valueOf prints the JSON element, so a string comes out quoted as "\"OFF\"", and a
        // missing field gives "null" instead of throwing.
        await(() -> "\"OFF\"".equals(String.valueOf(server.store().get("user_master_routes", umrId).get("notification_level"))));
        assertEquals(UserMasterRoute.NotificationLevel.OFF, UserMasterRoute.getById(umrId).getNotificationLevelEnum());

        // Going back from the screen must return RESULT_OK to the tab.
        screen.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void theRoutesLevelIsStillShownAfterTheScreenIsRecreated() {
        User me = Groups.login("Tali");
        JsonObject umr = Groups.joinOnServer(server, me.getId(), Groups.place("Sderot", 31.52, 34.60), Groups.place("Netivot", 31.42, 34.59));
        String umrId = umr.get("id").getAsString();
        ShadowActivity.IntentForResult started = tapTheBellOf("Sderot / Netivot");

        ActivityController<RouteNotificationActivity> controller = Robolectric.buildActivity(RouteNotificationActivity.class, started.intent).setup();
        ((ListView) controller.get().findViewById(R.id.settingsList)).performItemClick(null, 4, 4);
        await(() -> "\"HIGHLIGHTS\"".equals(String.valueOf(server.store().get("user_master_routes", umrId).get("notification_level"))));
        // Recreates the screen only after the server holds the new level.
        controller.recreate();

        ListView levels = (ListView) controller.get().findViewById(R.id.settingsList);
        // v_icon marks the chosen row and must still be visible on row 4 after recreation.
        assertEquals(View.VISIBLE, levels.getAdapter().getView(4, null, levels).findViewById(R.id.v_icon).getVisibility());
    }

    /** Opens the groups tab, waits for the group's card and picks the first item of its bell's menu. */
    private static ShadowActivity.IntentForResult tapTheBellOf(String group) {
        BeepMeTabActivity tabs = Robolectric.buildActivity(BeepMeTabActivity.class).setup().get();
        RecyclerView list = (RecyclerView) tabs.findViewById(R.id.listView);
        await(() -> GroupsTabTest.shownText(list).contains(group));
        list.findViewById(R.id.setting_button).performClick();
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The first item of the bell's menu opens the notification screen.
        menu.getAdapter().getView(0, null, menu).performClick();
        return shadowOf(tabs).getNextStartedActivityForResult();
    }
}
