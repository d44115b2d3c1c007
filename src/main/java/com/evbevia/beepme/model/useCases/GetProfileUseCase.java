/*
 * Loads another user's profile as the app user sees it and returns it to a Callback in converted
 * pieces. The response's other user is converted to a User and saved locally before the callback
 * fires, so code reading the local store inside onProfileLoaded finds that user. Personal and
 * general ratings, the partner request and three counters are passed along with it. The request
 * runs on the IO scheduler, is retried on error and reports on the Android main thread.
 */
package com.evbevia.beepme.model.useCases;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.network.responses.BMProfile;
import com.evbevia.beepme.model.entities.Rating;
import com.evbevia.beepme.model.entities.database.PartnerRequest;
import com.evbevia.beepme.model.entities.database.User;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class GetProfileUseCase extends BaseUseCase{

    public static GetProfileUseCase create(String tag){
        return new GetProfileUseCase(tag);
    }

    private GetProfileUseCase(String tag) {
        super(tag + ".GetProfileUseCase");
    }


    public void fetchProfile(Retrofit retrofit, String ratedUserId, final Callback callback){
        // The viewed user goes first in the path and the app user second. For example, when user B
        // views user A, the path is api/v4/user/A/profile/for/B.
        retrofit.create(GetProfileInterface.class).getProfile(ratedUserId, EvbeVia.appUser().getBeepMeId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .retry(3L)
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
                        handleResponse((BMProfile)response);
                    }

                    public void handleResponse(BMProfile response){
                        Timber.d("success", new Object[0]);
                        // save() runs on the Android main thread, because observeOn moves delivery
                        // there before onNext is called.
                        final User user = User.convert(response.getUserRatings().otherUser);
                        user.save();

                        // Personal and general ratings are converted separately, and the three
                        // counts are passed on exactly as the response reports them.
                        callback.onProfileLoaded(user,
                            Rating.List.convert(response.getUserRatings().getPersonalRating()),
                            Rating.List.convert(response.getUserRatings().getGeneralRatings()),
                            PartnerRequest.convert(response.getUserRatings().getPartnerRequest()),
                            response.getActivityCount(),
                            response.getPartnersCount(),
                            response.getRatingsCount()
                        );

                    }

                });
    }

    interface GetProfileInterface{
        @GET("api/v4/user/{ratedUser}/profile/for/{userId}")
        Observable<BMProfile> getProfile(@Path("ratedUser") String ratedUser, @Path("userId") String userId);
    }

    public interface Callback{
        void onProfileLoaded(User user, Rating.List personalRating, Rating.List generalRatings, PartnerRequest partnerRequest, int activityCount, int partnersCount, int ratingsCount);
        void onFailure(Throwable tr);
    }
}
