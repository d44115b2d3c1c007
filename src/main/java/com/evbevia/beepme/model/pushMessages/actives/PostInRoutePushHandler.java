/*
 * Handles the "post-in-route" push and its silent variant by reading the target user, the parent
 * route id and the post count from the push arguments. A tap opens RouteActivity on the
 * PARENT_ROUTE ride type for that route and passes the post count. Both intent hooks share one
 * private builder, and the layout adds only the large icon.
 */
package com.evbevia.beepme.model.pushMessages.actives;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.evbevia.beepme.model.pushMessages.AbstractPushHandler;
import com.evbevia.beepme.model.pushMessages.notificationsBuilder.BeepMeNotificationBuilder;
import com.evbevia.beepme.ui.activities.route.RouteActivity;

public class PostInRoutePushHandler extends AbstractActivePushHandler {

	private static final String TAG = PostInRoutePushHandler.class.getSimpleName();


	/**
	 * The plain type and the "-silent" type both map to this handler, and a null type yields
	 * false.
	 */
	public static boolean matchesPushType(String pushType) {
		return "post-in-route".equals(pushType) || "post-in-route-silent".equals(pushType);
	}

	private final String userId;
	private final String routeId;
	private final int postCount;

	public PostInRoutePushHandler(Context context, AbstractPushHandler.PushArguments args) {
		super(context, TAG, args);
		logInfo("New Post In Route Notification created");
		this.userId = args.getTargetUserId();
		this.routeId = args.getPRouteId();
		this.postCount = args.getPRouteCount();
    }

    @Override
    public void show(Context context) {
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

    /**
     * Only the route id and the post count are set; the user master route, second route and post
     * list slots are null. Request code 998 with FLAG_UPDATE_CURRENT lets a newer push refresh the
     * count on a matching pending intent.
     */
    private PendingIntent createPendingIntent(Context context) {
		Intent intent = createIntent(RouteActivity.class);
		RouteActivity.putRouteExtras(intent, null, RouteActivity.RideType.PARENT_ROUTE, routeId, null, null, postCount);
		return PendingIntent.getActivity(context, 998, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    protected void configureLayout(BeepMeNotificationBuilder builder) {
        builder.setLargeIcon(getImage());
    }
}
