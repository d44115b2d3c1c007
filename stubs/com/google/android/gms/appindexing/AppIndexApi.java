// Stand-in for Google Play services' appindexing.AppIndexApi (not served here). Nothing is sent to
// Google: the API keeps the actions started and not yet ended. start succeeds on a client connected
// with AppIndex.API; end succeeds for an action that was started (status 13 otherwise).
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

public final class AppIndexApi {
    private final List<Action> started = new ArrayList<Action>();

    AppIndexApi() {
    }

    public synchronized PendingResult<Status> start(GoogleApiClient client, Action action) {
        if (!client.isConnected() || !client.hasApi(AppIndex.API)) {
            return new PendingResult<Status>(new Status(13, "GoogleApiClient is not connected to AppIndex.API"));
        }
        started.add(action);
        return new PendingResult<Status>(new Status(0));
    }

    public synchronized PendingResult<Status> end(GoogleApiClient client, Action action) {
        if (!started.remove(action)) {
            return new PendingResult<Status>(new Status(13, "Action was not started: " + action));
        }
        return new PendingResult<Status>(new Status(0));
    }
}
