/*
 * Builds a custom-layout notification inviting the user to add friends to the community, for
 * pushes whose type is add-friends-to-community. A dispatcher can test a type with the static
 * handlesType before constructing the handler with a context and the push arguments. Display is
 * left to the base class show. This class supplies the layout, the gendered button text and the
 * tap target, which both intent hooks share and which opens the pop-over activity on its
 * add-friends fragment.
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
import com.evbevia.beepme.ui.activities.popover.PopOverActivity;

public class AddFriendsToCommunityPushHandler extends AbstractActivePushHandler
{
    private static final String TAG = AddFriendsToCommunityPushHandler.class.getSimpleName();

    /**
     * Calls equals on the literal, so a null type returns false instead of throwing.
     */
    public static boolean handlesType(String notificationType)
    {
        return "add-friends-to-community".equals(notificationType);
    }

    public AddFriendsToCommunityPushHandler(Context context, AbstractPushHandler.PushArguments pushArguments)
    {
        super(context, TAG, pushArguments);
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
        // Picks the mirrored layout when the app locale is right-to-left; title and body come from
        // the inherited fields.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), AppLocale.isRTL() ? R.layout.notification_add_friends_to_community_rtl : R.layout.notification_add_friends_to_community);

        remoteViews.setTextViewText(R.id.verify_button, context.getString(EvbeVia.appUser().isMale() ? R.string.notification_add_friends_to_community_male : R.string.notification_add_friends_to_community_female));

        remoteViews.setTextViewText(R.id.notification_title_textView, title);
        remoteViews.setTextViewText(R.id.notification_subtitle_textView, body);
        return remoteViews;
    }

    private PendingIntent buildContentIntent(Context context)
    {
        Intent intent = createIntent(PopOverActivity.class);
        intent.putExtra("fragment-type-to-open", PopOverActivity.ADD_FRIENDS_FRAGMENT);

        // Request code 3294 with FLAG_UPDATE_CURRENT means a repeat notification reuses the
        // matching PendingIntent and replaces its extras instead of creating a second one.
        return PendingIntent.getActivity(context, 3294, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
