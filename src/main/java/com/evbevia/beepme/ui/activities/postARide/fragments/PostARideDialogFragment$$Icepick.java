/*
 * Saves and restores the dialog fragment's postBuilder field in a Bundle as a Serializable under
 * the key mPostBuilder, with the class-qualified prefix given to H keeping that key apart from
 * others in the same Bundle.
 */
package com.evbevia.beepme.ui.activities.postARide.fragments;

import android.os.Bundle;

import com.evbevia.beepme.model.entities.PostBuilder;

import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class PostARideDialogFragment$$Icepick<T extends PostARideDialogFragment> extends Injector.Object<T> {
  private static final Map<String, java.lang.Object> BUNDLERS = new HashMap();
  private static final Injector.Helper H = new Injector.Helper("com.evbevia.beepme.ui.activities.postARide.fragments.PostARideDialogFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null state means nothing was saved, so the field keeps whatever the factory method set.
    if (state == null) {
      return;
    }
    target.postBuilder = (PostBuilder) H.getSerializable(state, "mPostBuilder");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putSerializable(state, "mPostBuilder", target.postBuilder);
  }
}
