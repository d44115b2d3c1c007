/*
 * Shows a caller-supplied RemoteViews layout as the notification body, with the app icon,
 * auto-cancel, a visible timestamp and the single-notification cancel intent on dismissal.
 */
package com.evbevia.beepme.model.pushMessages.notificationsBuilder;

import android.content.Context;
import android.widget.RemoteViews;

import com.evbevia.beepme.R;

public class BeepMeDesignedNotificationBuilder extends BeepMeNotificationBuilder{

    public BeepMeDesignedNotificationBuilder(Context context, RemoteViews remoteViews) {
        super(context);

        setSmallIcon(R.drawable.ic_stat_notify)
                .setDeleteIntent(createCancelIntent(false))
                .setAutoCancel(true)
                .setShowWhen(true)
                .setContent(remoteViews);
    }
}
