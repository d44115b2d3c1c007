// Stand-in for the Digits SDK's DigitsApiClient (com.digits.sdk.android, not served here; no Digits
// server on this machine). a() keeps the shrinker's short name its caller uses and gives the
// signed-in user's API, answered on the device from the invites the ContactsClient keeps:
// joinNotify lists the stored invites sent to the active session's phone number (none without a
// session). The calls make no HTTP request, so request() is unsupported.
package com.digits.sdk.android;

import com.digits.sdk.android.models.Invite;
import com.digits.sdk.android.models.Invites;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DigitsApiClient {
    private final ContactsClient contactsClient;

    DigitsApiClient(ContactsClient contactsClient) {
        this.contactsClient = contactsClient;
    }

    public UserAuthApiInterface a() {
        return new UserAuthApiInterface() {
            @Override
            public Call<Invites> joinNotify() {
                return new LocalCall<Invites>() {
                    @Override
                    Invites answer() {
                        DigitsSession session = Digits.getSessionManager().getActiveSession();
                        List<Invite> invites = session == null ? new ArrayList<Invite>()
                                : contactsClient.invitesTo(session.phoneNumber);
                        return new Invites(invites);
                    }
                };
            }
        };
    }

    /** A Call answered on the device. */
    abstract static class LocalCall<T> implements Call<T> {
        private boolean executed;
        private boolean canceled;

        abstract T answer();

        @Override
        public synchronized Response<T> execute() throws IOException {
            if (executed) {
                throw new IllegalStateException("Already executed.");
            }
            executed = true;
            if (canceled) {
                throw new IOException("Canceled");
            }
            return Response.success(answer());
        }

        @Override
        public void enqueue(Callback<T> callback) {
            Response<T> response;
            try {
                response = execute();
            } catch (IOException e) {
                callback.onFailure(this, e);
                return;
            }
            callback.onResponse(this, response);
        }

        @Override
        public synchronized boolean isExecuted() {
            return executed;
        }

        @Override
        public synchronized void cancel() {
            canceled = true;
        }

        @Override
        public synchronized boolean isCanceled() {
            return canceled;
        }

        @Override
        public Call<T> clone() {
            final LocalCall<T> outer = this;
            return new LocalCall<T>() {
                @Override
                T answer() {
                    return outer.answer();
                }
            };
        }

        @Override
        public Request request() {
            throw new UnsupportedOperationException("Answered on the device, without an HTTP request");
        }
    }
}
