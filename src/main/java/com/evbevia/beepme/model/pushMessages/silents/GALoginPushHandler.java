/*
 * Handles the push type "ga-login": isGALoginPush matches that type, and show logs, calls
 * sendGALogin on the current app user, then tracks a GALoginEvent with Mixpanel.
 */
package com.evbevia.beepme.model.pushMessages.silents;

import android.content.Context;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.GALoginEvent;
import com.evbevia.beepme.model.pushMessages.AbstractPushHandler;

public class GALoginPushHandler extends AbstractSilentPushHandler {

    /**
     * Returns false for a null type, because equals is called on the literal.
     */
    public static boolean isGALoginPush(String pushType) {
        return "ga-login".equals(pushType);
    }



    private static final String TAG = GALoginPushHandler.class.getSimpleName();

    public GALoginPushHandler(Context context, AbstractPushHandler.PushArguments pushArguments) {
        super(context, TAG, pushArguments);
    }

    @Override
    public void show(Context context) {
        logInfo("Running");
        EvbeVia.appUser().getUser().sendGALogin(context);
        EvbeVia.mixPanel.track(new GALoginEvent());
    }
}
