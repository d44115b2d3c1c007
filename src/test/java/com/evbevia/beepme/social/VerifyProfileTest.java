package com.evbevia.beepme.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.evbevia.beepme.R;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.ui.activities.beepmetab.BeepMeTabActivity;
import com.evbevia.beepme.ui.activities.verifyProfile.VerifyYourProfileDialogActivity;
import com.evbevia.beepme.ui.dialogs.ConnectWithFacebookDialogFragment;
import com.evbevia.beepme.ui.dialogs.SendToFriendsDialogFragment;
import com.evbevia.beepme.ui.dialogs.VerifyYourProfileDialogFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

public class VerifyProfileTest extends SocialTest {

    @Test
    public void askingFriendsToVouchWithoutFacebookSharesMyShortLink() {
        final User me = loginAsMe("Avi");
        BeepMeTabActivity tabs = Robolectric.buildActivity(BeepMeTabActivity.class).setup().get();
        VerifyYourProfileDialogActivity.start(tabs, "test");
        VerifyYourProfileDialogActivity verify = Robolectric.buildActivity(VerifyYourProfileDialogActivity.class,
                shadowOf(tabs).getNextStartedActivityForResult().intent).setup().get();
        FragmentManager fm = verify.getSupportFragmentManager();

        shown(fm, VerifyYourProfileDialogFragment.TAG).getDialog().findViewById(R.id.verify_your_profile_button_container).performClick();
        shown(fm, ConnectWithFacebookDialogFragment.TAG).getDialog().findViewById(R.id.connect_with_facebook_x_button).performClick();
        shown(fm, SendToFriendsDialogFragment.TAG).getDialog().findViewById(R.id.more_apps_button).performClick();

        await(() -> shadowOf(verify).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(verify).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        JsonObject link = server.store().first("short_urls", u -> me.getId().equals(u.getAsJsonObject("user").get("id").getAsString()));
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT).contains(link.get("shorted_url").getAsString()));
    }

    private static DialogFragment shown(FragmentManager fm, String tag) {
        await(() -> fm.findFragmentByTag(tag) != null && ((DialogFragment) fm.findFragmentByTag(tag)).getDialog() != null);
        return (DialogFragment) fm.findFragmentByTag(tag);
    }
}
