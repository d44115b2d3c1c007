/*
 * Registers the device's current Firebase instance-ID token with the backend whenever the token is
 * refreshed. registerToken builds a request body from the user id, device id, token, device name,
 * timezone offset and OS and language details, then posts it synchronously through Retrofit. A
 * non-2xx response or an IOException goes to retryRegistration. That method sleeps and calls
 * registerToken again until the shared retryCount reaches MAX_RETRY.
 */
package com.evbevia.beepme.model.gcm;

import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.network.BeepMeRetrofitClientBuilder;
import com.evbevia.beepme.data.network.requests.bodies.BMGcmRegisterBody;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.util.SharedPrefUtil;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import java.io.IOException;
import java.util.Date;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

import timber.log.Timber;

public class GcmInstanceIDListenerService extends FirebaseInstanceIdService {

    public interface GcmRetrofitInterface {
        @POST("/api/v4/gcm/android/register")
        Call<Void> register(@Body BMGcmRegisterBody gcmRegisterBody);
    }

    private static final int MAX_RETRY = 10;

    private int retryCount;

    public GcmInstanceIDListenerService() {
    }

    @Override
    public void onTokenRefresh() {
        Timber.d("GcmInstanceIDListenerService : onTokenRefresh");
        String token = FirebaseInstanceId.getInstance().getToken();
        Timber.d("Refreshed token");
        // Each refresh starts a fresh retry budget. The counter is instance state shared by the
        // recursive retry calls.
        retryCount = 0;
        registerToken(token);
    }

    private void registerToken(final String token) {
        GcmRetrofitInterface gcmInterface = BeepMeRetrofitClientBuilder.get().build().create(GcmRetrofitInterface.class);
        // A user with a valid id is registered under the app user's id; otherwise the stored guest
        // id is used. If neither exists, the body carries no user.
        String userBeepMeId = EvbeVia.appUser().getUser().hasValidId() ? EvbeVia.appUser().getBeepMeId() :
                SharedPrefUtil.getString(this, "EvbeVia.SharedPref", "guest-user-id-key", (String) null);
        // The timezone offset is sent in seconds and includes daylight saving at the current
        // moment; for example, an offset of UTC+2 gives 7200000 ms / 1000 = "7200".
        BMGcmRegisterBody registerBody = new BMGcmRegisterBody(userBeepMeId == null ? null : User.newInstance(userBeepMeId).toBMUser(),
                Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID),
                token,
                getDeviceName(),
                String.valueOf(TimeZone.getDefault().getOffset(new Date().getTime()) / 1000),
                "2.9.22", 230,
                "" + Build.VERSION.RELEASE, Resources.getSystem().getConfiguration().locale.getLanguage());
        try {
            // execute() blocks this thread until the server answers or the call fails.
            Response<Void> result = gcmInterface.register(registerBody).execute();
            if (result.isSuccessful()) {
                Timber.d("Sending token to server succeeded");
                retryCount = 0;
            } else {
                Timber.e("Error, failed to send token to server - %s", result.errorBody());
                retryRegistration(token);
            }
        } catch (IOException e) {
            Timber.e(e, e.getMessage());
            retryRegistration(token);
        }
    }

    private void retryRegistration(final String token) {
        retryCount++;
        Timber.d("retry to send token %d", retryCount);
        // Worked numbers: a retryCount of 1 waits 2000 ms and a retryCount of 9 waits 512000 ms.
        // At 10 it stops, so one token gets at most ten attempts in total.
        if (retryCount < MAX_RETRY) {
            // exponential backoff before the next attempt
            int sleep = (int)(1000 * Math.pow(2, retryCount));
            sleepBeforeRetry(sleep);
            registerToken(token);
        }
    }

    private void sleepBeforeRetry(final int ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }


    /** Returns the consumer friendly device name */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Avoids repeating the maker: with manufacturer "Maker", model "Maker X1" gives "Maker X1"
        // and model "X1" gives "Maker X1". The check is case-sensitive.
        if (model.startsWith(manufacturer)) {
            return model;
        } else {
            return manufacturer + " " + model;
        }
    }

}
