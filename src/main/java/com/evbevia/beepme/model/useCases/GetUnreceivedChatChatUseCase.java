/*
 * Fetches, with a blocking call, the unreceived part of one conversation for the app user and
 * passes it on as a ChatConversation. fetchUnreceivedChat builds the request from the current app
 * user's id and the given chat id, then executes it on the caller's thread. It maps each outcome
 * onto the two-method Callback: a successful response holding a conversation goes to onSuccess
 * after conversion. An empty body, a non-2xx status or an I/O error goes to onFailure. The
 * callback therefore runs on whatever thread called the method.
 */
package com.evbevia.beepme.model.useCases;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.network.responses.BMChatConversationResponse;
import com.evbevia.beepme.model.entities.database.ChatConversation;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

import timber.log.Timber;

public class GetUnreceivedChatChatUseCase extends BaseUseCase {

    private static final String TAG = GetUnreceivedChatChatUseCase.class.getSimpleName();

    public static GetUnreceivedChatChatUseCase create(String networkTag) {
        return new GetUnreceivedChatChatUseCase(networkTag);
    }

    public GetUnreceivedChatChatUseCase(String networkTag) {
        // The tag passed up is the caller's tag with this class's simple name appended, so "main"
        // becomes "main.GetUnreceivedChatChatUseCase".
        super(networkTag + "." + TAG);
    }

    // Blocking request, executed on the calling thread
    public void fetchUnreceivedChat(Retrofit retrofit, final String chatId, final Callback callback) {
        Timber.i("GET new conversation - %s", chatId);

        GetUnreceivedChatChatInterface request = retrofit.create(GetUnreceivedChatChatInterface.class);

        // The user id comes from EvbeVia.appUser(), so an app user must be set before this is
        // called.
        Call<BMChatConversationResponse> call = request.getUnreceivedMessagesSync(
                EvbeVia.appUser().getBeepMeId(),
                chatId);
        try {
            // execute blocks until a response or an I/O failure arrives, so this method must run
            // on a thread that may wait on the network.
            Response<BMChatConversationResponse> response = call.execute();
            // isSuccessful covers HTTP 200 to 299; any other status goes to the else branch below
            // without reading the body.
            if (response.isSuccessful()) {
                BMChatConversationResponse result = response.body();
                // Both the body and its nested conversation are checked, because either can be
                // absent in a successful response; conversion runs only when both exist.
                if (result != null && result.getBMChatConversation() != null) {
                    callback.onSuccess(ChatConversation.convert(result.getBMChatConversation()));
                } else {
                    // Here the callback fires before the error is logged, the reverse of the
                    // non-2xx branch; in both cases onFailure carries no cause.
                    callback.onFailure();
                    Timber.e(new Exception("Error: unable to get conversation"),
                            "onError: unable to get conversation %s, empty response",
                            chatId);
                }
            } else {
                Timber.e(new Exception("Error: unable to get conversation"),
                            "onError: unable to get conversation %s",
                            chatId);
                callback.onFailure();
            }

        } catch (IOException e) {
            // Only IOException is caught; runtime exceptions from execute, from the conversion or
            // from the callback itself propagate to the caller.
            Timber.e(e, "onError: %s", e.getMessage());
            callback.onFailure();
        }
    }

    public interface Callback {
        void onSuccess(ChatConversation chatConversation);
        void onFailure();
    }

    interface GetUnreceivedChatChatInterface {
        /**
         * This is the Observable form of the same endpoint; fetchUnreceivedChat uses the Call form
         * below so that it can execute synchronously.
         */
        @GET("api/v4/user/{user_id}/conversation/{conversation_id}/unreceived")
        Observable<BMChatConversationResponse> getUnreceivedMessages(
                @Path("user_id") String userId,
                @Path("conversation_id") String chatId);

        @GET("api/v4/user/{user_id}/conversation/{conversation_id}/unreceived")
        Call<BMChatConversationResponse> getUnreceivedMessagesSync(
                @Path("user_id") String userId,
                @Path("conversation_id") String chatId);
    }
}
