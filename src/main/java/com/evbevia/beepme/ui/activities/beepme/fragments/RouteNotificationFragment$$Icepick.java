package com.evbevia.beepme.ui.activities.beepme.fragments;

import android.os.Bundle;

import com.evbevia.beepme.model.entities.database.UserMasterRoute;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

/**
 * Saves and restores the route across recreation under "mRoute". A null bundle restores nothing,
 * so the route given to newInstance is kept.
 */
public class RouteNotificationFragment$$Icepick<T extends RouteNotificationFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper helper = new Injector.Helper("com.evbevia.beepme.ui.activities.beepme.fragments.RouteNotificationFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    // The key must match the one written in save.
    target.route = (UserMasterRoute) helper.getSerializable(state, "mRoute");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    helper.putSerializable(state, "mRoute", target.route);
  }
}
