/*
 * Builds one summary notification for all stored group push messages. The type of the first loaded
 * message becomes the headline type, and its subtext resource is formatted with counts into a
 * summary line. That line is used both as the content text and as the inbox summary. Up to six
 * messages become inbox lines, and dismissing the notification fires the group cancel intent.
 */
package com.evbevia.beepme.model.pushMessages.notificationsBuilder;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;

import com.evbevia.beepme.R;
import com.evbevia.beepme.model.entities.database.PushMessage;
import com.evbevia.beepme.util.DebugUtil;

import java.text.MessageFormat;

import timber.log.Timber;

public class BeepMeConsolidateNotificationBuilder extends BeepMeNotificationBuilder {

    public BeepMeConsolidateNotificationBuilder(Context context) {
        super(context);
        Resources r = context.getResources();
        // App name, kept so that lines whose title is just the app name can be shown without a
        // redundant title prefix.
        String smallTitle = r.getString(R.string.app_name);
        String summaryText;

        // Loaded once; list order decides the headline type and which six messages appear as
        // lines.
        PushMessage.List pushMessages = PushMessage.getAllGroupNotifications();
        Timber.d("Creating consolidate notification from %d notifications", pushMessages.size());
        // An empty list is logged as an error with a dump of all notifications, but building
        // continues with BROADCAST as the type and a count of zero.
        if (pushMessages.isEmpty()){
            Exception e = new Exception(DebugUtil.toDebugString(PushMessage.getAllNotifications()));
            Timber.e(e, "Error creating consolidate notification");
        }

        PushMessage.NotificationType notifyType = pushMessages.isEmpty()
                ? PushMessage.NotificationType.BROADCAST
                : pushMessages.get(0).getType();

        if (notifyType == PushMessage.NotificationType.BROADCAST){
            summaryText = MessageFormat.format(r.getString(notifyType.getSubtextResId()), pushMessages.size());
        }
        else {
            // The per-type count comes from a separate query rather than from the loaded list.
            // Example: 5 loaded messages with 3 of the first type gives the type text with 3, then
            // the total-notifications text with 2.
            int totalOfNotificationType = (int) PushMessage.getCountByType(notifyType);
            int totalNotifications = pushMessages.size();
            int totalOfAnotherType = totalNotifications - totalOfNotificationType;
            Timber.i("totalOfNotificationType - %d, pushMessages.size=%d", totalOfNotificationType, pushMessages.size());

            summaryText = MessageFormat.format(r.getString(notifyType.getSubtextResId()), totalOfNotificationType)
                    + ((totalOfAnotherType > 0)
                    ? MessageFormat.format(r.getString(R.string.notification_subtext_total_notifications), pushMessages.size() - totalOfNotificationType)
                    : "");
        }

        setSmallIcon(R.drawable.ic_stat_notify)
                .setColor(ContextCompat.getColor(context, R.color.beepme_primary_color))
                .setDeleteIntent(createCancelIntent(true))
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentTitle(r.getString(R.string.notification_con_small_title))
                .setContentText(summaryText);

        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        inboxStyle.setBigContentTitle(r.getString(R.string.notification_con_big_title))
                .setSummaryText(summaryText);

        // Caps the inbox at six lines; messages beyond the sixth are counted in the summary but
        // not listed.
        for (int i = 0; i < pushMessages.size() && i < 6; i++) {
            String text = pushMessages.get(i).getText();
            String title = pushMessages.get(i).getTitle();
            // A title equal to the app name leaves the text alone; title T with text X becomes "T:
            // X".
            text = (title.equals(smallTitle)) ? text : title + ": " + text;
            inboxStyle.addLine(text);
        }
        setStyle(inboxStyle);
    }
}
