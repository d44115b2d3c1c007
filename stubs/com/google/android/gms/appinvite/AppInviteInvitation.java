// Stand-in for Google Play services' appinvite.AppInviteInvitation (not served here). The invite intent
// goes to common.StandInResultActivity, which cannot send invitations from here and so answers
// RESULT_CANCELED; a RESULT_OK result's invitation ids are read from its extras.
package com.google.android.gms.appinvite;

import android.app.Activity;
import android.content.Intent;

public final class AppInviteInvitation {
    public static final String ACTION_APP_INVITE = "com.google.android.gms.appinvite.ACTION_APP_INVITE";
    static final String EXTRA_TITLE = "com.google.android.gms.appinvite.TITLE";
    static final String EXTRA_MESSAGE = "com.google.android.gms.appinvite.MESSAGE";
    static final String EXTRA_INVITATION_IDS = "com.google.android.gms.appinvite.RESULT_INVITATION_IDS";

    private AppInviteInvitation() {
    }

    public static String[] getInvitationIds(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return new String[0];
        }
        String[] ids = data.getStringArrayExtra(EXTRA_INVITATION_IDS);
        return ids == null ? new String[0] : ids;
    }

    /** Builds the invite intent; ShareUtil.sendGoogleAppInvite starts it for a result. */
    public static final class IntentBuilder {
        private final Intent intent = new Intent(ACTION_APP_INVITE);

        public IntentBuilder(CharSequence title) {
            intent.putExtra(EXTRA_TITLE, title);
        }

        public IntentBuilder setMessage(CharSequence message) {
            intent.putExtra(EXTRA_MESSAGE, message);
            return this;
        }

        public Intent build() {
            return new Intent(intent);
        }
    }
}
