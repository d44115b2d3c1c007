/*
 * Sends the invitations queued for a post once that post exists on the server. invitePeopleToPost
 * looks up a BMAutoCompleteUser.List in the "EvbeVia.SharedPref" preferences and deletes that
 * entry. It then posts the list to the post's invite endpoint. The Retrofit instance is fixed at
 * creation time, and there is no callback, so the outcome is only logged.
 */
package com.evbevia.beepme.model.useCases;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.entities.BMAutoCompleteUser;
import com.evbevia.beepme.data.network.responses.BMUserInfoResponse;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.util.SharedPrefUtil;
import com.raizlabs.android.dbflow.config.FlowManager;

import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class InvitePeopleToPostUseCase extends BaseUseCase {

//////////////////////////////////////////////////////////////////////////////////////////////// API

    private Retrofit retrofit;

//////////////////////////////////////////////////////////////////////////////////////// CONSTRUCTORS

    public static InvitePeopleToPostUseCase create(Retrofit retrofit, String fromLocation) {
        InvitePeopleToPostUseCase usecase = new InvitePeopleToPostUseCase(fromLocation);

        usecase.retrofit = retrofit;

        return usecase;
    }

    private InvitePeopleToPostUseCase(String fromLocation) {
        super(fromLocation + ".InvitePeopleToPostUseCase");
    }

/////////////////////////////////////////////////////////////////////////////////// POST INVITATIONS

    public void invitePeopleToPost(Post post, String invitationSource) {
        // Users to invite are stored under the post's creation token
        BMAutoCompleteUser.List bmUsersToInvite = SharedPrefUtil.getObject(FlowManager.getContext(), "EvbeVia.SharedPref", post.getCreationToken(), null, BMAutoCompleteUser.List.class);

        if (bmUsersToInvite != null) {
            Timber.d("%d users invited (post - %s)", bmUsersToInvite.size(), post.getId());
            // The entry is removed before the request is sent, so a second call for the same post
            // finds nothing, and the list is not put back if the request fails.
            SharedPrefUtil.remove(FlowManager.getContext(), "EvbeVia.SharedPref", post.getCreationToken());

            // Both the current user's id and the post's id go in the path, so the post must
            // already carry its server id here.
            retrofit.create(InvitePeopleToPostInterface.class)
                .invitePeople(EvbeVia.appUser().getBeepMeId(), post.getId(), bmUsersToInvite, invitationSource)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .retry(3L)
                .subscribe(new Subscriber<BMUserInfoResponse>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures end here: nothing reports them to the caller, and the stored
                        // list is already gone.
                        Timber.e(e, "onError: %s", e.getMessage());
                    }

                    @Override
                    public void onNext(BMUserInfoResponse userInfoResponse) {
                        handleResponse(userInfoResponse);
                    }

                    private void handleResponse(BMUserInfoResponse response) {
                        Timber.d("success");
                    }

                });
        }
    }

//////////////////////////////////////////////////////////////////////////////// RETROFIT INTERFACES

    interface InvitePeopleToPostInterface {

        /**
         * Relative path resolved against the Retrofit base URL; the list is the JSON body.
         */
        @POST("api/v4/user/{user_id}/post/{post_id}/invite")
        Observable<BMUserInfoResponse> invitePeople(@Path("user_id") String user_id, @Path("post_id") String postId, @Body BMAutoCompleteUser.List bmAutocompleteUsers, @Query("invitation_source") String source);

    }
}
