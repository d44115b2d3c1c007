package com.evbevia.beepme.model.broadcastReceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.evbevia.beepme.util.InstallReferrerUtil;

import java.util.Date;

import timber.log.Timber;

/**
 * Keeps the Play Store install referrer for InstallReferrerUtil.sendStoredReferrer, and tells an
 * open landing page to send it now. Otherwise it is sent at the next start.
 */
public class InstallReferrerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String raw = intent.getStringExtra("referrer");
        Timber.i("Install referrer received: %s", raw);
        if (raw == null) {
            return;
        }
        InstallReferrerUtil.saveReferrerRaw(context, raw);
        InstallReferrerUtil.saveReceivedDate(context, new Date().getTime());
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("ACTION_UPDATE_DATA"));
    }
}
