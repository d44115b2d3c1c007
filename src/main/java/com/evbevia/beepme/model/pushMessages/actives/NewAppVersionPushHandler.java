/*
 * Asks the user to upgrade when a push names a newer version code, and opens the app's store
 * listing on tap. The constructor keeps the version code only when the arguments report one. show
 * compares it numerically and drops the push when it is not newer. Unlike the other handlers, this
 * one does not require login, does not sync user notifications, and sets no large icon of its own.
 */
package com.evbevia.beepme.model.pushMessages.actives;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;

import com.evbevia.beepme.model.pushMessages.AbstractPushHandler;

/**
 * Handles "version-needs-upgrade" pushes. It is shown only when new_version_code is newer than this
 * build (230), and a tap opens the app's store page. No login is needed.
 */
public class NewAppVersionPushHandler extends AbstractActivePushHandler {

	private static final String TAG = NewAppVersionPushHandler.class.getSimpleName();

	private final String newVersionCode;

	public static boolean isVersionUpgradeType(String type) {
		return "version-needs-upgrade".equals(type);
	}

	public NewAppVersionPushHandler(Context context, AbstractPushHandler.PushArguments arguments) {
		super(context, TAG, arguments);
		logInfo("New App Version Notification created");
		// Left null when the push has no new version; show treats that as up to date.
		newVersionCode = arguments.hasNewVersion() ? arguments.getNewVersionCode() : null;
	}

	/**
	 * A non-numeric version code throws NumberFormatException.
	 */
	@Override
	public void show(Context context) {
		// The null test short-circuits before parsing. For example, "231" is shown, while "230" or
		// "120" is dropped as up to date.
		if (newVersionCode == null || Integer.parseInt(newVersionCode) <= 230) {
			logInfo("app is up to date, version " + newVersionCode);
			return;
		}
		super.show(context);
	}

	@Override
	protected boolean shouldSyncUserNotifications() {
		return false;
	}

	@Override
	protected boolean requiresLogin() {
		return false;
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
		// A market: URI built from the running package name, so the store page matches whatever
		// package this build is installed as.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
		// Added to the wrapped Intent, which is launched from a notification rather than from
		// inside an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Request code 1023 keeps this PendingIntent apart from those of the other handlers.
		return PendingIntent.getActivity(context, 1023, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}
}
