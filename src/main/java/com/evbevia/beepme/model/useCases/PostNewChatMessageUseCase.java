/*
 * Sends a chat conversation carrying a new message to the server, then saves the conversation the
 * server returns and hands that saved copy back. postMessage logs the first message and posts the
 * conversation on an io thread with up to three retries. On the main thread it converts and saves
 * the reply, and onSuccess runs only after the save transaction reports its result.
 */
package com.evbevia.beepme.model.useCases;

import com.evbevia.beepme.data.ResultTransactionListener;
import com.evbevia.beepme.data.entities.BMChatConversation;
import com.evbevia.beepme.data.network.responses.BMChatConversationResponse;
import com.evbevia.beepme.model.entities.database.ChatConversation;

import java.util.List;

import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class PostNewChatMessageUseCase extends BaseUseCase {

    private static final String simpleName = PostNewChatMessageUseCase.class.getSimpleName();

    public static PostNewChatMessageUseCase create(String caller) {
        return new PostNewChatMessageUseCase(caller);
    }

    private PostNewChatMessageUseCase(String caller) {
        super(caller + "." + simpleName);
    }

    /**
     * The conversation must hold a message at position 0, since the log line reads that message's
     * token and text before any request is made.
     */
    public void postMessage(Retrofit retrofit, final ChatConversation chatConversation, final Callback callback) {
        Timber.i("POST new chat message with token %s and text: %s",
                chatConversation.getMessageAtPosition(0).getToken(), chatConversation.getMessageAtPosition(0).getText());
        retrofit
                .create(PostNewChatMessageInterface.class)
                .postConversation(chatConversation.toBMChatConversation())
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
                        // On failure the caller receives the conversation it passed in, together
                        // with the last error.
                        callback.onFailure(chatConversation, e);
                    }

                    @Override
                    public void onNext(Object o) {
                        onResponse((BMChatConversationResponse) o);
                    }

                    // The reply is converted to the database model and saved. The callback waits
                    // for the save listener rather than firing here.
                    public void onResponse(BMChatConversationResponse response){
                        Timber.d("success");
                        // save to db
                        ChatConversation.convert(response.getBMChatConversation()).save(new ResultTransactionListener() {
                            @Override
                            public void onResultReceived(Object result) {
                                onConversationSaved((List) result);
                            }
                            public void onConversationSaved(List<ChatConversation> conversations) {
                                // The log and the callback both take element 0 of the saved list
                                // and of its messages. They expect the save to return at least one
                                // conversation with at least one message.
                                Timber.i("Conversation %s with message %d and token %s saved to DB",
                                        conversations.get(0).getId(), conversations.get(0).getMessages().get(0).getId(),
                                        conversations.get(0).getMessages().get(0).getToken());
                                callback.onSuccess(conversations.get(0));
                            }
                        });
                    }
                });
    }

    interface PostNewChatMessageInterface {
        @POST("api/v4/conversation")
        Observable<BMChatConversationResponse> postConversation(@Body BMChatConversation chatConversation);
    }

    /**
     * onSuccess gets the copy delivered by the database save, not the object passed to
     * postMessage.
     */
    public interface Callback {
        void onSuccess(ChatConversation result);
        void onFailure(ChatConversation sentChatConversation, Throwable error);
    }


}
