/*
 * Writes the karma balance from a grant-credit push to the stored user, then shows a consolidated
 * notification that opens the main tab screen. The credit is read once in the constructor. show
 * stores it before calling super.show, so the saved balance is in place before the base class
 * handles the notification.
 */
package com.evbevia.beepme.model.pushMessages.actives;

import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.model.pushMessages.AbstractPushHandler;
import com.evbevia.beepme.model.pushMessages.notificationsBuilder.BeepMeNotificationBuilder;
import com.evbevia.beepme.ui.activities.beepmetab.BeepMeTabActivity;

/**
 * Handles "grant-credit" pushes: the server granted the user karma. The new balance from "credit"
 * is stored on the app user before the notification is shown. A tap opens BeepMeTabActivity.
 */
public class GrantCreditPushHandler extends AbstractActivePushHandler {

	private static final String TAG = GrantCreditPushHandler.class.getSimpleName();

	/**
	 * The new total, not an amount to add: show overwrites the user's karma with it.
	 */
	private final Long credit;

	public static boolean isGrantCreditType(String type) {
		return "grant-credit".equals(type);
	}

	public GrantCreditPushHandler(Context context, AbstractPushHandler.PushArguments arguments) {
		super(context, TAG, arguments);
		logInfo("Grant Credit Notification created");
		credit = arguments.getCredit();
	}

	/**
	 * A push without a credit (0) leaves the stored karma as it is.
	 */
	@Override
	public void show(Context context) {
		// Only a positive credit for a logged-in user is stored. For example, credit 150 makes the
		// karma 150 whatever it was before, while a credit of 0 or below leaves it unchanged. A
		// logged-out user still gets the notification, because super.show runs in every case.
		if (credit > 0 && EvbeVia.appUser().loggedIn()) {
			User user = EvbeVia.appUser().getUser();
			user.setKarma(credit);
			// Persists the change so it outlives this handler instance.
			user.saveUser();
			logDebug("karma set to " + credit);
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
		// Request code 1016 and no extras: the tap only brings up the main tab screen.
		return PendingIntent.getActivity(context, 1016, createIntent(BeepMeTabActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
	}
}
