/*
 * Shows a custom-layout notification asking the user to connect their account with Facebook, for
 * pushes of type connect-with-facebook. The constructor hands the context and push arguments to
 * the base class and logs the notification type, and show only delegates to the base class. Both
 * the immediate and the prompt intent hooks return the same PendingIntent, which launches
 * ConnectToFacebookActivity. createRemoteViews fills the layout with the title, the body and a
 * button label chosen by the app user's gender.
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
import com.evbevia.beepme.ui.activities.connectToFacebook.ConnectToFacebookActivity;

import timber.log.Timber;

public class ConnectToFacebookPushHandler extends AbstractActivePushHandler
{
    private static final String TAG = ConnectToFacebookPushHandler.class.getSimpleName();

    public static boolean handlesType(String notificationType)
    {
        return "connect-with-facebook".equals(notificationType);
    }

    public ConnectToFacebookPushHandler(Context context, AbstractPushHandler.PushArguments pushArguments)
    {
        super(context, TAG, pushArguments);
        Timber.i("New %s Notification created", pushArguments.getNotificationType());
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
        // The right-to-left layout variant is chosen from the app locale, so both layout resources
        // must define the view ids set below.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), AppLocale.isRTL() ? R.layout.notification_connect_to_facebook_rtl : R.layout.notification_connect_to_facebook);

        remoteViews.setTextViewText(R.id.action_button_text, context.getString(EvbeVia.appUser().isMale() ? R.string.notification_connect_with_facebook_male : R.string.notification_connect_with_facebook_female));

        remoteViews.setTextViewText(R.id.notification_title_textView, title);
        remoteViews.setTextViewText(R.id.notification_subtitle_textView, body);
        return remoteViews;
    }

    private PendingIntent buildContentIntent(Context context)
    {
        // FLAG_CANCEL_CURRENT cancels any existing PendingIntent with request code 1013 and an
        // equal intent before making a new one, so the intent held by an older notification stops
        // working.
        return PendingIntent.getActivity(context, 1013, createIntent(ConnectToFacebookActivity.class), PendingIntent.FLAG_CANCEL_CURRENT);
    }
}
