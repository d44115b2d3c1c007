/*
 * Handles the broadcast sent when the user clears notifications. Every intent received is logged
 * and tracked as a ClearPushNotificationsEvent. Only the "notification_cancelled" action clears
 * anything, and an extra of the same name chooses which notifications are cleared. When that extra
 * is missing, it defaults to "consolidate_notifications".
 */
package com.evbevia.beepme.model.broadcastReceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.ClearPushNotificationsEvent;
import com.evbevia.beepme.model.entities.database.PushMessage;

import timber.log.Timber;

public class NotificationsBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = NotificationsBroadcastReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Timber.i("Notifications cleared by user, %s", intent.getAction());
        EvbeVia.mixPanel.track(new ClearPushNotificationsEvent());
        if (intent.getAction().equals("notification_cancelled")) {
            String type = intent.getExtras().
                    getString("notification_cancelled", "consolidate_notifications");
            // Any type other than "consolidate_notifications" clears the single notifications
            // instead.
            if (type.equals("consolidate_notifications")) {
                PushMessage.clearAllConsolidateNotifications();
            } else {
                PushMessage.clearSingleNotifications();
            }
        }
    }
}
