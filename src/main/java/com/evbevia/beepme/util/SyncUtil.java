/*
 * Requests a sync of a content authority for the current app user's account. A custom "sync-all"
 * flag is passed in the extras for the sync adapter to read. requestSync skips the request when
 * that account and authority are already syncing and asks for an expedited run. requestForcedSync
 * always sends the request, without the expedited flag.
 */
package com.evbevia.beepme.util;

import android.accounts.Account;
import android.content.ContentResolver;
import android.os.Bundle;

import com.evbevia.beepme.app.EvbeVia;

import timber.log.Timber;

public class SyncUtil {

    public static void requestSync(String authority, boolean syncAll) {
        final Account account = EvbeVia.appUser().getAccount();

        if(isSyncActive(account, authority))
            Timber.d("%s is Already Syncing", authority);
        else {
            Bundle settingsBundle = new Bundle();
            // SYNC_EXTRAS_MANUAL makes the request ignore the automatic-sync settings, and
            // SYNC_EXTRAS_EXPEDITED asks the framework to run it ahead of other pending syncs.
            settingsBundle.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
            settingsBundle.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
            settingsBundle.putBoolean("sync-all", syncAll);

            ContentResolver.requestSync(account, authority, settingsBundle);
        }
    }

    public static void requestForcedSync(String authority, boolean syncAll) {
        final Account account = EvbeVia.appUser().getAccount();

        Bundle settingsBundle = new Bundle();
        settingsBundle.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        settingsBundle.putBoolean("sync-all", syncAll);

        ContentResolver.requestSync(account, authority, settingsBundle);
    }

    public static boolean isSyncActive(Account account, String authority) {
        return ContentResolver.isSyncActive(account, authority);
    }
}
