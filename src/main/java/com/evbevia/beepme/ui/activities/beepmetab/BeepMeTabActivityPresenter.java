/*
 * Presents the tab activity: on creation it builds the user-update and app-support use cases from
 * the activity's Retrofit client and requests syncs for four content providers. checkAppVersion
 * asks the server whether the app is still supported, at most once a day while the last answer was
 * supported, and caches the check date and result in shared preferences. When an update is needed
 * it asks the view to show a new-version dialog.
 */
package com.evbevia.beepme.ui.activities.beepmetab;

import android.content.Context;

import com.evbevia.beepme.model.useCases.IsAppSupportedUseCase;
import com.evbevia.beepme.model.useCases.UpdateUserUseCase;
import com.evbevia.beepme.ui.activities.BasePresenter;
import com.evbevia.beepme.ui.interfaces.IBeepMeTabActivityView;
import com.evbevia.beepme.util.SharedPrefUtil;
import com.evbevia.beepme.util.SyncUtil;

import java.util.Calendar;
import java.util.Date;

import timber.log.Timber;

public class BeepMeTabActivityPresenter extends BasePresenter {
    // region Class Constants
    private static final String TAG = BeepMeTabActivityPresenter.class.getSimpleName();
    // endregion

    // region Members
    private IBeepMeTabActivityView view;

    private final UpdateUserUseCase updateUserUseCase;
    private final IsAppSupportedUseCase isAppSupportedUseCase;

    /**
     * Base context of the activity, used only for the shared-preference reads and writes in
     * checkAppVersion.
     */
    private Context context;
    // endregion

    // region Constructor
    public static BeepMeTabActivityPresenter create(BeepMeTabActivity beepMeTabActivity) {
        return new BeepMeTabActivityPresenter(beepMeTabActivity);
    }

    private BeepMeTabActivityPresenter(BeepMeTabActivity beepMeTabActivity) {
        this.view = beepMeTabActivity;
        this.context = beepMeTabActivity.getBaseContext();

        this.updateUserUseCase = UpdateUserUseCase.create(beepMeTabActivity.createRetrofit(), TAG);
        this.isAppSupportedUseCase = IsAppSupportedUseCase.create(beepMeTabActivity.createRetrofit(), TAG);

        // Locations and partners get forced sync requests; app data and Facebook friends get
        // ordinary ones.
        SyncUtil.requestForcedSync("com.evbevia.beepme.model.contentProviders.UserLocationsContentProvider", true);
        SyncUtil.requestForcedSync("com.evbevia.beepme.model.contentProviders.UserPartnersContentProvider", true);
        SyncUtil.requestSync("com.evbevia.beepme.model.contentProviders.AppDataContentProvider", false);
        SyncUtil.requestSync("com.evbevia.beepme.model.contentProviders.FacebookFriendsContentProvider", true);
    }

    // endregion

    // region Public Methods

    public void checkAppVersion() {
        Timber.i("Checking for New Version...");

        final Date lastDateChecked = SharedPrefUtil.getDate(context, "EvbeVia.SharedPref", "app_not_supported_last_date_checked", (Date) null);
        // Defaults: no date when never checked, which forces a check, and true for the result.
        final Boolean lastSupportedResult = SharedPrefUtil.getBoolean(context, "EvbeVia.SharedPref", "app_not_supported_last_checked_result", true);

        final Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -1);
        // yesterday is now minus one calendar day; a check at 10:00 today seen at 15:00 is after
        // yesterday 15:00, so it is skipped if its result was supported.
        final Date yesterday = calendar.getTime();

        if (lastDateChecked != null && lastDateChecked.after(yesterday) && lastSupportedResult) {
            // Checked less than a day ago and result was supported, so don't check again
            Timber.d("last supported check data - %s", lastDateChecked.toString());
        } else {
            isAppSupportedUseCase.checkSupport(new IsAppSupportedUseCase.Callback() {

                @Override
                public void onAppUpToDate() {
                    SharedPrefUtil.putDate(context, "EvbeVia.SharedPref", "app_not_supported_last_date_checked", new Date());
                    SharedPrefUtil.putBoolean(context, "EvbeVia.SharedPref", "app_not_supported_last_checked_result", true);
                    Timber.d("App is up to date");
                }

                @Override
                public void onUpdateCheckResult(boolean isSupported) {
                    SharedPrefUtil.putDate(context, "EvbeVia.SharedPref", "app_not_supported_last_date_checked", new Date());
                    // false is stored even when isSupported is true, so the next call always
                    // checks again instead of waiting a day.
                    SharedPrefUtil.putBoolean(context, "EvbeVia.SharedPref", "app_not_supported_last_checked_result", false);

                    view.showNewVersionDialog(isSupported);
                    Timber.d("App need to be updated, supported - %b", isSupported);
                }

                @Override
                public void onCheckFailure() {
                    // Nothing is stored on failure, so the next call retries.
                    Timber.e("Error getting response");
                }
            });
        }
    }
    // endregion
}
