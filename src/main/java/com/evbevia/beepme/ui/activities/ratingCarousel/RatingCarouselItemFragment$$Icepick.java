/*
 * Saves and restores the fragment's userRating field in a Bundle under the key "mUserRating" as a
 * Serializable, and hands all other state to the parent injector.
 */
package com.evbevia.beepme.ui.activities.ratingCarousel;

import android.os.Bundle;

import com.evbevia.beepme.model.entities.UserRating;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class RatingCarouselItemFragment$$Icepick<T extends com.evbevia.beepme.ui.activities.ratingCarousel.RatingCarouselItemFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper helper = new Injector.Helper("com.evbevia.beepme.ui.activities.ratingCarousel.RatingCarouselItemFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle means nothing was saved, so the field keeps its current value and the parent
    // restore is skipped as well.
    if (state == null) return;
    target.userRating = (UserRating) helper.getSerializable(state, "mUserRating");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    helper.putSerializable(state, "mUserRating", target.userRating);
  }
}
