/*
 * Shows a notification for a request to join a partner's ride; tapping it opens PostActivity for
 * the push's post id with NotificationType.PARTNER_RIDE_REQUEST. isImmediate is always false, and
 * both intent factories build the same PendingIntent, so the immediate and prompt paths lead to
 * the same screen.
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

public class PartnersRideRequestPushHandler extends AbstractActivePushHandler {

	private static final String logTag = PartnersRideRequestPushHandler.class.getSimpleName();
	private final String rideId;

	/**
	 * Calling equals on the literal makes a null type return false.
	 */
	public static boolean isRideRequestMessage(String type) {
		return "request-partner-to-ride".equals(type);
	}

	public PartnersRideRequestPushHandler(Context context, AbstractPushHandler.PushArguments arguments) {
		super(context, logTag, arguments);
		logInfo("Partner Ride request Notification created");
		rideId = arguments.getPostId();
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
		return buildPendingIntent(context);
	}

	@Override
	protected PendingIntent createPromptIntent() {
		return buildPendingIntent(context);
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

	private PendingIntent buildPendingIntent(Context context) {
		Intent intent = createIntent(PostActivity.class);
		// Both boolean arguments are false; only the notification type distinguishes this from the
		// invitation handler's extras.
		PostActivity.putNotificationExtras(intent, rideId, false, false, PushMessage.NotificationType.PARTNER_RIDE_REQUEST);
		// Request code 101 keeps this PendingIntent apart from the invitation handler's code 100,
		// even though both target PostActivity. FLAG_CANCEL_CURRENT cancels the earlier matching
		// PendingIntent, so only the newest request's intent stays active.
		return PendingIntent.getActivity(context, 101, intent, PendingIntent.FLAG_CANCEL_CURRENT);
	}
}
