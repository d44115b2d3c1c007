/*
 * Content provider whose data operations do nothing: query, getType and insert return null, and
 * delete and update report zero rows. Its only active behavior is watching accounts. onCreate
 * registers it as an AccountManager accounts-updated listener, and shutdown removes it, so these
 * two calls are paired. Each account change is logged at error level with an exception built only
 * to carry the account list and a stack trace.
 */
package com.evbevia.beepme.model.contentProviders;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.OnAccountsUpdateListener;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.Arrays;

import timber.log.Timber;

public class BaseContentProvider extends ContentProvider
        implements OnAccountsUpdateListener {

    @Override
    public boolean onCreate() {

        AccountManager accountManager =
                (AccountManager) getContext().getSystemService(
                        Context.ACCOUNT_SERVICE);
        if (accountManager != null) {
            // A null handler delivers callbacks on the main thread, and false skips an immediate
            // callback with the current accounts.
            accountManager.addOnAccountsUpdatedListener(this, null, false);
        }
        // Returning true reports that the provider loaded successfully, even when no
        // AccountManager was available.
        return true;
    }

    @Override
    public void shutdown() {
        super.shutdown();

        AccountManager accountManager =
                (AccountManager) getContext().getSystemService(
                        Context.ACCOUNT_SERVICE);
        if (accountManager != null) {
            // Removes the listener added in onCreate, so the AccountManager no longer holds a
            // reference to this provider.
            accountManager.removeOnAccountsUpdatedListener(this);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public void onAccountsUpdated(Account[] accounts) {
        // A null or empty array is written as "null" in both the exception message and the
        // formatted log text.
        Timber.e(new Exception("onAccountsUpdated " +
                (accounts == null || accounts.length <= 0 ? "null" : Arrays.toString(accounts))),
                "onAccountsUpdated %s",
                (accounts == null || accounts.length <= 0 ? "null" : Arrays.toString(accounts)));
    }
}
