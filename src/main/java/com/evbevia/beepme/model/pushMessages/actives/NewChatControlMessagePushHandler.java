/*
 * Handles chat control pushes of type SEEN or TYPING for a conversation that is already stored
 * locally. The constructor reads the text, title, conversation id, message id and message type
 * from the push arguments, and falls back to resource strings when the text or title is missing.
 * show drops the push when the conversation is unknown. A SEEN push marks messages as seen in the
 * store. Either kind reaches the base show only while that conversation or the chat tab is on
 * screen. Both intent factories build the same PendingIntent, which targets the messenger when the
 * conversation is open and the tab activity otherwise.
 */
package com.evbevia.beepme.model.pushMessages.actives;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.evbevia.beepme.R;
import com.evbevia.beepme.model.entities.database.ChatConversation;
import com.evbevia.beepme.model.entities.database.ChatMessage;
import com.evbevia.beepme.model.pushMessages.AbstractPushHandler;
import com.evbevia.beepme.model.pushMessages.notificationsBuilder.BeepMeNotificationBuilder;
import com.evbevia.beepme.ui.activities.beepmetab.BeepMeTabActivity;
import com.evbevia.beepme.ui.activities.beepmetab.chatTab.ChatTabFragment;
import com.evbevia.beepme.ui.activities.messenger.ChatConversationFragment;
import com.evbevia.beepme.ui.activities.messenger.MessengerActivity;
import com.evbevia.beepme.util.BundleUtil;

import timber.log.Timber;

public class NewChatControlMessagePushHandler extends AbstractActivePushHandler {

	private String messageId;
	private String messageText;
	private String titleText;
	private String conversationId;
	private String messageType;

	/**
	 * Calling equals on the literal makes a null type return false instead of throwing.
	 */
	public static boolean isChatControlMessage(String type) {
		return "chat-control-message".equals(type);
	}

	public NewChatControlMessagePushHandler(Context context, AbstractPushHandler.PushArguments arguments) {
		super(context, "NewChatControlMessagePushHandler", arguments);
		messageText = arguments.hasContentText() ? arguments.getContentText() : context.getString(R.string.app_not_supported_notification_text);
		titleText = arguments.hasContentTitle() ? arguments.getContentTitle() : context.getString(R.string.app_not_supported_notification_title);
		conversationId = arguments.hasConversationId() ? arguments.getConversationId() : null;
		messageId = arguments.hasMessageId() ? arguments.getMessageId() : null;
		messageType = arguments.getMessageType();
		logInfo("New CONTROL Chat Message Notification created");
	}

	@Override
	public void show(Context context) {
		// A null id short-circuits before the store lookup. An unknown conversation is logged with
		// an Exception so a stack trace is recorded, and nothing is shown.
		if (conversationId == null || !ChatConversation.hasConversation(conversationId)) {
			Timber.e(new Exception("cant find conversation " + conversationId), "cant find conversation %s", conversationId);
			return;
		}

		if (messageType.equals("SEEN")) {
			// A SEEN push for a message already marked seen is only logged, so a repeated delivery
			// changes nothing and shows nothing.
			if (ChatMessage.isSeen(messageId)) {
				Timber.i("Already handled - %s", messageId);
			} else {
				ChatConversation.markMessagesAsSeen(conversationId, messageId);
				// The store is updated even when the chat is off screen; only the base show is
				// held back.
				if (isChatOnScreen()) {
					Timber.i("activity in front");
					super.show(context);
				}
			}
		} else if (messageType.equals("TYPING")) {
			Timber.d("handle control message typing");
			if (isChatOnScreen()) {
				super.show(context);
			}
		} else {
			Timber.e(new Exception("unknown chat message type " + messageType), "unknown chat message type %s", messageType);
		}
	}

	@Override
	protected boolean shouldSyncUserNotifications() {
		// Returns false, where the plain chat message handler returns true.
		return false;
	}

	@Override
	protected boolean isImmediate() {
		return true;
	}

	/**
	 * True when the conversation this push names is open in ChatConversationFragment, or when the
	 * chat tab is resumed and visible.
	 */
	private boolean isChatOnScreen() {
		return isConversationOpen(conversationId) || isChatTabVisible();
	}

	private boolean isChatTabVisible() {
		return ChatTabFragment.isResumedAndVisible();
	}

	private boolean isConversationOpen(String conversationId) {
		// activeConversationId is a static field that is null when no conversation is shown, so it
		// is checked first. A null conversationId also gives false.
		return ChatConversationFragment.activeConversationId != null && ChatConversationFragment.activeConversationId.equals(conversationId);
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

	@Override
	protected void configureLayout(BeepMeNotificationBuilder builder) {
		builder.setLargeIcon(getImage());
	}

	@Override
	protected void configureAlerts(BeepMeNotificationBuilder builder) {
		builder.setContentTitle(titleText);
	}

	@Override
	protected void configureExtras(BeepMeNotificationBuilder builder) {
		builder.setContentText(messageText);
	}

	private PendingIntent buildPendingIntent(Context context) {
		Timber.d("create pending intent " + isConversationOpen(conversationId));
		// The target is chosen when the intent is built. If conversation "c1" is open and the push
		// names "c1", MessengerActivity is used; otherwise BeepMeTabActivity is used.
		Class nextActivity = isConversationOpen(conversationId) ? MessengerActivity.class : BeepMeTabActivity.class;
		Intent intent = createIntent(nextActivity);
		// setFlags replaces any flags createIntent set with FLAG_ACTIVITY_SINGLE_TOP alone.
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("notification-chat-conversation-id", conversationId);
		intent.putExtra("notification-chat-message-id", messageId);
		// The message type, "SEEN" or "TYPING", travels under this extra key.
		intent.putExtra("notification-chat-system-message-seen", messageType);
		logDebug(BundleUtil.bundleToString(intent.getExtras()));
		// Request code 1010 is also used by the new chat message handler. FLAG_CANCEL_CURRENT
		// cancels an existing PendingIntent with the same code and an equal intent before this one
		// is created.
		return PendingIntent.getActivity(context, 1010, intent, PendingIntent.FLAG_CANCEL_CURRENT);
	}
}
