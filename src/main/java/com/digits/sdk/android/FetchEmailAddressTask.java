/*
 * Looks up a contact's first email address on a background thread and hands it to a callback on
 * the main thread. The context and callback are held only weakly, so the caller must keep the
 * callback reachable itself, or the result is dropped.
 */
package com.digits.sdk.android;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract.CommonDataKinds.Email;

import java.lang.ref.WeakReference;

class FetchEmailAddressTask extends AsyncTask<String, Void, String> {

    final WeakReference<Context> contextRef;
    final WeakReference<FetchEmailAddressTaskCallback> callbackRef;

    public FetchEmailAddressTask(Context context, FetchEmailAddressTaskCallback callback) {
        contextRef = new WeakReference<>(context);
        callbackRef = new WeakReference<>(callback);
    }

    @Override
    protected String doInBackground(String... params) {
        return queryEmailAddress(params);
    }

    protected String queryEmailAddress(String... contactId) {
        // Only the first parameter is used, and at least one must be given.
        final String contact_id = contactId[0];
        Cursor cursor = null;
        // If the context has been collected, no query runs and the result is the empty string.
        if (contextRef.get() != null) {
            cursor = contextRef.get().getContentResolver()
                    .query(Email.CONTENT_URI,
                            new String[]{Email.DATA},
                            Email.CONTACT_ID + " = ?",
                            new String[]{contact_id}, null);
        }
        // The empty string is also the result when the contact has no email row.
        String email = "";
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                email = cursor.getString(0);
            }
            cursor.close();
        }
        return email;
    }

    @Override
    protected void onPostExecute(String email) {
        notifyCallback(email);
    }

    protected void notifyCallback(String email) {
        // A collected callback is skipped silently.
        if (callbackRef.get() != null) {
            callbackRef.get().onEmailAddressFetched(email);
        }
    }

    public interface FetchEmailAddressTaskCallback {
        void onEmailAddressFetched(String email);
    }
}
