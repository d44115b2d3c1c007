// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (com.google.firebase:
// firebase-messaging, not served here; there is no push service on this machine). A push is
// delivered by starting the service with an Intent (action com.google.firebase.MESSAGING_EVENT)
// whose String extras are the message's data map: each start runs onMessageReceived on the
// service's worker thread with that RemoteMessage, then stops the service for that start id.
// Manifest: the subclass is declared as a service with an intent-filter for that action.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class FirebaseMessagingService extends Service {
    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";

    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onDeletedMessages() {
    }

    public void onMessageSent(String msgId) {
    }

    public void onSendError(String msgId, Exception exception) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final RemoteMessage message = intent == null ? null : fromIntent(intent);
        worker.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (message != null) {
                        onMessageReceived(message);
                    }
                } finally {
                    stopSelf(startId);
                }
            }
        });
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        worker.shutdown();
        super.onDestroy();
    }

    private static RemoteMessage fromIntent(Intent intent) {
        RemoteMessage.Builder builder = new RemoteMessage.Builder(intent.getStringExtra("from"));
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value instanceof String) {
                    builder.addData(key, (String) value);
                }
            }
        }
        return builder.build();
    }
}
