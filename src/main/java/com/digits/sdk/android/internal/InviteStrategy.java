/*
 * Defines the per-app ways of building an invite intent. matches tests a package name by
 * substring, and createIntent builds the intent for a matching ResolveInfo. The base createIntent
 * targets that exact component with ACTION_SEND and text/plain. InviteStrategyChooser matches
 * resolved share targets against its strategy list and uses one strategy to build the chooser's
 * default intent.
 */
package com.digits.sdk.android.internal;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;

import com.digits.sdk.android.InvitesFactory;

/**
 * Builds the intent that sends an invite through a matching app.
 */
public abstract class InviteStrategy {

    /**
     * The strategies hold no fields, so each shared instance can serve every caller.
     */
    public static final TwitterInviteStrategy TWITTER = new TwitterInviteStrategy();
    public static final EmailInviteStrategy EMAIL = new EmailInviteStrategy();
    public static final MMSInviteStrategy MMS = new MMSInviteStrategy();
    public static final WhatsappInviteStrategy WHATSAPP = new WhatsappInviteStrategy();

    public abstract boolean matches(String packageName);

    /**
     * Reads resolveInfo.activityInfo, so resolveInfo must be non-null; context, bundle, factory
     * and message are left for subclasses to use.
     */
    public Intent createIntent(ResolveInfo resolveInfo, Context context, Bundle bundle,
            InvitesFactory invitesFactory, String message) {
        final Intent intent = new Intent();
        intent.setPackage(resolveInfo.activityInfo.packageName);
        intent.setComponent(new ComponentName(resolveInfo.activityInfo.packageName,
                resolveInfo.activityInfo.name));
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");

        return intent;
    }

    public static class MMSInviteStrategy extends InviteStrategy {
        MMSInviteStrategy() {
        }

        @Override
        public boolean matches(String packageName) {
            // Substring match, so "com.android.mms" qualifies.
            return packageName.contains("mms");
        }

        @Override
        public Intent createIntent(ResolveInfo resolveInfo, Context context, Bundle bundle,
                InvitesFactory invitesFactory, String message) {
            // resolveInfo is not read, so this works as the chooser default with a null
            // resolveInfo. "phone_number" is set by InviteStrategyChooser.invite.
            Uri smsUri = Uri.parse("sms:" + bundle.getString("phone_number"));
            Intent intent = new Intent(Intent.ACTION_VIEW, smsUri);
            intent.putExtra("sms_body", message);

            return intent;
        }
    }

    static class EmailInviteStrategy extends InviteStrategy {
        @Override
        public boolean matches(String packageName) {
            return packageName.contains("android.email")
                    || packageName.contains("com.google.android.gm");
        }

        @Override
        public Intent createIntent(ResolveInfo resolveInfo, Context context, Bundle bundle,
                InvitesFactory invitesFactory, String message) {
            // The factory's title becomes the subject. "email" is written into the bundle by
            // InviteStrategyChooser.invite.
            String subject = invitesFactory.getTitle(bundle);
            final Intent intent = super.createIntent(resolveInfo, context, bundle, invitesFactory,
                    message);
            intent.putExtra(Intent.EXTRA_TEXT, message);
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_EMAIL,
                    new String[]{bundle.getString("email")});
            // Replaces the text/plain type set by the base intent.
            intent.setType("message/rfc822");

            return intent;
        }
    }

    static class WhatsappInviteStrategy extends InviteStrategy {
        @Override
        public boolean matches(String packageName) {
            return packageName.contains("com.whatsapp");
        }

        @Override
        public Intent createIntent(ResolveInfo resolveInfo, Context context, Bundle bundle,
                InvitesFactory invitesFactory, String message) {
            // Builds its own intent, so it targets the package rather than a specific component
            // and leaves resolveInfo unread.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, message);
            intent.setPackage("com.whatsapp");
            intent.setType("text/plain");

            return intent;
        }
    }

    static class TwitterInviteStrategy extends InviteStrategy {
        @Override
        public boolean matches(String packageName) {
            return packageName.contains("twitter");
        }

        @Override
        public Intent createIntent(ResolveInfo resolveInfo, Context context, Bundle bundle,
                InvitesFactory invitesFactory, String message) {
            // Keeps the base intent's exact component and send action.
            final Intent intent = super.createIntent(resolveInfo, context, bundle, invitesFactory,
                    message);
            intent.putExtra(Intent.EXTRA_TEXT, "Share on Twitter");

            return intent;
        }
    }
}
