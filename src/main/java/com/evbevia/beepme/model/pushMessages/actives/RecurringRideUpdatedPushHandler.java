/*
 * Handles the "update-recurring-ride" push. It takes the ride id from the push's post id field,
 * and a tap opens RouteActivity with ride type POST for that id. Both intent hooks build the same
 * PendingIntent, and the layout adds the large icon. Logging goes straight to Timber rather than
 * through the base log helpers.
 */
package com.evbevia.beepme.model.pushMessages.actives;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.evbevia.beepme.model.pushMessages.AbstractPushHandler;
import com.evbevia.beepme.model.pushMessages.notificationsBuilder.BeepMeNotificationBuilder;
import com.evbevia.beepme.ui.activities.route.RouteActivity;

import timber.log.Timber;

public class RecurringRideUpdatedPushHandler extends AbstractActivePushHandler {

	private static final String TAG = RecurringRideUpdatedPushHandler.class.getSimpleName();

	public static boolean matchesPushType(String pushType) {
		return "update-recurring-ride".equals(pushType);
	}


	private final String rideId;

	/**
	 * The ride id is read with getPostId, so the push carries the ride in its post id field.
	 */
	public RecurringRideUpdatedPushHandler(Context _context, AbstractPushHandler.PushArguments args) {
		super(_context, TAG, args);
		Timber.i("New recurring ride updated Notification created");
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
		Intent intent = createIntent(RouteActivity.class);
		// Only the POST ride type and the id are set; the other id slots are null and -1 fills the
		// post count. Request code 1001 is used with FLAG_UPDATE_CURRENT.
		RouteActivity.putRouteExtras(intent, null, RouteActivity.RideType.POST, String.valueOf(rideId), null, null, -1);
		return PendingIntent.getActivity(context, 1001, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	@Override
	protected void configureLayout(BeepMeNotificationBuilder builder) {
		builder.setLargeIcon(getImage());
	}
	
}
