/*
 * Builds the ordered row lists for four settings screens: main, account, notifications and
 * developer. Each static factory starts an empty list and appends header, key, key/value, gender,
 * profile, rating, status and spacer items in on-screen order. Each key row carries a label, an
 * integer argument, an optional drawable and a SettingsItemPositionEnum value that places it
 * within its group. Labels, user data and two SharedPreferences values are read when a factory
 * runs, so a list reflects the state at build time and must be rebuilt to show changes.
 * getItemTypeCount ties the list to SettingsItemAdapter.ItemType.
 */
package com.evbevia.beepme.ui.activities.beepmetab.settingsTab;

import android.content.Context;
import android.content.res.Resources;
import android.provider.Settings;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.AppLocale;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.ui.activities.beepmetab.settingsTab.items.SettingsCommunityStatusItem;
import com.evbevia.beepme.ui.activities.beepmetab.settingsTab.items.SettingsEmptyItem;
import com.evbevia.beepme.ui.activities.beepmetab.settingsTab.items.SettingsGenderItem;
import com.evbevia.beepme.ui.activities.beepmetab.settingsTab.items.SettingsHeaderItem;
import com.evbevia.beepme.ui.activities.beepmetab.settingsTab.items.SettingsItemPositionEnum;
import com.evbevia.beepme.ui.activities.beepmetab.settingsTab.items.SettingsKeyItem;
import com.evbevia.beepme.ui.activities.beepmetab.settingsTab.items.SettingsKeyValueItem;
import com.evbevia.beepme.ui.activities.beepmetab.settingsTab.items.SettingsProfileItem;
import com.evbevia.beepme.ui.activities.beepmetab.settingsTab.items.SettingsRateAppItem;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.util.SharedPrefUtil;

public class SettingsItemList extends IMultipleAdapterItem.List {

    /**
     * Row order is: profile, an optional rating row, community status, a header group of country,
     * notifications and more settings, then a header group of tester, invite and rate. After that
     * come a spacer, an info group from support to open source, a spacer, logout, the optional
     * developer row behind its own spacer, and a closing spacer.
     */
    public static SettingsItemList createMainSettings(Context context){
        // The gender flag is read once and picks the male or female string for the invite, rate
        // and logout labels.
        boolean isMale = EvbeVia.appUser().isMale();
        Resources resources = context.getResources();

        SettingsItemList itemsList = new SettingsItemList();

        // The profile row is added first, so it always sits at index 0.
        itemsList.add(new SettingsProfileItem());

        // Rate app item only while the user has not rated yet
        if (SharedPrefUtil.getInt(context, "EvbeVia.SharedPref",
                "beepme_last_rated_star_number", 0) ==
                0) {
            // A missing preference key yields the default 0, so a user with no stored rating also
            // gets this row. When the row is present, the community status row moves from index 1
            // to index 2.
            itemsList.add(new SettingsRateAppItem(0));
        }
        // Because the row above is conditional, this row has no fixed index;
        // indexOfCommunityStatusItem finds it by scanning.
        itemsList.add(new SettingsCommunityStatusItem());


        // Rows after this header start at MIDDLE and the group ends with BOTTOM; the header group
        // below follows the same pattern.
        itemsList.add( SettingsHeaderItem.create(11) );


        // Country
        itemsList.add(
                SettingsKeyValueItem.create(
                        resources.getString(R.string.beepme_settings_fragment_key_country),
                        AppLocale.getBeepMeLocale().getCountryDisplayName(),
                        AppLocale.getBeepMeLocale().getSmallFlagResource(),
                        3,
                        SettingsItemPositionEnum.MIDDLE)
        );

        // Notifications key
        itemsList.add(
                SettingsKeyItem.create(
                        resources.getString(R.string.beepme_settings_fragment_key_notifications),
                        4,
                        R.drawable.ic_setting_notifications,
                        SettingsItemPositionEnum.MIDDLE)
        );

        // More settings key
        itemsList.add(
                SettingsKeyItem.create(
                        resources.getString(R.string.beepme_settings_fragment_key_more_settings),
                        6,
                        R.drawable.ic_setting_more_settings,
                        SettingsItemPositionEnum.BOTTOM)
        );

        // Invite friends and rate app
        itemsList.add(SettingsHeaderItem.create(12));

        // Join the beta test group
        itemsList.add(
                SettingsKeyItem.create(
                        resources.getString(R.string.beepme_settings_fragment_key_become_a_tester),
                        27,
                        R.drawable.ic_setting_join_beta_group,
                        SettingsItemPositionEnum.MIDDLE)
        );

        // Invite friends key
        itemsList.add(
                SettingsKeyItem.create(
                        resources.getString(isMale ?
                                R.string.beepme_settings_fragment_key_invite_friends_male : R.string.beepme_settings_fragment_key_invite_friends_female),
                        10,
                        R.drawable.ic_setting_invite_friends,
                        SettingsItemPositionEnum.MIDDLE)
        );

        // Rate app key
        itemsList.add(
                SettingsKeyItem.create(
                        resources.getString(isMale ?
                                R.string.beepme_settings_fragment_key_rate_beepme_male : R.string.beepme_settings_fragment_key_rate_beepme_female),
                        12,
                        R.drawable.ic_setting_rate_beepme,
                        SettingsItemPositionEnum.BOTTOM)
        );
        // This is a spacer between groups. The next group has no header, so its first row is
        // marked TOP instead of MIDDLE. Its version value is a fixed literal, not read at run
        // time.
        itemsList.add(SettingsEmptyItem.newInstance());

        // Support
        itemsList.add( SettingsKeyItem.create(
                resources.getString(R.string.beepme_settings_fragment_key_contact_support),
                14,
                null,
                SettingsItemPositionEnum.TOP));

        // Version key
        itemsList.add( SettingsKeyValueItem.create(
                resources.getString(R.string.beepme_settings_fragment_key_version),
                "2.9.22",
                null,
                25,
                SettingsItemPositionEnum.MIDDLE) );

        // Terms of use key
        itemsList.add( SettingsKeyItem.create(
                resources.getString(R.string.beepme_settings_fragment_key_terms_of_use),
                21,
                null,
                SettingsItemPositionEnum.MIDDLE));

        // Privacy policy key
        itemsList.add(SettingsKeyItem.create( resources.getString(R.string.beepme_settings_fragment_key_privacy_policy),
                23, null,
                SettingsItemPositionEnum.MIDDLE));

        // Opensource key
        itemsList.add(SettingsKeyItem.create( resources.getString(R.string.beepme_settings_fragment_key_open_source_libs),
                24, null,
                SettingsItemPositionEnum.BOTTOM));
        // This spacer separates the info group's BOTTOM row from the standalone logout row, which
        // is therefore SINGLE.
        itemsList.add(SettingsEmptyItem.newInstance());

        // Logout key
        itemsList.add( SettingsKeyItem.create(
                resources.getString(isMale ?
                        R.string.beepme_settings_fragment_key_logout_male : R.string.beepme_settings_fragment_key_logout_female),
                15,
                null,
                SettingsItemPositionEnum.SINGLE));

        // The developer row is shown only when the stored int is below 1. A missing key falls back
        // to 10, so the row is hidden by default. A stored 0 or any negative value shows it; for
        // example, 0 < 1 adds the spacer and the row.
        if (SharedPrefUtil.getInt(context, "EvbeVia.SharedPref",
                "show_development_setting",
                    10) < 1){
            // Its own spacer keeps the SINGLE developer row apart from the SINGLE logout row
            // above.
            itemsList.add(SettingsEmptyItem.newInstance());
            itemsList.add(SettingsKeyItem.create(resources.getString(R.string.beepme_settings_fragment_key_dev_settings),
                    29,
                    null,
                    SettingsItemPositionEnum.SINGLE));
        }

        // Every factory ends with a spacer row after its last group.
        itemsList.add(SettingsEmptyItem.newInstance());

        return itemsList;
    }

    /**
     * The account screen has a personal info group (name, email, gender, phone) and a social group
     * (Facebook, Google), then a lone delete row between spacers. Each value comes from
     * EvbeVia.appUser() at build time.
     */
    public static SettingsItemList createAccountSettings(Context context){
        Resources r = context.getResources();
        boolean isMale = EvbeVia.appUser().isMale();

        SettingsItemList itemsList = new SettingsItemList();

        // Personal info section
        {
            // In the phone row below, hasPhoneNumber() chooses between the stored phone and a
            // gendered default summary string.
            itemsList.add( SettingsHeaderItem.create(5) );

            // Name
            itemsList.add(
                    SettingsKeyValueItem.create(
                            r.getString(R.string.beepme_settings_fragment_key_name),
                            EvbeVia.appUser().getUser().getFullName(),
                            R.drawable.ic_setting_name,
                            1,
                            SettingsItemPositionEnum.MIDDLE)
            );

            // Email
            itemsList.add(
                    SettingsKeyValueItem.create(
                            r.getString(R.string.beepme_settings_fragment_key_email),
                            EvbeVia.appUser().getUser().getEmail(),
                            R.drawable.ic_setting_email,
                            9,
                            SettingsItemPositionEnum.MIDDLE)
            );

            // Gender
            itemsList.add(
                    SettingsGenderItem.newInstance(
                            r.getString(R.string.beepme_settings_fragment_key_gender),
                            R.drawable.ic_setting_gender,
                            5,
                            SettingsItemPositionEnum.MIDDLE)
            );

            // Phone number
            itemsList.add(
                    SettingsKeyValueItem.create(
                            r.getString(R.string.beepme_settings_fragment_key_phone_number),
                            EvbeVia.appUser().getUser().hasPhoneNumber() ? EvbeVia.appUser().getUser().getPhone() : r.getString(isMale ? R.string.preferences_phone_number_default_summary_male : R.string.preferences_phone_number_default_summary_female),
                            R.drawable.ic_setting_phone,
                            7,
                            SettingsItemPositionEnum.BOTTOM)
            );
        }
        // Social networks
        {
            // Each social row's value is a nested choice: login state picks connected versus
            // default text, then gender picks the variant. For example, a male user not logged in
            // to Google sees preferences_social_netwoeks_default_value_male.
            itemsList.add(SettingsHeaderItem.create(13));
            // Facebook
            itemsList.add(
                    SettingsKeyValueItem.create(
                            r.getString(isMale ? R.string.beepme_settings_fragment_key_facebook_male : R.string.beepme_settings_fragment_key_facebook_female),
                            r.getString(EvbeVia.appUser().isFacebookLoggedIn() ?
                                    (isMale ? R.string.general_connected_male : R.string.general_connected_female) :
                                    (isMale ? R.string.preferences_social_netwoeks_default_value_male : R.string.preferences_social_netwoeks_default_value_female)),
                            R.drawable.ic_setting_facebook,
                            11,
                            SettingsItemPositionEnum.MIDDLE)
            );

            // Google
            itemsList.add(
                    SettingsKeyValueItem.create(
                            r.getString(isMale ? R.string.beepme_settings_fragment_key_google_male : R.string.beepme_settings_fragment_key_google_female),
                            r.getString(EvbeVia.appUser().isGoogleLoggedIn() ?
                                    (isMale ? R.string.general_connected_male : R.string.general_connected_female) :
                                    (isMale ? R.string.preferences_social_netwoeks_default_value_male : R.string.preferences_social_netwoeks_default_value_female)),
                            R.drawable.ic_setting_google,
                            13,
                            SettingsItemPositionEnum.BOTTOM)
            );
        }
        // Delete account
        {
            // Delete account sits alone after a spacer, so it uses SINGLE rather than a TOP/BOTTOM
            // pair.
            itemsList.add(SettingsEmptyItem.newInstance());
            itemsList.add(
                    SettingsKeyItem.create(
                            r.getString(isMale ?
                                    R.string.beepme_settings_fragment_key_delete_account_male : R.string.beepme_settings_fragment_key_delete_account_female),
                            40,
                            null,
                            SettingsItemPositionEnum.SINGLE)
            );
        }
        itemsList.add(SettingsEmptyItem.newInstance());
        return itemsList;
    }

    /**
     * Builds three header groups, each with the same critical, activity and community rows, in
     * that order and with the same labels and icons. Only the integer argument (30–32, 33–35 and
     * 36–38) tells the groups' rows apart.
     */
    public static SettingsItemList createNotificationSettings(Context context){
        final Resources r = context.getResources();

        SettingsItemList itemsList = new SettingsItemList();

        // The headers here take 8, 9 and 10, and each group's rows run MIDDLE, MIDDLE, BOTTOM.
        itemsList.add( SettingsHeaderItem.create(8) );
        // Critical notifications
        itemsList.add(
                SettingsKeyItem.create(
                        r.getString(R.string.beepme_settings_fragment_key_critical_notifications),
                        30,
                        R.drawable.ic_critical_notificaion,
                        SettingsItemPositionEnum.MIDDLE)
        );
        // Activity notifications
        itemsList.add(
                SettingsKeyItem.create(
                        r.getString(R.string.beepme_settings_fragment_key_activity_notifications),
                        31,
                        R.drawable.ic_activity_notification,
                        SettingsItemPositionEnum.MIDDLE)
        );
        // Community notifications
        itemsList.add(
                SettingsKeyItem.create(
                        r.getString(R.string.beepme_settings_fragment_key_community_notifications),
                        32,
                        R.drawable.ic_community_notification,
                        SettingsItemPositionEnum.BOTTOM)
        );




        // The second group repeats the first with integers 33 to 35.
        itemsList.add( SettingsHeaderItem.create(9) );
        // Critical notifications
        itemsList.add(
                SettingsKeyItem.create(
                        r.getString(R.string.beepme_settings_fragment_key_critical_notifications),
                        33,
                        R.drawable.ic_critical_notificaion,
                        SettingsItemPositionEnum.MIDDLE)
        );
        // Activity notifications
        itemsList.add(
                SettingsKeyItem.create(
                        r.getString(R.string.beepme_settings_fragment_key_activity_notifications),
                        34,
                        R.drawable.ic_activity_notification,
                        SettingsItemPositionEnum.MIDDLE)
        );
        // Community notifications
        itemsList.add(
                SettingsKeyItem.create(
                        r.getString(R.string.beepme_settings_fragment_key_community_notifications),
                        35,
                        R.drawable.ic_community_notification,
                        SettingsItemPositionEnum.BOTTOM)
        );



        // The third group repeats the pattern with integers 36 to 38.
        itemsList.add( SettingsHeaderItem.create(10) );
        // Critical notifications
        itemsList.add(
                SettingsKeyItem.create(
                        r.getString(R.string.beepme_settings_fragment_key_critical_notifications),
                        36,
                        R.drawable.ic_critical_notificaion,
                        SettingsItemPositionEnum.MIDDLE)
        );
        // Activity notifications
        itemsList.add(
                SettingsKeyItem.create(
                        r.getString(R.string.beepme_settings_fragment_key_activity_notifications),
                        37,
                        R.drawable.ic_activity_notification,
                        SettingsItemPositionEnum.MIDDLE)
        );
        // Community notifications
        itemsList.add(
                SettingsKeyItem.create(
                        r.getString(R.string.beepme_settings_fragment_key_community_notifications),
                        38,
                        R.drawable.ic_community_notification,
                        SettingsItemPositionEnum.BOTTOM)
        );

        // This is the closing spacer after the third group's BOTTOM row.
        itemsList.add(SettingsEmptyItem.newInstance());

        return itemsList;
    }

    /**
     * The developer screen has one header followed by rows whose integers run from 1001 to 1022,
     * apart from every number the other screens use. The first three rows show live values and the
     * rest are key rows.
     */
    public static SettingsItemList createDevSettings(Context context){
        final Resources r = context.getResources();

        SettingsItemList itemsList = new SettingsItemList();

        // Unlike the other headers, this one is followed by a TOP row, and the group closes with a
        // BOTTOM row. The GCM row shows the stored token, or the text invalid-token when the key
        // is absent. ANDROID_ID and the process id are read anew on each build, and the id is
        // turned into text by concatenating it with an empty string.
        itemsList.add( SettingsHeaderItem.create(7) );
        // GCM token
        itemsList.add( SettingsKeyValueItem.create(
                r.getString(R.string.dev_settings_fragment_key_gcm_token),
                SharedPrefUtil.getString(context, "EvbeVia.SharedPref", "gcm-token-key", "invalid-token"),
                null,
                1001,
                SettingsItemPositionEnum.TOP) );

        // Hardware ID
        itemsList.add( SettingsKeyValueItem.create(
                r.getString(R.string.dev_settings_fragment_key_hwid),
                Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID),
                null,
                1003,
                SettingsItemPositionEnum.MIDDLE) );

        // App PID key
        itemsList.add( SettingsKeyValueItem.create(
                r.getString(R.string.dev_settings_fragment_key_app_pid),
                "" + android.os.Process.myPid(),
                null,
                1005,
                SettingsItemPositionEnum.MIDDLE) );

        // Log key
        itemsList.add(  SettingsKeyItem.create(
                        r.getString(R.string.dev_settings_fragment_key_log),
                        1007,
                        null,
                        SettingsItemPositionEnum.MIDDLE) );

        // Log notifications key
        itemsList.add(  SettingsKeyItem.create(
                        r.getString(R.string.dev_settings_fragment_key_log_notifications),
                        1009,
                        null,
                        SettingsItemPositionEnum.MIDDLE) );

        // Verification flow key
        itemsList.add(  SettingsKeyItem.create(
                r.getString(R.string.dev_settings_fragment_key_verification_fr),
                1011,
                null,
                SettingsItemPositionEnum.MIDDLE) );

        // New user flows key
        itemsList.add(  SettingsKeyItem.create(
                r.getString(R.string.dev_settings_fragment_key_new_user_flow),
                1014,
                null,
                SettingsItemPositionEnum.MIDDLE) );

        // Download new app version
        itemsList.add(  SettingsKeyItem.create(
                r.getString(R.string.dev_settings_fragment_key_new_app_version),
                1015,
                null,
                SettingsItemPositionEnum.MIDDLE) );

        // Login-AS key
        itemsList.add(  SettingsKeyItem.create(
                r.getString(R.string.dev_settings_fragment_key_login_as),
                1017,
                null,
                SettingsItemPositionEnum.MIDDLE) );

        // Not Enough Members key
        itemsList.add(  SettingsKeyItem.create(
                r.getString(R.string.dev_settings_fragment_key_not_enough_members),
                1019,
                null,
                SettingsItemPositionEnum.MIDDLE) );

        // Add Friends
        itemsList.add(  SettingsKeyItem.create(
                r.getString(R.string.dev_settings_fragment_key_add_friends),
                1020,
                null,
                SettingsItemPositionEnum.MIDDLE) );

        itemsList.add(  SettingsKeyItem.create(
                r.getString(R.string.dev_settings_fragment_key_boost_requests),
                1021,
                null,
                SettingsItemPositionEnum.MIDDLE) );

        // This label is a literal string rather than a resource, so it reads the same in every
        // locale. As the last row of the group, it is BOTTOM.
        itemsList.add( SettingsKeyItem.create(
                "Debug - reduce 1 karma ",
                1022,
                null,
                SettingsItemPositionEnum.BOTTOM) );

        itemsList.add(SettingsEmptyItem.newInstance());
        return itemsList;
    }

    /**
     * Reports nine types, one per SettingsItemAdapter.ItemType constant, so the count follows the
     * enum as constants are added.
     */
    @Override
    public int getItemTypeCount() {
        return SettingsItemAdapter.ItemType.values().length;
    }

    /**
     * A linear scan returns the index of the first SettingsCommunityStatusItem. Only
     * createMainSettings adds one, at index 1 or 2 depending on the rating row, so lists from the
     * other factories get -1.
     */
    public int indexOfCommunityStatusItem() {
        for (int i = 0; i < size(); i++) {
            if (get(i) instanceof SettingsCommunityStatusItem) {
                return i;
            }
        }
        // Callers must check for -1 before using the result as a position.
        return -1;
    }
}
