/*
 * Receives push messages from Firebase Cloud Messaging and hands each one to a handler built from
 * the message's data map. When the payload carries a token, a received-state record is saved and a
 * forced sync of the push-state content provider is requested. Only after that does the handler
 * show the notification. The other overrides only log and defer to the base class.
 */
package com.evbevia.beepme.model.gcm;

import android.content.Context;

import com.evbevia.beepme.model.entities.database.PushNotificationState;
import com.evbevia.beepme.model.pushMessages.AbstractPushHandler;
import com.evbevia.beepme.model.pushMessages.builder.PushMessageHandlerBuilder;
import com.evbevia.beepme.util.SyncUtil;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import timber.log.Timber;

public class BeepMeGcmService extends FirebaseMessagingService {

    /**
     * One builder per service instance, reused for every incoming message.
     */
    private final PushMessageHandlerBuilder handlerBuilder;

    public BeepMeGcmService() {
        handlerBuilder = new PushMessageHandlerBuilder();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Timber.d("onMessageReceived");
        AbstractPushHandler handler = createHandler(getApplicationContext(), remoteMessage.getData());
        // Only payloads that carry a token get a received-state record. Without a token the
        // message is still shown, but nothing is stored or synced.
        if (handler.getToken() != null) {
            PushNotificationState notification = PushNotificationState.newReceivedInstance(handler.getToken());
            notification.save();
            SyncUtil.requestForcedSync("com.evbevia.beepme.model.contentProviders.PushNotificationsStatesContentProvider", false);
        }
        handler.show(getApplicationContext());
    }

    @Override
    public void onDeletedMessages() {
        Timber.d("onDeletedMessages");
        super.onDeletedMessages();
    }

    @Override
    public void onMessageSent(String s) {
        Timber.d("onMessageSent - %s", s);
        super.onMessageSent(s);
    }

    @Override
    public void onSendError(String s, Exception e) {
        Timber.e(e, s);
        super.onSendError(s, e);
    }

    @Override
    public void onCreate() {
        Timber.d("onCreate");
        super.onCreate();
    }

    private AbstractPushHandler createHandler(final Context context, final Map<String, String> extras) {
        return handlerBuilder.createHandlerFromMap(context, extras);
    }

}
