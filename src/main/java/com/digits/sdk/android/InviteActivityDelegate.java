/*
 * Hooks called by InviteActivity: start from onCreate, and handleBackPressed before back is
 * processed.
 */
package com.digits.sdk.android;

interface InviteActivityDelegate {
    void start();
    void handleBackPressed();
}
