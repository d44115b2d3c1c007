/*
 * Fetches one page of messages in a conversation for the app user, bounded by a message id, a
 * limit and an offset. Callers obtain an instance through create. loadConversation runs the
 * request on the io scheduler, retries on error and delivers a converted ChatConversation on the
 * main thread. On error it tells the callback only that the load failed, without passing on the
 * cause. The user id is read from the app user at call time, while the conversation id comes from
 * the caller.
 */
package com.evbevia.beepme.model.useCases;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.network.responses.BMChatConversationResponse;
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
 * Loads a page of a conversation's messages older than a given message, for paging back through
 * the history.
 */
public class GetChatConversationMessagesUseCase extends BaseUseCase {

    /**
     * caller is passed unchanged to the base class.
     */
    public static GetChatConversationMessagesUseCase create(String caller) {
        return new GetChatConversationMessagesUseCase(caller);
    }

    private GetChatConversationMessagesUseCase(String caller) {
        super(caller);
    }

    /**
     * A reply without a conversation is delivered as ChatConversation.NULL, which the caller
     * treats like a failure.
     */
    public void loadConversation(Retrofit retrofit, String conversationId, long beforeMessageId, int limit, int offset, final Callback callback) {
        requireCallback(callback);
        // beforeMessageId, limit and offset go unchanged into the before_message_id, limit and
        // offset query parameters. The io and main-thread schedulers keep the request off the UI
        // thread and the callback on it. retry(3L) allows up to four attempts in all before
        // onError runs.
        retrofit.create(GetChatConversationMessagesInterface.class)
                .getMessages(EvbeVia.appUser().getBeepMeId(), conversationId, beforeMessageId, limit, offset)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .retry(3L)
                .subscribe(new Subscriber<BMChatConversationResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "onError: %s", e.getMessage());
                        // The throwable is logged here and not handed on, because onFailure takes
                        // no argument.
                        callback.onFailure();
                    }

                    @Override
                    public void onNext(BMChatConversationResponse response) {
                        Timber.d("success");
                        // The conversion runs on the main thread, since observeOn comes before
                        // subscribe in the chain.
                        callback.onSuccess(response.getBMChatConversation() != null
                                ? ChatConversation.convert(response.getBMChatConversation())
                                : ChatConversation.NULL);
                    }
                });
    }

    /**
     * Unlike the other callbacks in these use cases, onFailure carries no Throwable.
     */
    public interface Callback {
        void onSuccess(ChatConversation conversation);
        void onFailure();
    }

    interface GetChatConversationMessagesInterface {
        /**
         * Both ids go into the path; the page bounds go into the query string.
         */
        @GET("api/v4/user/{user_id}/conversation/{conversation_id}/messages")
        Observable<BMChatConversationResponse> getMessages(@Path("user_id") String userId,
                                                           @Path("conversation_id") String conversationId,
                                                           @Query("before_message_id") long beforeMessageId,
                                                           @Query("limit") int limit,
                                                           @Query("offset") int offset);
    }
}
