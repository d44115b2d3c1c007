/*
 * Saves the activity's two partner lists into a Bundle and restores them from it, each as a
 * serializable entry under a fixed key, through Icepick's Injector helper.
 */
package com.evbevia.beepme.ui.activities.showMorePartners;

import android.os.Bundle;

import icepick.Injector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ShowMorePartnersActivity$$Icepick<T extends com.evbevia.beepme.ui.activities.showMorePartners.ShowMorePartnersActivity> extends Injector.Object<T> {
  private static final Map<String, Object> BUNDLERS = new HashMap();
  private static final Injector.Helper H = new Injector.Helper("com.evbevia.beepme.ui.activities.showMorePartners.ShowMorePartnersActivity$$Icepick.", BUNDLERS);
  @Override public void restore(T target, Bundle state) {
    // A null Bundle means there is no saved state, so nothing is read and the parent restore is
    // skipped as well.
    if (state == null) {
      return;
    }
    target.suggestedPartners = (ArrayList) H.getSerializable(state, "mSuggestedPartners");
    target.partners = (ArrayList) H.getSerializable(state, "mPartners");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    // Each list is written under the same key that restore reads it back from, so the keys in both
    // methods must stay matched.
    super.save(target, state);
    H.putSerializable(state, "mSuggestedPartners", target.suggestedPartners);
    H.putSerializable(state, "mPartners", target.partners);
  }
}
