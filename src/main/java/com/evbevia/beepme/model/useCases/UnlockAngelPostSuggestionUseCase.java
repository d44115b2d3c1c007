/*
 * Unlocks a blocked reply on an angel post suggestion and returns the updated AngelPost through
 * Callback. unlockAngelPostSuggestion turns the integer reply type into an unlock_type label and
 * posts it in a one-entry map. The app user id and the suggestion id go in the path. The
 * response's angelPost field is converted and passed on, with the request running on the io
 * scheduler and results arriving on the Android main thread.
 */
package com.evbevia.beepme.model.useCases;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.network.responses.BMAngelPostSuggestionResponse;
import com.evbevia.beepme.model.entities.AngelPost;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class UnlockAngelPostSuggestionUseCase extends BaseUseCase {
    private static final String TAG = UnlockAngelPostSuggestionUseCase.class.getSimpleName();

    private UnlockAngelPostSuggestionUseCase(String classTag) {
        // The caller's tag is passed to the base class unchanged, with no class name appended.
        super(classTag);
    }

    public static UnlockAngelPostSuggestionUseCase create(String classTag) {
        return new UnlockAngelPostSuggestionUseCase(classTag);
    }

    public void unlockAngelPostSuggestion(Retrofit retrofit, String angelPostSuggestionId, int blockedReplyTypeToUnlock, final Callback callback) {
        Map<String, String> map = new HashMap<>();
        // The map holds exactly this one entry and is sent as the request body.
        map.put("unlock_type", toUnlockType(blockedReplyTypeToUnlock));

        UnlockAngelPostSuggestionInterface retrofitInterface = retrofit.create(UnlockAngelPostSuggestionInterface.class);
        // The suggestion id fills the post_id path segment, and retry(3L) allows up to four
        // attempts.
        retrofitInterface.unlock(EvbeVia.appUser().getBeepMeId(), angelPostSuggestionId, map)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).retry(3L).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e, "onError: %s", e.getMessage());
                callback.onError(e);
            }

            @Override
            public void onNext(Object o) {
                onResponse((BMAngelPostSuggestionResponse) o);
            }

            private void onResponse(BMAngelPostSuggestionResponse response) {
                Timber.d("success", new Object[0]);
                // convert reads the public angelPost field of the response directly.
                AngelPost response1 = AngelPost.convert(response.angelPost);
                callback.onSuccess(response1);
            }
        });
    }

    /**
     * Maps 1 to "LINK", 2 to "PHONE_NUMBER" and 3 to "ALL". Any other value, including 0, falls
     * through to an empty string, which is still sent as unlock_type.
     */
    private String toUnlockType(int type) {
        switch (type) {
            case 1:
                return "LINK";
            case 2:
                return "PHONE_NUMBER";
            case 3:
                return "ALL";
        }
        return "";
    }

    interface UnlockAngelPostSuggestionInterface {
        /**
         * The leading slash makes Retrofit resolve this path from the host root rather than under
         * the base URL's path.
         */
        @POST("/api/v4/user/{user_id}/post/{post_id}/unlock_angel_post")
        Observable<BMAngelPostSuggestionResponse> unlock(
                @Path("user_id") String userId,
                @Path("post_id") String postId,
                @Body Map angelPostSuggestionIds
        );
    }

    public interface Callback {
        void onSuccess(AngelPost angelPost);
        void onError(Throwable e);
    }
}
