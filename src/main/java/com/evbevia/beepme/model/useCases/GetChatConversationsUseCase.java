/*
 * Fetches one page of the app user's chat conversations and passes the converted list to a
 * Callback on the main thread. loadConversations reads the user id at call time, runs the request
 * on the io scheduler and retries up to three times after an error. A final error reaches
 * onFailure along with its throwable.
 */
package com.evbevia.beepme.model.useCases;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.network.responses.BMChatConversationsResponse;
import com.evbevia.beepme.model.entities.database.ChatConversation;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Loads one page of the app user's chat conversations, newest first. The caller saves them.
 */
public class GetChatConversationsUseCase extends BaseUseCase {

    /**
     * caller is passed unchanged to the base class.
     */
    public static GetChatConversationsUseCase create(String caller) {
        return new GetChatConversationsUseCase(caller);
    }

    private GetChatConversationsUseCase(String caller) {
        super(caller);
    }

    /**
     * A reply without a "conversations" list is delivered as an empty list.
     */
    public void loadConversations(Retrofit retrofit, int offset, int limit, final Callback callback) {
        requireCallback(callback);
        // loadConversations takes offset before limit, while getConversations takes limit before
        // offset, and the call keeps that order. For example, offset 40 and limit 20 send
        // limit=20&offset=40. retry(3L) gives up to four attempts, with the result delivered on
        // the main thread.
        retrofit.create(GetChatConversationsInterface.class)
                .getConversations(EvbeVia.appUser().getBeepMeId(), limit, offset)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .retry(3L)
                .subscribe(new Subscriber<BMChatConversationsResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "onError: %s", e.getMessage());
                        // Reached only after the retries are used up.
                        callback.onFailure(e);
                    }

                    @Override
                    public void onNext(BMChatConversationsResponse response) {
                        Timber.d("success");
                        // The conversion runs on the main thread, since observeOn comes before
                        // subscribe.
                        callback.onSuccess(ChatConversation.List.convert(response.getChatConversations()));
                    }
                });
    }

    public interface Callback {
        void onSuccess(ChatConversation.List conversations);
        void onFailure(Throwable t);
    }

    interface GetChatConversationsInterface {
        /**
         * Relative path, resolved against the Retrofit base URL.
         */
        @GET("api/v4/user/{user_id}/conversations")
        Observable<BMChatConversationsResponse> getConversations(@Path("user_id") String userId,
                                                                 @Query("limit") int limit,
                                                                 @Query("offset") int offset);
    }
}
