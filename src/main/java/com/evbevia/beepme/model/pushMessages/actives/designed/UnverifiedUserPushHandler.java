/*
 * Shows a custom-layout notification asking the user to verify their profile, for pushes of type
 * unverified-user or need-more-ratings. The constructor logs the type and keeps it as
 * callingContext. The tap intent passes that value as an extra to VerifyYourProfileDialogActivity,
 * and both intent hooks share the PendingIntent. createRemoteViews fills a gendered verify label,
 * the title and the body into a layout chosen by text direction.
 */
package com.evbevia.beepme.model.pushMessages.actives.designed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.AppLocale;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.model.pushMessages.AbstractPushHandler;
import com.evbevia.beepme.model.pushMessages.actives.AbstractActivePushHandler;
import com.evbevia.beepme.ui.activities.verifyProfile.VerifyYourProfileDialogActivity;

import timber.log.Timber;

public class UnverifiedUserPushHandler extends AbstractActivePushHandler
{
    private static final String TAG = UnverifiedUserPushHandler.class.getSimpleName();
    /**
     * Holds the raw notification type taken from the push arguments, so it records which of the
     * two accepted types this handler was built for.
     */
    private String callingContext;

    public static boolean handlesType(String notificationType)
    {
        // One handler serves both types, and callingContext records which one arrived.
        return "unverified-user".equals(notificationType)
                || "need-more-ratings".equals(notificationType);
    }

    public UnverifiedUserPushHandler(Context context, AbstractPushHandler.PushArguments pushArguments)
    {
        super(context, TAG, pushArguments);
        Timber.i("New %s Notification created", pushArguments.getNotificationType());
        callingContext = pushArguments.getNotificationType();
    }

    @Override
    public void show(Context context)
    {
        super.show(context);
    }

    @Override
    protected boolean isImmediate()
    {
        return false;
    }

    @Override
    protected PendingIntent createImmediateIntent()
    {
        return buildContentIntent(context);
    }

    @Override
    protected PendingIntent createPromptIntent()
    {
        return buildContentIntent(context);
    }

    @Override
    protected boolean isConsolidateNotification()
    {
        return false;
    }

    @Override
    protected boolean isDesigned()
    {
        return true;
    }

    @Override
    protected RemoteViews createRemoteViews()
    {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), AppLocale.isRTL() ? R.layout.notification_unverified_user_rtl : R.layout.notification_unverified_user);

        remoteViews.setTextViewText(R.id.verify_button, context.getString(EvbeVia.appUser().isMale() ? R.string.notification_unverified_user_verify_male : R.string.notification_unverified_user_verify_female));

        remoteViews.setTextViewText(R.id.notification_title_textView, title);
        remoteViews.setTextViewText(R.id.notification_subtitle_textView, body);

        return remoteViews;
    }

    private PendingIntent buildContentIntent(Context context)
    {
        Intent intent = createIntent(VerifyYourProfileDialogActivity.class);
        // The type and the word notification are joined with no separator, so unverified-user
        // becomes unverified-usernotification.
        intent.putExtra("calling_context_key", callingContext + "notification");
        // Request code 1347 with FLAG_UPDATE_CURRENT refreshes the extras of a matching
        // PendingIntent, so the latest calling context replaces an earlier one.
        return PendingIntent.getActivity(context, 1347, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
