/*
 * Loads phone contacts through two queries on the same URI: one for rows whose phone number is not
 * among the users' numbers and one for rows whose number is. Both results are wrapped in one
 * DigitsContactsCursor together with the users and invites. loadInBackground runs loadCursor on a
 * worker thread. deliverResult and onStartLoading both go through updateCursor, which caches the
 * result and closes the one it replaces. loadCursor and cancelLoadInBackground share the
 * cancellation signal under the loader's own lock. Both cursors carry a content observer that
 * forces a reload. setUri, setUsers and setInvites only affect the next load.
 */
package com.digits.sdk.android;

import android.annotation.SuppressLint;
import android.content.AsyncTaskLoader;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.OperationCanceledException;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;

import com.digits.sdk.android.models.DigitsUser;
import com.digits.sdk.android.models.Invite;

import java.util.ArrayList;
import java.util.List;

import static android.provider.BaseColumns._ID;
import static android.provider.ContactsContract.CommonDataKinds.Phone.CONTACT_ID;
import static com.digits.sdk.android.DigitsContactsCursor.DISPLAY_NAME_COLUMN;
import static com.digits.sdk.android.DigitsContactsCursor.PHONE_DATA_COLUMN;

public class DigitsContactsCursorLoader extends AsyncTaskLoader<DigitsContactsCursor> {

    Uri uri;
    String[] projection;
    String selection;
    String[] selectionArgs;
    String sortOrder;
    /**
     * Last result handed to updateCursor; this loader closes it when it is replaced or on reset.
     */
    DigitsContactsCursor cursor;
    /**
     * Non-null only while loadCursor is querying on API 16 and above; read and written only under
     * synchronized (this).
     */
    CancellationSignal cancellationSignal;
    Loader.ForceLoadContentObserver forceLoadObserver;
    List<DigitsUser> users;
    List<Invite> invites;

    @Override
    public void deliverResult(DigitsContactsCursor digitsContactsCursor) {
        // Routes every result through updateCursor so the reset check, caching and closing of the
        // old cursor happen in one place.
        updateCursor(digitsContactsCursor);
    }

    @Override
    public DigitsContactsCursor loadInBackground() {
        return loadCursor();
    }

    @Override
    public void onCanceled(DigitsContactsCursor digitsContactsCursor) {
        // A load that was cancelled still produced a cursor, and nothing else will close it.
        closeCursor(digitsContactsCursor);
    }

    public DigitsContactsCursorLoader(Context context, Uri uri, String[] projection,
                                      String selection, String[] selectionArgs, String sortOrder,
                                      List<DigitsUser> users) {
        super(context);
        forceLoadObserver = new ForceLoadContentObserver();
        this.uri = uri;
        this.projection = projection;
        this.selection = selection;
        this.selectionArgs = selectionArgs;
        this.sortOrder = sortOrder;
        this.users = users;
    }

    public DigitsContactsCursorLoader(Context context) {
        // Defaults: empty selection arguments, rows sorted by display name, and no users, so
        // numUsers is 0 and every matching row lands in the non-user cursor.
        this(context, Phone.CONTENT_URI, defaultProjection, defaultSelection, new String[0],
                DISPLAY_NAME_COLUMN, null);
    }

    public DigitsContactsCursor loadCursor() {
        Cursor nonUserCursor = null;
        Cursor userCursor = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            synchronized (this) {
                // Checked under the same lock that cancelLoadInBackground takes, so a cancel that
                // arrives before the signal exists aborts before any query runs.
                if (isLoadInBackgroundCanceled()) {
                    throw new OperationCanceledException();
                }
                cancellationSignal = new CancellationSignal();
            }
        }
        // Both selections get the same number of placeholders as there are users. For example, 2
        // users give "?,?" in both the NOT IN and the IN clause.
        final int numUsers = users == null ? 0 : users.size();
        String nonUserSelections = selection + " AND " + PHONE_DATA_COLUMN
                + " NOT IN ( " + buildPlaceholders(numUsers) + " )";
        String userSelections = selection + " AND " + PHONE_DATA_COLUMN
                + " IN ( " + buildPlaceholders(numUsers) + " )";
        final String[] userNumberSelectionArgs = getUserPhoneNumbers();

        // Base arguments come first because the base selection comes first in each string,
        // followed by the phone numbers that fill the placeholders. One array therefore serves
        // both queries.
        final String[] finalSelectionArgs = concatArrays(selectionArgs, userNumberSelectionArgs);
        try {
            ContentResolver resolver = getContext().getContentResolver();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                nonUserCursor = resolver.query(uri, projection, nonUserSelections,
                        finalSelectionArgs, sortOrder, cancellationSignal);
                userCursor = resolver.query(uri, projection, userSelections, finalSelectionArgs,
                        sortOrder, cancellationSignal);
            } else {
                nonUserCursor = resolver.query(uri, projection, nonUserSelections,
                        finalSelectionArgs, sortOrder);
                userCursor = resolver.query(uri, projection, userSelections, finalSelectionArgs,
                        sortOrder);
            }
            if (nonUserCursor != null) {
                // A change to the contacts data triggers forceLoad, and the whole load runs again.
                nonUserCursor.registerContentObserver(forceLoadObserver);
                // Calling getCount fills the cursor here on the worker thread instead of later on
                // the main thread.
                nonUserCursor.getCount();
            }
            if (userCursor != null) {
                userCursor.registerContentObserver(forceLoadObserver);
                userCursor.getCount();
            }
            return new DigitsContactsCursor(nonUserCursor, userCursor, this.users,
                    this.invites, this.projection);
        } catch (RuntimeException ex) {
            // Whichever cursor was opened before the failure is closed before the exception is
            // rethrown.
            if (nonUserCursor != null) {
                nonUserCursor.close();
            }
            if (userCursor != null) {
                userCursor.close();
            }
            throw ex;
        } finally {
            // Clearing the signal means a later cancelLoadInBackground cannot cancel a query that
            // has already finished.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                synchronized (this) {
                    cancellationSignal = null;
                }
            }
        }
    }

    @Override
    public void cancelLoadInBackground() {
        super.cancelLoadInBackground();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            synchronized (this) {
                // The signal is null when no query is running; in that case only the superclass
                // cancellation applies.
                if (cancellationSignal != null) {
                    cancellationSignal.cancel();
                }
            }
        }
    }

    public void updateCursor(DigitsContactsCursor digitsContactsCursor) {
        // After reset the loader must hold no cursor, so a result that arrives late is closed at
        // once.
        if (isReset()) {
            if (digitsContactsCursor != null) {
                digitsContactsCursor.close();
            }
            return;
        }
        DigitsContactsCursor oldCursor = cursor;
        cursor = digitsContactsCursor;
        // The result is cached even when the loader is stopped, so onStartLoading can deliver it
        // later.
        if (isStarted()) {
            super.deliverResult(digitsContactsCursor);
        }
        // The old cursor is closed only if it is a different object and still open, because
        // re-delivering the cached cursor passes the same instance.
        if (oldCursor != null && oldCursor != digitsContactsCursor && !oldCursor.isClosed()) {
            oldCursor.close();
        }
    }

    @Override
    protected void onStartLoading() {
        // The cached result is delivered again at once, even when a reload follows.
        if (cursor != null) {
            updateCursor(cursor);
        }

        // A reload happens if content changed while the loader was stopped, or if nothing is
        // cached yet.
        if (takeContentChanged() || cursor == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    public void closeCursor(DigitsContactsCursor digitsContactsCursor) {
        if (digitsContactsCursor != null && !digitsContactsCursor.isClosed()) {
            digitsContactsCursor.close();
        }
    }

    @Override
    protected void onReset() {
        super.onReset();
        // Cancels any running load before the cached cursor is closed and dropped.
        onStopLoading();
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        cursor = null;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setUsers(List<DigitsUser> users) {
        this.users = users;
    }

    public void setInvites(List<Invite> invites) {
        this.invites = invites;
    }

    // Builds "?,?,...,?" with one placeholder per user phone number.
    private String buildPlaceholders(int length) {
        final String placeholders;
        if (length < 1) {
            placeholders = "";
        } else {
            StringBuilder builder = new StringBuilder(2 * length - 1);
            builder.append("?");
            for (int i = 1; i < length; i++) {
                builder.append(",?");
            }
            placeholders = builder.toString();
        }
        return placeholders;
    }

    private String[] concatArrays(String[] first, String[] second) {
        // Both arrays must be non-null; the default constructor passes an empty array for the base
        // arguments.
        final int firstLen = first.length;
        final int secondLen = second.length;
        String[] result = new String[firstLen + secondLen];
        System.arraycopy(first, 0, result, 0, firstLen);
        System.arraycopy(second, 0, result, firstLen, secondLen);
        return result;
    }

    @SuppressLint("InlinedApi")
    static final String[] defaultProjection = {
            _ID, CONTACT_ID, DISPLAY_NAME_COLUMN,
            PHONE_DATA_COLUMN, Phone.PHOTO_THUMBNAIL_URI};

    /**
     * Keeps rows with a non-empty name, in a visible group and with a non-empty number, and drops
     * rows from one account type while keeping rows with no account type.
     */
    static final String defaultSelection =
            DISPLAY_NAME_COLUMN + "<>''" + " AND " +
                    Contacts.IN_VISIBLE_GROUP + "=1" + " AND " +
                    PHONE_DATA_COLUMN + "<>''" + " AND " +
                    "(account_type is null OR account_type <> 'com.whatsapp')";

    private String[] getUserPhoneNumbers() {
        final String[] phoneNumbers;
        if (users == null) {
            phoneNumbers = new String[0];
        } else {
            final List<String> numbers = new ArrayList<>();
            // One number per user, in list order, so the count matches the placeholders built from
            // users.size().
            for (DigitsUser user : users) {
                numbers.add(user.phoneNumber);
            }
            phoneNumbers = numbers.toArray(new String[0]);
        }
        return phoneNumbers;
    }
}
