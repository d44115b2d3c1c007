/*
 * Saves and restores the dialog's source string and its three leader lists in a Bundle, so the
 * dialog can come back with its data after it is recreated. save writes the superclass state first
 * and then the four fields. restore does the opposite order: it reads the four fields and then
 * passes the Bundle to the superclass. A null Bundle restores nothing, the superclass part
 * included. Keys are the field names, and the helper is built with a class-specific prefix and the
 * shared BUNDLERS map.
 */
package com.evbevia.beepme.ui.dialogs.communityLeaders;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CommunityLeadersDialogFragment$$Icepick<T extends CommunityLeadersDialogFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper helper = new Injector.Helper("com.evbevia.beepme.ui.dialogs.communityLeaders.CommunityLeadersDialogFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // With no saved state the fields keep their current values, which is null for the lists of a
    // new fragment, so getCustomView fetches them again.
    if (state == null) return;
    target.mSource = helper.getString(state, "mSource");
    // The casts are unchecked and assume that save stored an ArrayList under each key.
    target.mFriendsLeaders = (ArrayList<com.evbevia.beepme.model.entities.UserCommunityLeader>) helper.getSerializable(state, "mFriendsLeaders");
    target.mAllUsersLeaders = (ArrayList<com.evbevia.beepme.model.entities.UserCommunityLeader>) helper.getSerializable(state, "mAllUsersLeaders");
    target.mRecentActivities = (ArrayList<com.evbevia.beepme.model.entities.UserCommunityLeader>) helper.getSerializable(state, "mRecentActivities");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    helper.putString(state, "mSource", target.mSource);
    helper.putSerializable(state, "mFriendsLeaders", target.mFriendsLeaders);
    helper.putSerializable(state, "mAllUsersLeaders", target.mAllUsersLeaders);
    helper.putSerializable(state, "mRecentActivities", target.mRecentActivities);
  }
}
