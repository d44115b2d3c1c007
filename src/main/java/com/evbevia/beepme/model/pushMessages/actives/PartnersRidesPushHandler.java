/*
 * Handles the "partners-rides" push. It keeps the post ids, user master route id and master route
 * id from the push arguments, and when the notification is built it turns them into a
 * PendingIntent that opens RouteActivity in PARTNER_RIDES mode. Both the immediate and the prompt
 * intent hooks return that same PendingIntent, so the tap target does not depend on which path the
 * base handler takes. The layout only adds the large icon from getImage.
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

public class PartnersRidesPushHandler extends AbstractActivePushHandler {

	private static final String TAG = PartnersRidesPushHandler.class.getSimpleName();


	/**
	 * Calls equals on the literal, so a null push type gives false instead of throwing.
	 */
	public static boolean matchesPushType(String pushType) {
		return "partners-rides".equals(pushType);
	}

	private final String notificationPostIds;
	private final String userMasterRouteId;
	private final String masterRouteId;

	public PartnersRidesPushHandler(Context context, AbstractPushHandler.PushArguments args) {
		super(context, TAG, args);
		logInfo("New Partners rides Notification created");
		this.notificationPostIds = args.getPosts();
		this.userMasterRouteId = args.getUmrId();
		this.masterRouteId = args.getMRouteId();
    }

    @Override
    protected boolean isImmediate() {
        return false;
    }

    @Override
    protected PendingIntent createImmediateIntent() {
        logDebug("entered createImmediatePendingIntent");
        return createPendingIntent(context);
    }

    @Override
    protected PendingIntent createPromptIntent() {
        logDebug("entered createNotificationPendingIntent");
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

    /**
     * Request code 1008 with FLAG_UPDATE_CURRENT means that when this intent matches an existing
     * PendingIntent under that code, the existing one is kept and its extras are replaced with the
     * newest ids.
     */
    private PendingIntent createPendingIntent(Context context) {
		Intent intent = createIntent(RouteActivity.class);
		// masterRouteId fills two adjacent parameters. The trailing -1 fills the int slot that
		// PostInRoutePushHandler uses for its post count.
		RouteActivity.putRouteExtras(intent, userMasterRouteId, RouteActivity.RideType.PARTNER_RIDES, masterRouteId, masterRouteId, notificationPostIds, -1);
		// Writes the extras just set to the debug log, so the route arguments can be checked
		// there.
		logDebug(BundleUtil.bundleToString(intent.getExtras()));
		return PendingIntent.getActivity(context, 1008, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

}
