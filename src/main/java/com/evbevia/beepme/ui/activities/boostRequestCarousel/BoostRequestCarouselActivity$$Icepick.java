/*
 * Saves and restores the three @State fields of BoostRequestCarouselActivity (the post list, the
 * source and the post id) to and from a Bundle. The superclass state is saved first and restored
 * last.
 */
package com.evbevia.beepme.ui.activities.boostRequestCarousel;

import android.os.Bundle;

import icepick.Injector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BoostRequestCarouselActivity$$Icepick<T extends BoostRequestCarouselActivity>
  extends Injector.Object<T>
{
  private static final Map BUNDLERS;
  private static final Injector.Helper helper;
  
  static
  {
    BUNDLERS = new HashMap();
    // The helper is built around this class-name prefix and the bundler map, which stays empty
    // here.
    helper = new Injector.Helper("com.evbevia.beepme.ui.activities.boostRequestCarousel.BoostRequestCarouselActivity$$Icepick.", BUNDLERS);
  }
  
  @Override
  public void restore(T activity, Bundle state)
  {
    // With no saved state, as on a first launch, the fields keep whatever values they already
    // have.
    if (state == null) {
      return;
    }
    // The posts are stored as a Serializable under "mPosts" and cast back to ArrayList when read.
    activity.posts = ((ArrayList)helper.getSerializable(state, "mPosts"));
    activity.source = helper.getString(state, "mSource");
    activity.postId = helper.getString(state, "mPostId");
    super.restore(activity, state);
  }
  
  @Override
  public void save(T activity, Bundle state)
  {
    super.save(activity, state);
    helper.putSerializable(state, "mPosts", activity.posts);
    helper.putString(state, "mSource", activity.source);
    helper.putString(state, "mPostId", activity.postId);
  }
}
