/*
 * Shows a notification for an exact, general or any ride match; tapping it opens RouteActivity
 * with the ride and the post ids from the push. The constructor stores the push's post id as
 * rideId, along with its goTo and posts values. show calls the base show only when rideId is
 * present. isImmediate is always false, and both intent factories build the same PendingIntent.
 */
package com.evbevia.beepme.model.pushMessages.actives;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.evbevia.beepme.model.pushMessages.AbstractPushHandler;
import com.evbevia.beepme.model.pushMessages.notificationsBuilder.BeepMeNotificationBuilder;
import com.evbevia.beepme.ui.activities.route.RouteActivity;
import com.evbevia.beepme.util.BundleUtil;

public class NewMatchPushHandler extends AbstractActivePushHandler {

    private static final String logTag = NewMatchPushHandler.class.getSimpleName();
    private final String rideId;
    private final String goToPostId;
	private final String notificationPostIds;

	/**
	 * Any one of the three match type strings selects this handler; a null type returns false.
	 */
	public static boolean isMatchMessage(String type) {
		return "exact-match".equals(type) ||
			"general-match".equals(type) ||
			"any-match".equals(type);
	}

	public NewMatchPushHandler(Context context, AbstractPushHandler.PushArguments arguments) {
		super(context, logTag, arguments);
		logInfo("New Match Notification created");
		rideId = arguments.getPostId();
		goToPostId = arguments.getGoTo();
		notificationPostIds = arguments.getPosts();
	}

    @Override
    protected boolean isImmediate() {
        return false;
    }

    @Override
    protected PendingIntent createImmediateIntent() {
        logDebug("entered createImmediatePendingIntent with " + rideId);
        return buildPendingIntent(context);
    }

    @Override
    protected PendingIntent createPromptIntent() {
        logDebug("entered createNotificationPendingIntent with " + rideId);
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
	public void show(Context context) {
		// A push without a post id is dropped without a notification.
		if (rideId != null) {
			super.show(context);
		}
	}

	@Override
	protected void configureLayout(BeepMeNotificationBuilder builder) {
		builder.setLargeIcon(getImage());
	}

	private PendingIntent buildPendingIntent(Context context) {
		// This runs only after show has confirmed that rideId is non-null.
		Intent intent = createIntent(RouteActivity.class);
		// The ride is passed as RideType.POST with the post ids from the push. The other arguments are
		// fixed.
		RouteActivity.putRouteExtras(intent, null, RouteActivity.RideType.POST, String.valueOf(rideId), null, notificationPostIds, -1);

		logDebug(BundleUtil.bundleToString(intent.getExtras()));

		// With request code 1003 and FLAG_UPDATE_CURRENT, a later match push updates the extras of
		// the existing matching PendingIntent instead of adding a second one.
		return PendingIntent.getActivity(context, 1003, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}

}
