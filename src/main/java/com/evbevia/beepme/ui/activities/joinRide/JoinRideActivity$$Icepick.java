/*
 * Keeps the activity's JoinRideBuilder across recreation by writing it into the saved-state Bundle
 * under "mJoinRideBuilder" and reading it back through Icepick's serializable helper.
 */
package com.evbevia.beepme.ui.activities.joinRide;

import android.os.Bundle;

import com.evbevia.beepme.model.entities.JoinRideBuilder;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class JoinRideActivity$$Icepick<T extends JoinRideActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final String H_KEY = "com.evbevia.beepme.ui.activities.joinRide.JoinRideActivity$$Icepick.";
  private static final Injector.Helper H = new Injector.Helper(H_KEY, BUNDLERS);


  @Override public void restore(T target, Bundle state) {
    // A null Bundle means a fresh start, so the field keeps whatever value it already holds.
    if (state == null) {
      return;
    }
    target.joinRideBuilder = (JoinRideBuilder) H.getSerializable(state, "mJoinRideBuilder");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putSerializable(state, "mJoinRideBuilder", target.joinRideBuilder);
  }
}
