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
    // With no saved state, the values set by newInstance stay in place.
    if (state == null) return;
    target.shareType = helper.b(state, "mType");
    target.post = (Post) helper.e(state, "mPost");
    target.masterRoute = (MasterRoute) helper.e(state, "mMasterRoute");
    target.source = helper.d(state, "mSource");
    target.titleResId = helper.b(state, "mTitleResId");
    target.subtitleResId = helper.b(state, "mSubtitleResId");
    target.shortURL = helper.d(state, "mShortURL");
    super.restore(target, state);
  }

  /**
   * shared, generatingUrl and both callbacks are not saved and reset on recreation.
   */
  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    helper.a(state, "mType", target.shareType);
    helper.a(state, "mPost", target.post);
    helper.a(state, "mMasterRoute", target.masterRoute);
    helper.a(state, "mSource", target.source);
    helper.a(state, "mTitleResId", target.titleResId);
    helper.a(state, "mSubtitleResId", target.subtitleResId);
    helper.a(state, "mShortURL", target.shortURL);
  }
}
