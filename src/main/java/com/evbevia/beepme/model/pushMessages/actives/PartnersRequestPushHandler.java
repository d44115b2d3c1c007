/*
 * Shows a notification for incoming partner requests; tapping it opens BeepMeTabActivity with a
 * flag to open the requests view and, when present, the request count. The push is immediate while
 * PartnersTabFragment is both visible and resumed. The two intent factories differ only in that
 * flag: the immediate one passes false and the prompt one passes true.
 */
package com.evbevia.beepme.model.pushMessages.actives;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.evbevia.beepme.model.pushMessages.AbstractPushHandler;
import com.evbevia.beepme.model.pushMessages.notificationsBuilder.BeepMeNotificationBuilder;
import com.evbevia.beepme.ui.activities.beepmetab.BeepMeTabActivity;
import com.evbevia.beepme.ui.activities.beepmetab.partnersTab.PartnersTabFragment;

public class PartnersRequestPushHandler extends AbstractActivePushHandler {

	private static final String logTag = PartnersRequestPushHandler.class.getSimpleName();
	private final String requestCount;

	public static boolean isPartnerRequestMessage(String type) {
		return "partner-request".equals(type);
	}

	public PartnersRequestPushHandler(Context context, AbstractPushHandler.PushArguments arguments) {
		super(context, logTag, arguments);
		logInfo("Partner request Notification created");
		// The count is kept as a string and is parsed only when an intent is built.
		requestCount = arguments.getNumOfRequests();
	}

	@Override
	protected boolean isImmediate() {
		// Both static flags must be true. A tab that is resumed but not visible, or visible but
		// not resumed, does not count.
		boolean inPartnersTab = PartnersTabFragment.visible && PartnersTabFragment.resumed;
		return inPartnersTab;
	}

	@Override
	protected PendingIntent createImmediateIntent() {
		return buildRequestIntent(context, false);
	}

	@Override
	protected PendingIntent createPromptIntent() {
		return buildRequestIntent(context, true);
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
	 * The boolean becomes the open-partners-request extra: false on the immediate path and true on
	 * the prompt path.
	 */
	private PendingIntent buildRequestIntent(Context context, boolean isImmediate) {
		Intent intent = createIntent(BeepMeTabActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		intent.putExtra("open-partners-request", isImmediate);
		if (requestCount != null) {
			// The count must be a decimal integer string, or Integer.parseInt throws
			// NumberFormatException; for example "3" becomes the int 3. With no count, the extra
			// is left out.
			intent.putExtra("num-of-partners-requests", Integer.parseInt(requestCount));
		}

		// With request code 1005 and FLAG_UPDATE_CURRENT, a later request push rewrites the flag
		// and count of the existing matching PendingIntent.
		return PendingIntent.getActivity(context, 1005, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}
}
