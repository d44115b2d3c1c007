/*
 * Bound service that hands the sync framework the binder of a UserPartnersSyncAdapter: onCreate
 * builds the adapter with the application context, and onBind returns its binder, so it needs
 * onCreate to have run first.
 */
package com.evbevia.beepme.model.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.evbevia.beepme.model.syncAdapters.UserPartnersSyncAdapter;

import timber.log.Timber;

public class UserPartnersSyncService extends Service {

    private static final String TAG = UserLocationsSyncService.class.getSimpleName();

    /**
     * Static and created only while null under LOCK, so one adapter serves every instance of this
     * service in the process.
     */
    private static UserPartnersSyncAdapter syncAdapter;
    private static final Object LOCK = new Object();

    @Override
    public void onCreate() {
        Timber.d("ON Create", new Object[0]);
        synchronized (LOCK) {
            if (syncAdapter == null) {
                syncAdapter = new UserPartnersSyncAdapter(getApplicationContext(), true);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return syncAdapter.getSyncAdapterBinder();
    }

}
