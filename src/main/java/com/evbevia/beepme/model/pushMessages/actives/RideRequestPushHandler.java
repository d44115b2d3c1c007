/*
 * Handles the "ride-request" push, with the ride id taken from the push's post id field. When
 * PostActivity already shows that ride on tab index 1, isImmediate returns true. In both cases the
 * tap target is PostActivity for the ride with the RIDE_REQUEST type.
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

public class RideRequestPushHandler extends AbstractActivePushHandler {

	private static final String TAG = RideRequestPushHandler.class.getSimpleName();


	public static boolean matchesPushType(String pushType) {
		return "ride-request".equals(pushType);
	}

	private final String rideId;

	public RideRequestPushHandler(Context context, AbstractPushHandler.PushArguments args) {
		super(context, TAG, args);
		this.rideId = args.getPostId();
	}

	@Override
	public void show(Context context) {
		super.show(context);
	}

	@Override
	protected boolean isImmediate() {
		// All three conditions must hold, and the null check guards the equals call. If
		// currentPostId is "7" and rideId is "8", the result is false whatever the tab.
		return PostActivity.currentPostId != null
			&& PostActivity.pendingTabIndex == 1
			&& PostActivity.currentPostId.equals(rideId);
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
		PostActivity.putNotificationExtras(intent, rideId, true, false, PushMessage.NotificationType.RIDE_REQUEST);
		// Reuses an existing PostActivity: CLEAR_TOP removes whatever sits above it and SINGLE_TOP
		// delivers this intent to it. Request code 1019 keeps it separate from the invitation
		// handler's 1020.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		return PendingIntent.getActivity(context, 1019, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	@Override
	protected void configureLayout(BeepMeNotificationBuilder builder) {
		builder.setLargeIcon(getImage());
	}
}
