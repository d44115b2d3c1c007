/*
 * Narrows AbstractPushHandler into a package-private base whose constructor forwards the context,
 * log tag and push arguments unchanged.
 */
package com.evbevia.beepme.model.pushMessages.silents;

import android.content.Context;

import com.evbevia.beepme.model.pushMessages.AbstractPushHandler;

abstract class AbstractSilentPushHandler extends AbstractPushHandler {

    AbstractSilentPushHandler(Context context, String logTag, PushArguments pushArguments) {
        super(context, logTag, pushArguments);
    }

}
