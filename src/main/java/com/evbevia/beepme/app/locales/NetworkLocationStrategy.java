/*
 * Finds a lowercase two-letter country code from telephony data. The SIM country is preferred. The
 * registered network country is checked only when the SIM value is missing or not two characters
 * long, and only on non-CDMA phones. Any exception is logged, and both that case and the case with
 * no usable code return null.
 */
package com.evbevia.beepme.app.locales;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Locale;

import timber.log.Timber;

public class NetworkLocationStrategy implements ILocalDeciderStrategy {
    final private Context context;
    private static final String TAG = NetworkLocationStrategy.class.getSimpleName();

    /**
     * Instances come only from this factory because the constructor is private. The context is
     * kept for later system service lookups.
     */
    public static NetworkLocationStrategy newInstance(Context context) {
        return new NetworkLocationStrategy(context);
    }

    private NetworkLocationStrategy(Context context) {
        this.context = context;
    }

    @Override
    public String getCountryId() {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String simCountry = tm.getSimCountryIso();
            if (simCountry != null && simCountry.length() == 2) { // SIM country code is available
                Timber.i("simCountry " + simCountry);
                // Lowercasing with Locale.US keeps the result independent of the device locale.
                // For example, US always becomes us, even under Turkish casing rules.
                return simCountry.toLowerCase(Locale.US);
            } else if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) { // network country is only used on non-CDMA phones
                String networkCountry = tm.getNetworkCountryIso();
                if (networkCountry != null && networkCountry.length() == 2) { // network country code is available
                    Timber.i("networkCountry " + networkCountry);
                    return networkCountry.toLowerCase(Locale.US);
                }
            }
        } catch (Exception e) {
            // Any exception from the telephony calls is logged with the class name as the message,
            // and the method then falls through to return null.
            Timber.e(e, TAG);
        }
        // This is reached after an exception, when the phone is CDMA and has no SIM code, or when
        // neither source gives a two-letter code.
        return null;
    }
}
