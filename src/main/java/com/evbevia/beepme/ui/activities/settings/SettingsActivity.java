/*
 * launch stores the page type as an int extra. On first creation, onCreate reads it back and puts
 * the matching fragment into R.id.container.
 */
package com.evbevia.beepme.ui.activities.settings;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.activities.BaseActivity;
import com.evbevia.beepme.ui.activities.settings.fragments.DevSettingsFragment;
import com.evbevia.beepme.ui.activities.settings.fragments.MoreSettingsFragment;
import com.evbevia.beepme.ui.activities.settings.fragments.NotificationsSettingsFragment;

import timber.log.Timber;

/**
 * Hosts one settings page, chosen by the type it is launched with: 1 notification settings,
 * 2 more (account) settings, 3 developer settings. Other types have no page, so the screen closes
 * at once.
 */
public class SettingsActivity extends BaseActivity {

    private static final String TAG = SettingsActivity.class.getSimpleName();
    private static final String SETTINGS_TYPE_KEY = "settings-type";

    /**
     * These are the values launch accepts. They must match the cases in onCreate; any other value
     * reaches the default branch.
     */
    public static final int NOTIFICATIONS_SETTINGS = 1;
    public static final int MORE_SETTINGS = 2;
    public static final int DEV_SETTINGS = 3;

    /**
     * This is a plain startActivity from the caller, so no result comes back to it.
     */
    public static void launch(BaseActivity activity, int type) {
        Intent intent = new Intent(activity, SettingsActivity.class);
        intent.putExtra(SETTINGS_TYPE_KEY, type);
        activity.startActivity(intent);
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // A recreated activity keeps the fragment the manager restored.
        if (savedInstanceState == null) {
            Fragment fragment;
            // A missing extra reads as 0, which is not a valid type. Example: launch(activity,
            // MORE_SETTINGS) stores 2, which picks MoreSettingsFragment; an intent without the
            // extra goes to the default branch.
            switch (getIntent().getIntExtra(SETTINGS_TYPE_KEY, 0)) {
                case NOTIFICATIONS_SETTINGS:
                    fragment = NotificationsSettingsFragment.newInstance();
                    break;
                case MORE_SETTINGS:
                    fragment = MoreSettingsFragment.newInstance();
                    break;
                case DEV_SETTINGS:
                    fragment = DevSettingsFragment.newInstance();
                    break;
                default:
                    Timber.e("no settings page for type %d", getIntent().getIntExtra(SETTINGS_TYPE_KEY, 0));
                    finish();
                    // The return is required: fragment has no value on this path, so the
                    // transaction below must not run.
                    return;
            }
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, fragment)
                    .commit();
        }
    }
}
