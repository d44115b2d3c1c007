/*
 * Tells the server the new profile image URL for the current user and stores the user it returns.
 * The URL is sent as a form field to a path carrying the app user's BeepMe id. The call runs on
 * the io scheduler with results on the Android main thread, and errors are retried up to three
 * times. A response whose user equals the BMUser.NULL marker ends in onFailure. Any other user
 * replaces the app-wide user, which is then handed to onSuccess.
 */
package com.evbevia.beepme.model.useCases;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.entities.BMUser;
import com.evbevia.beepme.data.network.responses.BMUserResponse;
import com.evbevia.beepme.model.entities.database.User;

import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Updating user image on the server
 */

public class UpdateUserProfileImageUseCase extends BaseUseCase
{

    /**
     * The simple class name, appended to the caller's name to form the logger tag.
     */
    private static final String tag = UpdateUserProfileImageUseCase.class.getSimpleName();

    public static UpdateUserProfileImageUseCase create(String from)
    {
        return new UpdateUserProfileImageUseCase(from);
    }

    private UpdateUserProfileImageUseCase(String from)
    {
        // e.g. "Editor" gives the tag "Editor.UpdateUserProfileImageUseCase".
        super(from + "." + tag);
    }

    public void updateProfileImage(Retrofit apiService, String image_url, final Callback callback)
    {
        Timber.d("Update user profile image use case", new Object[0]);

        // image_url is sent as given, form-encoded in the body, while the user id goes into the
        // path.
        apiService.create(UpdateUserProfileImageInterface.class)
                .updateImage(EvbeVia.appUser().getBeepMeId(), image_url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .retry(3L)
                .subscribe(new Subscriber<BMUserResponse>()
                {
                    @Override
                    public void onCompleted()
                    {

                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        Timber.e(e, "onError: %s", e.getMessage());
                        // Receives the last error once all retries are used up.
                        callback.onFailure(e);
                    }

                    @Override
                    public void onNext(BMUserResponse response)
                    {
                        onResponse(response);
                    }

                    public void onResponse(BMUserResponse response)
                    {
                        Timber.d("success", new Object[0]);
                        BMUser bmUser = response.getBMUser();

                        // The check compares against the NULL marker object, not a null reference.
                        // A match means the server returned no usable user, so the stored user is
                        // left untouched.
                        if (bmUser.equals(BMUser.NULL))
                        {
                            callback.onFailure(new Exception("User is null"));
                            return;
                        }

                        EvbeVia.appUser().setUser(User.convert(bmUser));
                        // The callback gets the user read back from the app-wide store after it
                        // was set, not the converted object directly.
                        callback.onSuccess(EvbeVia.appUser().getUser());
                    }
                });

    }

    interface UpdateUserProfileImageInterface
    {
        @FormUrlEncoded
        @POST("api/v4/user/{user_id}/update_image")
        Observable<BMUserResponse> updateImage(@Path("user_id") String user_id, @Field("image_url") String image_url);
    }

    public interface Callback
    {
        public void onSuccess(User user);
        public void onFailure(Throwable error);
    }
}
