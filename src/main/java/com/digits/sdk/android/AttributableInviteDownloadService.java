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
    public static  String b = "ATTRIBUTABLE_INVITE_DOWNLOAD_WORKER";
    public static String a = "Digits";
    private DigitsApiClientManager c;
    private DigitsEventCollector d;

    /**
     * Android creates services through this public no-arg constructor. The other constructor takes
     * the dependencies directly.
     */
    public AttributableInviteDownloadService() {
        this(Digits.getInstance().m(), Digits.getInstance().getDigitsEventCollector());
    }

    AttributableInviteDownloadService(DigitsApiClientManager apiClientManager,
                                      DigitsEventCollector eventCollector) {
        // b becomes the name of the IntentService worker thread.
        super(b);
        this.c = apiClientManager;
        this.d = eventCollector;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            // The blocking execute() is allowed because onHandleIntent runs on that worker thread.
            // The intent itself is never read.
            final Response<Invites> result = c.a().a().joinNotify().execute();
            if (result.isSuccessful() && result.body() != null && result.body().invites != null) {
                List invites = result.body().invites;
                // An empty list is still logged, but no event is recorded for it.
                if(!invites.isEmpty()) {
                    d.a(new JoinNotifyDetails(invites.size()));
                }
                Fabric.getLogger().a(a, "Total attributable invites" + invites.size());
            } else {
                // This exception is built only to describe the failure in the log and is never
                // thrown.
                final TwitterApiException apiException =
                        new TwitterApiException(result);
                Fabric.getLogger().a(a, "Attributable invite download failed " + apiException);
            }
        } catch (IOException e) {
            Fabric.getLogger().a(a, "Attributable invite download failed " + e);
        }
    }
}
