// Stand-in for the Digits SDK's ContactsClient (com.digits.sdk.android, not served here; no Digits
// server on this machine). Invites are kept on the device: recordInvites stores each invited phone
// number under the signed-in user's id (SharedPreferences "com.digits.sdk.android.invites"), and
// getInvites answers the signed-in user's stored invites as PENDING. Callbacks run on the main
// thread, as the SDK's network callbacks do. Without an active session both calls fail.
package com.digits.sdk.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.digits.sdk.android.models.Invite;
import com.digits.sdk.android.models.Invites;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ContactsClient {
    private static final String PREFS = "com.digits.sdk.android.invites";
    private static final String KEY_PREFIX = "invites:";

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    ContactsClient(Context context) {
        this.context = context;
    }

    public void getInvites(final Callback<Invites> callback) {
        final DigitsSession session = Digits.getSessionManager().getActiveSession();
        if (session == null) {
            fail(callback, "No active Digits session");
            return;
        }
        final List<Invite> invites = new ArrayList<Invite>();
        for (String number : prefs().getStringSet(KEY_PREFIX + session.getId(), new HashSet<String>())) {
            invites.add(new Invite(session.getId(), number, Invite.Status.PENDING));
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.success(new Result<Invites>(new Invites(invites), null));
            }
        });
    }

    public void recordInvites(String[] phoneNumbers, final Callback<Map<String, Boolean>> callback) {
        final DigitsSession session = Digits.getSessionManager().getActiveSession();
        if (session == null) {
            fail(callback, "No active Digits session");
            return;
        }
        final Map<String, Boolean> recorded = new HashMap<String, Boolean>();
        synchronized (ContactsClient.class) {
            String key = KEY_PREFIX + session.getId();
            Set<String> numbers = new HashSet<String>(prefs().getStringSet(key, new HashSet<String>()));
            for (String number : phoneNumbers) {
                numbers.add(number);
                recorded.put(number, true);
            }
            prefs().edit().putStringSet(key, numbers).apply();
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.success(new Result<Map<String, Boolean>>(recorded, null));
            }
        });
    }

    /** The stored invites of every user that were sent to this phone number. */
    List<Invite> invitesTo(String phoneNumber) {
        List<Invite> invites = new ArrayList<Invite>();
        for (Map.Entry<String, ?> entry : prefs().getAll().entrySet()) {
            if (entry.getKey().startsWith(KEY_PREFIX) && entry.getValue() instanceof Set
                    && ((Set<?>) entry.getValue()).contains(phoneNumber)) {
                Long userId = Long.valueOf(entry.getKey().substring(KEY_PREFIX.length()));
                invites.add(new Invite(userId, phoneNumber, Invite.Status.PENDING));
            }
        }
        return invites;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private void fail(final Callback<?> callback, final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.failure(new TwitterException(message));
            }
        });
    }
}
