/*
 * Shows a custom-layout notification asking the user to add a missing phone number, for pushes of
 * type add-phone-number. The constructor passes the context and push arguments to the base class
 * and logs the type; display itself happens in the base class show. Both intent hooks share one
 * PendingIntent that opens MissingPhoneActivity. createRemoteViews sets the layout direction, a
 * gendered action label, the title and the body.
 */
package com.evbevia.beepme.model.pushMessages.actives.designed;

import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.AppLocale;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.model.pushMessages.AbstractPushHandler;
import com.evbevia.beepme.model.pushMessages.actives.AbstractActivePushHandler;
import com.evbevia.beepme.ui.activities.missingPhone.MissingPhoneActivity;

import timber.log.Timber;

public class MissingPhoneNumberPushHandler extends AbstractActivePushHandler
{
    private static final String TAG = MissingPhoneNumberPushHandler.class.getSimpleName();

    public static boolean handlesType(String notificationType)
    {
        return "add-phone-number".equals(notificationType);
    }

    public MissingPhoneNumberPushHandler(Context context, AbstractPushHandler.PushArguments pushArguments)
    {
        super(context, TAG, pushArguments);

        Timber.i("New %s Notification created", pushArguments.getNotificationType());
    }

    @Override
    public void show(Context context)
    {
        super.show(context);
    }

    /**
     * Reports this push to the base class as not immediate.
     */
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
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), AppLocale.isRTL() ? R.layout.notification_missing_phone_number_rtl : R.layout.notification_missing_phone_number);

        // The label depends on the app user's gender, so EvbeVia.appUser() must return a user when
        // the views are built.
        remoteViews.setTextViewText(R.id.action_button, context.getString(EvbeVia.appUser().isMale() ? R.string.notification_missing_phone_add_male : R.string.notification_missing_phone_add_female));

        remoteViews.setTextViewText(R.id.notification_title_textView, title);
        remoteViews.setTextViewText(R.id.notification_subtitle_textView, body);

        return remoteViews;
    }

    private PendingIntent buildContentIntent(Context context)
    {
        // Request code 1274 keeps this PendingIntent apart from those of the other handlers;
        // FLAG_UPDATE_CURRENT reuses a matching one and refreshes its extras.
        return PendingIntent.getActivity(context, 1274, createIntent(MissingPhoneActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
