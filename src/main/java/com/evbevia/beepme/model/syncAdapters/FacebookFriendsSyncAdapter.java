package com.evbevia.beepme.model.syncAdapters;

import android.content.Context;
import android.os.Bundle;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.entities.BMUser;
import com.evbevia.beepme.data.network.responses.BMGetFacebookFriendsResponse;
import com.evbevia.beepme.model.entities.base.InternalStatusModel;
import com.evbevia.beepme.model.entities.database.FacebookFriend;
import com.evbevia.beepme.util.Constants;
import com.evbevia.beepme.util.SharedPrefUtil;

import java.io.IOException;
import java.util.Date;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import timber.log.Timber;

/**
 * Replaces the stored Facebook friends with the server's list merged with users this user
 * referred. Only 'sync-all' does work; the default sync is empty.
 */
public class FacebookFriendsSyncAdapter extends AbstractBaseSyncAdapter {

    private static final String TAG = FacebookFriendsSyncAdapter.class.getSimpleName();

    public FacebookFriendsSyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize, TAG);
        Thread.currentThread().setName(TAG);
    }

    @Override
    protected void performSync(Bundle bundle) {
        boolean syncAll = bundle.getBoolean("sync-all", false);
        if (syncAll) {
            syncAll();
        }
    }

    @Override
    protected void onSyncStart() {

    }

    @Override
    protected void onSyncFinish() {

    }

    @Override
    protected void syncDefault() {

    }

    @Override
    protected void syncAll() {
        // Runs at most once a day. If the last sync was at 10:00 yesterday, a run at 09:00 today
        // is skipped and one at 10:01 proceeds. Constants.epochDate is used when no date has
        // been stored.
        Date lastSyncDate = SharedPrefUtil.getDate(getContext(), "EvbeVia.SharedPref", "fb_friends_last_sync_date", Constants.epochDate);
        DateTime minyesterDay = DateTime.now().minusDays(1);
        if (lastSyncDate.after(minyesterDay.toDate())) {
            logDebug("user fb friends are up to date");
            return;
        }

        // Only one page is requested: up to 1000 friends from offset 0, with partners excluded. A
        // failed request gives null, and the run then ends leaving the stored friends and the
        // date as they were, so the next sync tries again.
        FacebookFriend.List facebookFriendsFromServer = fetchFacebookFriends( true, 1000, 0);

        FacebookFriend.List referredFriends = fetchReferredFriends();
        if (facebookFriendsFromServer == null || referredFriends == null) {
            return;
        }

        // mark referred friends, adding those the server list does not contain
        for (FacebookFriend referredFriend : referredFriends) {
            boolean found = false;
            for (FacebookFriend friendFromServer : facebookFriendsFromServer) {
                // Matching is by id, so a server friend whose getId() is null would throw here.
                if (friendFromServer.getId().equals(referredFriend.getId())) {
                    Timber.d("found fb %s", friendFromServer.getFullName());
                    friendFromServer.setReferredByMe(true);
                    found = true;
                    break;
                }
            }
            if (!found) {
                Timber.d("did not found fb %s", referredFriend.getFullName());
                referredFriend.setReferredByMe(true);
                facebookFriendsFromServer.add(referredFriend);
            }
        }
        logDebug("syncAll - got - " + facebookFriendsFromServer.size()  + " facebook friends");
        // Order matters: mark every stored friend PENDING, save the fresh list, then delete
        // whatever is still PENDING. Marking after the save would also catch the rows just
        // written. If both fetches succeed with empty lists, every stored friend is deleted.
        FacebookFriend.updateStatus(InternalStatusModel.Status.PENDING);
        facebookFriendsFromServer.saveSync();
        logDebug("syncAll - delete - " + FacebookFriend.getAllByStatus(InternalStatusModel.Status.PENDING).size()  + " old facebook friends");
        FacebookFriend.deleteAllByStatus(InternalStatusModel.Status.PENDING);
        // Reached only after a full run. The early returns, for an up-to-date sync or a failed
        // fetch, leave the date unchanged.
        SharedPrefUtil.putDate(getContext(), "EvbeVia.SharedPref", "fb_friends_last_sync_date", DateTime.now().toDate());
    }

    @Override
    protected String getSyncType() {
        return "facebook-friends-sync-adapter";
    }

    /**
     * Uses a blocking execute, which fits because onPerformSync runs on the sync adapter's worker
     * thread. Non-2xx responses and IOExceptions both return null.
     */
    private FacebookFriend.List fetchFacebookFriends( boolean excludePartners, int limit, int offset) {
        FacebookFriendsSyncAdapter.RetrofitInterface retrofitInterface = createRetrofit().create(FacebookFriendsSyncAdapter.RetrofitInterface.class);
        try {
            Response<BMGetFacebookFriendsResponse> response = retrofitInterface.getFacebookFriends(EvbeVia.appUser()
                    .getUser().getId(), excludePartners, limit, offset).execute();
            if (response.isSuccessful()) {
                BMUser.List bmUserList = response.body().getUsers();
                logDebug("getFromServer from server - " + bmUserList.size()  + " facebook Friends");
                return FacebookFriend.List.convert(bmUserList);
            }
        } catch (IOException e) {
            Timber.e(e, e.getMessage());
        }
        return null;
    }

    private FacebookFriend.List fetchReferredFriends() {
        FacebookFriendsSyncAdapter.RetrofitInterface retrofitInterface = createRetrofit().create(FacebookFriendsSyncAdapter.RetrofitInterface.class);
        try {
            Response<BMGetFacebookFriendsResponse> response = retrofitInterface.getReferredFacebookFriends(EvbeVia.appUser()
                    .getUser().getId()).execute();
            if (response.isSuccessful()) {
                BMUser.List bmUserList = response.body().getUsers();
                logDebug("getReferredFbFriends from server - " + bmUserList.size()  + " facebook Friends");
                return  FacebookFriend.List.convert(bmUserList);
            }
        } catch (IOException e) {
            Timber.e(e, e.getMessage());
        }
        return null;
    }

    private interface RetrofitInterface {

        /**
         * Absolute paths here replace any path component of the base URL.
         */
        @GET("/api/v4/user/{id}/fb_friends")
        Call<BMGetFacebookFriendsResponse> getFacebookFriends(@Path("id") String userId,
                                                              @Query("exclude_partners") boolean excludePartners,
                                                              @Query("limit") int limit,
                                                              @Query("offset") int offset);

        @GET("/api/v4/user/{id}/referred_users")
        Call<BMGetFacebookFriendsResponse> getReferredFacebookFriends(@Path("id") String userId);
    }
}
