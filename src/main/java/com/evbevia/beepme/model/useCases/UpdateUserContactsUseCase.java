/*
 * Uploads the user's contact list to the server in one POST and tells the caller when the server
 * answers. The contacts are converted to their network list form and the request is subscribed on
 * the io scheduler, with results observed on the Android main thread. An error is retried up to
 * three times before it is logged. Only success reaches the callback; a final error is logged and
 * dropped.
 */
package com.evbevia.beepme.model.useCases;

import com.evbevia.beepme.data.entities.BMUserContact;
import com.evbevia.beepme.data.network.responses.BMUserContactsResponse;
import com.evbevia.beepme.model.entities.UserContact;

import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class UpdateUserContactsUseCase extends BaseUseCase
{
    private UpdateUserContactsUseCase(String tag)
    {
        // e.g. "Sync" gives the tag "Sync:UpdateUserContactsUseCase".
        super(tag + ":" + UpdateUserContactsUseCase.class.getSimpleName());
    }

    public static UpdateUserContactsUseCase create(String from)
    {
        return new UpdateUserContactsUseCase(from);
    }

    public void updateUserContacts(Retrofit apiService, UserContact.List contacts, final Callback callback)
    {
        // The contact list is converted with toBMUserContacts when the request is built, so later
        // changes to the passed list do not affect this request.
        apiService.create(UpdateUserContactsInterface.class)
                .updateContacts(contacts.toBMUserContacts())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(3L)
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<BMUserContactsResponse>()
                {
                    @Override
                    public void onCompleted()
                    {

                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        // This is the final error after all retries; it is only logged, because
                        // the callback has no failure method.
                        Timber.e(e, "onError: %s", e.getMessage());
                    }

                    @Override
                    public void onNext(BMUserContactsResponse response)
                    {
                        // onNext hands the parsed response to onResponse; the response body itself
                        // is never inspected.
                        onResponse(response);
                    }

                    public void onResponse(BMUserContactsResponse response)
                    {
                        Timber.d("success", new Object[0]);
                        callback.onSuccess();
                    }
                });
    }

    public interface Callback
    {
        void onSuccess();
    }


    interface UpdateUserContactsInterface
    {
        @POST("api/v4/user_contacts")
        Observable<BMUserContactsResponse> updateContacts(@Body BMUserContact.List contacts);
    }
}
