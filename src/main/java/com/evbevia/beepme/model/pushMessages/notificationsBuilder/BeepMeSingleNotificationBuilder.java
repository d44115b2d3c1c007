/*
 * Builds a notification for one stored push message looked up by id. Its title and text fill the
 * content title, content text, ticker and expanded big-text style. Its priority is applied, and
 * the subtext comes from the message type's subtext resource.
 */
package com.evbevia.beepme.model.pushMessages.notificationsBuilder;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;

import com.evbevia.beepme.R;
import com.evbevia.beepme.model.entities.database.PushMessage;

import java.text.MessageFormat;

public class BeepMeSingleNotificationBuilder extends BeepMeNotificationBuilder {

    public BeepMeSingleNotificationBuilder(Context context, int pushMessageID) {
        super(context);
        Resources r = context.getResources();
        // A message must exist for this id, because every setter below reads from it.
        PushMessage pushMessage = PushMessage.getById(pushMessageID);

        // The subtext uses the same per-type resource as the consolidated builder, with the count
        // fixed at 1 because this notification covers a single message.
        setSmallIcon(R.drawable.ic_stat_notify)
                .setColor(ContextCompat.getColor(context, R.color.beepme_primary_color))
                .setDeleteIntent(createCancelIntent(true))
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setShowWhen(true)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(pushMessage.getText()))
                .setTicker(pushMessage.getText())
                .setContentTitle(pushMessage.getTitle())
                .setContentText(pushMessage.getText())
                .setPriority(pushMessage.getPriority())
                .setSubText(MessageFormat.format(r.getString(pushMessage.getType().getSubtextResId()), 1));
    }
}
