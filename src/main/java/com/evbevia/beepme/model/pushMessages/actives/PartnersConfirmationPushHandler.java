/*
 * Shows a notification that a partner has confirmed; tapping it opens ProfileActivity for the
 * push's target user id. isImmediate is always false, and both intent factories build the same
 * PendingIntent, so the immediate and prompt paths open the same profile.
 */
package com.evbevia.beepme.model.pushMessages.actives;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.evbevia.beepme.model.pushMessages.AbstractPushHandler;
import com.evbevia.beepme.model.pushMessages.notificationsBuilder.BeepMeNotificationBuilder;
import com.evbevia.beepme.ui.activities.userProfile.ProfileActivity;

public class PartnersConfirmationPushHandler extends AbstractActivePushHandler {

	private static final String logTag = PartnersConfirmationPushHandler.class.getSimpleName();
	private String userId;

	/**
	 * Calling equals on the literal makes a null type return false.
	 */
	public static boolean isPartnerConfirmedMessage(String type) {
		return "partner-confirmed".equals(type);
	}

	public PartnersConfirmationPushHandler(Context context, AbstractPushHandler.PushArguments arguments) {
		super(context, logTag, arguments);
		logInfo("Partner confirmation Notification created");
		// The target user id may be null; the constructor stores it without checking.
		userId = arguments.getTargetUserId();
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
		Intent intent = createIntent(ProfileActivity.class);
		// The user id travels under this literal key, and a null id is put as null.
		intent.putExtra("mUser--identifier", userId);
		// Request code 1005 is also used by the partner request handler. Because the target
		// activities differ, the two PendingIntents do not match and stay separate under
		// FLAG_UPDATE_CURRENT.
		return PendingIntent.getActivity(context, 1005, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}
}
