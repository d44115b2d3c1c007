/*
 * Marks a chat conversation as seen: it clears the local unseen counter at once and then tells the
 * server. The server call runs on an io thread with up to three retries, and the server's view of
 * the conversation comes back through the callback on the main thread.
 */
package com.evbevia.beepme.model.useCases;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.network.responses.BMChatMessageResponse;
import com.evbevia.beepme.model.entities.database.ChatConversation;

import retrofit2.Retrofit;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class OnSeenChatConversationUseCase extends BaseUseCase {

    private static final String simpleName = OnSeenChatConversationUseCase.class.getSimpleName();

    public static OnSeenChatConversationUseCase create(String caller) {
        return new OnSeenChatConversationUseCase(caller);
    }

    private OnSeenChatConversationUseCase(String caller) {
        super(caller + "." + simpleName);
    }

    /**
     * The local counter is reset before the request and is not restored if the request fails, so
     * it stays cleared even when onFailure runs.
     */
    public void markSeen(Retrofit retrofit, String conversationId, final Callback callback) {
        Timber.i("seen conversation %s", conversationId);
        // A null id, or the id of the ChatConversation.NULL placeholder, stops here without any
        // callback, so the caller must not wait for one. The null check comes first so that equals
        // is never called on null.
        if (conversationId == null || conversationId.equals(ChatConversation.NULL.getId())) {
            return;
        }
        // instantly reset counter
        ChatConversation.resetUnseenCounter(conversationId);

        // call server
        retrofit.create(OnSeenChatConversationInterface.class)
                .seen(EvbeVia.appUser().getBeepMeId(), conversationId)
                .observeOn(AndroidSchedulers.mainThread())
                .retry(3L)
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "onError: %s", e.getMessage());
                        callback.onFailure();
                    }

                    @Override
                    public void onNext(Object o) {
                        onResponse((BMChatMessageResponse) o);
                    }
                    public void onResponse(BMChatMessageResponse response){
                        Timber.d("success");
                        // onSuccess gets the conversation converted from the response, not a
                        // reloaded local copy.
                        callback.onSuccess(ChatConversation.convert(response.getConversation()));
                    }
                });
    }

    interface OnSeenChatConversationInterface {
        @POST("api/v4/user/{user_id}/conversation/{conversation_id}/seen")
        Observable<BMChatMessageResponse> seen(@Path("user_id") String userId, @Path("conversation_id") String conversationId);
    }

    public interface Callback {
        void onSuccess(ChatConversation result);
        void onFailure();
    }
}
