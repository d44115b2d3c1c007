/*
 * Saves and restores the activity's mPostBuilder through a Bundle, as a Serializable stored under
 * the name "mPostBuilder" by helper H; save writes the superclass's fields first, and restore does
 * nothing at all when the Bundle is null.
 */
package com.evbevia.beepme.ui.activities.joinGroupWizard;

import android.os.Bundle;

import com.evbevia.beepme.model.entities.PostBuilder;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class JoinGroupWizardActivity$$Icepick<T extends JoinGroupWizardActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.evbevia.beepme.ui.activities.joinGroupWizard.JoinGroupWizardActivity$$Icepick.", BUNDLERS);
  @Override public void restore(T target, Bundle state) {
    if (state != null) {
      target.mPostBuilder = (com.evbevia.beepme.model.entities.PostBuilder) H.getSerializable(state, "mPostBuilder");
      super.restore(target, state);
    }
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putSerializable(state, "mPostBuilder", target.mPostBuilder);
  }
}
