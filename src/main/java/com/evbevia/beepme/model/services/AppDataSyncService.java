/*
 * Bound service that gives the sync framework the binder of an AppDataSyncAdapter. onCreate builds
 * the adapter under LOCK with the application context, and onBind returns that adapter's binder,
 * so it relies on onCreate having run first.
 */
package com.evbevia.beepme.model.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.evbevia.beepme.model.syncAdapters.AppDataSyncAdapter;

import timber.log.Timber;

public class AppDataSyncService extends Service {

    private static final String TAG = AppDataSyncService.class.getSimpleName();

    /**
     * Static, so every instance of this service in the process shares one adapter, and it outlives
     * any single instance.
     */
    private static AppDataSyncAdapter syncAdapter;
    private static final Object LOCK = new Object();

    @Override
    public void onCreate() {
        Timber.d("ON Create", new Object[0]);
        synchronized (LOCK) {
            if (syncAdapter == null) {
                syncAdapter = new AppDataSyncAdapter(getApplicationContext(), true);
            }
        }
    }
    @Override
    public IBinder onBind(Intent intent) {
        return syncAdapter.getSyncAdapterBinder();
    }

}
