/*
 * View contract for a route screen. It covers showing match lists, opening the dialogs for coins,
 * karma, rating and support, and acting on routes and posts. It also draws the route between two
 * locations.
 */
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

    /**
     * removeItem takes out the given entry, while this call is keyed on the entry's type.
     */
    void removeItemOfSameType(IMultipleAdapterItem item);

    void removeItem(IMultipleAdapterItem item);

    void showDialog(AbstractGenericDialogFragment dialog, String tag);

    void confirmLeaveRoute(MasterRoute item);

    void shareRoute(MasterRoute item);

    void inviteUsersToRoute(MasterRoute item);

    void openGetBonusCoinsDialogFromTip(String source);

    void editPost(Post item);

    /**
     * A post deletion reports back through one of two callbacks, this one or onPostDeleted.
     */
    void onPostDeleteFailed(Post item);

    void onPostDeleted(Post item);

    void sharePost(Post item);

    void boostPost(Post item);

    void joinRide(Post post);

    /**
     * All options for opening a post travel in this one call: scroll position, keyboard, a source
     * string and the index of the tab to open.
     */
    void openPost(String postId, boolean scrollToBottom, boolean showKeyboard, String openSource, int tabToOpen);

    void openRouteNotifications(UserMasterRoute userRoute);

    void drawRouteBetween(Location source, Location destination);

    void showProgressOverlay();

    void inviteFriendsToApp();

    /**
     * Pairs with showLoaderDialog.
     */
    void hideLoaderDialog();

    void openExchangeCoinsDialog();

    void showLoadedMatches();
}
