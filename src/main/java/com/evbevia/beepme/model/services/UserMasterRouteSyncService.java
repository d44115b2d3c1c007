/*
 * Bound service that hands the sync framework the binder of a UserMasterRouteSyncAdapter: onCreate
 * builds the adapter once under LOCK, and onBind returns its binder.
 */
package com.evbevia.beepme.model.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.evbevia.beepme.model.syncAdapters.UserMasterRouteSyncAdapter;

public class UserMasterRouteSyncService extends Service {

    /**
     * Static, so every instance of this service in the process shares one adapter.
     */
    private static UserMasterRouteSyncAdapter syncAdapter;
    private static final Object LOCK = new Object();

    @Override
    public void onCreate() {
        synchronized (LOCK) {
            if (syncAdapter == null) {
                syncAdapter = new UserMasterRouteSyncAdapter(getApplicationContext(), true);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return syncAdapter.getSyncAdapterBinder();
    }

}
