/*
 * Reports the user's membership state in a set of Facebook groups to the server.
 * updateUserFacebookGroups skips the call when all three id sets are empty. Otherwise
 * buildGroupList flattens the sets into one list tagged MEMBER, NOT_MEMBER or PENDING, and that
 * list is posted under the app user's BeepMe id. The request runs on the io scheduler with results
 * on the Android main thread, is retried up to three times on failure, and ends in onSuccess or
 * onFailure.
 */
package com.evbevia.beepme.model.useCases;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.entities.BMFacebookGroup;
import com.evbevia.beepme.data.network.responses.BMResponseStatus;

import java.util.Set;

import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class UpdateUserFacebookGroupsUseCase extends BaseUseCase
{
    private UpdateUserFacebookGroupsUseCase(String from)
    {
        // The tag joins the caller's name and this class name with a dot, e.g.
        // "Login.UpdateUserFacebookGroupsUseCase".
        super(from + "." + UpdateUserFacebookGroupsUseCase.class.getSimpleName());
    }

    public static UpdateUserFacebookGroupsUseCase create(String from)
    {
        return new UpdateUserFacebookGroupsUseCase(from);
    }

    public void updateUserFacebookGroups(Retrofit apiService,
                                         Set<String> memberGroupIds, Set<String> notMemberGroupIds,
                                         Set<String> pendingGroupIds,
                                         final Callback callback)
    {
        // With nothing to report, no request is made and neither callback method runs, so a caller
        // must not wait on the callback in that case.
        if (memberGroupIds.isEmpty() && notMemberGroupIds.isEmpty() && pendingGroupIds.isEmpty())
        {
            return;
        }

        // The path user id is read from the app-wide user when the request is built.
        apiService.create(UpdateUserFacebookGroupsInterface.class)
                .updateGroups(EvbeVia.appUser().getBeepMeId(),
                        buildGroupList(memberGroupIds, notMemberGroupIds, pendingGroupIds))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .retry(3L)
                .subscribe(new Subscriber<BMResponseStatus>()
                {
                    @Override
                    public void onCompleted()
                    {

                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        Timber.e(e, "onError: %s", e.getMessage());
                        // Called once, after the last of up to four attempts has failed.
                        callback.onFailure();
                    }

                    @Override
                    public void onNext(BMResponseStatus response)
                    {
                        onResponse(response);
                    }

                    public void onResponse(BMResponseStatus response)
                    {
                        // The response status is not checked; any parsed response counts as
                        // success.
                        callback.onSuccess();
                    }
                });
    }

    /**
     * Builds the list in a fixed order: members, then non-members, then pending. For members {a},
     * non-members {} and pending {b}, the result is [a MEMBER, b PENDING]. Ids are not
     * deduplicated across sets, so an id found in two sets appears twice with two statuses. Within
     * each set, order follows the set's iteration order.
     */
    private BMFacebookGroup.List buildGroupList(Set<String> memberGroupIds, Set<String> notMemberGroupIds, Set<String> pendingGroupIds)
    {
        BMFacebookGroup.List groups = new BMFacebookGroup.List();

        for (String groupId : memberGroupIds)
        {
            groups.add(BMFacebookGroup.newInstance(groupId, BMFacebookGroup.MembershipStatus.MEMBER));
        }

        for (String groupId : notMemberGroupIds)
        {
            groups.add(BMFacebookGroup.newInstance(groupId, BMFacebookGroup.MembershipStatus.NOT_MEMBER));
        }

        for (String groupId : pendingGroupIds)
        {
            groups.add(BMFacebookGroup.newInstance(groupId, BMFacebookGroup.MembershipStatus.PENDING));
        }

        return groups;
    }

    public interface Callback
    {
        void onSuccess();
        void onFailure();
    }

    interface UpdateUserFacebookGroupsInterface
    {
        @POST("api/v4/user/{user_id}/user_groups")
        Observable<BMResponseStatus> updateGroups(@Path("user_id") String userId, @Body BMFacebookGroup.List groups);
    }
}
