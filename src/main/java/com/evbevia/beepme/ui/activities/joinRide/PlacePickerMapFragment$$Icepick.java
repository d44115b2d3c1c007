/*
 * Saves and restores the fragment's pickup flag and location across state loss, under the keys
 * "mIsPickup" and "mLocation". Save writes the superclass state first. Restore reads these two
 * fields and then hands the bundle to the superclass.
 */
package com.evbevia.beepme.ui.activities.joinRide;

import android.os.Bundle;

import com.evbevia.beepme.model.entities.database.Location;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class PlacePickerMapFragment$$Icepick<T extends PlacePickerMapFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper helper = new Injector.Helper("com.evbevia.beepme.ui.activities.joinRide.PlacePickerMapFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle means a fresh start, so the fields keep whatever newInstance assigned to them.
    if (state == null) {
      return;
    }
    // These key strings must match the ones used in save, or the restored values come back as
    // defaults.
    target.isPickup = helper.getBoolean(state, "mIsPickup");
    target.location = (Location) helper.getSerializable(state, "mLocation");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    helper.putBoolean(state, "mIsPickup", target.isPickup);
    helper.putSerializable(state, "mLocation", target.location);
  }
}
