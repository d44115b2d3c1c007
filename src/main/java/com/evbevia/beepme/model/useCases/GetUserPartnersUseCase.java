/*
 * Fetches one page of a user's partners, requested on behalf of the app user, and delivers them as
 * a UserPartner.List. fetchPartners passes the target user id, the app user's id and the paging
 * values to the Retrofit interface. It runs the call on an I/O thread with up to three retries and
 * converts the partner list on the main thread before onSuccess. Errors are logged and handed to
 * onError. The callback receives no next offset, so the caller computes the next page's offset
 * itself.
 */
package com.evbevia.beepme.model.useCases;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.network.responses.BMUserPartnersResponse;
import com.evbevia.beepme.model.entities.database.UserPartner;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class GetUserPartnersUseCase extends BaseUseCase {

    private static final String TAG = GetUserPartnersUseCase.class.getSimpleName();

    public static GetUserPartnersUseCase create(String networkTag) {
        return new GetUserPartnersUseCase(networkTag);
    }

    private GetUserPartnersUseCase(String networkTag) {
        // The caller's tag is passed up unchanged, with no suffix.
        super(networkTag);
    }

    /**
     * limit comes before offset here, the same order as in the Retrofit method, so the values map
     * straight through: limit 20 with offset 40 sends limit=20&offset=40.
     */
    public void fetchPartners(Retrofit retrofit, final String userId, int limit, int offset, final Callback callback) {
        GetUserPartnersInterface request = retrofit.create(GetUserPartnersInterface.class);

        // myUserId always comes from EvbeVia.appUser(), so an app user must be set.
        request.getUserPartners(userId, EvbeVia.appUser().getBeepMeId(), limit, offset)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .retry(3L)
                .subscribe(new Subscriber<BMUserPartnersResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "onError: %s", e.getMessage());
                        callback.onError(e);
                    }

                    @Override
                    public void onNext(BMUserPartnersResponse bmUserPartnersResponse) {
                        deliverPartners(bmUserPartnersResponse);
                    }

                    public void deliverPartners(final BMUserPartnersResponse bmUserPartnersResponse) {
                        Timber.d("success");
                        // Only the converted partner list from the response reaches the callback.
                        callback.onSuccess(UserPartner.List.convert(bmUserPartnersResponse.getPartners()));

                    }
                });
    }

    public interface Callback {
        void onSuccess(UserPartner.List partners);
        void onError(Throwable t);
    }

    interface GetUserPartnersInterface {
        /**
         * The leading slash makes Retrofit resolve this path from the host root of the base URL,
         * dropping any path the base URL carries. myUserId, limit and offset go out as query
         * parameters.
         */
        @GET("/api/v4/user/{id}/partners")
        Observable<BMUserPartnersResponse> getUserPartners(@Path("id") String userId,
                                                           @Query("myUserId") String myUserId,
                                                           @Query("limit") int limit,
                                                           @Query("offset") int offset);
    }


}
