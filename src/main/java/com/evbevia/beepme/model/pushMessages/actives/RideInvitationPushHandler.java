/*
 * Handles the "ride-invitation" push for a ride whose id arrives in the post id field. isImmediate
 * reports true when PostActivity is already showing this same ride on tab index 1. Either way, a
 * tap opens PostActivity for the ride with the RIDE_INVITATION type and reuses an open instance.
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

public class RideInvitationPushHandler extends AbstractActivePushHandler {

	private static final String TAG = RideInvitationPushHandler.class.getSimpleName();


	public static boolean matchesPushType(String pushType) {
		return "ride-invitation".equals(pushType);
	}

	private final String rideId;

	public RideInvitationPushHandler(Context context, AbstractPushHandler.PushArguments args) {
		super(context, TAG, args);
		this.rideId = args.getPostId();
	}

	@Override
	public void show(Context context) {
		super.show(context);
	}

	@Override
	protected boolean isImmediate() {
		// currentPostId is checked for null before equals, so no exception is thrown when no post
		// is open. Example: currentPostId "42", pendingTabIndex 1 and rideId "42" give true, while
		// the same ids with tab 0 give false.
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
		PostActivity.putNotificationExtras(intent, rideId, true, false, PushMessage.NotificationType.RIDE_INVITATION);
		// CLEAR_TOP together with SINGLE_TOP finishes any activities above an existing
		// PostActivity and hands it the new intent, instead of stacking a second copy.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		return PendingIntent.getActivity(context, 1020, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	@Override
	protected void configureLayout(BeepMeNotificationBuilder builder) {
		builder.setLargeIcon(getImage());
	}
}
