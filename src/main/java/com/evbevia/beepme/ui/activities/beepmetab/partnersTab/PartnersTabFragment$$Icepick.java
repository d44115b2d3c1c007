/*
 * Copies the fragment's three @State fields into an Android Bundle on save and back out on
 * restore, through an Icepick helper built with this class's qualified name and the shared
 * BUNDLERS map. The two lists travel as Serializable values and the flag as a boolean.
 */
package com.evbevia.beepme.ui.activities.beepmetab.partnersTab;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PartnersTabFragment$$Icepick<T extends PartnersTabFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.evbevia.beepme.ui.activities.beepmetab.partnersTab.PartnersTabFragment$$Icepick.", BUNDLERS);

  @Override
  public void restore(T target, Bundle state) {
    // A null bundle means there is no saved state, so the fields keep their initial values and the
    // superclass restore is skipped as well.
    if (state == null) {
      return;
    }
    target.mIsInitialized = H.getBoolean(state, "mIsInitialized");
    target.mPartnerRequests = (ArrayList) H.getSerializable(state, "mPartnerRequests");
    target.mSuggestedPartners = (ArrayList) H.getSerializable(state, "mSuggestedPartners");
    super.restore(target, state);
  }

  @Override
  public void save(T target, Bundle state) {
    super.save(target, state);
    H.putBoolean(state, "mIsInitialized", target.mIsInitialized);
    H.putSerializable(state, "mPartnerRequests", target.mPartnerRequests);
    H.putSerializable(state, "mSuggestedPartners", target.mSuggestedPartners);
  }

}
