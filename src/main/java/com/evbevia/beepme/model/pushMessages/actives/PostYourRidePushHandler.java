/*
 * Handles the "post-your-ride" reminder push. The constructor keeps the master route, parent route
 * and user master route ids. show then checks that the user master route exists locally and has a
 * real master route, and if either check fails it logs an error and shows nothing. Only after both
 * checks pass does the base show run, and the notification opens RouteActivity on the PARENT_ROUTE
 * ride type with all three ids.
 */
package com.evbevia.beepme.model.pushMessages.actives;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.evbevia.beepme.model.entities.database.MasterRoute;
import com.evbevia.beepme.model.entities.database.UserMasterRoute;
import com.evbevia.beepme.model.pushMessages.AbstractPushHandler;
import com.evbevia.beepme.model.pushMessages.notificationsBuilder.BeepMeNotificationBuilder;
import com.evbevia.beepme.ui.activities.route.RouteActivity;

import timber.log.Timber;

public class PostYourRidePushHandler extends AbstractActivePushHandler {

	private static final String TAG = PostYourRidePushHandler.class.getSimpleName();


	public static boolean matchesPushType(String pushType) {
		return "post-your-ride".equals(pushType);
	}

	private final String masterRouteId;
	private final String parentRouteId;
	private final String userMasterRouteId;

	public PostYourRidePushHandler(Context context, AbstractPushHandler.PushArguments args) {
		super(context, TAG, args);
		logInfo("New Post Your Ride Remonder Notification created");
		this.masterRouteId = args.getMRouteId();
		this.parentRouteId = args.getPRouteId();
        this.userMasterRouteId = args.getUmrId();
    }

	@Override
	public void show(Context context) {
        // The user master route is looked up by the id from the push. A null result stops here,
        // before any notification is built.
        final UserMasterRoute userMasterRoute = UserMasterRoute.getById(userMasterRouteId);
        if (userMasterRoute == null) {
            Timber.e(new Exception("couldn't find umr " + userMasterRouteId), "couldn't find umr %s", userMasterRouteId);
            return;
        }
        final MasterRoute masterRoute = userMasterRoute.getMasterRoute();
        // MasterRoute.NULL is treated the same as null, so a placeholder master route also
        // suppresses the notification.
        if (masterRoute == null || masterRoute.equals(MasterRoute.NULL)) {
            // The log message names masterRouteId, taken from the push, not a value
            // read from the stored user route.
            Timber.e(new Exception("couldn't find mr " + masterRouteId), "couldn't find mr %s", masterRouteId);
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

	private PendingIntent createPendingIntent(Context context) {
		Intent intent = createIntent(RouteActivity.class);
		// The parent route goes in the route id slot and the master route in the second slot, with
		// no post list and -1 for the post count. Request code 1011 with FLAG_UPDATE_CURRENT lets
		// a newer push update the extras of a matching pending intent.
		RouteActivity.putRouteExtras(intent, userMasterRouteId, RouteActivity.RideType.PARENT_ROUTE, parentRouteId, masterRouteId, null, -1);
        return PendingIntent.getActivity(context, 1011, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	@Override
	protected void configureLayout(BeepMeNotificationBuilder builder) {
		builder.setLargeIcon(getImage());
	}
}
