package com.evbevia.beepme.ui.interfaces;

import com.evbevia.beepme.model.entities.database.Location;
import com.evbevia.beepme.model.entities.database.MasterRoute;
import com.evbevia.beepme.model.entities.database.Match;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.model.entities.database.UserMasterRoute;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.dialogs.AbstractGenericDialogFragment;

public interface IRouteView {
    void reloadRoute();

    void scrollToMatch(String matchId);

    void openGetBonusCoinsDialog(String source);

    void openBuyKarmaDialog(String source);

    void openRateUsDialog();

    void openAddFriendsPopOver();

    void contactSupport();

    void showLoaderDialog();

    void openRatingDialog(int rating);

    void showNetworkError();

    void showMatches(Match.List list, boolean hasMoreItems);

    void showSuggestedPartners();

    void removeItemOfSameType(IMultipleAdapterItem item);

    void removeItem(IMultipleAdapterItem item);

    void showDialog(AbstractGenericDialogFragment dialog, String tag);

    void removeRoute(MasterRoute item);

    void openRouteMap(MasterRoute item);

    void showRouteDetails(MasterRoute item);

    void openGetBonusCoinsDialogFromTip(String source);

    void showPostRoute(Post item);

    void showPostPhotos(Post item);

    void showPostComments(Post item);

    void sharePost(Post item);

    void showPostMap(Post item);

    void markPostJoined(Post post);

    /**
     * Unlike IRidesTabView, the ride kind arrives as two booleans instead of a
     * RouteActivity.RideType.
     */
    void showRideDialog(String comment, boolean noRide, boolean join, String address, int id);

    void showUserRoute(UserMasterRoute userRoute);

    void drawRouteBetween(Location source, Location destination);

    void showProgressOverlay();

    void hideEmptyView();

    void hideLoaderDialog();

    void openExchangeCoinsDialog();

    void showLoadedMatches();
}
