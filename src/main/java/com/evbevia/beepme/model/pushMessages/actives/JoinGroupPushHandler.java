/*
 * Builds the notification for a join-group push, which opens JoinGroupActivity for the pushed
 * master route. The master route id is read in the constructor. show drops the push when the id is
 * missing, so the PendingIntent is only built with a non-null id. Both intent callbacks share one
 * factory.
 */
package com.evbevia.beepme.model.pushMessages.actives;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.evbevia.beepme.model.pushMessages.AbstractPushHandler;
import com.evbevia.beepme.model.pushMessages.notificationsBuilder.BeepMeNotificationBuilder;
import com.evbevia.beepme.ui.activities.masterRoute.JoinGroupActivity;

/**
 * Handles "join-group" pushes: an invitation to join the group (master route) m_route_id. A tap
 * opens JoinGroupActivity for it.
 */
public class JoinGroupPushHandler extends AbstractActivePushHandler {

	private static final String TAG = JoinGroupPushHandler.class.getSimpleName();

	/**
	 * Read from the arguments at construction and checked for null only in show.
	 */
	private final String masterRouteId;

	public static boolean isJoinGroupType(String type) {
		return "join-group".equals(type);
	}

	public JoinGroupPushHandler(Context context, AbstractPushHandler.PushArguments arguments) {
		super(context, TAG, arguments);
		logInfo("Join Group Notification created");
		masterRouteId = arguments.getMRouteId();
	}

	/**
	 * JoinGroupActivity needs a master route id, so a push without one is dropped.
	 */
	@Override
	public void show(Context context) {
		// A push without an id is logged as an error and shown to no one; the base show is skipped
		// entirely.
		if (masterRouteId == null) {
			logError("join group push without m_route_id");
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
		Intent intent = createIntent(JoinGroupActivity.class);
		// Written under the "master-route" key; the null check in show has already passed by the
		// time this runs.
		intent.putExtra("master-route", masterRouteId);
		// Request code 1018 with FLAG_UPDATE_CURRENT: a newer invitation replaces the group id in
		// any matching PendingIntent already issued under this code.
		return PendingIntent.getActivity(context, 1018, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}
}
