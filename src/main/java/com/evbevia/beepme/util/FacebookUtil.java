package com.evbevia.beepme.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.webkit.CookieManager;
import android.widget.Toast;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.activities.BaseActivity;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Collections;

public class FacebookUtil {

    private static final String PUBLISH_PERMISSION = "publish_actions";

    /**
     * The m.facebook.com session cookies the web views and the Facebook mobile client send, or
     * null when there are none.
     */
    public static String getFacebookCookies() {
        return CookieManager.getInstance().getCookie("https://m.facebook.com");
    }

    public static boolean hasPublishPermission(Context context) {
        AccessToken token = AccessToken.getCurrentAccessToken();
        return token != null && token.getPermissions().contains(PUBLISH_PERMISSION);
    }

    /**
     * The result comes to the fragment's onActivityResult, which hands it to callbackManager, and
     * from there to callback.
     */
    public static void askForPublishPermissions(Fragment fragment, CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        LoginManager.getInstance().registerCallback(callbackManager, callback);
        LoginManager.getInstance().logInWithPublishPermissions(fragment, Collections.singletonList(PUBLISH_PERMISSION));
    }

    /**
     * Opens a Messenger conversation with the Facebook user, or tells the user Messenger is missing.
     */
    public static void openMessenger(BaseActivity activity, String facebookUserId) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("fb-messenger://user/" + facebookUserId)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.contact_no_facebook_application_found, Toast.LENGTH_LONG).show();
        }
    }
}
