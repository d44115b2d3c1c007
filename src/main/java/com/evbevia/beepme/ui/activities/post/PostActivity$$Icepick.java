package com.evbevia.beepme.ui.activities.post;

import android.os.Bundle;

import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.model.entities.database.UserMasterRoute;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class PostActivity$$Icepick<T extends PostActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper helper = new Injector.Helper("com.evbevia.beepme.ui.activities.post.PostActivity$$Icepick.", BUNDLERS);

  /**
   * Fills the fields back from the saved state under the same keys that save writes. A null state
   * leaves every field as it is.
   */
  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.post = helper.e(state, "mPost");
    target.myUserMasterRoute = helper.e(state, "mMyUserMasterRoute");
    target.myActiveRidePost = helper.e(state, "mMyActiveRidePost");
    target.notificationType = helper.d(state, "mNotificationType");
    target.source = helper.d(state, "mSource");
    super.restore(target, state);
  }

  /**
   * The key names must stay identical to those read in restore, or the values come back as
   * missing.
   */
  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    helper.a(state, "mPost", target.post);
    helper.a(state, "mMyUserMasterRoute", target.myUserMasterRoute);
    helper.a(state, "mMyActiveRidePost", target.myActiveRidePost);
    helper.a(state, "mNotificationType", target.notificationType);
    helper.a(state, "mSource", target.source);
  }
}
