/*
 * Registers the device's push token with the server, together with device and locale details, and
 * reports plain success or failure. updateFcmToken gathers the stored user, the registration and
 * device ids, the device name, the time-zone offset, the OS release and the system language into
 * one body. It then posts that body on the io scheduler and invokes the callback on the Android
 * main thread.
 */
package com.evbevia.beepme.model.useCases;

import android.content.res.Resources;
import android.os.Build;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.network.requests.bodies.BMGcmRegisterBody;
import com.evbevia.beepme.data.network.responses.BMUpdateFcmResponse;
import com.evbevia.beepme.model.gcm.GcmInstanceIDListenerService;

import java.util.Date;
import java.util.TimeZone;

import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class UpdateFCMTokenUseCase extends BaseUseCase {


    private UpdateFCMTokenUseCase(String classTag) {
        super(classTag + ".UpdateFCMTokenUseCase");
    }

    public static UpdateFCMTokenUseCase create(String classTag) {
        return new UpdateFCMTokenUseCase(classTag);
    }

    public void updateFcmToken(Retrofit retrofit, String regId, String fcmDeviceId, Callback callback){
        Timber.i("UPDATING FCM");
        // The offset at the current instant is turned from milliseconds into whole seconds before
        // it becomes text, because division binds tighter than +. For example 7200000 ms gives
        // "7200" and -18000000 gives "-18000", and any daylight-saving shift in effect now is
        // included.
        BMGcmRegisterBody bmGcmRegisterBody = new BMGcmRegisterBody(
                EvbeVia.appUser().getUser().toBMUser(), regId, fcmDeviceId,
                GcmInstanceIDListenerService.getDeviceName(), "" + TimeZone.getDefault().getOffset(new Date().getTime()) / 1000,
                "2.9.22", 230, Build.VERSION.RELEASE,
                Resources.getSystem().getConfiguration().locale.getLanguage());

        UpdateFCMTokenInterface retrofitInterface = retrofit.create(UpdateFCMTokenInterface.class);
        // retry(3L) allows up to four attempts before callback.onError runs.
        retrofitInterface.register(bmGcmRegisterBody).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).retry(3L).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e, "onError: %s", e.getMessage());
                callback.onError();
            }

            @Override
            public void onNext(Object o) {
                onResponse((BMUpdateFcmResponse) o);
            }

            // The response content is not read; reaching onNext is enough for success.
            private void onResponse(BMUpdateFcmResponse response) {
                Timber.d("success", new Object[0]);
                callback.onSuccess();
            }
        });
    }

    public interface Callback {
        void onSuccess();
        void onError();
    }

    interface UpdateFCMTokenInterface {
        @POST("api/v4/gcm/android/register")
        Observable<BMUpdateFcmResponse> register(@Body BMGcmRegisterBody bmGcmRegisterBody);
    }
}
