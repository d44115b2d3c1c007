/*
 * Sends invitations from the current app user to a set of chosen users, grouped by invitation
 * type. sendInvites converts the AutocompleteUser.List into the request body and posts it to
 * invite_by_type. The dialog type, ask-friends flag, source and extra id travel as query
 * parameters. A reply counts as success without being read. An error that remains after the
 * retries reaches onInvitesFailed.
 */
package com.evbevia.beepme.model.useCases;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.entities.BMAutoCompleteUser;
import com.evbevia.beepme.data.network.responses.BMUserInfoResponse;
import com.evbevia.beepme.model.entities.AutocompleteUser;
import com.evbevia.beepme.ui.dialogs.InviteFriendsDialogFragment;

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

public class InviteFriendsUseCase extends BaseUseCase {

//////////////////////////////////////////////////////////////////////////////////////////// CALLBACK

    public interface Callback {
        void onInvitesSent();

        /**
         * Receives the last error after the retries, so callers can inspect its cause.
         */
        void onInvitesFailed(Throwable e);
    }

//////////////////////////////////////////////////////////////////////////////////////// CONSTRUCTORS

    public static InviteFriendsUseCase create(String fromLocation) {
        return new InviteFriendsUseCase(fromLocation);
    }

    private InviteFriendsUseCase(String fromLocation) {
        // For example, create("Profile") gives the tag "Profile.InviteFriendsUseCase".
        super(fromLocation + ".InviteFriendsUseCase");
    }

//////////////////////////////////////////////////////////////////////////////////// INVITE FRIENDS

    public void sendInvites(Retrofit retrofit, InviteFriendsDialogFragment.Type type, boolean isAskFriends, AutocompleteUser.List usersToInvite, String invitationSource, String extraId,
                            final Callback callback) {
        // type.name() sends the enum constant's exact name, so renaming a constant in
        // InviteFriendsDialogFragment.Type changes the invitation_type value the server gets. The
        // user id is read from EvbeVia.appUser() at call time.
        retrofit.create(InviteFriendsInterface.class)
            .sendRequest(EvbeVia.appUser().getBeepMeId(), usersToInvite.toBMAutoCompleteUsers(), type.name(), isAskFriends, invitationSource, extraId)
            .observeOn(AndroidSchedulers.mainThread())
            .retry(3L)
            .subscribeOn(Schedulers.io())
            .subscribe(new Subscriber<BMUserInfoResponse>() {

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    Timber.e(e, "onError: %s", e.getMessage());

                    callback.onInvitesFailed(e);
                }

                @Override
                public void onNext(BMUserInfoResponse userInfoResponse) {
                    handleResponse(userInfoResponse);
                }

                private void handleResponse(BMUserInfoResponse response) {
                    Timber.d("success");

                    // The BMUserInfoResponse is not inspected, so success only means a reply
                    // arrived.
                    callback.onInvitesSent();
                }

            });
    }

/////////////////////////////////////////////////////////////////////////////// RETROFIT INTERFACE

    interface InviteFriendsInterface {

        @POST("api/v4/user/{user_id}/invite")
        Observable<BMUserInfoResponse> invitePeople(@Path("user_id") String user_id, @Body BMAutoCompleteUser.List bmAutocompleteUsers, @Query("invitation_source") String source);

        /**
         * The boolean is sent as the text "true" or "false", and a null String query value is left
         * out of the URL by Retrofit.
         */
        @POST("api/v4/user/{user_id}/invite_by_type")
        Observable<BMUserInfoResponse> sendRequest(@Path("user_id") String user_id, @Body BMAutoCompleteUser.List bmAutocompleteUsers, @Query("invitation_type") String type,
                                                   @Query("is_ask_friends_type") boolean isAskFriends, @Query("invitation_source") String source, @Query("extra_id") String extraId);

    }

}
