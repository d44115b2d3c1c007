/*
 * Wraps GetPartnersSuggestionsUseCase for a screen. The constructor takes the User from the given
 * AppUser and builds the use case from the given Retrofit and log tag. requestSuggestions passes
 * the ride time, ride type and callsign, together with the caller's own callback, straight to
 * fetchSuggestions. The class also implements the use case callback itself: a success is forwarded
 * to its Callback field only when that field is non-null, and a failure does nothing.
 */
package com.evbevia.beepme.ui.activities.beepme.delegates;

import com.evbevia.beepme.model.entities.AppUser;
import com.evbevia.beepme.model.entities.database.SuggestedPartner;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.model.useCases.BaseUseCase;
import com.evbevia.beepme.model.useCases.GetPartnersSuggestionsUseCase;
import com.evbevia.beepme.ui.activities.route.RouteActivity;

import retrofit2.Retrofit;

public class RoutePartnersExecuter extends BaseUseCase implements GetPartnersSuggestionsUseCase.Callback {

    public interface Callback {
        void onSuggestionsLoaded(SuggestedPartner.List partners);
    }

    private final User user;
    private final GetPartnersSuggestionsUseCase partnersSuggestionsUseCase;

    private Callback callback;

    public static RoutePartnersExecuter newInstance(Retrofit retrofit, AppUser appUser, String logTag) {
        return new RoutePartnersExecuter(retrofit, appUser, logTag);
    }

    public RoutePartnersExecuter(Retrofit retrofit, AppUser appUser, String logTag) {
        // The tag is derived from the caller's, e.g. a logTag of "Route" gives
        // "Route.RoutePartnersExecuter".
        super(logTag + ".RoutePartnersExecuter");
        user = appUser.getUser();
        partnersSuggestionsUseCase = GetPartnersSuggestionsUseCase.create(retrofit, logTag);
    }

    public void requestSuggestions(String rideUtcTime, RouteActivity.RideType rideType,
                                   String callsign, GetPartnersSuggestionsUseCase.Callback callback) {
        partnersSuggestionsUseCase.fetchSuggestions(rideUtcTime, rideType, callsign, callback);
    }

    /*
        GetPartnersSuggestionsUseCase.Callback
     */

    @Override
    public void onGetPartnersSuggestionsFailure() {

    }

    @Override
    public void onGetPartnersSuggestionsSuccess(SuggestedPartner.List suggestedPartners) {
        if (callback != null) {
            callback.onSuggestionsLoaded(suggestedPartners);
        }
    }
}
