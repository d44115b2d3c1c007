/*
 * Shows a custom-layout notification prompting the user to like the Facebook community, for pushes
 * of type like-fb-community. The button label is a single string, not chosen by gender. Both
 * intent hooks return one PendingIntent that opens BeepMeTabActivity, and show hands all display
 * work to the base class.
 */
package com.evbevia.beepme.model.pushMessages.actives.designed;

import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.AppLocale;
import com.evbevia.beepme.model.pushMessages.AbstractPushHandler;
import com.evbevia.beepme.model.pushMessages.actives.AbstractActivePushHandler;
import com.evbevia.beepme.ui.activities.beepmetab.BeepMeTabActivity;

import timber.log.Timber;

public class LikeFbCommunityPushHandler extends AbstractActivePushHandler
{
    private static final String TAG = LikeFbCommunityPushHandler.class.getSimpleName();

    public static boolean handlesType(String notificationType)
    {
        return "like-fb-community".equals(notificationType);
    }

    public LikeFbCommunityPushHandler(Context context, AbstractPushHandler.PushArguments pushArguments)
    {
        super(context, TAG, pushArguments);
        Timber.i("New Like facebook Community Notification created");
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

    /**
     * Returns the same PendingIntent as createPromptIntent, so the tap target does not depend on
     * which hook the base class calls.
     */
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
        // Uses the inherited context to resolve the package name for the RemoteViews; the RTL
        // layout is picked when AppLocale reports a right-to-left locale.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), AppLocale.isRTL() ? R.layout.notification_like_fb_community_rtl : R.layout.notification_like_fb_community);

        remoteViews.setTextViewText(R.id.like_button, context.getString(R.string.notification_like_fb_community_like));

        remoteViews.setTextViewText(R.id.notification_title_textView, title);
        remoteViews.setTextViewText(R.id.notification_subtitle_textView, body);
        return remoteViews;
    }

    private PendingIntent buildContentIntent(Context context)
    {
        // FLAG_UPDATE_CURRENT with request code 429 keeps an existing matching PendingIntent and
        // replaces its extras.
        return PendingIntent.getActivity(context, 429, createIntent(BeepMeTabActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
