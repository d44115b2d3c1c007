package com.evbevia.beepme.model.pushMessages.actives;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationManagerCompat;
import android.widget.RemoteViews;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.model.entities.database.PushMessage;
import com.evbevia.beepme.model.pushMessages.AbstractPushHandler;
import com.evbevia.beepme.model.pushMessages.notificationsBuilder.BeepMeConsolidateNotificationBuilder;
import com.evbevia.beepme.model.pushMessages.notificationsBuilder.BeepMeDesignedNotificationBuilder;
import com.evbevia.beepme.model.pushMessages.notificationsBuilder.BeepMeNotificationBuilder;
import com.evbevia.beepme.model.pushMessages.notificationsBuilder.BeepMeSingleNotificationBuilder;
import com.evbevia.beepme.util.SyncUtil;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Base of the push handlers that show something to the user. show decides between handing the
 * push straight to the screen already showing its content (immediate) and posting a notification
 * (prompt). A prompt is stored as a PushMessage and shown either in the consolidated notification,
 * which sums up every stored group message, or as a designed notification of its own.
 */
public abstract class AbstractActivePushHandler extends AbstractPushHandler {

    /**
     * The consolidated notification always uses this id, so each new message replaces it.
     */
    private static final int CONSOLIDATE_NOTIFICATION_ID = 1;

    private final PushArguments arguments;

    /**
     * Title and text of the push, read once at construction. Designed handlers put them into
     * their own layouts.
     */
    protected final String title;
    protected final String body;

    private Bitmap image;

    public AbstractActivePushHandler(Context context, String tag, PushArguments arguments) {
        super(context, tag, arguments);
        this.arguments = arguments;
        this.title = arguments.getTitle(context);
        this.body = arguments.getContent();
    }

    /**
     * Removes every notification the app has posted.
     */
    public static void cancelAllNotifications(Context context) {
        NotificationManagerCompat.from(context).cancelAll();
    }

    /**
     * Pushes that need a signed-in user are dropped while nobody is signed in. A silent push only
     * syncs.
     */
    @Override
    public void show(Context context) {
        arguments.markHandled();
        trackReceived();

        if (requiresLogin() && !EvbeVia.appUser().loggedIn()) {
            logInfo("user is not logged in, dropping " + arguments.getNotificationType());
            return;
        }

        if (shouldSyncUserNotifications()) {
            SyncUtil.requestSync("com.evbevia.beepme.model.contentProviders.UserNotificationsContentProvider", true);
        }

        if (arguments.isSilent()) {
            logInfo("silent push, nothing to show");
            return;
        }

        if (isImmediate()) {
            logDebug("immediate");
            try {
                createImmediateIntent().send();
            } catch (PendingIntent.CanceledException e) {
                logError("immediate intent canceled - " + e.getMessage());
            }
            return;
        }

        if (arguments.isDisplayed()) {
            // already shown to the user (a tap in the notifications tab): open what it is about
            try {
                createPromptIntent().send();
            } catch (PendingIntent.CanceledException e) {
                logError("prompt intent canceled - " + e.getMessage());
            }
            return;
        }

        showNotification(context);
        arguments.markDisplayed();
        trackShown();
    }

    private void showNotification(Context context) {
        BeepMeNotificationBuilder builder;
        int notificationId;

        if (isDesigned()) {
            notificationId = arguments.getNotificationType().hashCode();
            new PushMessage(arguments.getNotificationType(), PushMessage.SINGLE, body, title, body,
                    getPayload(), notificationId, getToken()).save();
            builder = new BeepMeDesignedNotificationBuilder(context, createRemoteViews());
        } else {
            notificationId = CONSOLIDATE_NOTIFICATION_ID;
            PushMessage pushMessage = new PushMessage(arguments.getNotificationType(),
                    isConsolidateNotification() ? PushMessage.CONSOLIDATE : PushMessage.SINGLE,
                    body, title, body, getPayload(), notificationId, getToken());
            pushMessage.save();
            // A group holding only this message is shown as that message alone.
            builder = PushMessage.getAllGroupNotifications().size() > 1
                    ? new BeepMeConsolidateNotificationBuilder(context)
                    : new BeepMeSingleNotificationBuilder(context, pushMessage.getId());
        }

        builder.setTicker(body);
        builder.setContentIntent(createPromptIntent());
        configureLayout(builder);
        configureAlerts(builder);
        configureExtras(builder);
        applyDefaults(builder);

        Notification notification = builder.build();
        NotificationManagerCompat.from(context).notify(notificationId, notification);
        logInfo("notification " + notificationId + " shown");
    }

    /**
     * Builds an intent for one of the app's screens. The extras tell BaseActivity that it was
     * opened from a notification and which stored messages to clear.
     */
    protected Intent createIntent(Class<?> activityClass) {
        Intent intent = new Intent(context, activityClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("Notification.IsPush", true);
        intent.putExtra("Notification.IsConsolidate", isConsolidateNotification());
        return intent;
    }

    /**
     * The push's image (image_url, or the Facebook picture of fb_id), downloaded once. Null when
     * the push has none or the download fails.
     */
    protected Bitmap getImage() {
        if (image == null) {
            image = downloadBitmap(arguments.getImageUrl());
        }
        return image;
    }

    protected boolean hasImage() {
        return getImage() != null;
    }

    /**
     * Blocking download; returns null for a null url or on any failure.
     */
    protected Bitmap downloadBitmap(String url) {
        if (url == null) {
            return null;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setInstanceFollowRedirects(true);
            InputStream inputStream = connection.getInputStream();
            try {
                return BitmapFactory.decodeStream(inputStream);
            } finally {
                inputStream.close();
            }
        } catch (Exception e) {
            logError("failed to download " + url + " - " + e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    protected boolean shouldSyncUserNotifications() {
        return true;
    }

    protected boolean requiresLogin() {
        return true;
    }

    protected void configureLayout(BeepMeNotificationBuilder builder) {
    }

    protected void configureAlerts(BeepMeNotificationBuilder builder) {
    }

    protected void configureExtras(BeepMeNotificationBuilder builder) {
    }

    /**
     * Default sound, vibration and lights.
     */
    protected void applyDefaults(BeepMeNotificationBuilder builder) {
        builder.setDefaults(Notification.DEFAULT_ALL);
    }

    /**
     * True when the screen showing this push's content is in front, so the push goes straight to
     * it instead of to a notification.
     */
    protected abstract boolean isImmediate();

    protected abstract PendingIntent createImmediateIntent();

    protected abstract PendingIntent createPromptIntent();

    protected abstract boolean isConsolidateNotification();

    protected abstract boolean isDesigned();

    /**
     * The layout of a designed notification; handlers that are not designed return null.
     */
    protected abstract RemoteViews createRemoteViews();
}
