/*
 * Shows a custom-layout notification inviting the user to rate Facebook friends, for pushes of
 * type rate-your-friends or friends-joined-beepme. Before anything is displayed, show fills the
 * friends field by asking FacebookFriend.getRandomFriends for four friends. If that returns none,
 * it loads friends from the server, saves them, picks again and only then calls the base class
 * show. createRemoteViews reads that field to show one profile image per friend, so it must run
 * after show has set it. Tapping opens RatingCarouselActivity.
 */
package com.evbevia.beepme.model.pushMessages.actives.designed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.AppLocale;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.network.BeepMeRetrofitClientBuilder;
import com.evbevia.beepme.model.entities.database.FacebookFriend;
import com.evbevia.beepme.model.pushMessages.AbstractPushHandler;
import com.evbevia.beepme.model.pushMessages.actives.AbstractActivePushHandler;
import com.evbevia.beepme.model.useCases.GetFacebookFriendsUseCase;
import com.evbevia.beepme.ui.activities.ratingCarousel.RatingCarouselActivity;

import timber.log.Timber;

public class RateYourFriendsPushHandler extends AbstractActivePushHandler
{
    private static final String TAG = RateYourFriendsPushHandler.class.getSimpleName();
    /**
     * Set by show before the base class is asked to display, and read by createRemoteViews; if
     * that ran first, friends.size() would throw on a null field.
     */
    private FacebookFriend.List friends;

    public static boolean handlesType(String notificationType)
    {
        return "rate-your-friends".equals(notificationType) || "friends-joined-beepme".equals(notificationType);
    }

    public RateYourFriendsPushHandler(Context context, AbstractPushHandler.PushArguments pushArguments)
    {
        super(context, TAG, pushArguments);
    }

    @Override
    public void show(final Context context)
    {
        // When friends are already available, the notification is shown at once, with no network
        // call.
        friends = FacebookFriend.getRandomFriends(4);
        if (!friends.isEmpty())
        {
            Timber.d("user has %d fb friends", friends.size());
            super.show(context);
        }
        else
        {
            Timber.d("Can't find fb friends, ask the server");

            // Falls back to the server, passing the app user's BeepMe id. The notification appears
            // only if the callback delivers a non-empty list; an empty list or a failure shows
            // nothing.
            GetFacebookFriendsUseCase.create(TAG).loadFriends(BeepMeRetrofitClientBuilder.get().build(), EvbeVia.appUser().getBeepMeId(), 20, 0, new GetFacebookFriendsUseCase.Callback()
            {
                @Override
                public void onSuccess(final FacebookFriend.List friends)
                {
                    Timber.i("onGetFacebookFriendsSuccess: received %d facebook friends", friends.size());
                    if (!friends.isEmpty())
                    {
                        // The received list is saved before getRandomFriends runs again. The
                        // qualified assignment targets the field, because the parameter shadows
                        // it.
                        friends.saveSync();
                        RateYourFriendsPushHandler.this.friends = FacebookFriend.getRandomFriends(4);
                        // Calls the base class show directly, because calling this class's show
                        // would repeat the friends check.
                        RateYourFriendsPushHandler.super.show(context);
                    }
                }

                @Override
                public void onFailure(Throwable throwable)
                {
                    Timber.e(throwable, "onGetFacebookFriendsSuccess");
                }
            });
        }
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
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), AppLocale.isRTL() ? R.layout.notification_rate_your_friends_rtl : R.layout.notification_rate_your_friends);

        // Cases fall through. With three friends, cases 3, 2 and 1 run: they reveal and fill slots
        // 3, 2 and 1 from indexes 2, 1 and 0, while slot 4 keeps its layout visibility. A size of
        // zero, or any size above four, reaches default and sets no images.
        switch (friends.size())
        {
            case 4:
                remoteViews.setViewVisibility(R.id.user_imageView_4, View.VISIBLE);
                remoteViews.setImageViewBitmap(R.id.user_imageView_4, downloadBitmap(friends.get(3).getProfileImageUrl()));
            case 3:
                remoteViews.setViewVisibility(R.id.user_imageView_3, View.VISIBLE);
                remoteViews.setImageViewBitmap(R.id.user_imageView_3, downloadBitmap(friends.get(2).getProfileImageUrl()));
            case 2:
                remoteViews.setViewVisibility(R.id.user_imageView_2, View.VISIBLE);
                remoteViews.setImageViewBitmap(R.id.user_imageView_2, downloadBitmap(friends.get(1).getProfileImageUrl()));
            case 1:
                remoteViews.setViewVisibility(R.id.user_imageView_1, View.VISIBLE);
                remoteViews.setImageViewBitmap(R.id.user_imageView_1, downloadBitmap(friends.get(0).getProfileImageUrl()));
                break;
            default:
        }
        remoteViews.setImageViewResource(R.id.right_arrow, R.drawable.arrow_in_summery);

        remoteViews.setTextViewText(R.id.notification_title_textView, title);
        remoteViews.setTextViewText(R.id.notification_subtitle_textView, body);
        return remoteViews;
    }

    private PendingIntent buildContentIntent(Context context)
    {
        Intent intent = createIntent(RatingCarouselActivity.class);
        // Tells the carousel to load friends from the server and gives it a label naming this
        // notification as the origin.
        intent.putExtra("load-friends-from-server", true);
        intent.putExtra("carousel-opened-from", "rate your friends notification");
        return PendingIntent.getActivity(context, 9253, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
