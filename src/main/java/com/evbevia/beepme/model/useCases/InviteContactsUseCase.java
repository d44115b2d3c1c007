/*
 * Sends a list of the user's contacts to the server as invitations. sendInvitations converts the
 * UserContact.List into a BMUserContact.List for the request body. It posts the list on the io
 * scheduler and reduces the outcome to success or failure on the main thread. The reply's contents
 * are never read.
 */
package com.evbevia.beepme.model.useCases;

import com.evbevia.beepme.data.entities.BMUserContact;
import com.evbevia.beepme.data.network.responses.BMUserContactsResponse;
import com.evbevia.beepme.model.entities.UserContact;

import java.io.Serializable;

import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class InviteContactsUseCase extends BaseUseCase implements Serializable {

    public interface Callback {

        void onSentInvitationsSucceeded();

        void onSentInvitationsFailure();

    }

    public static InviteContactsUseCase create(String fromLocation) {
        return new InviteContactsUseCase(fromLocation);
    }

    private InviteContactsUseCase(String fromLocation) {
        // The tag uses a colon and the name UpdateUserContactsUseCase, so create("Invite") gives
        // "Invite:UpdateUserContactsUseCase".
        super(fromLocation + ":UpdateUserContactsUseCase");
    }

    public void sendInvitations(Retrofit retrofit, UserContact.List usersFromContacts, final Callback callback) {
        // usersFromContacts must be non-null, because size() is called on it before the request is
        // built.
        Timber.i("send invitations to %d users", usersFromContacts.size());

        // retry(3L) resends the whole list up to three more times before the failure callback
        // runs.
        retrofit.create(InviteContactsInterface.class)
            .sendInvitations(usersFromContacts.toBMUserContacts())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .retry(3L)
            .subscribe(new Subscriber<BMUserContactsResponse>() {

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    Timber.e(e, "onError: %s", e.getMessage());

                    // The error is not passed on; only the log keeps its details.
                    callback.onSentInvitationsFailure();
                }

                @Override
                public void onNext(BMUserContactsResponse userContactsResponse) {
                    handleResponse(userContactsResponse);
                }

                private void handleResponse(BMUserContactsResponse response) {
                    Timber.d("success");

                    // Any reply counts as success; the response object is ignored.
                    callback.onSentInvitationsSucceeded();
                }

            });
    }

    interface InviteContactsInterface {
        @POST("api/v4/user_contacts/send")
        Observable<BMUserContactsResponse> sendInvitations(@Body BMUserContact.List contactsContainer);
    }

}
