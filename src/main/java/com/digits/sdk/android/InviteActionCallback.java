/*
 * Callback fired when an invite button is clicked, with the contact's id, name and number.
 */
package com.digits.sdk.android;

interface InviteActionCallback {
    void onInviteClicked(String contactId, String name, String number);
}
