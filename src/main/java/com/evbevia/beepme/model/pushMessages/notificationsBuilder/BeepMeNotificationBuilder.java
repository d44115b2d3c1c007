package com.evbevia.beepme.model.pushMessages.notificationsBuilder;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.evbevia.beepme.model.broadcastReceivers.NotificationsBroadcastReceiver;

/**
 * Base for the app's notifications, sharing the intent that is broadcast when one is dismissed.
 */
public class BeepMeNotificationBuilder extends NotificationCompat.Builder {

    public BeepMeNotificationBuilder(Context context) {
        super(context);
    }

    /**
     * Used to set the Intent Pending for the cancellation of a Notification
     *
     * @param groupNotification true if the notification was sent as a 'Group Notification',
     *                          false otherwise
     * @return the broadcast intent fired when the notification is dismissed
     */
    protected PendingIntent createCancelIntent(boolean groupNotification) {
        Intent cancelIntent = new Intent(mContext, NotificationsBroadcastReceiver.class);
        cancelIntent.setAction("notification_cancelled");
        String typeValue = groupNotification
                ? "consolidate_notifications"
                : "single_notification";
        cancelIntent.putExtra("notification_cancelled", typeValue);
        // Extras don't count toward PendingIntent identity, so every call yields the same one.
        // FLAG_CANCEL_CURRENT voids the one issued before, leaving only the latest notification's
        // dismissal broadcast live.
        return PendingIntent.getBroadcast(mContext, 0, cancelIntent, PendingIntent.FLAG_CANCEL_CURRENT);
    }
}
