/*
 * Shows a notification for a partner-in-route push, in its normal or silent form; tapping it opens
 * PostActivity for the ride named by the push's goTo value. The constructor also reads the master
 * route id from the arguments. isImmediate is always false, and both intent factories build the
 * same PendingIntent.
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
import com.evbevia.beepme.util.BundleUtil;

public class PartnerInRoutePushHandler extends AbstractActivePushHandler {

    private static final String logTag = PartnerInRoutePushHandler.class.getSimpleName();
    private final String rideId;
    private final String masterRouteId;

	/**
	 * The normal and silent type strings both select this handler, and nothing in this class
	 * treats them differently; a null type returns false.
	 */
	public static boolean isPartnerInRouteMessage(String type) {
		return "partner-in-route".equals(type) ||
			"partner-in-route-silent".equals(type);
	}

	public PartnerInRoutePushHandler(Context context, AbstractPushHandler.PushArguments arguments) {
		super(context, logTag, arguments);
		logInfo("New Partner In Route Notification created");
		// The ride id is taken from goTo, not from the post id that the other partner ride
		// handlers read.
		rideId = arguments.getGoTo();
		masterRouteId = arguments.getMRouteId();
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
		// Both boolean arguments are false, and the notification type is PARTNER_POST_RIDE.
		PostActivity.putNotificationExtras(intent, rideId, false, false, PushMessage.NotificationType.PARTNER_POST_RIDE);

		logDebug(BundleUtil.bundleToString(intent.getExtras()));

		// With request code 999 and FLAG_UPDATE_CURRENT, a later push updates the extras of the
		// existing matching PendingIntent.
		return PendingIntent.getActivity(context, 999, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}
}
