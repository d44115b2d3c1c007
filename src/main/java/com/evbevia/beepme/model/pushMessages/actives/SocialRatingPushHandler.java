/*
 * Handles the "social-rating" push, which carries no arguments of its own. Tapping it opens
 * ProfileActivity for the signed-in app user on tab index 3. Both intent hooks return that same
 * PendingIntent, and the layout adds only the large icon.
 */
package com.evbevia.beepme.model.pushMessages.actives;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.model.pushMessages.AbstractPushHandler;
import com.evbevia.beepme.model.pushMessages.notificationsBuilder.BeepMeNotificationBuilder;
import com.evbevia.beepme.ui.activities.userProfile.ProfileActivity;

public class SocialRatingPushHandler extends AbstractActivePushHandler {

	private static final String TAG = SocialRatingPushHandler.class.getSimpleName();


	public static boolean matchesPushType(String pushType) {
		// Exact match on the literal, so null gives false.
		return "social-rating".equals(pushType);
	}

	public SocialRatingPushHandler(Context context, AbstractPushHandler.PushArguments args) {
		super(context, TAG, args);
		logInfo("Social rating Notification created");
    }

    @Override
    protected boolean isImmediate() {
        return false;
    }

    @Override
    protected PendingIntent createImmediateIntent() {
        return createPendingIntent(context);
    }

    @Override
    protected PendingIntent createPromptIntent() {
        return createPendingIntent(context);
    }

    @Override
    protected boolean isConsolidateNotification() {
        return true;
    }

    @Override
    protected boolean isDesigned() {
        return false;
    }

    @Override
    protected RemoteViews createRemoteViews() {
		return null;
    }

    @Override
    protected void configureLayout(BeepMeNotificationBuilder builder) {
        builder.setLargeIcon(getImage());
    }

    /**
     * The user id is read from EvbeVia.appUser() each time the PendingIntent is built rather than
     * stored from the push, so it reflects whoever is the app user at that moment. Request code
     * 1005 is used with FLAG_UPDATE_CURRENT.
     */
    private PendingIntent createPendingIntent(Context context) {
		Intent intent = createIntent(ProfileActivity.class);
		intent.putExtra("mUser--identifier", EvbeVia.appUser().getBeepMeId());
		intent.putExtra("mTab-index", 3);
		return PendingIntent.getActivity(context, 1005, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}
}
