/*
 * Gathers a feedback entry (title, text, star rating and labels) into a string map and posts it
 * for the current app user, reporting plain success or failure through Callback. sendFeedback
 * builds the map, creates the Retrofit client from the nested interface and subscribes on the io
 * scheduler. Callbacks are delivered on the Android main thread. Neither Callback method carries
 * data.
 */
package com.evbevia.beepme.model.useCases;

import android.support.v4.util.ArrayMap;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.network.responses.BMResponseStatus;

import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class SendUserFeedbackUseCase extends BaseUseCase {
    private static final String TAG = SendUserFeedbackUseCase.class.getSimpleName();

    private SendUserFeedbackUseCase(String classTag) {
        // The base tag is the caller's tag, a dot and this class's simple name; for example
        // "Settings" gives "Settings.SendUserFeedbackUseCase".
        super(classTag + "." + TAG);
    }

    public static SendUserFeedbackUseCase create(String classTag) {
        return new SendUserFeedbackUseCase(classTag);
    }

    public void sendFeedback(Retrofit retrofit, String appVersion, String title, String text, float ratValue, String type, Callback callback) {
        Timber.i("GET user feedback to server");
        // app_version is always sent as this fixed literal and is not taken from the appVersion
        // parameter.
        String appVer = "230";
        // The rating is rounded to the nearest whole number before it becomes text; for example
        // 3.5f gives "4" and 2.4f gives "2".
        String ratingsValue = "" + Math.round(ratValue);

        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("title", title);
        map.put("description", text);
        map.put("stars", ratingsValue);
        map.put("app_version", appVer);
        // The appVersion argument is sent under the "type" key, and the type argument is sent
        // under "source".
        map.put("type", appVersion);
        map.put("source", type);

        SendUserFeedbackInterface retrofitInterface = retrofit.create(SendUserFeedbackInterface.class);

        // With retry(3L) the request gets up to four attempts, and only a final failure reaches
        // onError and callback.onError.
        retrofitInterface.sendFeedback(EvbeVia.appUser().getBeepMeId(), map)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).retry(3L).subscribe(new Subscriber() {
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
                onResponse((BMResponseStatus) o);
            }

            private void onResponse(BMResponseStatus response) {
                Timber.d("success", new Object[0]);
                callback.onSuccess();
            }
        });
    }

    interface SendUserFeedbackInterface {
        @POST("api/v4/feedback/user/{userId}")
        Observable<BMResponseStatus> sendFeedback(@Path("userId") String userId, @Body ArrayMap<String, String> myMap);
    }

    public interface Callback {
        void onSuccess();
        void onError();
    }
}
