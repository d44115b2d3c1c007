/*
 * Joins two contact cursors into one MergeCursor and attaches lookups keyed by phone number for
 * Digits users and invites. The constructor fixes column indexes from a caller-supplied column
 * list, so the merged rows must follow that list's order. getPhoneNumber reads the current row's
 * number through that index, and getInviteStatus uses the number to find an invite for the row.
 * Each non-null source cursor must carry the phone data column or construction fails.
 */
package com.digits.sdk.android;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.database.MergeCursor;
import android.os.Build;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;

import com.digits.sdk.android.models.DigitsUser;
import com.digits.sdk.android.models.Invite;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DigitsContactsCursor extends MergeCursor {
    @SuppressLint("InlinedApi")
    public static final String PHONE_DATA_COLUMN = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ? Phone.NORMALIZED_NUMBER : Phone.NUMBER;
    public final Cursor firstCursor;
    public final Cursor secondCursor;
    public final Map<String, DigitsUser> usersByPhoneNumber;
    public final Map<String, Invite> invitesByPhoneNumber;
    @SuppressLint("InlinedApi")
    static final String DISPLAY_NAME_COLUMN = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ?
            Contacts.DISPLAY_NAME_PRIMARY : Contacts.DISPLAY_NAME;
    private final int photoThumbnailIndex;
    private final int phoneNumberIndex;
    public final int displayNameIndex;

    public DigitsContactsCursor(Cursor cur1, Cursor cur2,
                                List<DigitsUser> users,
                                List<Invite> invites,
                                String[] columnNames) {
        super(new Cursor[]{cur1, cur2});
        this.firstCursor = cur1;
        this.secondCursor = cur2;
        this.usersByPhoneNumber = users != null ? mapUsersByPhoneNumber(users) : new HashMap<String, DigitsUser>();
        this.invitesByPhoneNumber = invites != null ? mapInvitesByPhoneNumber(invites) : new HashMap<String, Invite>();
        // indexOf yields -1 for any column absent from columnNames, and each index is valid only
        // if columnNames matches the merged cursor's column order.
        displayNameIndex = indexOf(columnNames, DISPLAY_NAME_COLUMN);
        photoThumbnailIndex = indexOf(columnNames, Contacts.PHOTO_THUMBNAIL_URI);
        phoneNumberIndex = indexOf(columnNames, PHONE_DATA_COLUMN);
        if (cur1 != null) {
            // The return value is discarded. The call is made because getColumnIndexOrThrow throws
            // IllegalArgumentException when the source cursor lacks the phone column, so a bad
            // cursor fails at construction rather than on the first read.
            cur1.getColumnIndexOrThrow(PHONE_DATA_COLUMN);
        }

        if (cur2 != null) {
            cur2.getColumnIndexOrThrow(PHONE_DATA_COLUMN);
        }


    }

    public String getPhoneNumber() {
        return getString(phoneNumberIndex);
    }

    Invite.Status getInviteStatus() {
        // The lookup uses the phone number of the row the cursor currently points at; a row whose
        // number has no matching invite yields null.
        final Invite invite = invitesByPhoneNumber.get(getPhoneNumber());
        return invite != null ? invite.status : null;
    }

    /**
     * A later user with the same phoneNumber replaces an earlier one.
     */
    private Map<String, DigitsUser> mapUsersByPhoneNumber(List<DigitsUser> users) {
        final Map<String, DigitsUser> userMap = new HashMap<>();
        for (DigitsUser u : users) {
            userMap.put(u.phoneNumber, u);
        }
        return userMap;
    }

    /**
     * As with users, a later invite for the same phone number overwrites an earlier one.
     */
    private Map<String, Invite> mapInvitesByPhoneNumber(List<Invite> invites) {
        final Map<String, Invite> inviteMap = new HashMap<>();
        for (Invite invite : invites) {
            inviteMap.put(invite.phoneNumber, invite);
        }
        return inviteMap;
    }

    private int indexOf(String[] strings, String search) {
        // Calling search.equals rather than the reverse tolerates null entries in strings; strings
        // itself must be non-null.
        for (int index = 0; index < strings.length; index++) {
            if (search.equals(strings[index])) {
                return index;
            }
        }
        return -1;
    }
}
