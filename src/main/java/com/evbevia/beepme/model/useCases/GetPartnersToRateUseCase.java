/*
 * Pages through the app user's partners who have not been rated yet, optionally narrowed to one
 * partner, and returns them to a Callback as a UserRating.List. The caller supplies the Retrofit
 * instance and the limit and offset of each page. The request runs on the IO scheduler, and
 * results are delivered on the Android main thread.
 */
package com.evbevia.beepme.model.useCases;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.network.responses.BMGetPartnersToRateResponse;
import com.evbevia.beepme.model.entities.UserRating;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class GetPartnersToRateUseCase extends BaseUseCase{

    public static GetPartnersToRateUseCase create(String tag){
        return new GetPartnersToRateUseCase(tag);
    }

    private GetPartnersToRateUseCase(String tag) {
        super(tag + ".GetPartnersToRateUseCase");
    }

    /**
     * limit and offset map straight to query parameters. For example, the page after offset 0 with
     * limit 10 uses offset 10. Retrofit leaves a null partnerId out of the query.
     */
    public void fetchPartnersToRate(Retrofit retrofit, String partnerId, int limit, int offset,  final Callback callback){
        // Here retry comes before observeOn and subscribeOn. Resubscribing still reruns the whole
        // request, up to three extra times, before onError runs.
        retrofit.create(GetPartnersToRateInterface.class).getPartners(EvbeVia.appUser().getBeepMeId(), partnerId, limit, offset)
                .retry(3L)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "onError: %s", e.getMessage());
                        callback.onFailure(e);
                    }

                    @Override
                    public void onNext(Object response) {
                        handleResponse((BMGetPartnersToRateResponse)response);
                    }

                    public void handleResponse(BMGetPartnersToRateResponse response){
                        Timber.d("success", new Object[0]);
                        // Only the users list of the response is converted, and its other fields
                        // are not passed on.
                        callback.onPartnersToRateLoaded(UserRating.List.convert(response.getUsers()));

                    }

                });
    }

    interface GetPartnersToRateInterface{
        @GET("api/v4/user/{id}/unrated_partners")
        Observable<BMGetPartnersToRateResponse> getPartners(@Path("id") String userId, @Query("partner") String partnerId, @Query("limit") int limit, @Query("offset") int offset);
    }

    public interface Callback{
        void onPartnersToRateLoaded(UserRating.List partners);
        void onFailure(Throwable tr);
    }
}
