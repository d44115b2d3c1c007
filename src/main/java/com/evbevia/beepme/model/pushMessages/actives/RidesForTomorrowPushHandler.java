/*
 * Handles the "rides-for-tomorrow" push and its silent variant. The constructor keeps master route
 * data and the tomorrow date from the push. show passes to the base handler only while that date
 * is still in the future; otherwise it logs the payload as an error and shows nothing. A tap opens
 * BeepMeTabActivity with no extra arguments.
 */
package com.evbevia.beepme.model.pushMessages.actives;

import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

import com.evbevia.beepme.model.pushMessages.AbstractPushHandler;
import com.evbevia.beepme.model.pushMessages.notificationsBuilder.BeepMeNotificationBuilder;
import com.evbevia.beepme.ui.activities.beepmetab.BeepMeTabActivity;

import org.joda.time.DateTime;

import timber.log.Timber;

public class RidesForTomorrowPushHandler extends AbstractActivePushHandler {

	private static final String TAG = RidesForTomorrowPushHandler.class.getSimpleName();


	public static boolean matchesPushType(String pushType) {
		return "rides-for-tomorrow".equals(pushType) || "rides-for-tomorrow-silent".equals(pushType);
	}

	private final String masterRouteId;
	private final String userMasterRouteId;
	private final int masterRouteCount;
	private final DateTime tomorrowDate;

	public RidesForTomorrowPushHandler(Context context, AbstractPushHandler.PushArguments args) {
		super(context, TAG, args);
		logInfo("New Post In Route Notification created");
		this.masterRouteId = args.getMRouteId();
		this.userMasterRouteId = args.getUmrId();
		this.masterRouteCount = args.getMRouteCount();
		this.tomorrowDate = args.getTomorrowDate();
    }

    @Override
    public void show(Context context) {
		// The date must be strictly after the current time. A date of tomorrow at 08:00 passes at
		// 22:00 today but fails once 08:00 arrives.
		if(tomorrowDate.isAfter(DateTime.now()))
			super.show(context);
		else
			Timber.e(new Exception("Invalid tomorrow date"), "Invalid tomorrow date %s", getPayload());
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
		// FLAG_CANCEL_CURRENT cancels any existing PendingIntent under request code 1006 that
		// matches this intent before a new one is created, so an older notification's tap target
		// stops working.
		return PendingIntent.getActivity(context, 1006, createIntent(BeepMeTabActivity.class), PendingIntent.FLAG_CANCEL_CURRENT);
    }

    @Override
    protected void configureLayout(BeepMeNotificationBuilder builder) {
        builder.setLargeIcon(getImage());
    }
}
