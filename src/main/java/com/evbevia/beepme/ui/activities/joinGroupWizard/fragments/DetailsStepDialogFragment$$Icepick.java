/*
 * Saves and restores the fragment's mPostBuilder field in a Bundle as a Serializable value. It
 * goes through a helper built with this class's name as key prefix and an empty bundler map.
 */
package com.evbevia.beepme.ui.activities.joinGroupWizard.fragments;

import android.os.Bundle;

import com.evbevia.beepme.model.entities.PostBuilder;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings({"unchecked", "ResourceType"})
public class DetailsStepDialogFragment$$Icepick<T extends DetailsStepDialogFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();

  private static final Injector.Helper helper = new Injector.Helper("com.evbevia.beepme.ui.activities.joinGroupWizard.fragments.DetailsStepDialogFragment$$Icepick.", BUNDLERS);

  // A null Bundle leaves the target untouched and skips the superclass restore too. Otherwise the
  // field is read before the superclass runs, mirroring save, which runs the superclass before
  // writing.
  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.mPostBuilder = (PostBuilder) helper.getSerializable(state, "mPostBuilder");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    helper.putSerializable(state, "mPostBuilder", target.mPostBuilder);
  }
}
