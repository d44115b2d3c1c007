/*
 * Handles a new chat message push by fetching the conversation's unreceived messages from the
 * server, saving them, and showing a notification only when some messages came back. show needs
 * both the conversation id and the message id. It skips a message that is already stored in a
 * known conversation, and otherwise starts GetUnreceivedChatChatUseCase while holding a lock on a
 * string literal. The callback saves the fetched conversation and then calls the base show.
 * isImmediate checks whether the conversation or the tab activity is in front, and the same value
 * decides whether the tap intent asks to open the conversation. The builder hooks set the title,
 * text, large icon and a custom sound.
 */
package com.evbevia.beepme.model.pushMessages.actives;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;

import com.evbevia.beepme.R;
import com.evbevia.beepme.data.network.BeepMeRetrofitClientBuilder;
import com.evbevia.beepme.model.entities.database.ChatConversation;
import com.evbevia.beepme.model.entities.database.ChatMessage;
import com.evbevia.beepme.model.pushMessages.AbstractPushHandler;
import com.evbevia.beepme.model.pushMessages.notificationsBuilder.BeepMeNotificationBuilder;
import com.evbevia.beepme.model.useCases.GetUnreceivedChatChatUseCase;
import com.evbevia.beepme.ui.activities.beepmetab.BeepMeTabActivity;
import com.evbevia.beepme.ui.activities.messenger.ChatConversationFragment;
import com.evbevia.beepme.ui.activities.messenger.MessengerActivity;
import com.evbevia.beepme.util.BundleUtil;

import timber.log.Timber;

public class NewChatMessagePushHandler extends AbstractActivePushHandler {

	private String conversationId;
	private String messageId;
	private String messageText;
	private String titleText;

	public static boolean isChatMessage(String type) {
		return "chat-message".equals(type);
	}

	public NewChatMessagePushHandler(Context context, AbstractPushHandler.PushArguments arguments) {
		super(context, "NewChatMessagePushHandler", arguments);
		messageText = arguments.hasContentText() ? arguments.getContentText() : context.getString(R.string.chat_new_message_ntf_default_message);
		titleText = arguments.hasContentTitle() ? arguments.getContentTitle() : context.getString(R.string.chat_new_message_ntf_default_title);
		conversationId = arguments.hasConversationId() ? arguments.getConversationId() : null;
		messageId = arguments.hasMessageId() ? arguments.getMessageId() : null;
		logInfo("New Chat Message Notification created");
	}

	@Override
	public void show(final Context context) {
		// Both ids are required because the duplicate check uses the message id and the fetch uses
		// the conversation id.
		if (conversationId == null || messageId == null) {
			Timber.i("conversation ot message id ar missing");
			return;
		}

		Timber.d("HANDLER_LOCKER");
		// Serializes chat push handling across all handler instances
		synchronized ("HANDLER_LOCKER") {
			Timber.d("HANDLER_LOCKER locked");
			// Only a known conversation can already hold the message. For a new conversation the
			// fetch runs without the message check.
			if (ChatConversation.hasConversation(conversationId)) {
				Timber.i("has conversation %s", conversationId);
				if (ChatMessage.hasMessage(messageId)) {
					Timber.i("has message %s do nothing", messageId);
					return;
				}
			} else {
				Timber.i("new conversation - %s", conversationId);
			}

			// A new Retrofit client is built for each fetch, and the handler's tag is passed to
			// the use case.
			GetUnreceivedChatChatUseCase.create(tag).fetchUnreceivedChat(BeepMeRetrofitClientBuilder.get().build(), conversationId, new GetUnreceivedChatChatUseCase.Callback() {
				@Override
				public void onFailure() {
					Timber.e("onGetConversationFailure");
				}

				@Override
				public void onSuccess(ChatConversation conversation) {
					// messages may be null; in that case the log prints "0".
					Timber.i("onGetConversationSuccess: conversation: %s, num of Msgs: %s", conversation.getId(),
							conversation.messages != null ? conversation.messages.size() : "0");
					// The conversation is saved before the message check, so it is stored even
					// when no notification follows.
					conversation.saveSync();
					if (conversation.messages != null && !conversation.messages.isEmpty()) {
						// The qualified super call reaches the base show from inside the anonymous
						// callback, using the context captured as final.
						NewChatMessagePushHandler.super.show(context);
					} else {
						Timber.d("no new messages");
					}
				}
			});
		}
	}

	@Override
	protected boolean shouldSyncUserNotifications() {
		return true;
	}

	@Override
	protected boolean isImmediate() {
		// True when this conversation is open in ChatConversationFragment or when
		// BeepMeTabActivity is resumed.
		return isConversationOpen(conversationId) || BeepMeTabActivity.isResumed;
	}

	private boolean isConversationOpen(String conversationId) {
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

	@Override
	protected void applyDefaults(BeepMeNotificationBuilder builder) {
		int soundId = R.raw.beepme_new_chat_ntf;
		// Builds an android.resource URI from the package name and the raw resource id of the chat
		// sound.
		builder.setSound(Uri.parse("android.resource://com.evbevia.beepme/" + soundId));
	}

	private PendingIntent buildPendingIntent(Context context) {
		// If the push's conversation is the open one, MessengerActivity is the target; otherwise
		// BeepMeTabActivity is.
		Class nextActivity = isConversationOpen(conversationId) ? MessengerActivity.class : BeepMeTabActivity.class;
		Intent intent = createIntent(nextActivity);
		// addFlags keeps the flags createIntent set and adds FLAG_ACTIVITY_REORDER_TO_FRONT, so a
		// running instance of the target is brought forward instead of a new one being started.
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		intent.putExtra("notification-chat-conversation-id", conversationId);
		intent.putExtra("notification-chat-message-id", messageId);
		// The target is asked to open the conversation only when neither this conversation nor
		// BeepMeTabActivity was in front when the intent was built.
		intent.putExtra("notification-chat-open-conversation", !isImmediate());
		logDebug(BundleUtil.bundleToString(intent.getExtras()));

		// Request code 1010 is shared with the control handler. With FLAG_CANCEL_CURRENT, a newer
		// PendingIntent with an equal intent from either handler cancels the older one.
		return PendingIntent.getActivity(context, 1010, intent, PendingIntent.FLAG_CANCEL_CURRENT);
	}

}
