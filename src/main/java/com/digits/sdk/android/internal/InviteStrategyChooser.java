package com.digits.sdk.android.internal;

import android.content.Context;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.digits.sdk.android.DefaultInvitesFactory;
import com.digits.sdk.android.InviteFactoryMessageCallback;
import com.digits.sdk.android.InviteFactoryUrlCallback;
import com.digits.sdk.android.InvitesFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * This class displays a chooser with a list of labeled intents so that the user can choose which
 * Android component should be used to send an invite.
 */
public class InviteStrategyChooser {
    /**
     * The same bundle is filled by invite() and passed to the strategies and the factory.
     */
    final Context context;
    final Bundle bundle;
    List<InviteStrategy> strategies;
    InviteStrategy defaultStrategy;
    InvitesFactory invitesFactory;
    DefaultInvitesFactory defaultInvitesFactory;

    public InviteStrategyChooser(Context context, Bundle bundle, InviteStrategy defaultStrategy,
            InvitesFactory invitesFactory) {
        this.context = context;
        this.bundle = bundle;
        this.defaultStrategy = defaultStrategy;
        // Only EMAIL is registered, so only matching apps get extra chooser entries besides the
        // default target.
        this.strategies = new ArrayList<>();
        this.strategies.add(InviteStrategy.EMAIL);
        this.invitesFactory = invitesFactory;
        this.defaultInvitesFactory = new DefaultInvitesFactory();
    }

    /**
     * Presents a dialog so that the user can choose which intent component should be used to send
     * an invite.
     */
    public void invite(final String displayName, final String phoneNumber, final String email) {
        // Overwrites the previous contact's values in the shared bundle.
        bundle.putString("display_name", displayName);
        bundle.putString("phone_number", phoneNumber);
        bundle.putString("email", email);

        fetchInviteContent(bundle, invitesFactory);
    }

    /**
     * Builds the invite text from message and url and starts the chooser.
     */
    protected void launchChooser(String message, String url, String title) {

        // Joins with one space, e.g. message "Join me" and url "abc" give "Join me abc".
        String text = message + " " + url;
        final PackageManager pm = context.getPackageManager();

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");

        // Every activity that accepts plain-text sends. Each one matched by a registered strategy
        // becomes an extra chooser entry.
        final List<ResolveInfo> list = pm.queryIntentActivities(shareIntent, 0);
        final List<LabeledIntent> intentList = new ArrayList<>();

        //loop over known strategies and build a list of matching Android components:
        for (int i = 0; i < list.size(); i++) {
            final ResolveInfo resolveInfo = list.get(i);
            for (final InviteStrategy strategy : strategies) {
                final String packageName = resolveInfo.activityInfo.packageName;
                if (strategy.matches(packageName)) {
                    final Intent intent = strategy.createIntent(resolveInfo, context, bundle,
                            invitesFactory, text);
                    intentList.add(createLabeledIntent(pm, resolveInfo, packageName, intent));
                }
            }
        }
        // Create an intent chooser that uses the intents populated above
        final LabeledIntent[] extraIntents =
                intentList.toArray(new LabeledIntent[intentList.size()]);
        // Replaces the query intent: the chooser's main target comes from defaultStrategy, and the
        // labeled intents are offered alongside it.
        shareIntent = createChooserIntent(bundle, title, text);
        shareIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);

        context.startActivity(shareIntent);
    }

    /**
     * Requests invite's message and url and waits for callbacks to come back until launching the
     * chooser.
     */
    protected void fetchInviteContent(final Bundle bundle, final InvitesFactory invitesFactory) {
        final StringBuilder url = new StringBuilder();
        final StringBuilder message = new StringBuilder();
        // One count per content callback. The chooser opens when the second of message and URL
        // arrives, in either order.
        final CountDownLatch latch = new CountDownLatch(2);
        // The title is fetched synchronously, before either request starts.
        final String title = invitesFactory.getTitle(bundle);

        InviteFactoryUrlCallback inviteFactoryUrlCallback = new InviteFactoryUrlCallback() {
            @Override
            public void onUrlReceived(final String text) {
                url.append(text);
                latch.countDown();

                if (latch.getCount() == 0) {
                    launchChooser(message.toString(), url.toString(), title);
                }
            }
        };

        // Use this callback to obtain the message string on the client's
        // application.
        InviteFactoryMessageCallback inviteFactoryMessageCallback =
                new InviteFactoryMessageCallback() {
                    @Override
                    public void onMessageReceived(final String text) {
                        message.append(text);
                        latch.countDown();

                        if (latch.getCount() == 0) {
                            launchChooser(message.toString(), url.toString(), title);
                        }
                    }
                };

        // Either callback may run inside these calls or later. If one never runs, the chooser
        // never opens.
        invitesFactory.requestMessage(bundle, inviteFactoryMessageCallback);
        invitesFactory.requestUrl(bundle, inviteFactoryUrlCallback);
    }

    public Intent createChooserIntent(Bundle bundle, String title, String text) {
        // defaultStrategy gets a null resolveInfo, so it must not read it.
        final Intent intent = defaultStrategy.createIntent(null, context, bundle, invitesFactory,
                text);
        return Intent.createChooser(intent, title);
    }


    /**
     * The label and icon come from the resolved app; packageName is the source package the icon is
     * loaded from.
     */
    public LabeledIntent createLabeledIntent(PackageManager pm, ResolveInfo resolveInfo,
            String packageName, Intent intent) {
        return new LabeledIntent(intent, packageName, resolveInfo.loadLabel(pm),
                resolveInfo.icon);
    }
}
