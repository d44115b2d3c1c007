/*
 * Uploads a file to Cloudinary as the current user's profile image and passes the upload result
 * map back. The blocking upload is wrapped in an Observable created here, subscribed on a new
 * thread, retried up to three times, and observed on the Android main thread. The public id
 * depends only on the user's BeepMe id and overwrite is on, so each upload replaces that user's
 * previous image.
 */
package com.evbevia.beepme.model.useCases;

import android.content.Context;

import com.evbevia.beepme.app.EvbeVia;
import com.cloudinary.Cloudinary;
import com.cloudinary.android.Utils;
import com.cloudinary.utils.ObjectUtils;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class UploadFileToCloudinaryUseCase extends BaseUseCase
{
    public static UploadFileToCloudinaryUseCase create(String from)
    {
        return new UploadFileToCloudinaryUseCase(from);
    }

    private UploadFileToCloudinaryUseCase(String from)
    {
        super(from + "." + UploadFileToCloudinaryUseCase.class.getSimpleName());
    }

    public void uploadFile(final Context context, final File file, final Callback callback)
    {
        // The size is integer-divided, so a 1500-byte file logs as 1KB and anything under 1024
        // bytes logs as 0KB.
        Timber.i("uploading file %s, size=%dKB", file.getPath(), file.length() / 1024);

        // Each retry resubscribes through subscribeOn, so a failed upload is redone from scratch
        // on a fresh thread, with up to four attempts in all.
        Observable.create(new Observable.OnSubscribe()
                {
                    @Override
                    public void call(Object o)
                    {
                        // OnSubscribe is raw here, so the subscriber is cast before the upload
                        // runs.
                        uploadTo((Subscriber<? super Map>) o);
                    }

                    public void uploadTo(Subscriber<? super Map> subscriber) {
                        // A new Cloudinary client is built on each attempt, from the configuration
                        // that the Cloudinary Android helper reads through the context.
                        Cloudinary cloudinary = new Cloudinary(Utils.cloudinaryUrlFromContext(context));
                        // A fixed path under the user's BeepMe id, e.g. id "42" gives
                        // "users/42/profile/img".
                        String public_id = "users/"+ EvbeVia.appUser().getBeepMeId()+"/profile/img";
                        Map response;
                        try
                        {
                            // Blocks the subscribing thread until the upload ends; the result map
                            // is emitted once, then the stream completes.
                            response = cloudinary.uploader().upload(file, ObjectUtils.asMap("public_id", public_id, "overwrite", true));
                            subscriber.onNext(response);
                            subscriber.onCompleted();
                        }
                        catch (IOException e)
                        {
                            // Only IOException is turned into onError here, and that error is what
                            // triggers the retries.
                            subscriber.onError(e);
                        }

                    }
                }
            )
            .subscribeOn(Schedulers.newThread())
            .retry(3L)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber()
            {
                @Override
                public void onCompleted()
                {

                }

                @Override
                public void onError(Throwable e)
                {
                    Timber.e(e, e.getMessage());
                    // Receives the exception that ended the last attempt, after all retries are
                    // used up.
                    callback.onFailure(e);

                }

                @Override
                public void onNext(Object o)
                {
                    onResponse((Map) o);
                }

                public void onResponse(Map response)
                {
                    // The map returned by the Cloudinary uploader is passed on unchanged.
                    callback.onSuccess(response);
                }
            });
    }

    public interface Callback
    {
        void onSuccess(Map response);
        void onFailure(Throwable error);
    }
}
