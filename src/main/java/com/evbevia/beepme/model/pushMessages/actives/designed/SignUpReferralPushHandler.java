/*
 * Shows a custom-layout notification for a friend-signup referral bonus, for pushes of type
 * friend-signup-referral-bonus. The constructor copies the bonus coins, karma and points and the
 * signed-up user's id from the push arguments. Of these, only the user id is read later, as an
 * extra on the tap intent that opens BeepMeTabActivity. Besides the RemoteViews layout,
 * configureLayout sets the builder's large icon to the inherited image, and show delegates to the
 * base class.
 */
package com.evbevia.beepme.model.pushMessages.actives.designed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.AppLocale;
import com.evbevia.beepme.model.pushMessages.AbstractPushHandler;
import com.evbevia.beepme.model.pushMessages.actives.AbstractActivePushHandler;
import com.evbevia.beepme.model.pushMessages.notificationsBuilder.BeepMeNotificationBuilder;
import com.evbevia.beepme.ui.activities.beepmetab.BeepMeTabActivity;

public class SignUpReferralPushHandler extends AbstractActivePushHandler
{
    private static final String TAG = SignUpReferralPushHandler.class.getSimpleName();

    private int bonusCoins;
    private int bonusKarma;
    private int bonusPoints;

    /**
     * Final and set once in the constructor, so every PendingIntent this handler builds carries
     * the same referral user id.
     */
    private final String referralUserId;

    public static boolean handlesType(String notificationType)
    {
        return "friend-signup-referral-bonus".equals(notificationType);
    }

    public SignUpReferralPushHandler(Context context, AbstractPushHandler.PushArguments pushArguments)
    {
        super(context, TAG, pushArguments);

        bonusCoins = pushArguments.getBonusCoins();
        bonusKarma = pushArguments.getBonusKarma();
        bonusPoints = pushArguments.getBonusPoints();
        referralUserId = pushArguments.getSignedUserId();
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
        String packageName = context.getPackageName();
        int layoutRes = AppLocale.isRTL() ? R.layout.notification_singup_referral : R.layout.notification_singup_referral;
        RemoteViews remoteViews = new RemoteViews(packageName, layoutRes);

        // The inherited image fills the user_imageView_4 slot; the arrow and the notification icon
        // are fixed drawables.
        remoteViews.setImageViewBitmap(R.id.user_imageView_4, getImage());
        remoteViews.setImageViewResource(R.id.right_arrow, R.drawable.arrow_in_summery);
        remoteViews.setImageViewResource(R.id.notification_imageVIew, R.drawable.ic_signup_referral_notification);

        remoteViews.setTextViewText(R.id.notification_title_textView, title);
        remoteViews.setTextViewText(R.id.notification_subtitle_textView, body);
        return remoteViews;
    }

    private PendingIntent buildContentIntent(Context context)
    {
        Intent intent = createIntent(BeepMeTabActivity.class);
        intent.putExtra("friend-signup-referral-user-id", referralUserId);

        // FLAG_CANCEL_CURRENT with request code 1021 cancels an earlier matching PendingIntent
        // first. The older notification's tap intent stops working, and the new one carries the
        // current referral user id.
        return PendingIntent.getActivity(context, 1021, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    @Override
    protected void configureLayout(BeepMeNotificationBuilder builder)
    {
        builder.setLargeIcon(getImage());
    }
}
