/*
 * Saves and restores the comments fragment's two boolean flags in a Bundle, so they survive
 * recreation. The keys are the field names, and the helper scopes them with the class-name prefix.
 */
package com.evbevia.beepme.ui.activities.post.fragments.commentsTab;

import android.os.Bundle;

import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class PostCommentsTabFragment$$Icepick<T extends PostCommentsTabFragment> extends Injector.Object<T> {
  private static final Map<String, java.lang.Object> BUNDLERS = new HashMap<>();
  private static final Injector.Helper HELPER = new Injector.Helper("com.evbevia.beepme.ui.activities.post.fragments.commentsTab.PostCommentsTabFragment$$Icepick.", BUNDLERS);

  @Override
  public void restore(T target, Bundle state) {
    // With no saved state the fields keep the values set in newInstance.
    if(state == null) return;
    target.mShowKeyboard = HELPER.getBoolean(state, "mShowKeyboard");
    target.mScrollToBottom = HELPER.getBoolean(state, "mScrollToBottom");
    super.restore(target, state);
  }

  @Override
  public void save(T target, Bundle state) {
    // State from any parent injector is written first, then this class's two flags.
    super.save(target, state);
    HELPER.putBoolean(state, "mShowKeyboard", target.mShowKeyboard);
    HELPER.putBoolean(state, "mScrollToBottom", target.mScrollToBottom);
  }
}
