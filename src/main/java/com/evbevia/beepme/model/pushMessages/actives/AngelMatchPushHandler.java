/*
 * Builds the notification for an angel-match push: it is not immediate, it is consolidated, and
 * its large icon comes from the push image. A tap opens the angel screen. Both the immediate and
 * the prompt callbacks delegate to one private factory, so the tap target is the same whichever
 * path the base handler takes.
 */
package com.evbevia.beepme.model.pushMessages.actives;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.evbevia.beepme.model.pushMessages.AbstractPushHandler;
import com.evbevia.beepme.model.pushMessages.notificationsBuilder.BeepMeNotificationBuilder;
import com.evbevia.beepme.ui.activities.angel.AngelActivity;

/**
 * Handles "angel-match" pushes: matches were found for the angel's task. A tap opens AngelActivity,
 * which loads the task and its matches.
 */
public class AngelMatchPushHandler extends AbstractActivePushHandler {

	private static final String TAG = AngelMatchPushHandler.class.getSimpleName();

	/**
	 * Exact, case-sensitive comparison with the literal first, so a null type gives false instead
	 * of throwing.
	 */
	public static boolean isAngelMatchType(String type) {
		return "angel-match".equals(type);
	}

	public AngelMatchPushHandler(Context context, AbstractPushHandler.PushArguments arguments) {
		super(context, TAG, arguments);
		logInfo("Angel Match Notification created");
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
		Intent intent = createIntent(AngelActivity.class);
		// Lets AngelActivity tell a launch from this notification apart from its other entry
		// points.
		intent.putExtra("angels-activity-source-key", "angel match notification");
		// FLAG_UPDATE_CURRENT replaces the extras of any matching PendingIntent already issued
		// under request code 1012, instead of creating a second one.
		return PendingIntent.getActivity(context, 1012, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}
}
