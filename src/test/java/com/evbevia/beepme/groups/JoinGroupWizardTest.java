package com.evbevia.beepme.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evbevia.beepme.AppTest;
import com.evbevia.beepme.R;
import com.evbevia.beepme.model.entities.database.ExactLocation;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.ui.activities.beepmetab.BeepMeTabActivity;
import com.evbevia.beepme.ui.activities.joinGroupWizard.JoinGroupWizardActivity;
import com.evbevia.beepme.ui.activities.places.PlacesAutocompleteActivity;
import com.evbevia.beepme.ui.activities.route.RouteActivity;
import com.evbevia.beepme.ui.dialogs.NewDateTimePickerDialogFragment;
import com.evbevia.beepme.ui.dialogs.FrequencyPickerDialogFragment;
import android.widget.ListView;
import android.support.v4.app.DialogFragment;
import com.google.gson.JsonObject;

import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class JoinGroupWizardTest extends AppTest {

    @Test
    public void wizardJoinsTheGroupAndOpensTheNewRideOnce() {
        User me = Groups.login("Noa");
        BeepMeTabActivity tabs = Robolectric.buildActivity(BeepMeTabActivity.class).setup().get();
        tabs.findViewById(R.id.no_groups_fab).performClick();
        Intent join = shadowOf(tabs).getNextStartedActivityForResult().intent;
        JoinGroupWizardActivity wizard = Robolectric.buildActivity(JoinGroupWizardActivity.class, join).setup().get();
        pick(wizard, R.id.textView_origin, address("Rehovot", 31.89, 34.81));
        pick(wizard, R.id.textView_destination, address("Jerusalem", 31.77, 35.21));
        wizard.findViewById(R.id.route_and_role_driver_button).performClick();

        await(() -> server.store().first("user_master_routes", u -> me.getId().equals(u.getAsJsonObject("user").get("id").getAsString())) != null);
        await(() -> wizard.findViewById(R.id.invite_contacts_skip_button) != null);
        wizard.findViewById(R.id.invite_contacts_skip_button).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        await(() -> wizard.findViewById(R.id.continue_button) != null);
        wizard.findViewById(R.id.ride_frequency_picker).performClick();
        await(() -> dialog(wizard, FrequencyPickerDialogFragment.class) != null);
        ListView frequencies = (ListView) dialog(wizard, FrequencyPickerDialogFragment.class).getDialog().findViewById(R.id.listView);
        frequencies.performItemClick(null, 3, 3);
        wizard.findViewById(R.id.leaving_time_picker).performClick();
        await(() -> wizard.getSupportFragmentManager().findFragmentByTag(NewDateTimePickerDialogFragment.TAG) != null);
        ((DialogFragment) wizard.getSupportFragmentManager().findFragmentByTag(NewDateTimePickerDialogFragment.TAG))
                .getDialog().findViewById(R.id.submit_button).performClick();
        wizard.findViewById(R.id.continue_button).performClick();

        await(wizard::isFinishing);
        shadowOf(tabs).receiveResult(join, shadowOf(wizard).getResultCode(), shadowOf(wizard).getResultIntent());
        int routes = 0;
        for (Intent started; (started = shadowOf(tabs).getNextStartedActivity()) != null; ) {
            routes += RouteActivity.class.getName().equals(started.getComponent().getClassName()) ? 1 : 0;
        }
        assertEquals(1, routes);
        String postId = shadowOf(wizard).getResultIntent().getStringExtra("post-id-to-open");
        assertEquals(Activity.RESULT_OK, shadowOf(wizard).getResultCode());
        assertTrue(shadowOf(wizard).getResultIntent().getBooleanExtra("need-to-refresh-key", false));
        JsonObject umr = server.store().first("user_master_routes", u -> me.getId().equals(u.getAsJsonObject("user").get("id").getAsString()));
        assertEquals(umr.get("id").getAsString(), Post.selectById(postId).getUserMasterRouteId());
    }

    private static DialogFragment dialog(JoinGroupWizardActivity activity, Class<? extends DialogFragment> type) {
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    private void pick(Activity wizard, int field, Address address) {
        wizard.findViewById(field).performClick();
        ShadowActivity shadow = shadowOf(wizard);
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(PlacesAutocompleteActivity.class.getName(), started.intent.getComponent().getClassName());
        shadow.receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("BMLocation.KEY", new ExactLocation(address)));
    }

    private static Address address(String name, double lat, double lng) {
        Address a = new Address(Locale.US);
        a.setAddressLine(0, name);
        a.setAddressLine(1, "Israel");
        a.setLatitude(lat);
        a.setLongitude(lng);
        a.setCountryCode("IL");
        return a;
    }
}
