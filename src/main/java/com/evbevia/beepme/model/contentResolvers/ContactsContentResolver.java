/*
 * Reads email and phone rows from the device contacts database and folds them into a sorted
 * UserContact.List. Both public methods build the same selection on MIMETYPE (email or phone) and
 * query ContactsContract.Data ordered by contact id. They then hand the cursor to readContacts,
 * which takes ownership of it and closes it. readContacts drops rows that have no data value, and
 * drops any email or phone whose normalized form was already seen. Each remaining value is
 * attached as an email or a phone to its contact's entry, which is created on first sight. The
 * finished list is sorted with UserContact.UserContactComparator.
 */
package com.evbevia.beepme.model.contentResolvers;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.evbevia.beepme.model.entities.UserContact;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ContactsContentResolver {

    private static final String TAG = ContactsContentResolver.class.getSimpleName();

    private static final String[] PROJECTION = new String[]{
            ContactsContract.Data.CONTACT_ID,               // 0
            ContactsContract.Data.DISPLAY_NAME,             // 1
            ContactsContract.Data.DATA1,                    // 2
            ContactsContract.Data.PHOTO_URI,                // 3
            ContactsContract.Data.DATA1                     // 4
    };

    /**
     * Returns a temporary list of UserContact objects that have data after reading the
     * contacts db
     *
     * @param cr ContentResolver object that will be used to load the contacts from the phone
     * @return UserContact.List of all the data from the contacts db
     */
    public static UserContact.List getContacts(ContentResolver cr) {

        // Builds "mimetype=? OR mimetype=?", and the two selection arguments fill the placeholders
        // in order: email first, then phone.
        String selection = new StringBuilder()
                .append(ContactsContract.Data.MIMETYPE)
                .append("=?")
                .append(" OR ")
                .append(ContactsContract.Data.MIMETYPE)
                .append("=?")
                .toString();

        String[] selectionArgs = new String[]{
                ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE,
                ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
        };

        // A null projection returns every column, and ordering by CONTACT_ID keeps each contact's
        // rows next to each other.
        return readContacts(cr.query(
                ContactsContract.Data.CONTENT_URI,
                null,
                selection,
                selectionArgs,
                ContactsContract.Data.CONTACT_ID
        ));
    }

    public static UserContact.List getEmailAndPhoneContacts(ContentResolver cr) {
        // This selection matches the one in getContacts, with surrounding parentheses that do not
        // change its result here.
        String selection = new StringBuilder()
                .append("(")
                .append(ContactsContract.Data.MIMETYPE)
                .append("=?")
                .append(" OR ")
                .append(ContactsContract.Data.MIMETYPE)
                .append("=?")
                .append(")")
                .toString();

        String[] selectionArgs = new String[]{
                ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE,
                ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
        };

        return readContacts(cr.query(
                ContactsContract.Data.CONTENT_URI,
                null,
                selection,
                selectionArgs,
                ContactsContract.Data.CONTACT_ID
        ));
    }

    /**
     * Given a Cursor with the contacts it returns a UserContact.List object with all the contacts
     * This is where the contacts that have both email and phone should be merged
     *
     * @param cursor db Cursor containing all the contacts
     * @return UserContact.List list of all the contacts that were returned by the cursor merged
     * with both the email and the phone number
     */
    private static UserContact.List readContacts(Cursor cursor) {

        UserContact.List userContacts = new UserContact.List();
        if (cursor != null) {
            try {

                // The set is shared across all contacts, so a number stored under two contacts is
                // kept only for the one with the lower contact id, because rows are read in
                // CONTACT_ID order.
                Set<String> usedEmailsOrPhones = new HashSet<>();
                int contactId = cursor.getColumnIndex(ContactsContract.Data.CONTACT_ID);
                int name = cursor.getColumnIndex(ContactsContract.Data.DISPLAY_NAME);
                int mimeType = cursor.getColumnIndex(ContactsContract.Data.MIMETYPE);
                // emailOrPhone and number both index DATA1, so they always hold the same value for
                // a row.
                int emailOrPhone = cursor.getColumnIndex(ContactsContract.Data.DATA1);
                int photoUri = cursor.getColumnIndex(ContactsContract.Data.PHOTO_URI);
                int number = cursor.getColumnIndex(ContactsContract.Data.DATA1);

                while (cursor.moveToNext()) {

                    long columnContactId = cursor.getLong(contactId);
                    String columnEmailOrPhone = cursor.getString(emailOrPhone);

                    // Rows with no DATA1 value are skipped before normalization, so null never
                    // reaches replaceAll or the set.
                    if (columnEmailOrPhone == null) {
                        continue;
                    }

                    //Skip emails or phones that were already read

                    String shortenedEmailOrPhone = columnEmailOrPhone.replaceAll(
                            // The Regex below matches: + - ( ) or whitespaces
                            "\\+|-|\\(|\\)|\\s+",
                            ""
                    );

                    // Only the normalized form is used for matching, and the stored value keeps
                    // its original formatting.
                    if (usedEmailsOrPhones.contains(shortenedEmailOrPhone)) {
                        continue;
                    }

                    usedEmailsOrPhones.add(shortenedEmailOrPhone);

                    String columnName = cursor.getString(name);
                    String columnPhotoUri = cursor.getString(photoUri);
                    String columnNumber = cursor.getString(number);
                    String columnMimeType = cursor.getString(mimeType);

                    // An existing entry for this contact id is reused, so one contact's email rows
                    // and phone rows merge into a single UserContact.
                    UserContact userContact = userContacts.getByContactId(columnContactId);
                    if (userContact == null) {

                        Uri uriChecked = null;
                        // The photo URI itself is not kept. When a photo exists, the contact's
                        // Contacts content URI with the id appended is passed instead, and
                        // otherwise the value is null.
                        if (columnPhotoUri != null) {
                            uriChecked = ContentUris.withAppendedId(
                                    ContactsContract.Contacts.CONTENT_URI, columnContactId);
                        }
                        userContact = new UserContact(columnName, columnContactId, uriChecked);

                        userContacts.add(userContact);
                    }

                    // A later row of the same type overwrites an earlier one, so a contact ends up
                    // with the last new email and the last new phone read.
                    if (ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE.
                            equals(columnMimeType)) {
                        userContact.setEmail(columnEmailOrPhone);
                    }

                    if (ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE.
                            equals(columnMimeType)) {
                        userContact.setPhone(columnEmailOrPhone);
                    }
                }
            } finally {
                // Closing in finally releases the cursor even if a read throws partway through.
                cursor.close();
            }
        }

        // The sort also runs when the cursor was null, in which case the list is empty.
        Collections.sort(userContacts, UserContact.UserContactComparator);
        return userContacts;
    }
}
