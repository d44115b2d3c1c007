package com.evbevia.beepme.system;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.DialogFragment;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.activities.beepmetab.BeepMeTabActivity;
import com.evbevia.beepme.ui.dialogs.NewAppVersionDialogFragment;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AppVersionTest extends LoggedInTest {

    private JsonObject setting(String key) {
        return server.store().first("settings", x -> key.equals(x.get("settingKey").getAsString()));
    }

    @After
    public void restoreVersions() {
        setting("latest_version_code").addProperty("settingValue", "230");
        setting("min_version_code").addProperty("settingValue", "0");
    }

    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("EvbeVia.SharedPref", Context.MODE_PRIVATE);
    }

    private DialogFragment versionDialog(BeepMeTabActivity activity) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(NewAppVersionDialogFragment.TAG);
    }

    @Test
    public void currentVersionIsRememberedForADayWithoutADialog() {
        BeepMeTabActivity activity = open(BeepMeTabActivity.class, null);
        await(() -> prefs().contains("app_not_supported_last_date_checked"));
        assertTrue(prefs().getBoolean("app_not_supported_last_checked_result", false));
        assertNull(versionDialog(activity));
        setting("min_version_code").addProperty("settingValue", "999");
        setting("latest_version_code").addProperty("settingValue", "999");
        BeepMeTabActivity again = open(BeepMeTabActivity.class, null);
        long until = System.currentTimeMillis() + 500;
        await(() -> System.currentTimeMillis() > until);
        assertNull(versionDialog(again));
        assertTrue(prefs().getBoolean("app_not_supported_last_checked_result", false));
    }

    @Test
    public void newerVersionAsksToUpdateAndOnlyAnUnsupportedOneCannotBeDismissed() {
        setting("latest_version_code").addProperty("settingValue", "240");
        BeepMeTabActivity activity = open(BeepMeTabActivity.class, null);
        await(() -> versionDialog(activity) != null);
        assertTrue(versionDialog(activity).isCancelable());
        assertFalse(prefs().getBoolean("app_not_supported_last_checked_result", true));

        setting("min_version_code").addProperty("settingValue", "240");
        BeepMeTabActivity blocked = open(BeepMeTabActivity.class, null);
        await(() -> versionDialog(blocked) != null);
        assertFalse(versionDialog(blocked).isCancelable());
        versionDialog(blocked).getDialog().findViewById(R.id.new_app_version_dialog_button).performClick();
        Intent store = lastViewIntent(blocked);
        assertNotNull(store);
        assertTrue(store.getDataString().endsWith("details?id=com.evbevia.beepme"));
    }
}
