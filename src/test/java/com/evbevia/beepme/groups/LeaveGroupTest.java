/*
 * Tests leaving a group from two places and undoing the leave, each time with a membership seeded
 * on the test server for the signed-in user. On the groups tab, the last item of the card's
 * settings menu starts a leave. Undoing it from the snackbar keeps the card and requests no
 * membership sync. Letting it stand removes the card, and once the requested sync runs, the server
 * row is INACTIVE. On the route screen, the leave goes through a yes/no dialog and ends with the
 * server row INACTIVE and no active memberships stored locally.
 */
package com.evbevia.beepme.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.evbevia.beepme.AppTest;
import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.model.entities.database.UserMasterRoute;
import com.evbevia.beepme.model.syncAdapters.UserMasterRouteSyncAdapter;
import com.evbevia.beepme.ui.activities.beepmetab.BeepMeTabActivity;
import com.evbevia.beepme.ui.activities.route.RouteActivity;
import com.evbevia.beepme.ui.activities.route.RouteFragment;
import com.evbevia.beepme.ui.dialogs.GenericYesNoDialogFragment;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import android.support.v4.app.DialogFragment;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;

public class LeaveGroupTest extends AppTest {

    @Test
    public void undoKeepsTheGroupAndSyncsNothing() throws Exception {
        User me = Groups.login("Adi");
        // The membership belongs to the logged-in user, so the tab shows its card.
        Groups.joinOnServer(server, me.getId(), Groups.place("Hadera", 32.43, 34.92), Groups.place("Afula", 32.61, 35.29));
        BeepMeTabActivity activity = Robolectric.buildActivity(BeepMeTabActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.listView);
        // The card's text joins origin and destination with " / ".
        await(() -> GroupsTabTest.shownText(list).contains("Hadera / Afula"));

        list.findViewById(R.id.setting_button).performClick();
        // The settings menu is shown as a popup window, and its content view is the list of menu
        // items.
        ListView items = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Builds the view for the last menu item and clicks it, which runs that item's action.
        items.getAdapter().getView(items.getAdapter().getCount() - 1, null, items).performClick();
        await(() -> activity.findViewById(android.support.design.R.id.snackbar_action) != null);
        activity.findViewById(android.support.design.R.id.snackbar_action).performClick();
        // Moves virtual time 5 s past the undo, so any delayed leave would already have run before
        // the checks below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        await(() -> GroupsTabTest.shownText(list).contains("Hadera / Afula"));
        assertEquals(1, UserMasterRoute.getAllActiveUserMasterRoutes().size());
        // A null status means no sync was ever requested for this account and provider, which the
        // check below accepts as well as zero requests.
        ShadowContentResolver.Status sync = ShadowContentResolver.getStatus(EvbeVia.appUser().getAccount(),
                "com.evbevia.beepme.model.contentProviders.UserMasterRouteContentProvider");
        assertTrue(sync == null || sync.syncRequests == 0);
    }

    @Test
    public void leavingFromTheGroupsTabRemovesTheCardAndLeavesOnTheServer() throws Exception {
        User me = Groups.login("Shir");
        JsonObject umr = Groups.joinOnServer(server, me.getId(), Groups.place("Kfar Saba", 32.18, 34.91), Groups.place("Petah Tikva", 32.09, 34.88));
        BeepMeTabActivity activity = Robolectric.buildActivity(BeepMeTabActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.listView);
        await(() -> GroupsTabTest.shownText(list).contains("Kfar Saba / Petah Tikva"));

        list.findViewById(R.id.setting_button).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = (ListView) menu.getContentView();
        ListAdapter adapter = items.getAdapter();
        adapter.getView(adapter.getCount() - 1, null, items).performClick();
        // The card disappears before any sync runs, so the local removal comes first.
        await(() -> !GroupsTabTest.shownText(list).contains("Kfar Saba / Petah Tikva"));

        // Lets delayed work finish so the membership sync is requested before it is run below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Runs the pending sync for the membership provider with a real sync adapter, which sends
        // the leave to the server.
        Groups.runRequestedSync("com.evbevia.beepme.model.contentProviders.UserMasterRouteContentProvider",
                new UserMasterRouteSyncAdapter(activity.getApplicationContext(), true));
        assertEquals("INACTIVE", server.store().get("user_master_routes", umr.get("id").getAsString()).get("status").getAsString());
        // The local active list is polled because it may change only after the sync.
        await(() -> UserMasterRoute.getAllActiveUserMasterRoutes().isEmpty());
    }

    @Test
    public void leavingFromTheRouteScreenLeavesOnTheServerAndLocally() throws Exception {
        User me = Groups.login("Noa");
        JsonObject umr = Groups.joinOnServer(server, me.getId(), Groups.place("Rehovot", 31.89, 34.81), Groups.place("Holon", 32.01, 34.78));
        ActivityController<BeepMeTabActivity> tabs = Robolectric.buildActivity(BeepMeTabActivity.class).setup();
        // Waits until the membership is stored locally, so getById below returns it.
        await(() -> UserMasterRoute.getById(umr.get("id").getAsString()) != null);
        // Pauses and stops the tabs, as happens when another screen opens on top of them.
        tabs.pause().stop();
        UserMasterRoute local = UserMasterRoute.getById(umr.get("id").getAsString());
        // The route intent carries the local membership id and its master route id, with
        // RideType.MASTER_ROUTE.
        RouteActivity route = Robolectric.buildActivity(RouteActivity.class, RouteActivity.createRouteIntent(RuntimeEnvironment.application,
                local.getId(), RouteActivity.RideType.MASTER_ROUTE, null, local.getMasterRoute().getId(), 0)).setup().get();
        await(() -> route.getSupportFragmentManager().findFragmentByTag(RouteFragment.TAG) != null
                && route.getSupportFragmentManager().findFragmentByTag(RouteFragment.TAG).isResumed());

        route.findViewById(R.id.settings_button).performClick();
        ListView items = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The item at index 2 of the route screen's settings menu is the one taken here to leave.
        items.getAdapter().getView(2, null, items).performClick();
        // Waits until the dialog fragment is added and its dialog exists, since getDialog returns
        // null before the fragment is shown.
        await(() -> route.getSupportFragmentManager().findFragmentByTag(GenericYesNoDialogFragment.TAG) != null
                && ((DialogFragment) route.getSupportFragmentManager().findFragmentByTag(GenericYesNoDialogFragment.TAG)).getDialog() != null);
        ((MaterialDialog) ((DialogFragment) route.getSupportFragmentManager().findFragmentByTag(GenericYesNoDialogFragment.TAG))
                .getDialog()).getActionButton(DialogAction.POSITIVE).performClick();

        // Confirming the leave is expected to close the route screen.
        await(route::isFinishing);
        assertEquals("INACTIVE", server.store().get("user_master_routes", umr.get("id").getAsString()).get("status").getAsString());
        assertTrue(UserMasterRoute.getAllActiveUserMasterRoutes().isEmpty());
    }
}
