/*
 * Handles the "share-your-ride" push. It stores the ride id from the push's post id field, and a
 * tap opens PostActivity for that ride with the SHARE_YOUR_RIDE notification type. Both intent
 * hooks return one PendingIntent, and the layout adds only the large icon. Messages are logged
 * through Timber directly.
 */
package com.evbevia.beepme.model.pushMessages.actives;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.evbevia.beepme.model.entities.database.PushMessage;
import com.evbevia.beepme.model.pushMessages.AbstractPushHandler;
import com.evbevia.beepme.model.pushMessages.notificationsBuilder.BeepMeNotificationBuilder;
import com.evbevia.beepme.ui.activities.post.PostActivity;

import timber.log.Timber;

public class ShareYourRidePushHandler extends AbstractActivePushHandler {

	private static final String TAG = ShareYourRidePushHandler.class.getSimpleName();

	public static boolean matchesPushType(String pushType) {
		return "share-your-ride".equals(pushType);
	}


	private final String rideId;

	public ShareYourRidePushHandler(Context _context, AbstractPushHandler.PushArguments args) {
		super(_context, TAG, args);
		Timber.i("New share your ride Notification created");
		this.rideId = args.getPostId();
	}

	@Override
	public void show(Context context) {
		super.show(context);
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

	private PendingIntent createPendingIntent(Context context) {
		Intent intent = createIntent(PostActivity.class);
		// The first flag passed to putNotificationExtras is true here, as in the ride invitation
		// and ride request handlers, while the like handler passes false. It uses request code
		// 1002 with FLAG_UPDATE_CURRENT, and unlike those two handlers it adds no activity flags.
		PostActivity.putNotificationExtras(intent, rideId, true, false, PushMessage.NotificationType.SHARE_YOUR_RIDE);
		return PendingIntent.getActivity(context, 1002, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	@Override
	protected void configureLayout(BeepMeNotificationBuilder builder) {
		builder.setLargeIcon(getImage());
	}
	
}
