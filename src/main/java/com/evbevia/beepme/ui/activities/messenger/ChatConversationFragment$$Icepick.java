/*
 * Saves and restores the chat fragment's mChatConversation field through a Bundle using Icepick's
 * helper. Keys are prefixed with this class's qualified name. save runs the parent injector first
 * and then stores the field. restore returns at once on a null bundle; otherwise it reads the
 * field back and then runs the parent restore.
 */
package com.evbevia.beepme.ui.activities.messenger;

import android.os.Bundle;

import com.evbevia.beepme.model.entities.database.ChatConversation;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class ChatConversationFragment$$Icepick<T extends ChatConversationFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper helper = new Injector.Helper("com.evbevia.beepme.ui.activities.messenger.ChatConversationFragment$$Icepick.", BUNDLERS);

  @Override
  public void restore(T target, Bundle state) {
    // A null bundle means there is nothing to restore, so the field keeps whatever value it
    // already holds.
    if(state == null) return;
    target.mChatConversation = helper.getSerializable(state, "mChatConversation");
    super.restore(target, state);
  }

  @Override
  public void save(T target, Bundle state) {
    super.save(target, state);
    helper.putSerializable(state, "mChatConversation", target.mChatConversation);
  }
}
