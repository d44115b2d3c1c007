/*
 * Copies the nine @State fields of RouteActivity into a Bundle when the activity saves its state,
 * and reads them back when it is recreated. save and restore use the same key for each field, so a
 * key changed in one method must also change in the other, or that field is not restored.
 */
package com.evbevia.beepme.ui.activities.route;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

public class RouteActivity$$Icepick<T extends com.evbevia.beepme.ui.activities.route.RouteActivity> extends Injector.Object<T> {
  private static final java.util.Map<String, Bundler<?>> BUNDLERS = new java.util.HashMap<>();
  /**
   * Every read and write goes through this helper, which is built from this class's qualified name
   * and the bundler map. The map has no entries, so no field uses a custom bundler.
   */
  private static final Injector.Helper H = new Injector.Helper("com.evbevia.beepme.ui.activities.route.RouteActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle means there is nothing to restore, so the target's fields keep their initial
    // values, for example false for sendNewPostToServer.
    if (state == null) {
      return;
    }
    target.userMasterRouteId = H.getString(state, "mUserMasterRouteId");
    // Serializable entries come back untyped and are cast here, so RideType, Route and MasterRoute
    // must stay Serializable for the round trip to work.
    target.rideType = (com.evbevia.beepme.ui.activities.route.RouteActivity.RideType) H.getSerializable(state, "mRideType");
    target.extraId = H.getString(state, "mExtraId");
    target.route = (com.evbevia.beepme.model.entities.database.Route) H.getSerializable(state, "mRoute");
    target.notificationMatchesList = H.getString(state, "mNotificationMatchesList");
    target.masterRoute = (com.evbevia.beepme.model.entities.database.MasterRoute) H.getSerializable(state, "mMasterRoute");
    target.showNotificationsTip = H.getBoolean(state, "mShowNotificationsTip");
    target.unseenRidesNumber = H.getInt(state, "mUnseenRidesNumber");
    target.sendNewPostToServer = H.getBoolean(state, "mSendNewPostToServer");
    // The base injector's restore runs after this class's own fields. save below does the reverse
    // and calls the base first.
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "mUserMasterRouteId", target.userMasterRouteId);
    H.putSerializable(state, "mRideType", target.rideType);
    H.putString(state, "mExtraId", target.extraId);
    H.putSerializable(state, "mRoute", target.route);
    H.putString(state, "mNotificationMatchesList", target.notificationMatchesList);
    H.putSerializable(state, "mMasterRoute", target.masterRoute);
    H.putBoolean(state, "mShowNotificationsTip", target.showNotificationsTip);
    H.putInt(state, "mUnseenRidesNumber", target.unseenRidesNumber);
    H.putBoolean(state, "mSendNewPostToServer", target.sendNewPostToServer);
  }
}
