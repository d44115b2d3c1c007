package com.evbevia.beepme.ui.activities.declineRideRequest;

import android.os.Bundle;

import com.evbevia.beepme.model.entities.database.RideRequest;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

/**
 * Saves and restores the ride request across recreation under "mRideRequest". A null bundle
 * restores nothing, so the request given to newInstance is kept.
 */
public class DeclineRideRequestFragment$$Icepick<T extends DeclineRideRequestFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper helper = new Injector.Helper("com.evbevia.beepme.ui.activities.declineRideRequest.DeclineRideRequestFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    // The key must match the one written in save.
    target.rideRequest = (RideRequest) helper.getSerializable(state, "mRideRequest");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    helper.putSerializable(state, "mRideRequest", target.rideRequest);
  }
}
