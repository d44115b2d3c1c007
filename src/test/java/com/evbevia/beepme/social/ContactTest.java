/*
 * Checks that a profile's phone options start the right apps. Another user gets a phone number on
 * the server, and their ProfileActivity is opened from the tabs screen; once it shows their short
 * name, the phone dialog is driven twice through choose. choose opens the toolbar's more-options
 * popup, taps its first row, waits until dialog finds the added ContactPhoneSmsDialogFragment,
 * presses one MaterialDialog button and returns the intent the profile started. The positive
 * button must dial the number and the negative one must open an smsto address with it.
 */
package com.evbevia.beepme.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evbevia.beepme.R;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.ui.activities.beepmetab.BeepMeTabActivity;
import com.evbevia.beepme.ui.activities.userProfile.ProfileActivity;
import com.evbevia.beepme.ui.dialogs.ContactPhoneSmsDialogFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ContactTest extends SocialTest {

    @Test
    public void callAndTextFromTheProfileOpenTheDialerAndTheSmsApp() {
        User other = login("Dana");
        post("api/v4/user/phone", "{\"id\":" + other.getId() + ",\"phone\":\"+972501234567\"}");
        loginAsMe("Avi");
        BeepMeTabActivity tabs = Robolectric.buildActivity(BeepMeTabActivity.class).setup().get();
        ProfileActivity.startWithIdentifier(tabs, other.getId(), "test");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, shadowOf(tabs).getNextStartedActivity()).setup().get();
        // The profile is ready once its window shows the other user's short name.
        await(() -> findText(profile.getWindow().getDecorView(), "Dana T.") != null);

        Intent call = choose(profile, DialogAction.POSITIVE);
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:+972501234567", call.getData().toString());
        // Each choose call opens the menu and dialog afresh, so the two buttons are checked
        // independently.
        Intent sms = choose(profile, DialogAction.NEGATIVE);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // An smsto URI keeps the number as its scheme-specific part, so scheme and number are
        // checked apart.
        assertEquals("smsto", sms.getData().getScheme());
        assertEquals("+972501234567", sms.getData().getSchemeSpecificPart());
    }

    /** Opens the phone dialog from the toolbar's menu and presses the button; the intent it started. */
    private static Intent choose(ProfileActivity profile, DialogAction button) {
        profile.findViewById(R.id.moreOptionsButton).performClick();
        // The menu is the content view of the application shadow's latest popup window, and the
        // phone entry is row 0 of its adapter.
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.getAdapter().getView(0, null, menu).performClick();
        await(() -> dialog(profile) != null);
        ((MaterialDialog) dialog(profile).getDialog()).getActionButton(button).performClick();
        // peek waits without consuming; get then removes the intent, so a second call returns only
        // its own.
        await(() -> shadowOf(profile).peekNextStartedActivity() != null);
        return shadowOf(profile).getNextStartedActivity();
    }

    private static ContactPhoneSmsDialogFragment dialog(ProfileActivity profile) {
        for (Fragment f : profile.getSupportFragmentManager().getFragments()) {
            // Only an added instance counts, so the wait goes on until the dialog is attached;
            // null while none is.
            if (f instanceof ContactPhoneSmsDialogFragment && f.isAdded()) {
                return (ContactPhoneSmsDialogFragment) f;
            }
        }
        return null;
    }
}
