/*
 * Reads contacts through ContactsContentResolver.getEmailAndPhoneContacts and hands the list to a
 * callback on the main thread. fetchContacts wraps the content resolver query in an Observable so
 * it runs on a new thread. The query is retried up to three times if it throws, and the result
 * reaches the callback through the subscriber's onNext. A failure after the retries is only
 * logged; the callback has no failure method.
 */
package com.evbevia.beepme.model.useCases;

import android.content.Context;

import com.evbevia.beepme.model.contentResolvers.ContactsContentResolver;
import com.evbevia.beepme.model.entities.UserContact;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class GetUserContactsUseCase extends BaseUseCase {

    public static GetUserContactsUseCase create(String networkTag) {
        return new GetUserContactsUseCase(networkTag);
    }

    private GetUserContactsUseCase(String networkTag) {
        super(networkTag + ".UploadFileToCloudinaryUseCase");
    }

    /**
     * The context is captured only to obtain its ContentResolver on the worker thread when the
     * query runs.
     */
    public void fetchContacts(final Context context, final Callback callback) {
        Observable.create(new Observable.OnSubscribe<UserContact.List>() {
            @Override
            public void call(Subscriber<? super UserContact.List> subscriber) {
                // This runs on the newThread scheduler, off the main thread. An exception thrown
                // here reaches onError upstream and causes a resubscription, which runs the query
                // again.
                UserContact.List contacts = ContactsContentResolver.getEmailAndPhoneContacts(context.getContentResolver());
                Timber.d("Got %d user contacts", contacts.size());
                // The whole list is emitted once, then the stream completes, so deliverContacts
                // runs once per successful query.
                subscriber.onNext(contacts);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.newThread())
                .retry(3L)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserContact.List>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // There is no callback call here, so after repeated failure the caller
                        // receives nothing.
                        Timber.e(e, e.getMessage());
                    }

                    @Override
                    public void onNext(UserContact.List userContacts) {
                        deliverContacts(userContacts);
                    }

                    public void deliverContacts(final UserContact.List contacts) {
                        callback.onGetContacts(contacts);

                    }
                });
    }

    public interface Callback {
        void onGetContacts(UserContact.List contacts);
    }


}
