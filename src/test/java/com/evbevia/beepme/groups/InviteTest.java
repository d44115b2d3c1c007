/*
 * Checks that a user with no Facebook connection who shares a group is offered a Google app
 * invite. The user joins a Ramla–Lod group directly on the server, opens the groups tab and picks
 * the second entry of the group's settings menu. The test then closes the Facebook-connect dialog
 * with its X and taps the Google button in the send-to-friends dialog. It expects an activity
 * started for result with the app-invite action.
 */
package com.evbevia.beepme.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.evbevia.beepme.AppTest;
import com.evbevia.beepme.R;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.ui.activities.beepmetab.BeepMeTabActivity;
import com.evbevia.beepme.ui.dialogs.ConnectWithFacebookDialogFragment;
import com.evbevia.beepme.ui.dialogs.SendToFriendsDialogFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public class InviteTest extends AppTest {

    @Test
    public void sharingAGroupWithoutFacebookOffersAppInvites() {
        User me = Groups.login("Eden");
        // The join is made on the server rather than through the app's screens; the await below
        // waits until the tab shows it.
        Groups.joinOnServer(server, me.getId(), Groups.place("Ramla", 31.93, 34.87), Groups.place("Lod", 31.95, 34.89));
        BeepMeTabActivity tabs = Robolectric.buildActivity(BeepMeTabActivity.class).setup().get();
        RecyclerView list = (RecyclerView) tabs.findViewById(R.id.listView);
        await(() -> GroupsTabTest.shownText(list).contains("Ramla / Lod"));

        list.findViewById(R.id.setting_button).performClick();
        // The settings button opens a popup window whose content view is a ListView.
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Builds position 1's view and clicks it, which runs the listener set on that view, not
        // the ListView's item click listener.
        menu.getAdapter().getView(1, null, menu).performClick();
        await(() -> dialog(tabs, ConnectWithFacebookDialogFragment.class) != null);
        // Closing the Facebook offer with its X must lead on to the send-to-friends dialog.
        dialog(tabs, ConnectWithFacebookDialogFragment.class).getDialog().findViewById(R.id.connect_with_facebook_x_button).performClick();
        await(() -> dialog(tabs, SendToFriendsDialogFragment.class) != null);

        dialog(tabs, SendToFriendsDialogFragment.class).getDialog().findViewById(R.id.invite_with_google).performClick();
        // Returns null if nothing was started for result, hence the null check before reading the
        // intent.
        ShadowActivity.IntentForResult invite = shadowOf(tabs).getNextStartedActivityForResult();
        assertNotNull(invite);
        assertEquals("com.google.android.gms.appinvite.ACTION_APP_INVITE", invite.intent.getAction());
    }

    private static DialogFragment dialog(BeepMeTabActivity activity, Class<? extends DialogFragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Skips fragments whose dialog is not created yet, so await keeps polling; returns the
            // first match in fragment order, or null if none.
            if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null) {
                return (DialogFragment) f;
            }
        }
        return null;
    }
}
