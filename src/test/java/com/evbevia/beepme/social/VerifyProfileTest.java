package com.evbevia.beepme.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.evbevia.beepme.R;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.model.services.FbAppRequestSyncService;
import com.evbevia.beepme.model.services.AppDataSyncService;
import com.evbevia.beepme.ui.activities.beepmetab.BeepMeTabActivity;
import com.evbevia.beepme.ui.activities.verifyProfile.VerifyYourProfileDialogActivity;
import com.evbevia.beepme.ui.dialogs.ConnectWithFacebookDialogFragment;
import com.evbevia.beepme.ui.dialogs.InviteFriendsDialogFragment;
import com.evbevia.beepme.ui.dialogs.SendToFriendsDialogFragment;
import com.evbevia.beepme.ui.dialogs.VerifyYourProfileDialogFragment;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;
import com.google.gson.JsonObject;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

public class VerifyProfileTest extends SocialTest {

    @Test
    public void askingFriendsToVouchWithoutFacebookSharesMyShortLink() throws Exception {
        final User me = loginAsMe("Avi");
        VerifyYourProfileDialogActivity verify = openAndTapVerify();
        FragmentManager fm = verify.getSupportFragmentManager();
        shown(fm, ConnectWithFacebookDialogFragment.TAG).getDialog().findViewById(R.id.connect_with_facebook_x_button).performClick();
        shown(fm, SendToFriendsDialogFragment.TAG).getDialog().findViewById(R.id.more_apps_button).performClick();

        // the share chooser, past any other screen started before it (once in a full run, an intent with no action came first)
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(verify).getNextStartedActivity()) != null && Intent.ACTION_CHOOSER.equals(started[0].getAction()));
        Intent chooser = started[0];
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // the link's code, without the channel suffix the app adds; the app may have made other links for me before this one
        String code = share.getStringExtra(Intent.EXTRA_TEXT).replaceFirst("(?s)^.*https://s\\.links\\.example/(\\w+)x[A-Z]\\b.*$", "$1");
        JsonObject link = server.store().get("short_urls", code);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(share.getStringExtra(Intent.EXTRA_TEXT), me.getId(), link.getAsJsonObject("user").get("id").getAsString());
    }

    @Test
    public void askingFacebookFriendsToVouchSendsThemAppRequests() throws Exception {
        final User me = loginAsMe("Avi");
        User friend = login("Noa");
        server.addFacebookFriends(me.getFacebookId(), friend.getFacebookId());
        AccessToken.setCurrentAccessToken(new AccessToken("token-" + me.getFacebookId(), FacebookSdk.getApplicationId(), me.getFacebookId(),
                Arrays.asList("public_profile", "user_friends"), null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null));
        FragmentManager fm = openAndTapVerify().getSupportFragmentManager();

        await(() -> fm.getFragments().stream().anyMatch(f -> f instanceof InviteFriendsDialogFragment
                && findText(((DialogFragment) f).getDialog().getWindow().getDecorView(), "Noa") != null));
        ((DialogFragment) fm.getFragments().stream().filter(f -> f instanceof InviteFriendsDialogFragment).findFirst().get()).getDialog()
                .findViewById(R.id.dialog_invite_friends_invite_button).performClick();
        runRequestedSync("com.evbevia.beepme.model.contentProviders.FbAppRequestsContentProvider", FbAppRequestSyncService.class);
        assertEquals(1, server.store().find("fb_app_requests", r -> me.getId().equals(r.get("user_id").getAsString())
                && friend.getFacebookId().equals(r.get("to").getAsString())).size());
    }

    private static VerifyYourProfileDialogActivity openAndTapVerify() throws Exception {
        BeepMeTabActivity tabs = Robolectric.buildActivity(BeepMeTabActivity.class).setup().get();
        runRequestedSync("com.evbevia.beepme.model.contentProviders.AppDataContentProvider", AppDataSyncService.class);
        VerifyYourProfileDialogActivity.start(tabs, "test");
        VerifyYourProfileDialogActivity verify = Robolectric.buildActivity(VerifyYourProfileDialogActivity.class,
                shadowOf(tabs).getNextStartedActivityForResult().intent).setup().get();
        shown(verify.getSupportFragmentManager(), VerifyYourProfileDialogFragment.TAG).getDialog()
                .findViewById(R.id.verify_your_profile_button_container).performClick();
        return verify;
    }

    private static DialogFragment shown(FragmentManager fm, String tag) {
        await(() -> fm.findFragmentByTag(tag) != null && ((DialogFragment) fm.findFragmentByTag(tag)).getDialog() != null);
        return (DialogFragment) fm.findFragmentByTag(tag);
    }
}
