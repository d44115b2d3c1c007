/*
 * Shows a notification for a new comment on a post; tapping it opens PostActivity for that post.
 * The post id comes from the push arguments. The push is immediate only when PostActivity shows
 * the same post with pendingTabIndex 0. Both intent factories build the same PendingIntent.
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

import timber.log.Timber;

public class NewCommentPushHandler extends AbstractActivePushHandler {

	private static final String logTag = NewCommentPushHandler.class.getSimpleName();
	private final String postId;

	public static boolean isCommentMessage(String type) {
		return "comment".equals(type);
	}

	public NewCommentPushHandler(Context context, AbstractPushHandler.PushArguments arguments) {
		super(context, logTag, arguments);
		Timber.i("New Comment Notification created");
		postId = arguments.getPostId();
	}

	@Override
	public void show(Context context) {
		super.show(context);
	}

	@Override
	protected boolean isImmediate() {
		// currentPostId is checked for null first so that equals cannot throw. A null postId from
		// the push makes the result false.
		boolean inPost = PostActivity.currentPostId != null && PostActivity.pendingTabIndex == 0;
		return inPost && PostActivity.currentPostId.equals(postId);
	}

	@Override
	protected PendingIntent createImmediateIntent() {
		return buildPendingIntent(context);
	}

	@Override
	protected PendingIntent createPromptIntent() {
		return buildPendingIntent(context);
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

	private PendingIntent buildPendingIntent(Context context) {
		Intent intent = createIntent(PostActivity.class);
		// Passes the post id, the two boolean arguments fixed as true and false, and
		// NotificationType.COMMENT.
		PostActivity.putNotificationExtras(intent, postId, true, false, PushMessage.NotificationType.COMMENT);
		// SINGLE_TOP together with CLEAR_TOP reuses an existing PostActivity and clears the
		// activities above it, instead of stacking a new one.
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// With request code 1000 and FLAG_UPDATE_CURRENT, a later comment push rewrites the extras
		// of the existing matching PendingIntent, so a tap opens the newest post id.
		return PendingIntent.getActivity(context, 1000, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	@Override
	protected void configureLayout(BeepMeNotificationBuilder builder) {
		builder.setLargeIcon(getImage());
	}
}
