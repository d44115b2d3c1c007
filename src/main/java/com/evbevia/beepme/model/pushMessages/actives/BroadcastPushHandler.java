/*
 * Shows a plain service message and sends a tap to the main tab screen, unless the push turned
 * broadcasting off. The disabled flag is read in the constructor and checked in show before the
 * base class runs. A disabled push therefore goes through none of the base show steps. Both intent
 * callbacks share one factory.
 */
package com.evbevia.beepme.model.pushMessages.actives;

import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

import com.evbevia.beepme.model.pushMessages.AbstractPushHandler;
import com.evbevia.beepme.model.pushMessages.notificationsBuilder.BeepMeNotificationBuilder;
import com.evbevia.beepme.ui.activities.beepmetab.BeepMeTabActivity;

/**
 * Handles "broadcast" pushes and every type no other handler accepts: a plain message from the
 * service. A push carrying broadcast=false is not shown. A tap opens BeepMeTabActivity.
 */
public class BroadcastPushHandler extends AbstractActivePushHandler {

	private static final String TAG = BroadcastPushHandler.class.getSimpleName();

	/**
	 * Captured at construction, so the check in show uses the push exactly as it arrived.
	 */
	private final boolean broadcastDisabled;

	public BroadcastPushHandler(Context context, AbstractPushHandler.PushArguments arguments) {
		super(context, TAG, arguments);
		logInfo("Broadcast Notification created - " + arguments.getNotificationType());
		broadcastDisabled = arguments.isBroadcastDisabled();
	}

	@Override
	public void show(Context context) {
		// Returning before super.show means the base class never sees this push.
		if (broadcastDisabled) {
			logInfo("broadcast disabled");
			return;
		}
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

	@Override
	protected void configureLayout(BeepMeNotificationBuilder builder) {
		builder.setLargeIcon(getImage());
	}

	private PendingIntent createPendingIntent(Context context) {
		// No extras are added; request code 1014 keeps this PendingIntent apart from those of the
		// other handlers.
		return PendingIntent.getActivity(context, 1014, createIntent(BeepMeTabActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
	}
}
