/*
 * Round-trips RouteFragment's routeMatcher through a Bundle as a Serializable under the key
 * "mRouteMatcher", using the helper H built over a shared bundler map. save writes the parent's
 * state first, then the field; restore does nothing for a null Bundle and otherwise reads the
 * field before restoring the parent.
 */
package com.evbevia.beepme.ui.activities.route;

import android.os.Bundle;

import com.evbevia.beepme.model.entities.database.RouteMatcher;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class RouteFragment$$Icepick<T extends RouteFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.evbevia.beepme.ui.activities.route.RouteFragment$$Icepick.", BUNDLERS);
  @Override public void restore(T target, Bundle state) {
    if (state != null) {
      target.routeMatcher = (RouteMatcher) H.getSerializable(state, "mRouteMatcher");
      super.restore(target, state);
    }
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    // Must use the same key string that restore reads, or the matcher is not found on restore.
    H.putSerializable(state, "mRouteMatcher", target.routeMatcher);
  }

}
