package com.evbevia.beepme.model.actions.sms;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Telephony;

import com.evbevia.beepme.model.actions.IAction;

import timber.log.Timber;

public class SmsAction implements IAction {

    private final Context context;
    private final String phoneNumber;

    private OnSmsSentListener listener;
    String body;

    SmsAction(Context context, String phone) {
        this.context = context;
        this.phoneNumber = phone;

    }

    @Override
    public void execute() {
        /*
         * KitKat and above have a notion of a 'Default SMS' app,
         * whose package is stored in the pkgDefaultSMSApp variable.
         * <p/>
         * Pre-KitKat there is no notion of the 'default SMS' app
         * so opening an SMS will open a list of apps that are SMS compliant.
         */

        Timber.i("Executing SMS Action: '" + phoneNumber + "'");
        Intent sendIntent;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            String pkgDefaultSMSApp = Telephony.Sms.getDefaultSmsPackage(context);
            sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + Uri.encode(phoneNumber)));
            sendIntent.putExtra("sms_body", body);

            // If we have the pkg name of the default SMS app
            // then we can just set the package name to it
            if (null != pkgDefaultSMSApp)
                sendIntent.setPackage(pkgDefaultSMSApp);
        } else {
            sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNumber));
            sendIntent.putExtra("sms_body", body);
        }
        try {
            context.startActivity(sendIntent);
        } catch (ActivityNotFoundException e) {
            Timber.w(e, "No activity found for SMS Action: '" + phoneNumber + "'");
            return;
        }

        if (listener != null) listener.onSmsSent();
    }

    void setListener(OnSmsSentListener listener) {
        this.listener = listener;
    }

    public interface OnSmsSentListener {

        void onSmsSent();
    }
}
