package com.evbevia.beepme.ui.customTabs;

import android.app.Activity;
import android.content.ComponentName;
import android.net.Uri;
import android.os.Bundle;
import android.support.customtabs.CustomTabsClient;
import android.support.customtabs.CustomTabsIntent;
import android.support.customtabs.CustomTabsServiceConnection;
import android.support.customtabs.CustomTabsSession;

import java.util.List;

/**
 * This is a helper class to manage the connection to the Custom Tabs
 * Service.
 */
public class CustomTabActivityHelper {

    /**
     * Notified from the service connection: onConnected after the client is stored and warmed up,
     * onDisconnected after the client is cleared.
     */
    public interface ConnectionCallback {
        void onConnected();

        void onDisconnected();
    }

    private CustomTabsSession session;
    private CustomTabsClient client;
    private CustomTabsServiceConnection connection;
    private ConnectionCallback callback;


    public interface CustomTabFallback {
        void openUri(Activity activity, Uri uri);
    }

    /**
     * Opens the URI in the Custom Tabs provider that CustomTabsHelper picks. With no provider,
     * only the fallback gets the URI, and a null fallback means nothing opens.
     */
    public static void launch(Activity activity, CustomTabsIntent customTabsIntent, Uri uri,
                              CustomTabFallback fallback) {
        String packageName = CustomTabsHelper.getPackageNameToUse(activity);

        //Without a Custom Tabs package, the URI is handed to the fallback
        if (packageName == null) {
            if (fallback != null) {
                fallback.openUri(activity, uri);
            }
        } else {
            // Pins the intent to the chosen package so the tab opens in that provider rather than
            // any handler for the URI.
            customTabsIntent.intent.setPackage(packageName);
            customTabsIntent.launchUrl(activity, uri);
        }
    }

    /**
     * Does nothing if bind never created a connection. Clearing client and session makes
     * getSession and mayLaunchUrl report not connected.
     */
    public void unbind(Activity activity) {
        if (connection == null) return;
        activity.unbindService(connection);
        client = null;
        session = null;
    }

    /**
     * @return a CustomTabsSession, or null when not connected.
     */
    public CustomTabsSession getSession() {
        // With no client, any cached session is dropped. Otherwise one session is created on first
        // use and reused afterwards.
        if (client == null) {
            session = null;
        } else if (session == null) {
           session = client.newSession(null);
        }
        return session;
    }

    /**
     * Register a Callback to be called when connected or disconnected from the
     * Custom Tabs Service.
     * @param connectionCallback the callback to notify
     */
    public void setCallback(ConnectionCallback connectionCallback) {
        this.callback = connectionCallback;
    }

    /**
     * Binds the Activity to the Custom Tabs Service.
     * @param activity the activity to be bound to the service.
     */
    public void bind(Activity activity) {
        // Already connected, so binding again is skipped.
        if (client != null) return;

        String packageName = CustomTabsHelper.getPackageNameToUse(activity);
        // No provider is available: nothing is bound, so getSession keeps returning null and
        // mayLaunchUrl returns false.
        if (packageName == null) return;

        connection = new CustomTabsServiceConnection() {

            @Override
            public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
                CustomTabActivityHelper.this.client = client;
                // Asks the browser to start up before the first launch.
                CustomTabActivityHelper.this.client.warmup(0L);
                if (callback != null) callback.onConnected();
                // onConnected has already run, so a callback that calls getSession creates the
                // session itself. This call only makes sure one exists.
                getSession();
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                // session is left as is; the next getSession call drops it because client is now
                // null.
                client = null;
                if (callback != null) callback.onDisconnected();
            }
        };

        CustomTabsClient.bindCustomTabsService(activity, packageName, connection);
    }

    /**
     * Function to pre-fetch a URL
     *
     * @param uri         the uri we want to pre-fetch
     * @param extras      optional bundle to pass in
     * @param otherLikely the list of URLs that are also likely to be opened
     */
    public boolean mayLaunchUrl(Uri uri, Bundle extras, List<Bundle> otherLikely) {
        // False whenever there is no client or no session; otherwise the session's own answer.
        boolean mayLaunch = false;

        if (client != null) {
            CustomTabsSession session = getSession();

            if (session != null) {
                mayLaunch = session.mayLaunchUrl(uri, extras, otherLikely);
            }
        }

        return mayLaunch;
    }
}
