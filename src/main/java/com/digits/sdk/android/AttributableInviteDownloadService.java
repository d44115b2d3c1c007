/*
 * Runs on the IntentService worker thread and makes one synchronous joinNotify API call per
 * received intent, ignoring the intent's contents. A successful response with a non-null invite
 * list is counted: a non-empty list records a JoinNotifyDetails event with that count, and the
 * total is logged either way. An unsuccessful response, a null body or a null list is wrapped in a
 * TwitterApiException only so it can be logged. Network IOExceptions are also logged, and nothing
 * is rethrown.
 */
package com.digits.sdk.android;

import android.app.IntentService;
import android.content.Intent;

import com.digits.sdk.android.events.JoinNotifyDetails;
import com.digits.sdk.android.models.Invites;
import com.twitter.sdk.android.core.TwitterApiException;

import io.fabric.sdk.android.Fabric;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

public class AttributableInviteDownloadService extends IntentService {
    public static  String THREAD_NAME = "ATTRIBUTABLE_INVITE_DOWNLOAD_WORKER";
    public static String TAG = "Digits";
    private DigitsApiClientManager apiClientManager;
    private DigitsEventCollector eventCollector;

    public AttributableInviteDownloadService() {
        // The public no-argument constructor, which the platform uses to create services, takes
        // both collaborators from the Digits singleton; the package-private constructor below lets
        // callers supply them directly.
        this(Digits.getInstance().m(), Digits.getInstance().getDigitsEventCollector());
    }

    AttributableInviteDownloadService(DigitsApiClientManager apiClientManager,
                                      DigitsEventCollector eventCollector) {
        // THREAD_NAME becomes the name of the IntentService worker thread.
        super(THREAD_NAME);
        this.apiClientManager = apiClientManager;
        this.eventCollector = eventCollector;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            // execute() blocks until the response arrives, which is acceptable because
            // onHandleIntent runs off the main thread.
            final Response<Invites> result = apiClientManager.a().a().joinNotify().execute();
            if (result.isSuccessful() && result.body() != null && result.body().invites != null) {
                List invites = result.body().invites;
                if(!invites.isEmpty()) {
                    eventCollector.a(new JoinNotifyDetails(invites.size()));
                }
                Fabric.getLogger().a(TAG, "Total attributable invites" + invites.size());
            } else {
                final TwitterApiException apiException =
                        new TwitterApiException(result);
                Fabric.getLogger().a(TAG, "Attributable invite download failed " + apiException);
            }
        } catch (IOException e) {
            Fabric.getLogger().a(TAG, "Attributable invite download failed " + e);
        }
    }
}
