package com.evbevia.beepme.ui.activities.route;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

public class RouteActivity$$Icepick<T extends com.evbevia.beepme.ui.activities.route.RouteActivity> extends Injector.Object<T> {
  private static final java.util.Map<String, Bundler<?>> BUNDLERS = new java.util.HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.evbevia.beepme.ui.activities.route.RouteActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // With no saved state every field keeps its current value.
    if (state == null) {
      return;
    }
    // The bundle keys carry an "m" prefix that differs from the field names. save and restore must
    // keep the same keys. Only these nine fields survive recreation.
    target.userMasterRouteId = H.d(state, "mUserMasterRouteId");
    target.rideType = (com.evbevia.beepme.ui.activities.route.RouteActivity.RideType) H.e(state, "mRideType");
    target.extraId = H.d(state, "mExtraId");
    target.route = (com.evbevia.beepme.model.entities.database.Route) H.e(state, "mRoute");
    target.notificationMatchesList = H.d(state, "mNotificationMatchesList");
    target.masterRoute = (com.evbevia.beepme.model.entities.database.MasterRoute) H.e(state, "mMasterRoute");
    target.showNotificationsTip = H.a(state, "mShowNotificationsTip");
    target.unseenRidesNumber = H.b(state, "mUnseenRidesNumber");
    target.sendNewPostToServer = H.a(state, "mSendNewPostToServer");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.a(state, "mUserMasterRouteId", target.userMasterRouteId);
    H.a(state, "mRideType", target.rideType);
    H.a(state, "mExtraId", target.extraId);
    H.a(state, "mRoute", target.route);
    H.a(state, "mNotificationMatchesList", target.notificationMatchesList);
    H.a(state, "mMasterRoute", target.masterRoute);
    H.a(state, "mShowNotificationsTip", target.showNotificationsTip);
    H.a(state, "mUnseenRidesNumber", target.unseenRidesNumber);
    H.a(state, "mSendNewPostToServer", target.sendNewPostToServer);
  }
}
