/*
 * Saves the post screen's state into a Bundle and restores it: three Serializable fields (the
 * post, the user's master route and the active ride post) and two strings (notification type and
 * open source). restore returns at once for a null bundle, leaving every field at its default and
 * skipping the superclass. save lets the superclass write first.
 */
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

  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    // Fields are assigned before super.restore runs, which mirrors save calling super first. Each
    // key here must match the key used for the same field in save.
    target.post = helper.getSerializable(state, "mPost");
    target.myUserMasterRoute = helper.getSerializable(state, "mMyUserMasterRoute");
    target.myActiveRidePost = helper.getSerializable(state, "mMyActiveRidePost");
    target.notificationType = helper.getString(state, "mNotificationType");
    target.source = helper.getString(state, "mSource");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    helper.putSerializable(state, "mPost", target.post);
    helper.putSerializable(state, "mMyUserMasterRoute", target.myUserMasterRoute);
    helper.putSerializable(state, "mMyActiveRidePost", target.myActiveRidePost);
    helper.putString(state, "mNotificationType", target.notificationType);
    helper.putString(state, "mSource", target.source);
  }
}
