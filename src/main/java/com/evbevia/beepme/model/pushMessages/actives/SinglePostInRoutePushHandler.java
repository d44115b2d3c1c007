/*
 * Handles the "single-post-in-route" push and its silent variant, keeping the target user, the
 * parent route id and a single post id from the push. A tap opens RouteActivity on the
 * PARENT_ROUTE ride type for that route, with the post id in the post list slot and a boolean
 * extra marking the single-post case. The immediate and prompt hooks share one builder, and the
 * layout adds the large icon.
 */
package com.evbevia.beepme.model.pushMessages.actives;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.evbevia.beepme.model.pushMessages.AbstractPushHandler;
import com.evbevia.beepme.model.pushMessages.notificationsBuilder.BeepMeNotificationBuilder;
import com.evbevia.beepme.ui.activities.route.RouteActivity;

public class SinglePostInRoutePushHandler extends AbstractActivePushHandler {

	private static final String TAG = SinglePostInRoutePushHandler.class.getSimpleName();


	public static boolean matchesPushType(String pushType) {
		// Matches either type exactly, and null returns false.
		return "single-post-in-route".equals(pushType) || "single-post-in-route-silent".equals(pushType);
	}

	private final String userId;
	private final String routeId;
	private final String postId;

	public SinglePostInRoutePushHandler(Context context, AbstractPushHandler.PushArguments args) {
		super(context, TAG, args);
		logInfo("Single Post In Route Notification created");
		this.userId = args.getTargetUserId();
		this.routeId = args.getPRouteId();
		// The post id comes in the push's posts field (ntf_posts and goto), as for new matches.
		this.postId = args.getPosts();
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

    private PendingIntent createPendingIntent(Context context) {
		Intent intent = createIntent(RouteActivity.class);
		// postId goes in the notification post list slot, the one PartnersRidesPushHandler fills with its post ids.
		RouteActivity.putRouteExtras(intent, null, RouteActivity.RideType.PARENT_ROUTE, routeId, null, postId, -1);

		// Adds a boolean extra on top of the shared route extras; among these handlers, only this
		// one sets it.
		intent.putExtra("single-post-in-route-tip", true);

		// Request code 1017 with FLAG_UPDATE_CURRENT means a matching earlier PendingIntent keeps
		// its identity but takes the newest route and post ids.
		return PendingIntent.getActivity(context, 1017, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    protected void configureLayout(BeepMeNotificationBuilder builder) {
        builder.setLargeIcon(getImage());
    }
}
