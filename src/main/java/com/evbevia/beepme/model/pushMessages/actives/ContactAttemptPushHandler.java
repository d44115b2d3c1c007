/*
 * Builds the notification for a contact-attempt push and opens the post it concerns. The post id
 * is read in the constructor. Both intent callbacks build the same PendingIntent from it.
 * PostActivity's own helper writes the extras. The notification is consolidated and uses the push
 * image as its large icon.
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

/**
 * Handles "contact-attempt" pushes: someone tried to reach the user about a post. A tap opens
 * PostActivity for post_id.
 */
public class ContactAttemptPushHandler extends AbstractActivePushHandler {

	private static final String TAG = ContactAttemptPushHandler.class.getSimpleName();

	/**
	 * Copied from the arguments at construction and handed to PostActivity unchecked.
	 */
	private final String postId;

	public static boolean isContactAttemptType(String type) {
		return "contact-attempt".equals(type);
	}

	public ContactAttemptPushHandler(Context context, AbstractPushHandler.PushArguments arguments) {
		super(context, TAG, arguments);
		logInfo("Contact Attempt Notification created");
		postId = arguments.getPostId();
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
		Intent intent = createIntent(PostActivity.class);
		// PostActivity's static helper fills in the extras, so this class relies on no extra keys
		// of its own. It passes the post id, two false flags and the CONTACT_ATTEMPT type.
		PostActivity.putNotificationExtras(intent, postId, false, false, PushMessage.NotificationType.CONTACT_ATTEMPT);
		// Request code 1015 with FLAG_UPDATE_CURRENT: a later contact-attempt push updates the
		// post id of any matching PendingIntent already issued under this code.
		return PendingIntent.getActivity(context, 1015, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}
}
