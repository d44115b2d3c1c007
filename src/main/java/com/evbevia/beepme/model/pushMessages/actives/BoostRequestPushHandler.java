/*
 * Builds the notification for a boost-request push and carries the pushed post id into the boost
 * carousel. The constructor reads the post id once. Both intent callbacks build the same
 * PendingIntent from that id, so the tap target does not depend on whether the base handler treats
 * the push as immediate. The notification is consolidated and uses the push image as its large
 * icon.
 */
package com.evbevia.beepme.model.pushMessages.actives;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.evbevia.beepme.model.pushMessages.AbstractPushHandler;
import com.evbevia.beepme.model.pushMessages.notificationsBuilder.BeepMeNotificationBuilder;
import com.evbevia.beepme.ui.activities.boostRequestCarousel.BoostRequestCarouselActivity;

/**
 * Handles "boost-request" pushes: a network member asks the user to boost a post. A tap opens the
 * boost carousel with the posts to boost around post_id.
 */
public class BoostRequestPushHandler extends AbstractActivePushHandler {

	private static final String TAG = BoostRequestPushHandler.class.getSimpleName();

	/**
	 * Copied from the arguments at construction and passed on as it is; nothing in this class
	 * checks it.
	 */
	private final String postId;

	public static boolean isBoostType(String type) {
		return "boost-request".equals(type);
	}

	public BoostRequestPushHandler(Context context, AbstractPushHandler.PushArguments arguments) {
		super(context, TAG, arguments);
		logInfo("Boost Request Notification created");
		postId = arguments.getPostId();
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

	private PendingIntent createPendingIntent(Context context) {
		Intent intent = createIntent(BoostRequestCarouselActivity.class);
		// The carousel gets both the post id and a fixed source label as string extras.
		intent.putExtra("boost-requests-post-id", postId);
		intent.putExtra("boost-requests-source", "boost request notification");
		// Request code 1022 with FLAG_UPDATE_CURRENT: a newer boost push writes its post id into
		// any matching PendingIntent already issued under this code.
		return PendingIntent.getActivity(context, 1022, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}
}
