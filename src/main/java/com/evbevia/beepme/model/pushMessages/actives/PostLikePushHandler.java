/*
 * Handles the "post-like" push. The liked post's id comes from the push arguments, and tapping the
 * notification opens PostActivity for that post, tagged with the POST_LIKE notification type. The
 * immediate and prompt intents are the same PendingIntent, and the layout adds only the large icon
 * from getImage.
 */
package com.evbevia.beepme.model.pushMessages.actives;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.evbevia.beepme.model.entities.database.PushMessage;
import com.evbevia.beepme.model.pushMessages.AbstractPushHandler;
import com.evbevia.beepme.model.pushMessages.notificationsBuilder.BeepMeNotificationBuilder;
import com.evbevia.beepme.ui.activities.post.PostActivity;

public class PostLikePushHandler extends AbstractActivePushHandler {

	private static final String TAG = PostLikePushHandler.class.getSimpleName();


	public static boolean matchesPushType(String pushType) {
		return "post-like".equals(pushType);
	}

	private final String postId;

	public PostLikePushHandler(Context context, AbstractPushHandler.PushArguments args) {
		super(context, TAG, args);
		logInfo("Post Like Notification created");
		this.postId = args.getPostId();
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


	@Override
	protected void configureLayout(BeepMeNotificationBuilder builder) {
		builder.setLargeIcon(getImage());
	}

	/**
	 * Every other handler among these keeps its builder private, but this one is protected, so a
	 * subclass can reuse or replace it. The two false flags go straight to
	 * PostActivity.putNotificationExtras. Request code 1009 keeps this PendingIntent apart from
	 * the other handlers' ones.
	 */
	protected PendingIntent createPendingIntent(Context context) {
		Intent intent = createIntent(PostActivity.class);
		PostActivity.putNotificationExtras(intent, postId, false, false, PushMessage.NotificationType.POST_LIKE);
		return PendingIntent.getActivity(context, 1009, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}
}
