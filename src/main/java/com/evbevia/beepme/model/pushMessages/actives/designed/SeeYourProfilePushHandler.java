/*
 * Shows a custom-layout notification inviting the user to look at their own profile, for pushes of
 * type see-your-profile. The constructor hands the context and push arguments to the base class
 * and logs the type, and show delegates to the base class. createRemoteViews adds a gendered
 * action label, the title, the body and, when the base class holds an image, that image. Both
 * intent hooks return one PendingIntent that opens ProfileActivity for the app user.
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
import com.evbevia.beepme.ui.activities.userProfile.ProfileActivity;

import timber.log.Timber;

public class SeeYourProfilePushHandler extends AbstractActivePushHandler
{
    private static final String TAG = SeeYourProfilePushHandler.class.getSimpleName();

    public static boolean handlesType(String notificationType)
    {
        return "see-your-profile".equals(notificationType);
    }

    public SeeYourProfilePushHandler(Context context, AbstractPushHandler.PushArguments pushArguments)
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
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), AppLocale.isRTL() ? R.layout.notification_see_your_profile_rtl : R.layout.notification_see_your_profile);

        remoteViews.setTextViewText(R.id.action_button, context.getString(EvbeVia.appUser().isMale() ? R.string.notification_see_your_profile_male : R.string.notification_see_your_profile_female));

        // The image view is set only when hasImage is true, so a push without an image leaves the
        // layout's own content in place.
        if (hasImage()) remoteViews.setImageViewBitmap(R.id.user_imageView, getImage());

        remoteViews.setTextViewText(R.id.notification_title_textView, title);
        remoteViews.setTextViewText(R.id.notification_subtitle_textView, body);
        return remoteViews;
    }

    private PendingIntent buildContentIntent(Context context)
    {
        Intent intent = createIntent(ProfileActivity.class);
        // The profile opened is the app user's own, identified by their BeepMe id, and it starts
        // on tab index 0.
        intent.putExtra("mUser--identifier", EvbeVia.appUser().getBeepMeId());
        intent.putExtra("mTab-index", 0);

        // Request code 2619 with FLAG_UPDATE_CURRENT replaces the extras on a matching
        // PendingIntent instead of adding another one.
        return PendingIntent.getActivity(context, 2619, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
