/*
 * Declares the Retrofit endpoint for a user's master route count, returned as an Observable; the
 * class itself starts no request.
 */
package com.evbevia.beepme.model.useCases;

import com.evbevia.beepme.data.network.responses.BMUserMasterRouteCountResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public class GetActiveUserMasterRouteCountUseCase extends BaseUseCase {


    /**
     * Protected and passes a null name to the base.
     */
    protected GetActiveUserMasterRouteCountUseCase() {
        super(null);
    }




    interface GetActiveUserMasterRouteCountInterface {
        @GET("api/v4/user/{id}/master_routes/count")
        Observable<BMUserMasterRouteCountResponse> getCount(@Path("id") String userId);
    }
}
