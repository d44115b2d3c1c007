/*
 * Builds the contacts cursor loader for the invite screen from the bundle that
 * InviteActivityDelegateImpl.searchContacts fills. A non-empty "search_prefix" switches the URI to
 * the phone filter URI, for example CONTENT_FILTER_URI/Ann for "Ann". An "invitedPhoneNumbers"
 * list is handed to the loader. Missing keys leave the base loader's settings.
 */
package com.digits.sdk.android;

import android.content.Context;
import android.content.Loader;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;

import com.digits.sdk.DigitsContactsCursorLoaderCallbacks;
import com.digits.sdk.android.models.Invite;

import java.util.ArrayList;

class SearchableContactsLoaderCallbacks extends DigitsContactsCursorLoaderCallbacks {
    final DigitsCursorAdapter adapter;

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        return createLoader(id, args);
    }

    public SearchableContactsLoaderCallbacks(Context context,
            DigitsCursorAdapter adapter) {
        super(context, adapter);

        this.adapter = adapter;
    }

    @Override
    public DigitsContactsCursorLoader createLoader(int id, Bundle bundle) {
        DigitsContactsCursorLoader loader = super.createLoader(id, bundle);
        // bundle must be non-null; start() passes an empty Bundle, so both reads return null
        // there.
        String prefix = bundle.getString("search_prefix");
        ArrayList<Invite> invites = bundle.getParcelableArrayList("invitedPhoneNumbers");

        // Filter the contacts by the search prefix.
        if (prefix != null && prefix.length() != 0) {
            final Uri baseUri = ContactsContract.CommonDataKinds.Phone.CONTENT_FILTER_URI;
            loader.setUri(Uri.withAppendedPath(baseUri,
                    Uri.encode(prefix.toString())));
        }
        if (invites != null) {
            loader.setInvites(invites);
        }

        return loader;
    }
}
