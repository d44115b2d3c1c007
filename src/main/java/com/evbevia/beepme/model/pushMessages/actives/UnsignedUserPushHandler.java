/*
 * Handles every push whose type starts with "unsigned-user". Unlike the other handlers among
 * these, it switches off the login requirement and user notification sync through two overrides.
 * It sets the large icon from a downloaded user image during alert configuration and puts the user
 * name in the sub text. A tap brings LandingPageBActivity forward.
 */
package com.evbevia.beepme.model.pushMessages.actives;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.evbevia.beepme.model.pushMessages.AbstractPushHandler;
import com.evbevia.beepme.model.pushMessages.notificationsBuilder.BeepMeNotificationBuilder;
import com.evbevia.beepme.ui.activities.landingPage.LandingPageBActivity;

public class UnsignedUserPushHandler extends AbstractActivePushHandler {

	public static boolean matchesPushType(String pushType) {
		// This is a prefix match: "unsigned-user" and any longer type such as "unsigned-user-x"
		// both match, and null is rejected first.
		return pushType != null && pushType.startsWith("unsigned-user");
	}

	private String userName;
	private String userImageUrl;

	public UnsignedUserPushHandler(Context context, AbstractPushHandler.PushArguments args) {
		super(context, "UnsignedUserPushHandler", args);
		// A missing name or image URL leaves the field null instead of calling the getter.
		this.userName = args.hasUserName() ? args.getUserName() : null;
		this.userImageUrl = args.hasImageUrl() ? args.getImageUrl() : null;
		logInfo("Unsigned User Notification created");
	}

	@Override
	protected boolean shouldSyncUserNotifications() {
		return false;
	}

	@Override
	protected boolean requiresLogin() {
		return false;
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
	protected void configureAlerts(BeepMeNotificationBuilder builder) {
		builder.setLargeIcon(downloadBitmap(userImageUrl));
	}

	@Override
	protected void configureExtras(BeepMeNotificationBuilder builder) {
		builder.setSubText(userName);
	}

	private PendingIntent createPendingIntent(Context context) {
		Intent intent = createIntent(LandingPageBActivity.class);
		// REORDER_TO_FRONT moves an existing LandingPageBActivity to the front rather than
		// starting another one. FLAG_CANCEL_CURRENT replaces any earlier matching PendingIntent
		// under code 900.
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		return PendingIntent.getActivity(context, 900, intent, PendingIntent.FLAG_CANCEL_CURRENT);
	}
}
