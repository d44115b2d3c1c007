/*
 * Drives the contact-invite flow against a one-row device address book. The test gives me a
 * current Facebook access token, grants READ_CONTACTS and registers Contacts under the contacts
 * authority, all before the tabs screen is built, then shows InviteContactsDialogFragment on it.
 * Once the contact's name is shown, pressing the invite text must leave an invite from me with the
 * contact's phone number in the server store. The dialog's callback does nothing, so results are
 * read only from the server.
 */
package com.evbevia.beepme.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.evbevia.beepme.R;
import com.evbevia.beepme.model.contentProviders.DummyContentProvider;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.ui.activities.beepmetab.BeepMeTabActivity;
import com.evbevia.beepme.ui.dialogs.InviteContactsDialogFragment;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;
import com.google.gson.JsonObject;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class InviteTest extends SocialTest {

    @Test
    public void invitingContactsSendsTheSelectedOnesToTheServer() {
        final User me = loginAsMe("Avi");
        // The token carries my Facebook id as its user id and the app id from FacebookSdk, grants
        // public_profile and user_friends, and leaves the remaining fields null.
        AccessToken.setCurrentAccessToken(new AccessToken("token-" + me.getFacebookId(), FacebookSdk.getApplicationId(), me.getFacebookId(),
                Arrays.asList("public_profile", "user_friends"), null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // From here, queries to ContactsContract.AUTHORITY are answered by Contacts.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        BeepMeTabActivity tabs = Robolectric.buildActivity(BeepMeTabActivity.class).setup().get();
        InviteContactsDialogFragment dialog = InviteContactsDialogFragment.newInstance("test", new InviteContactsDialogFragment.Callback() {
            @Override
            public void onDismissed() {
            }

            @Override
            public void onInviteCompleted(boolean allSelected, int invited) {
            }
        });
        dialog.showDialog(tabs.getSupportFragmentManager());
        await(() -> dialog.getDialog() != null && findText(dialog.getDialog().getWindow().getDecorView(), "Noa Levi") != null);
        // The invite text view is pressed with no selection made first; the single contact must
        // still reach the server.
        dialog.getDialog().findViewById(R.id.dialog_customLayout_inviteTextView).performClick();

        await(() -> server.store().first("invites", i -> me.getId().equals(i.get("user_id").getAsString())) != null);
        JsonObject invite = server.store().first("invites", i -> me.getId().equals(i.get("user_id").getAsString()));
        // The stored number must be DATA1 from the provider's only row.
        assertEquals("+972521112233", invite.getAsJsonObject("contact").get("contact_phone_number").getAsString());
    }

    /** The device's address book: one contact with a phone number. */
    public static class Contacts extends DummyContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Every query returns this one row, whatever the uri, projection, selection or sort
            // order. The Phone item MIMETYPE marks DATA1 as a phone number; the contact id is 7
            // and there is no photo.
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.Data.CONTACT_ID, ContactsContract.Data.DISPLAY_NAME,
                    ContactsContract.Data.MIMETYPE, ContactsContract.Data.DATA1, ContactsContract.Data.PHOTO_URI});
            cursor.addRow(new Object[]{7L, "Noa Levi", ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, "+972521112233", null});
            return cursor;
        }
    }
}
