/*
 * Saves nine ProfileActivity fields into a Bundle and reads them back, so the profile screen keeps
 * its loaded user, counts, ratings, partner request and pending photo name across recreation. save
 * lets the superclass injector write first and then stores each field under its own key through
 * the shared helper H. restore reads the same keys back, casting the Serializable values to their
 * field types, then calls the superclass. A null bundle leaves the target untouched. Keys must
 * match pairwise between save and restore, or a field is not carried over.
 */
package com.evbevia.beepme.ui.activities.userProfile;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class ProfileActivity$$Icepick<T extends com.evbevia.beepme.ui.activities.userProfile.ProfileActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper H = new Injector.Helper("com.evbevia.beepme.ui.activities.userProfile.ProfileActivity$$Icepick.", BUNDLERS);

  /**
   * The fields are assigned directly, so they must stay non-private in ProfileActivity; the cast
   * of personalRatings to a raw ArrayList does not check its element type.
   */
  @Override public void restore(T target, Bundle state) {
    if (state == null) {
        return;
    }
    target.source = H.getString(state, "mSource");
    target.user = (com.evbevia.beepme.model.entities.database.User) H.getSerializable(state, "mUser");
    target.activityCount = H.getInt(state, "mActivityCount");
    target.partnersCount = H.getInt(state, "mPartnersCount");
    target.ratingsCount = H.getInt(state, "mRatingsCount");
    target.partnerRequest = (com.evbevia.beepme.model.entities.database.PartnerRequest) H.getSerializable(state, "mPartnerRequest");
    target.personalRatings = (java.util.ArrayList) H.getSerializable(state, "mPersonalRatings");
    target.photoFileName = H.getString(state, "mPhotoFileName");
    target.profileImageChanged = H.getBoolean(state, "mProfileImageChanged");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "mSource", target.source);
    H.putSerializable(state, "mUser", target.user);
    H.putInt(state, "mActivityCount", target.activityCount);
    H.putInt(state, "mPartnersCount", target.partnersCount);
    H.putInt(state, "mRatingsCount", target.ratingsCount);
    H.putSerializable(state, "mPartnerRequest", target.partnerRequest);
    H.putSerializable(state, "mPersonalRatings", target.personalRatings);
    H.putString(state, "mPhotoFileName", target.photoFileName);
    H.putBoolean(state, "mProfileImageChanged", target.profileImageChanged);
  }
}
