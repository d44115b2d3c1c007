/*
 * Launches a phone intent for a stored number and tells the listener, when one is set, once the
 * launch succeeded. The call type picks between dialing and calling. When no activity handles the
 * intent, a warning is logged and the listener is not called.
 */
package com.evbevia.beepme.model.actions.phone;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.evbevia.beepme.model.actions.AbstractIntentAction;

import timber.log.Timber;

public class PhoneCallAction extends AbstractIntentAction {

    private final String phoneNumber;
    private final int callType;
    private OnOutGoingCallListener listener;

    PhoneCallAction(Context context, String phone, int callType) {
        super(context);
        this.phoneNumber = phone;
        this.callType = callType;
    }

    /**
     * Package-private and returns this, so subclass constructors can register themselves as the
     * listener.
     */
    final PhoneCallAction setListener(OnOutGoingCallListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void execute() {
        // call type 0 only opens the dialer, anything else places the call
        final String action = (callType == 0) ? Intent.ACTION_DIAL : Intent.ACTION_CALL;
        Intent callIntent = new Intent(action);
        callIntent.setData(Uri.parse("tel:" + phoneNumber));
        try {
            context.startActivity(callIntent);
        } catch (ActivityNotFoundException e) {
            Timber.w(e, "No activity found for Phone Action: '" + phoneNumber + "'");
            // Returning here skips the listener, so analytics callbacks fire only for launches
            // that actually started.
            return;
        }

        if (listener != null) {
            listener.onOutgoingCall(phoneNumber);
        }

        Timber.i("Executing Phone Action: '" + phoneNumber + "'");
    }

    public interface OnOutGoingCallListener {
        void onOutgoingCall(String phone);
    }
}
