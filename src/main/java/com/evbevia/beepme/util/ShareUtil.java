/*
 * Launches shares and outside pages from the caller's activity or fragment. Facebook and Messenger
 * link shares show Facebook SDK dialogs, and their results come back through the CallbackManager
 * the caller passes. WhatsApp and Messenger text goes by ACTION_SEND to that one app, and the
 * method returns whether it started. The chooser methods let the user pick any app. App invites,
 * the rating page and the Facebook page are started for a result under this class's request codes,
 * so the caller's onActivityResult sees them on return.
 */
package com.evbevia.beepme.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.evbevia.beepme.ui.activities.BaseActivity;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.MessageDialog;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.appinvite.AppInviteInvitation;

/**
 * Sharing through other apps (Facebook, Messenger, WhatsApp, Google app invites, any app), and the
 * Play Store and Facebook pages the bonus dialogs send the user to.
 */
public class ShareUtil {

    /**
     * Request codes the callers' onActivityResult check: the bonus dialogs grant the rating and
     * the Facebook like bonuses on return, and the share screens read the sent app invites.
     */
    private static final int REQUEST_CODE_RATE_APP = 2425;
    private static final int REQUEST_CODE_FACEBOOK_PAGE = 8231;
    private static final int REQUEST_CODE_APP_INVITE = 1960;

    private static final String FACEBOOK_PAGE_URL = "https://www.facebook.com/Example-Community-100000000000001";
    private static final String FACEBOOK_GROUP_URL = "https://www.facebook.com/groups/example-community";
    /**
     * Package names that sendText pins its intent to, so only that app can receive the text.
     */
    private static final String MESSENGER_PACKAGE = "com.facebook.orca";
    private static final String WHATSAPP_PACKAGE = "com.whatsapp";

    public static void shareOnFacebook(Activity activity, String url, CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        ShareDialog dialog = new ShareDialog(activity);
        // Registered before show, so this dialog's outcome reaches callback once the caller
        // forwards onActivityResult to callbackManager.
        dialog.registerCallback(callbackManager, callback);
        dialog.show(linkContent(url));
    }

    public static void shareOnFacebook(Fragment fragment, String url, CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        // Built on the fragment, so the dialog's result comes back to that fragment's
        // onActivityResult.
        ShareDialog dialog = new ShareDialog(fragment);
        dialog.registerCallback(callbackManager, callback);
        dialog.show(linkContent(url));
    }

    /**
     * Sends the link in Messenger's share dialog; without a callback manager the result is not
     * reported.
     */
    public static void shareOnMessenger(Activity activity, String url, CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        MessageDialog dialog = new MessageDialog(activity);
        if (callbackManager != null) {
            dialog.registerCallback(callbackManager, callback);
        }
        dialog.show(linkContent(url));
    }

    /**
     * Returns false, and sends nothing, when Messenger cannot show the invite.
     */
    public static boolean sendFacebookAppInvite(BaseActivity activity, String url) {
        if (!MessageDialog.canShow(ShareLinkContent.class)) {
            return false;
        }
        // Shown without a callback, so true only means the dialog was opened, not that the invite
        // was sent.
        MessageDialog.show(activity, linkContent(url));
        return true;
    }

    public static void sendGoogleAppInvite(Fragment fragment, String title, String message) {
        // The result returns to this fragment or, in the overload below, to the activity,
        // whichever started it.
        fragment.startActivityForResult(appInviteIntent(title, message), REQUEST_CODE_APP_INVITE);
    }

    public static void sendGoogleAppInvite(BaseActivity activity, String title, String message) {
        activity.startActivityForResult(appInviteIntent(title, message), REQUEST_CODE_APP_INVITE);
    }

    /**
     * Returns false when Messenger is not installed.
     */
    public static boolean shareWithMessenger(Fragment fragment, String text) {
        // Started from the fragment's context with startActivity, so no result comes back, only
        // whether the app was found.
        return sendText(fragment.getContext(), MESSENGER_PACKAGE, text);
    }

    /**
     * Returns false when WhatsApp is not installed.
     */
    public static boolean shareWithWhatsApp(Fragment fragment, String text) {
        return sendText(fragment.getContext(), WHATSAPP_PACKAGE, text);
    }

    public static boolean shareWithWhatsApp(Activity activity, String text) {
        return sendText(activity, WHATSAPP_PACKAGE, text);
    }

    public static void shareText(Activity activity, String text, String subject) {
        // The subject doubles as the chooser's title.
        activity.startActivity(Intent.createChooser(textIntent(subject, text), subject));
    }

    public static void shareWithChooser(Activity activity, String chooserTitle, String subject, String text) {
        activity.startActivity(Intent.createChooser(textIntent(subject, text), chooserTitle));
    }

    /**
     * Opens the app's Play Store page, in the store app or else on the web.
     */
    public static void rateApp(Fragment fragment) {
        String packageName = fragment.getContext().getPackageName();
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        if (market.resolveActivity(fragment.getContext().getPackageManager()) == null) {
            market = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        }
        // Either page, store app or web, is started for a result, so the fragment hears back when
        // the user returns.
        fragment.startActivityForResult(market, REQUEST_CODE_RATE_APP);
    }

    public static void likeOnFacebook(Fragment fragment) {
        // A plain view intent, so whichever installed app handles the link opens it.
        fragment.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(FACEBOOK_PAGE_URL)), REQUEST_CODE_FACEBOOK_PAGE);
    }

    public static void openFacebookGroup(Fragment fragment) {
        // Started without a result, unlike the page link above.
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(FACEBOOK_GROUP_URL)));
    }

    private static ShareLinkContent linkContent(String url) {
        // Only the content URL is set; no quote or hashtag is added.
        return new ShareLinkContent.Builder().setContentUrl(Uri.parse(url)).build();
    }

    private static Intent appInviteIntent(String title, String message) {
        return new AppInviteInvitation.IntentBuilder(title).setMessage(message).build();
    }

    private static Intent textIntent(String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The text/plain type lets any app that takes text receive the intent; sendText leaves the
        // subject null.
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        return intent;
    }

    private static boolean sendText(Context context, String packageName, String text) {
        // Example: with WhatsApp not installed, no activity matches the pinned package, so
        // startActivity throws ActivityNotFoundException and the caller gets false instead of a
        // crash.
        Intent intent = textIntent(null, text).setPackage(packageName);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
