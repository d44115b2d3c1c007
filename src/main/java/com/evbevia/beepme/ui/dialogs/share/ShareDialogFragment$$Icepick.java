/*
 * Saves ShareDialogFragment's @State fields into a Bundle and restores them, so the dialog keeps
 * its share type, post, group route, source, title and subtitle resources and short link across
 * recreation.
 */
package com.evbevia.beepme.ui.dialogs.share;

import android.os.Bundle;

import com.evbevia.beepme.model.entities.database.MasterRoute;
import com.evbevia.beepme.model.entities.database.Post;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class ShareDialogFragment$$Icepick<T extends ShareDialogFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper helper = new Injector.Helper("com.evbevia.beepme.ui.dialogs.share.ShareDialogFragment$$Icepick.", BUNDLERS);
  @Override public void restore(T target, Bundle state) {
    // A null bundle means a fresh start, so the fields keep what newInstance set.
    if (state == null) return;
    // Keys must match those written in save; the key names differ from the field names, e.g.
    // shareType is stored under mType.
    target.shareType = helper.getInt(state, "mType");
    target.post = (Post) helper.getSerializable(state, "mPost");
    target.masterRoute = (MasterRoute) helper.getSerializable(state, "mMasterRoute");
    target.source = helper.getString(state, "mSource");
    target.titleResId = helper.getInt(state, "mTitleResId");
    target.subtitleResId = helper.getInt(state, "mSubtitleResId");
    target.shortURL = helper.getString(state, "mShortURL");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    // The parent's state is written first and restored last.
    super.save(target, state);
    helper.putInt(state, "mType", target.shareType);
    helper.putSerializable(state, "mPost", target.post);
    helper.putSerializable(state, "mMasterRoute", target.masterRoute);
    helper.putString(state, "mSource", target.source);
    helper.putInt(state, "mTitleResId", target.titleResId);
    helper.putInt(state, "mSubtitleResId", target.subtitleResId);
    helper.putString(state, "mShortURL", target.shortURL);
  }
}
