/*
 * Shared base for the app's sync adapters. onPerformSync wraps each subclass's performSync between
 * a "sync-started" and a "sync-finished" broadcast, and both carry the subclass's getSyncType
 * value. The class also supplies Retrofit clients and logging under a tag chosen per adapter.
 */
package com.evbevia.beepme.model.syncAdapters;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.SyncResult;
import android.os.Bundle;

import com.evbevia.beepme.data.network.BeepMeRetrofitClientBuilder;

import retrofit2.Retrofit;

import timber.log.Timber;

public abstract class AbstractBaseSyncAdapter extends AbstractThreadedSyncAdapter {

    private final String logTag;

    public AbstractBaseSyncAdapter(Context context, boolean autoInitialize, String logTag) {
        super(context, autoInitialize);
        this.logTag = logTag;
    }

    /**
     * AbstractThreadedSyncAdapter calls this on a worker thread. The finish broadcast only marks
     * the return of performSync, so work a subclass enqueues may still be running, and an
     * exception thrown from performSync means no finish broadcast is sent.
     */
    @Override
    public void onPerformSync(Account account, Bundle bundle, String authority, ContentProviderClient contentProviderClient, SyncResult syncResult) {
        logDebug("ON PerformSync STARTED (" + getSyncType() +")");
        getContext().sendBroadcast(new Intent("sync-started")
                .putExtra("sync-type", getSyncType()));
        performSync(bundle);
        logDebug("ON PerformSync FINISHED (" + getSyncType() +")");
        getContext().sendBroadcast(new Intent("sync-finished")
                .putExtra("sync-type", getSyncType()));
    }

    protected abstract void syncDefault();
    protected abstract void performSync(Bundle bundle);
    protected abstract void onSyncStart();
    protected abstract void onSyncFinish();
    protected abstract void syncAll();
    protected abstract String getSyncType();


    /**
     * Subclasses get their Retrofit clients through this method, from BeepMeRetrofitClientBuilder.
     */
    protected Retrofit createRetrofit() {
        return BeepMeRetrofitClientBuilder.get().build();
    }

    /**
     * All three log methods use the tag given to the constructor.
     */
    public void logDebug(String msg) {
        Timber.tag(logTag).d(msg);
    }

    public void logException(String msg, Exception ex) {
        Timber.tag(logTag).e(ex, msg);
    }

    public void logError(String msg) {
        Timber.tag(logTag).e(msg);
    }


}
